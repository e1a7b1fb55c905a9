/*
 * Observes a declaration fetch and passes each emitted JsonObject to a ResultCallback. On an HTTP
 * 401 it increments TripSheetApi.retryCount and refreshes the token through a
 * DeclarationTokenRefreshListener. Two seconds later, DeclarationRetryRunnable calls
 * fetchDeclaration again with the fields stored here and the same callback.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.mvp.ResultCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

final class DeclarationDataSubscriber implements Observer<JsonObject> {

    /**
     * All constructor arguments are stored so DeclarationRetryRunnable can repeat the
     * fetchDeclaration call with the same values.
     */
    final ResultCallback callback;
    final Context context;
    final String tripId;
    final String accountUrl;
    final String startLocation;
    final String startTime;

    DeclarationDataSubscriber(ResultCallback callback, Context context, String tripId, String accountUrl, String startLocation, String startTime) {
        this.callback = callback;
        this.context = context;
        this.tripId = tripId;
        this.accountUrl = accountUrl;
        this.startLocation = startLocation;
        this.startTime = startTime;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(JsonObject declarations) {
        Log.e("Declatation", declarations.toString());
        // Each item goes straight to onSuccess. onSubscribe and onComplete are empty, so the
        // Disposable is never kept.
        callback.onSuccess(declarations);
    }

    @Override
    public void onError(Throwable e) {
        Log.e("Declatation", e.toString());
        // Only a Retrofit HttpException with code 401 starts a refresh. Network errors and every
        // other code take the else branch.
        if (e instanceof HttpException && ((HttpException) e).code() == 401) {
            TripSheetApi.retryCount++;

            // The application instance, not the stored context, is the Context passed to
            // refreshToken.
            AppController ac = AppController.getInstance();

            // Only the repeated fetch's answer reaches the callback.
            TripSheetApi.refreshToken(ac, "", new DeclarationTokenRefreshListener(this));
        } else {
            // Any other error first hands the callback an empty JsonObject, so success handlers
            // must accept one with no members.
            callback.onSuccess(new JsonObject());
            callback.onError(AppController.getInstance().getResources().getString(R.string.generic_error));
        }

    }

    @Override
    public void onComplete() {

    }
}
