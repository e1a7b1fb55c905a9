/*
 * loadShuttles checks connectivity, requests shuttle data for an employee and shift, and passes
 * the response to saveTripData through AsyncExecutor. saveTripData reads the Data and Status
 * objects. It then deletes the stored trip, stop and ticket rows for the trip id and writes the
 * new ones stop by stop, with each stop's tickets right after it. start shows the loading state,
 * and in this class only a successful save hides it.
 */
package com.zenvilin.routematic.tripsheet.mvp.Shuttle;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.ResultCallback;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.networkGateway.RetrofitClient;
import com.zenvilin.routematic.tripsheet.networkGateway.TripSheetApi;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import async.tasks.AsyncCallback;
import async.tasks.AsyncExecutor;
import async.tasks.AsyncTask2;

/**
 * Fetches a shuttle trip and replaces the locally stored copy. Outcomes reach the view through
 * view calls made while saving, and failures thrown out of the save through the async callback.
 */
public class TripDataPresenter implements ShuttlePresenter {
    /**
     * View shared by the API callback, the async callback and saveTripData; every outcome is
     * reported through it.
     */
    ShuttleView view;

    public TripDataPresenter(ShuttleView view) {
        this.view = view;
    }

    /**
     * Converts the Gson JsonObject to org.json through its string form so Data and Status can be
     * read with getJSONObject. A missing key throws JSONException, which the catch below reports
     * as an error.
     */
    private void saveTripData(JsonObject tripData) {
        try {
            JSONObject dataObj = new JSONObject(tripData.toString());

            JSONObject trips = dataObj.getJSONObject("Data");
            JSONObject Status = dataObj.getJSONObject("Status");
            // Data is written only when Status has a Code equal to "200", compared as text
            // ignoring case. Any other code leaves stored data untouched and shows an error.
            if (Status.has("Code") && Status.getString("Code").equalsIgnoreCase("200")) {
                ShuttleTripInfo tempEmployeeData = RetrofitClient.getGson().fromJson(trips.toString(), ShuttleTripInfo.class);
                // The tripKey, and the stop and ticket ids below, are the current time in
                // milliseconds as text, each stop and ticket id past the one before.
                tempEmployeeData.setTripKey(String.valueOf(new Date().getTime()));
                // The old row is deleted before the insert so a refresh leaves one ShuttleData row
                // per trip id. Each DAO call commits on its own, so these steps do not form a
                // single transaction.
                TripSheetDataBase.getInstance(AppController.getInstance()).getShuttleDao().deleteShuttle(tempEmployeeData.getTripId());
                TripSheetDataBase.getInstance(AppController.getInstance()).getShuttleDao().saveTripInfos(tempEmployeeData);

                // Adding stop points.
                TripSheetDataBase.getInstance(AppController.getInstance()).getShuttleDao().clearStops(tempEmployeeData.getTripId());
                // A trip's stops and tickets are cleared before the loop, so the loop only adds
                // rows.
                TripSheetDataBase.getInstance(AppController.getInstance()).getShuttleDao().clearTrips(tempEmployeeData.getTripId());
                JSONArray EmployeeObj = trips.getJSONArray("Stop");
                for (int i = 0; i < EmployeeObj.length(); i++) {
                    JSONObject jsonObject = EmployeeObj.getJSONObject(i);
                    ShuttleStop shuttleStop = RetrofitClient.getGson().fromJson(jsonObject.toString(), ShuttleStop.class);
                    // The stop's tripId comes from the TripID key of Data, which is the value
                    // getShuttleStops and clearStops later match on.
                    shuttleStop.setTripId(trips.getString("TripID"));
                    shuttleStop.setId(String.valueOf(TripHelper.nextIdMillis()));
                    TripSheetDataBase.getInstance(AppController.getInstance()).getShuttleDao().saveStops(shuttleStop);

                    // Adding tickets
                    JSONArray TicketsArray = jsonObject.getJSONArray("Ticket");
                    // A stop without a Ticket array makes getJSONArray throw JSONException, after
                    // the stop itself has been saved.
                    for (int j = 0; j < TicketsArray.length(); j++) {
                        JSONObject ticketJsonObject = TicketsArray.getJSONObject(j);
                        ShuttleEmployee shuttleEmployee = RetrofitClient.getGson().fromJson(ticketJsonObject.toString(), ShuttleEmployee.class);
                        // Copies the stop's route index and the trip id into the ticket, so each
                        // Ticket row can be grouped with its stop and found by trip.
                        shuttleEmployee.setPhone(shuttleStop.getRouteIndex());
                        shuttleEmployee.setContact(trips.getString("TripID"));
                        shuttleEmployee.setRowId(String.valueOf(TripHelper.nextIdMillis()));
                        // The label is the shuttle_point string plus the 1-based stop position;
                        // the third stop (i = 2) gets the label followed by 3.
                        shuttleEmployee.setAddress(AppController.getInstance().getResources().getString(R.string.shuttle_point) + (i + 1));
                        // The check-in lookup key is TripID without hyphens, then the ticket id,
                        // then CI; TripID 12-34 with ticket T9 gives 1234T9CI. A non-empty stored
                        // time takes precedence and becomes the checked-in-at text.
                        if (!TripHelper.getEmployeePoiTime(trips.getString("TripID").replace("-", "") + shuttleEmployee.getTicketId() + "CI").equalsIgnoreCase("")) {
                            shuttleEmployee.setEmployeeStatus(AppController.getInstance().getResources().getString(R.string.shift_status_checked_in_at, TripHelper.getEmployeePoiTime(trips.getString("TripID").replace("-", "") + shuttleEmployee.getTicketId() + "CI")));
                        } else {
                            // With no stored time, the status from the response decides: an empty
                            // one gives not checked in, and any other value gives checked in.
                            if (shuttleEmployee.getEmployeeStatus().equalsIgnoreCase("")) {
                                shuttleEmployee.setEmployeeStatus(AppController.getInstance().getResources().getString(R.string.shift_status_not_checked_in));

                            } else {
                                shuttleEmployee.setEmployeeStatus(AppController.getInstance().getResources().getString(R.string.shift_status_checked_in));
                            }
                        }
                        TripSheetDataBase.getInstance(AppController.getInstance()).getShuttleDao().saveShuttles(shuttleEmployee);
                    }
                }
                // Reached only after every stop and ticket has been saved.
                view.hideLoading();
            } else {
                view.showError("Unable to fetch trip data. Please try again");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            view.showError("Unable to fetch trip data. Please try again");
        }
    }

    @Override
    public void loadShuttles(String employeeId, String shift) {
        // Both checks must pass. If mobile data is off or the device is offline, the request is
        // never made.
        if (!TripHelper.isMobileDataEnabled() || !TripHelper.isOnline(AppController.getInstance())) {
            view.showError("Please check your internet connection");
            return;
        }
        TripSheetApi.fetchShuttleData(new ResultCallback<JsonObject>() {
            @Override
            public void onError(String error) {
                view.showError(error);
            }

            @Override
            public void onSuccess(final JsonObject employeeData) {
                // The save is handed to AsyncExecutor. doInBackground returns an empty string,
                // which onSuccess ignores.
                AsyncExecutor.execute(AppController.getInstance(),
                        new AsyncTask2<String>() {
                            @Override
                            public String doInBackground() throws Exception {
                                saveTripData(employeeData);
                                return "";
                            }
                        },
                        new AsyncCallback<String>() {
                            // Success is reported from saveTripData itself. Exceptions thrown
                            // out of it are reported here.
                            @Override
                            public void onError(Context context, Exception e) {
                                view.showError("Unable to fetch trip data. Please try again");
                            }

                            @Override
                            public void onSuccess(Context context, String result) {

                            }
                        });

                // Logs the whole response at error level.
                Log.e("Trip Data Received", employeeData.toString());
            }
        }, employeeId, shift);
    }

    @Override
    public void start() {
        view.showLoading();

    }
}
