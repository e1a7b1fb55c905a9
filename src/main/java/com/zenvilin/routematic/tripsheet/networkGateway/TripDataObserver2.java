/*
 * Observes a trip data fetch for a shift, driver and vehicle, and passes the JSON result to the
 * ResultCallback. Every callback, onSubscribe included, sets the shared
 * TripSheetApi.tripDataFetching flag to false. An HTTP 401 increments retryCount and refreshes the
 * token through TripDataRefreshListener. Any other error reports the trip_data_fetch_fail string.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import io.reactivex.disposables.Disposable;
import android.util.Log;

import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.mvp.ResultCallback;

import io.reactivex.Observer;

import retrofit2.HttpException;

final class TripDataObserver2 implements Observer<JsonObject> {

    /**
     * Kept for the retry that TripDataRefreshListener schedules after a 401.
     */
    final ResultCallback callback;
    final String shiftId;
    final String driverId;
    final String vehicleId;

    TripDataObserver2(ResultCallback callback, String shiftId, String driverId, String vehicleId) {
        this.callback = callback;
        this.shiftId = shiftId;
        this.driverId = driverId;
        this.vehicleId = vehicleId;
    }

    /**
     * The flag is already cleared when the subscription starts, so it reads false for the whole
     * request.
     */
    @Override
    public void onSubscribe(Disposable d) {
        TripSheetApi.tripDataFetching = false;
    }

    @Override
    public void onNext(JsonObject result) {
        TripSheetApi.tripDataFetching = false;
        Log.e("Trip Data", result.toString());
        callback.onSuccess(result);
    }

    @Override
    public void onError(Throwable e) {
        // String.valueOf keeps a null message from throwing in the log call.
        Log.d("Alex Error ", String.valueOf(e.getMessage()));
        TripSheetApi.tripDataFetching = false;
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            if (exception.code() == 401) {
                TripSheetApi.retryCount++;
                TripSheetApi.refreshToken(AppController.getInstance(), "", new TripDataRefreshListener(this));
            } else {
                callback.onError(AppController.getInstance().getResources().getString(R.string.trip_data_fetch_fail));
            }
        } else {
            callback.onError(AppController.getInstance().getResources().getString(R.string.trip_data_fetch_fail));
        }
    }

    @Override
    public void onComplete() {
        TripSheetApi.tripDataFetching = false;
    }
}
