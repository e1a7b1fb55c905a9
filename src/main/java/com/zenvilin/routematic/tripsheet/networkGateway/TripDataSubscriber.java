/*
 * Observes a trip data fetch and passes each JsonObject to ResultCallback.onSuccess. A Retrofit
 * HttpException with code 401 increments TripSheetApi.retryCount and starts a token refresh with a
 * ScheduleRetryRefreshListener that holds this subscriber. Any other error calls onError with
 * fixed text.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.mvp.ResultCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

final class TripDataSubscriber implements Observer<JsonObject> {


    /**
     * The callback, tripId and accountUrl go with this object into ScheduleRetryRefreshListener on
     * a 401.
     */
    final ResultCallback callback;
    final String tripId;
    final String accountUrl;

    TripDataSubscriber(ResultCallback callback, String tripId, String accountUrl) {
        this.callback = callback;
        this.tripId = tripId;
        this.accountUrl = accountUrl;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(JsonObject trips) {
        Log.e("Trip Data", trips.toString());
        // onSubscribe and onComplete are empty, so only onNext and onError reach the callback.
        callback.onSuccess(trips);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException && ((HttpException) e).code() == 401) {
            TripSheetApi.retryCount++;

            // The application instance is the Context passed to refreshToken.
            AppController ac = AppController.getInstance();

            TripSheetApi.refreshToken(ac, "", new ScheduleRetryRefreshListener(this));
        } else {
            // The error's type and detail are dropped, and the caller always receives this one
            // message.
            callback.onError("Unable to fetch shuttle data. Please try again");
        }

    }

    @Override
    public void onComplete() {

    }
}
