/*
 * Fetches three kinds of trip data through TripSheetApi: accounts for active trips, past trips and
 * a monthly summary with its filter options. Each load method first checks that mobile data is
 * enabled and the app is online. On a successful response it hands the JSON to a background task,
 * and the matching store method parses it, deletes the cached rows and inserts the new ones
 * through the trip log DAO. All outcomes are reported through the one view held by the presenter,
 * including calls made from inside those background store methods.
 */
package com.zenvilin.routematic.tripsheet.mvp.TripLog;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.ResultCallback;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.networkGateway.RetrofitClient;
import com.zenvilin.routematic.tripsheet.networkGateway.TripSheetApi;

import java.util.Date;

import async.tasks.AsyncCallback;
import async.tasks.AsyncExecutor;
import async.tasks.AsyncTask2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TripLogPresenter {
    /**
     * Set once by the constructor and used by the network callbacks and the store methods alike.
     */
    TripLogView view;

    public TripLogPresenter(TripLogView view) {
        this.view = view;
    }

    public void loadActiveTrips() {
        // Both checks must pass; if either fails no request is made and the view only receives the
        // connection message.
        if (TripHelper.isMobileDataEnabled() && TripHelper.isOnline(AppController.getInstance())) {
            TripSheetApi.fetchAccounts(new ResultCallback<JsonObject>() {
                @Override
                public void onError(String errorMessage) {
                    // A failed request only hides the progress indicator; the cached accounts are
                    // not touched.
                    view.hideProgress2();
                }

                @Override
                public void onSuccess(final JsonObject response) {
                    Log.e("accounts", response.toString());
                    // Parse and store the response off the calling thread
                    AsyncExecutor.execute(AppController.getInstance(), new AsyncTask2<String>() {
                        @Override
                        public String doInBackground() throws Exception {
                            storeActiveTrips(response);
                            // The returned string is not used, and both callbacks below are empty,
                            // so every view update in this flow comes from storeActiveTrips
                            // itself.
                            return "";
                        }
                    }, new AsyncCallback<String>() {
                        @Override
                        public void onError(Context context, Exception e) {

                        }

                        @Override
                        public void onSuccess(Context context, String result) {

                        }
                    });

                    Log.e("Parse Time", String.valueOf(new Date()));
                }
            });
        } else {
            view.showMessage("Please check your internet connection");
        }
    }

    public void loadPastTrips(String date, String status, String search, String tripCategory) {
        if (TripHelper.isMobileDataEnabled()
                && TripHelper.isOnline(AppController.getInstance())
        ) {
            // The filter arguments follow the callback in the same order this method received
            // them.
            TripSheetApi.fetchPastTrips(new ResultCallback<JsonObject>() {
                @Override
                public void onError(String errorMessage) {
                    // A failed request still leads to showTrips, the same call made after a
                    // successful store, while the cached trips stay as they were.
                    view.showTrips();
                }

                @Override
                public void onSuccess(final JsonObject response) {
                    Log.e("past trips", response.toString());
                    AsyncExecutor.execute(AppController.getInstance(), new AsyncTask2<String>() {
                        @Override
                        public String doInBackground() throws Exception {
                            storePastTrips(response);
                            return "";
                        }
                    }, new AsyncCallback<String>() {
                        @Override
                        public void onError(Context context, Exception e) {

                        }

                        @Override
                        public void onSuccess(Context context, String result) {

                        }
                    });

                    Log.e("Parse Time", String.valueOf(new Date()));
                }
            }, date, status, search, tripCategory);
        } else {
            view.showMessage("Please check your internet connection");
        }
    }

    // Replaces the cached trips with the ones in the response
    private void storePastTrips(JsonObject response) {
        JSONObject data = null;
        try {
            // The Gson tree is printed and reparsed with org.json; a missing or non-object Status
            // makes getJSONObject throw JSONException, which the catch below turns into the No
            // Trips message.
            data = new JSONObject(response.toString());

            // The code is compared ignoring case and Data must be a non-empty array; an empty
            // array shows No Trips and keeps the old cache, because the delete only runs after
            // this check passes.
            if (data.getJSONObject("Status").has("Code") &&
                    data.getJSONObject("Status").getString("Code").equalsIgnoreCase("200") &&
                    data.has("Data") && data.getJSONArray("Data").length() > 0) {

                JSONArray trips = data.getJSONArray("Data");
                // Deleting first means a response with 3 trips leaves exactly those 3 rows, but an
                // exception partway through the loop leaves only the trips inserted before it.
                TripSheetDataBase.getInstance(AppController.getInstance()).getTripLogDao().deleteTrips();
                for (int i = 0; i < trips.length(); i++) {
                    TripRecord tripRecord = RetrofitClient.getGson().fromJson(trips.get(i).toString(), TripRecord.class);
                    // The source id is set after parsing, so the stored value is the one generated
                    // by TripHelper.nextIdMillis, not one read from the response.
                    tripRecord.setSourceId(String.valueOf(TripHelper.nextIdMillis()));
                    TripSheetDataBase.getInstance(AppController.getInstance()).getTripLogDao().insertTrip(tripRecord);
                }
                view.showTrips();
            } else {
                view.showMessage("No Trips");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            view.showMessage("No Trips");
        }
    }

    // Replaces the cached accounts with the ones in the response
    private void storeActiveTrips(JsonObject response) {
        JSONObject data = null;
        try {
            data = new JSONObject(response.toString());

            // Unlike storePastTrips, Data only has to be present, so an empty array still clears
            // the accounts table and inserts nothing.
            if (data.getJSONObject("Status").has("Code") &&
                    data.getJSONObject("Status").getString("Code").equalsIgnoreCase("200") && data.has("Data")) {

                JSONArray accounts = data.getJSONArray("Data");
                TripSheetDataBase.getInstance(AppController.getInstance()).getTripLogDao().deleteAccounts();
                for (int i = 0; i < accounts.length(); i++) {
                    // getJSONObject throws JSONException for an element that is not an object,
                    // ending the loop with only the earlier accounts stored.
                    AccountDetails accountDetails = RetrofitClient.getGson().fromJson(accounts.getJSONObject(i).toString(), AccountDetails.class);
                    accountDetails.setUserId(String.valueOf(TripHelper.nextIdMillis()));
                    TripSheetDataBase.getInstance(AppController.getInstance()).getTripLogDao().insertAccount(accountDetails);
                }
                // The progress indicator is hidden on every outcome, as after a failed request;
                // with no accounts stored the view then shows the failure message.
                view.hideProgress2();
            } else {
                // A non-200 code gets the same call and leaves the accounts table unchanged, since
                // the delete is never reached.
                view.hideProgress2();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            view.hideProgress2();
        }
    }

    public void loadSummary(String cabNumber, String date, String status, String tripCategory) {
        if (TripHelper.isMobileDataEnabled() && TripHelper.isOnline(AppController.getInstance())) {
            TripSheetApi.fetchSummary(new ResultCallback<JsonObject>() {
                @Override
                public void onError(String errorMessage) {
                    // A failed request leads to showEmpty, the same call made after a successful
                    // store, with the cached summary left as it was.
                    view.showEmpty();
                }

                @Override
                public void onSuccess(final JsonObject jsonObject) {
                    Log.e("summary", jsonObject.toString());
                    AsyncExecutor.execute(AppController.getInstance(), new AsyncTask2<String>() {
                        @Override
                        public String doInBackground() throws Exception {
                            storeSummary(jsonObject);
                            return "";
                        }
                    }, new AsyncCallback<String>() {
                        @Override
                        public void onError(Context context, Exception e) {

                        }

                        @Override
                        public void onSuccess(Context context, String result) {

                        }
                    });

                    Log.e("Parse Time", String.valueOf(new Date()));
                }
            }, cabNumber, date, status, tripCategory);
        } else {
            view.showMessage("Please check your internet connection");
        }
    }

    // Replaces the cached summary and its filters with the ones in the response
    private void storeSummary(JsonObject response) {
        JSONObject data = null;
        try {
            data = new JSONObject(response.toString());

            // The status code and the presence of Data are checked separately, but both failures
            // end in the same No Summary message.
            if (data.getJSONObject("Status").has("Code") &&
                    data.getJSONObject("Status").getString("Code").equalsIgnoreCase("200")) {

                if (data.has("Data")) {
                    // The old summary is deleted before Data is read, so if Data is not a JSON
                    // object, the JSONException thrown next leaves the summary table empty.
                    TripSheetDataBase.getInstance(AppController.getInstance()).getTripLogDao().deleteSummary();

                    JSONObject summary = data.getJSONObject("Data");

                    MonthlySummary summary1 = RetrofitClient.getGson().fromJson(summary.toString(), MonthlySummary.class);
                    // The summary id comes from the current time in milliseconds, while the filter
                    // ids below come from TripHelper.nextIdMillis.
                    summary1.setSummaryId(String.valueOf(new Date().getTime()));
                    TripSheetDataBase.getInstance(AppController.getInstance()).getTripLogDao().insertSummary(
                            summary1
                    );
                    // Filters is read before deleteFilters runs, so a missing Filters array throws
                    // with the new summary already stored and the old filters still in place.
                    JSONArray filters = summary.getJSONArray("Filters");

                    TripSheetDataBase.getInstance(AppController.getInstance()).getTripLogDao().deleteFilters();

                    for (int i = 0; i < filters.length(); i++) {

                        FilterOption filterOption = RetrofitClient.getGson().fromJson(filters.getJSONObject(i).toString(), FilterOption.class);
                        filterOption.setOptionId(String.valueOf(TripHelper.nextIdMillis()));
                        TripSheetDataBase.getInstance(AppController.getInstance()).getTripLogDao().insertFilter(filterOption);
                    }
                    view.showEmpty();
                } else {
                    view.showMessage("No Summary");
                }
            } else {
                view.showMessage("No Summary");
            }
        } catch (JSONException e) {
           view.showMessage("No Summary");
        }
    }

    /**
     * Only shows the progress indicator; of the flows above, only the active-trips flow ever hides
     * it again.
     */
    public void refreshView() {
        view.showProgress2();
    }

}
