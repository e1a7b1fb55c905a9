package com.zenvilin.routematic.tripsheet.networkGateway;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.mvp.ResponseCallback;

import h.a.s;
import h.a.y.b;

import retrofit2.HttpException;

/**
 * Delivers a trip response to the callback. A 401 triggers a token refresh and a retry instead of
 * an error.
 */
final class TripDataSubscriber implements s<JsonObject> {


    final ResponseCallback callback;
    final String first;
    final String second;

    TripDataSubscriber(ResponseCallback callback, String first, String second) {
        this.callback = callback;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onSubscribe(b d) {

    }

    @Override
    public void onNext(JsonObject trips) {
        Log.e("Trip Data", trips.toString());
        callback.onSuccess(trips);
    }

    @Override
    public void onError(Throwable e) {
        // Only HTTP 401 is retried. Every other failure, including non-HTTP ones, reports a fixed
        // message to the callback.
        if (e instanceof HttpException && ((HttpException) e).code() == 401) {
            TripSheetApi.retryCount++;

            AppController ac = AppController.getInstance();

            TripSheetApi.refreshToken(ac, "", new ScheduleRetryRefreshListener(this));
        } else {
            callback.onError("Unable to fetch shuttle data. Please try again");
        }

    }

    @Override
    public void onComplete() {

    }
}
