/*
 * Fetches one fixed-route trip from the server, then replaces that trip's stored header and stops
 * before telling the view the data is ready. Network and parse errors reach the view as a text
 * message. Parsing and storing run in an AsyncExecutor task started from the network success
 * callback.
 */
package com.zenvilin.routematic.tripsheet.mvp.FixedRoute;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import async.tasks.AsyncCallback;
import async.tasks.AsyncExecutor;
import async.tasks.AsyncTask2;

public class FixedRoutePresenterImpl implements FixedRoutePresenter {
    FixedRouteView view;

    public FixedRoutePresenterImpl(FixedRouteView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.showLoading();
    }

    @Override
    public void fetchTripData(String tripId, String trip_sheet_code) {
        // Both TripHelper checks must pass; otherwise no request is sent and the view only gets
        // the connection message.
        if (TripHelper.isMobileDataEnabled()
                && TripHelper.isOnline(AppController.getInstance())) {
            TripSheetApi.fetchFixedRouteData(new ResultCallback<JsonObject>() {
                @Override
                public void onSuccess(final JsonObject response) {
                    // Parsing and storing are handed to AsyncExecutor instead of running inline in
                    // onSuccess.
                    AsyncExecutor.execute(AppController.getInstance(),
                            new AsyncTask2<String>() {
                                @Override
                                public String doInBackground() throws Exception {
                                    // doInBackground declares throws Exception, so exceptions
                                    // other than JSONException that parseAndStoreTrip does not
                                    // catch, such as a database constraint failure, leave through
                                    // here.
                                    parseAndStoreTrip(response);
                                    return "";
                                }
                            }, new AsyncCallback<String>() {
                                @Override
                                public void onError(Context context, Exception e) {
                                }

                                @Override
                                public void onSuccess(Context context, String s) {

                                }
                            });
                    // Runs right after the task is handed off, so this log line may appear before
                    // or after the data is stored.
                    Log.e("Trip Data Received", response.toString());
                }

                @Override
                public void onError(String error) {
                    view.showMessage(error);
                }
            }, tripId, trip_sheet_code);
        } else {
            view.showMessage("Please check your internet connection");
        }
    }

    /**
     * Expects {"Status":{"Code":..},"Data":{"Trip":{..,"Waypoints":[..]}}}. A missing key throws
     * JSONException, and the view gets the same message as a failing Status code.
     */
    private void parseAndStoreTrip(JsonObject response) {
        JSONObject responseJsonObj = null;
        JSONObject status;
        try {
            responseJsonObj = new JSONObject(response.toString());
            // Data and Trip are read before Status is checked, so a reply without them ends in the
            // catch, which shows the same error message.
            JSONObject dataObj = responseJsonObj.getJSONObject("Data");
            JSONObject tripObj = dataObj.getJSONObject("Trip");
            status = responseJsonObj.getJSONObject("Status");

            // The code is compared as a string, ignoring case, so "200" passes. A Status without
            // Code, or any other code, goes to the error message without touching the database.
            if(status.has("Code") && status.getString("Code").equalsIgnoreCase("200")){
                FixedRouteData fixedRouteData = RetrofitClient.getGson()
                        .fromJson(tripObj.toString(), FixedRouteData.class);

                // The id is the current clock in milliseconds, so a reading of 1234 gives "1234";
                // the deletes and lookups use the reply's tripId, not this id.
                fixedRouteData.setId(String.valueOf(new Date().getTime()));

                // Deleting by tripId before inserting keeps one stored header per trip, however
                // often the same trip is fetched.
                TripSheetDataBase
                        .getInstance(AppController.getInstance())
                        .getFixedRouteDao()
                        .deleteDataByTripId(fixedRouteData.getTripId());
                TripSheetDataBase
                        .getInstance(AppController.getInstance())
                        .getFixedRouteDao()
                        .insertData(fixedRouteData);


                // Old stops are cleared only after the new header is stored, and Waypoints is read
                // after that. A reply without Waypoints therefore leaves the new header with no
                // stops and shows the error message.
                TripSheetDataBase
                        .getInstance(AppController.getInstance())
                        .getFixedRouteDao()
                        .deleteStopsByTripId(fixedRouteData.getTripId());
                JSONArray wayPointsArray = tripObj.getJSONArray("Waypoints");
                for (int i = 0; i < wayPointsArray.length(); i++) {
                    JSONObject wayPointObj = wayPointsArray.getJSONObject(i);
                    FixedRouteStop fixedRouteStop = RetrofitClient.getGson()
                            .fromJson(wayPointObj.toString(), FixedRouteStop.class);
                    // Each stop's id comes from TripHelper.nextIdMillis rather than from the
                    // reply.
                    fixedRouteStop.setId(String.valueOf(TripHelper.nextIdMillis()));
                    // Each stop is inserted by its own call and so in its own transaction; stops
                    // written before a failing one stay stored.
                    TripSheetDataBase
                            .getInstance(AppController.getInstance())
                            .getFixedRouteDao()
                            .insertStops(fixedRouteStop);
                }
                view.onDataLoaded();
            }else{
                view.showMessage("Unable to fetch trip data. Please try again");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            view.showMessage("Unable to fetch trip data. Please try again");
        }
    }
}
