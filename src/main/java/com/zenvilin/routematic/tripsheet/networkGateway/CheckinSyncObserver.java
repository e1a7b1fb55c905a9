/*
 * Receives the server reply to one check-in or check-out upload and records the outcome in the
 * trip report DAO by event id. onNext, onError and onComplete each clear
 * TripSheetApi.checkinSyncing. A body whose status is "200" marks the event synced. Any other
 * status, an unparsable body or any error stores sync status false. A 401 error also refreshes the
 * token through CheckinRetryListener, which re-sends the same event and context after the refresh
 * completes.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import io.reactivex.disposables.Disposable;
import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.events.Event;

import io.reactivex.Observer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

final class CheckinSyncObserver implements Observer<JsonObject> {
    final Context context;
    final Event event;

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    CheckinSyncObserver(Event event, Context context) {
        this.event = event;
        this.context = context;
    }

    @Override
    public void onNext(JsonObject response) {
        TripSheetApi.checkinSyncing = false;
        try {
            // The Gson reply is parsed again as org.json. A body without a "status" key throws
            // JSONException, which is caught below and stores sync status false. The match is
            // exact, so "200" is a success and "OK" is not.
            if (new JSONObject(response.toString()).getString("status").equals("200")) {
                Log.e("Event Synced", "Checkin/Checkout Event synced with server");
                TripSheetDataBase.getInstance(AppController.getInstance()).getTripReportDao().markSynced(this.event.getEventId());
                return;
            }
            TripSheetDataBase.getInstance(AppController.getInstance()).getTripReportDao().updateSyncStatus(false, this.event.getEventId());
        } catch (JSONException e) {
            e.printStackTrace();
            TripSheetDataBase.getInstance(AppController.getInstance()).getTripReportDao().updateSyncStatus(false, this.event.getEventId());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        TripSheetApi.checkinSyncing = false;
        // This write happens before the 401 check, so every error leaves the event unsynced,
        // whether it is retried or not.
        TripSheetDataBase.getInstance(AppController.getInstance()).getTripReportDao().updateSyncStatus(false, this.event.getEventId());
        if ((throwable instanceof HttpException) && ((HttpException) throwable).code() == 401) {
            // Each 401 handler in this package increments this shared counter before it refreshes
            // the token.
            TripSheetApi.retryCount++;
            TripSheetApi.refreshToken(AppController.getInstance(), "", new CheckinRetryListener(this));
        }
    }

    @Override
    public void onComplete() {
        TripSheetApi.checkinSyncing = false;
    }
}
