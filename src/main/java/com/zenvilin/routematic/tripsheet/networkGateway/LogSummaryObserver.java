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
 * Delivers the log summary to the callback. A 401 refreshes the token and refetches instead of
 * reporting.
 */
final class LogSummaryObserver implements Observer<JsonObject> {
    final ResultCallback callback;
    final String firstArg;
    final String fourthArg;
    final String secondArg;
    final String thirdArg;

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    LogSummaryObserver(ResultCallback resultCallback, String firstArg, String secondArg, String thirdArg, String fourthArg) {
        this.callback = resultCallback;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    @Override
    public void onNext(JsonObject response) {
        Log.e("Call Time", String.valueOf(new Date()));
        this.callback.onSuccess(response);
    }

    @Override
    public void onError(Throwable throwable) {
        if ((throwable instanceof HttpException) && ((HttpException) throwable).code() == 401) {
            TripSheetApi.retryCount++;
            TripSheetApi.refreshToken(AppController.getInstance(), "", new LogSummaryRetryListener(this));
            // Without this return, the callback would also get the failure string while the retry
            // runs.
            return;
        }
        // Non-401 and non-HTTP errors report the log summary failure string.
        this.callback.onError(AppController.getInstance().getResources().getString(R.string.log_summary_fetch_fail));
    }
}
