/*
 * Passes fixed-route data for one trip to a ResultCallback. The trip id and account URL are kept
 * so that TripDataRetryRunnable can call fetchFixedRouteData again after a 401 leads to a token
 * refresh. Any other error reports a fixed message string to the callback.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import io.reactivex.disposables.Disposable;
import android.util.Log;

import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.mvp.ResultCallback;

import io.reactivex.Observer;

import retrofit2.HttpException;

final class TripDataObserver implements Observer<JsonObject> {
	final ResultCallback callback;
	final String tripId;
	final String accountUrl;

	@Override
	public void onComplete() {
	}

	@Override
	public void onSubscribe(Disposable disposable) {
	}

	TripDataObserver(ResultCallback resultCallback, String tripId, String accountUrl) {
		this.callback = resultCallback;
		this.tripId = tripId;
		this.accountUrl = accountUrl;
	}

	@Override
	public void onNext(JsonObject response) {
		Log.e("Trip Data", response.toString());
		this.callback.onSuccess(response);
	}

	@Override
	public void onError(Throwable throwable) {
		if ((throwable instanceof HttpException) && ((HttpException) throwable).code() == 401) {
			TripSheetApi.retryCount++;
			TripSheetApi.refreshToken(AppController.getInstance(), "", new TripDataRetryListener(this));
			// Returns so the callback gets no error on a 401. The re-sent fetch, which reuses the
			// same callback, reports the result.
			return;
		}
		this.callback.onError("Unable to fetch fixed route data. Please try again");
	}
}
