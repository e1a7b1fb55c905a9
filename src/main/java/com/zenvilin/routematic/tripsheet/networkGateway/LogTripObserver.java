/*
 * Receives the past-trips fetch result as an RxJava observer and hands the JSON to the
 * ResultCallback. On HTTP 401 it increments TripSheetApi.retryCount and refreshes the token
 * through LogTripRefreshListener. After 2000 ms that listener runs LogTripRetryRunnable, which
 * calls fetchPastTrips again with the fields kept here. Any other failure, HTTP or not, reports
 * the log_trip_fetch_fail string to the callback.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import io.reactivex.disposables.Disposable;
import android.util.Log;

import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.mvp.ResultCallback;

import io.reactivex.Observer;

import java.util.Date;

import retrofit2.HttpException;

/**
 * Observer for the past trips fetch. It keeps the driver, year, month index and account name so
 * that a 401 can repeat the same fetch.
 */
final class LogTripObserver implements Observer<JsonObject> {

    final ResultCallback callback;
    final String driverId;
    final String year;
    final String monthIndex;
    final String accountName;

    LogTripObserver(ResultCallback callback, String driverId, String year, String monthIndex, String accountName) {
        this.callback = callback;
        this.driverId = driverId;
        this.year = year;
        this.monthIndex = monthIndex;
        this.accountName = accountName;
    }

    /**
     * The Disposable is not stored, so this observer cannot cancel its own subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(JsonObject result) {
        // Logs the arrival time at error level, then passes the result on unchanged.
        Log.e("Call Time", String.valueOf(new Date()));
        callback.onSuccess(result);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            if (exception.code() == 401) {
                TripSheetApi.retryCount++;
                // The application instance serves as the Context because this observer holds none.
                // An empty string is refreshToken's second argument.
                TripSheetApi.refreshToken(AppController.getInstance(), "", new LogTripRefreshListener(this));
            } else {
                callback.onError(AppController.getInstance().getResources().getString(R.string.log_trip_fetch_fail));
            }
        } else {
            callback.onError(AppController.getInstance().getResources().getString(R.string.log_trip_fetch_fail));
        }
    }

    @Override
    public void onComplete() {
    }
}
