/*
 * Receives the trip-data response for one shift and hands parsing to a background TripDataTask,
 * which reads the presenter and shift id held here. Errors go straight to the presenter's view,
 * and the parsed result reaches the view through the presenter itself.
 */
package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.mvp.ResultCallback;

class RouteFetchCallback extends ResultCallback<JsonObject> {

    /**
     * Read by TripDataTask so it can call parseTripResponse with shiftId.
     */
    final ShiftDetailsPresenter presenter;
    final String shiftId;

    RouteFetchCallback(ShiftDetailsPresenter presenter, String shiftId) {
        this.presenter = presenter;
        this.shiftId = shiftId;
    }

    @Override
    public void onError(String error) {
        presenter.view.showError(error);
    }

    @Override
    public void onSuccess(final JsonObject object) {

        // Parse the response off the main thread
        async.tasks.AsyncExecutor.execute(AppController.getInstance(), new TripDataTask(this, object),
                new async.tasks.AsyncCallback<String>() {
                    @Override
                    public void onError(Context context, Exception e) {

                    }

                    @Override
                    public void onSuccess(Context context, String result) {

                    }
                });



        // Logging runs after the task is handed to the executor, separately from parsing.
        Log.e("Trip Data Received", object.toString());
    }
}
