/*
 * Handles the server reply to one trip start or stop upload, identified by a bare event id.
 * onNext, onError and onComplete each clear TripSheetApi.startStopSyncing. A body whose status is
 * "200" marks the id synced, and another status stores sync status false. Any error stores sync
 * status false, and a 401 also refreshes the token so that StartStopRetryListener can re-send the
 * same id and context.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import io.reactivex.disposables.Disposable;
import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;

import io.reactivex.Observer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

final class StartStopSyncObserver implements Observer<JsonObject> {
    final Context context;
    final String eventId;

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    StartStopSyncObserver(String eventId, Context context) {
        this.eventId = eventId;
        this.context = context;
    }

    @Override
    public void onNext(JsonObject response) {
        TripSheetApi.startStopSyncing = false;
        try {
            Log.e("Event Synced", this.eventId);
            // The Gson reply is parsed again with org.json. A missing "status" key throws
            // JSONException, and only an exact "200" takes the synced branch.
            if (new JSONObject(response.toString()).getString("status").equals("200")) {
                Log.e("Event Synced", "Start & Stop synced with server");
                TripSheetDataBase.getInstance(AppController.getInstance()).getTripReportDao().markSynced(this.eventId);
                return;
            }
            TripSheetDataBase.getInstance(AppController.getInstance()).getTripReportDao().updateSyncStatus(false, this.eventId);
        } catch (JSONException e) {
            // On a parse failure the exception is only printed. Unlike the non-200 branch, no sync
            // status is written for the id.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        TripSheetApi.startStopSyncing = false;
        // This is written before the 401 check, so the id is unsynced on every error, whether
        // retried or not.
        TripSheetDataBase.getInstance(AppController.getInstance()).getTripReportDao().updateSyncStatus(false, this.eventId);
        if ((throwable instanceof HttpException) && ((HttpException) throwable).code() == 401) {
            TripSheetApi.retryCount++;
            TripSheetApi.refreshToken(AppController.getInstance(), "", new StartStopRetryListener(this));
        }
    }

    @Override
    public void onComplete() {
        TripSheetApi.startStopSyncing = false;
    }
}
