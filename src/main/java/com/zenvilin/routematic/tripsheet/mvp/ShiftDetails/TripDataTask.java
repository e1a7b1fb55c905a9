/*
 * Background work unit that runs the presenter's parseTripResponse for the held response and shift
 * id, then returns an empty string; database writes and view updates happen inside that call.
 */
package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

import android.util.Log;

import com.google.gson.JsonObject;

class TripDataTask implements async.tasks.AsyncTask2<String> {

    final RouteFetchCallback callback;
    final JsonObject response;

    TripDataTask(RouteFetchCallback callback, JsonObject response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public String doInBackground() throws Exception {
        Log.d("Alex Trip \t", response.toString());
        callback.presenter.parseTripResponse(response, callback.shiftId);
        return "";
    }
}
