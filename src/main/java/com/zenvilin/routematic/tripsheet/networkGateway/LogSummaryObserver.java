/*
 * Delivers a fetched log summary for one driver, year, month index and account to a
 * ResultCallback. The four request values are kept so that LogSummaryRetryRunnable can call
 * fetchSummary again with the same callback after a 401 leads to a token refresh. Any other error
 * reports the log_summary_fetch_fail string to the callback. No flag or database state is touched.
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

final class LogSummaryObserver implements Observer<JsonObject> {
    final ResultCallback callback;
    final String driverId;
    final String accountName;
    final String year;
    final String monthIndex;

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    LogSummaryObserver(ResultCallback resultCallback, String driverId, String year, String monthIndex, String accountName) {
        this.callback = resultCallback;
        this.driverId = driverId;
        this.year = year;
        this.monthIndex = monthIndex;
        this.accountName = accountName;
    }

    @Override
    public void onNext(JsonObject response) {
        Log.e("Call Time", String.valueOf(new Date()));
        // The raw JsonObject is passed on unchanged, and parsing is left to the callback.
        this.callback.onSuccess(response);
    }

    @Override
    public void onError(Throwable throwable) {
        if ((throwable instanceof HttpException) && ((HttpException) throwable).code() == 401) {
            TripSheetApi.retryCount++;
            TripSheetApi.refreshToken(AppController.getInstance(), "", new LogSummaryRetryListener(this));
            // On a 401 the callback hears nothing from this observer. Only the re-sent
            // fetchSummary call, which gets the same callback, can report to it.
            return;
        }
        this.callback.onError(AppController.getInstance().getResources().getString(R.string.log_summary_fetch_fail));
    }
}
