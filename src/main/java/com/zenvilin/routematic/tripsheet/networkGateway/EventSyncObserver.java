/*
 * Handles the reply to one driver-event upload. Unlike the check-in observer, it does not read the
 * body: any onNext counts as success and marks the event synced. onNext, onError and onComplete
 * each clear TripSheetApi.driverEventsSyncing. An error stores sync status false. A 401 also
 * refreshes the token, so EventSyncRetryListener can re-send the stored event and context.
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

import retrofit2.HttpException;

final class EventSyncObserver implements Observer<JsonObject> {
    final Event event;
    final Context context;

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    EventSyncObserver(Event event, Context context) {
        this.event = event;
        this.context = context;
    }

    @Override
    public void onNext(JsonObject response) {
        TripSheetApi.driverEventsSyncing = false;
        TripSheetApi.logger.d("Event Synced", this.event.getEventId());
        try {
            Log.e("Event Synced", "Event synced with server");
            // Only an exception from the logging or the DAO call reaches the catch. The catch logs
            // it and then writes sync status false for the same event id.
            TripSheetDataBase.getInstance(AppController.getInstance()).getTripReportDao().markSynced(this.event.getEventId());
        } catch (Exception e) {
            e.printStackTrace();
            TripSheetApi.logger.error("APICalls", String.valueOf(e));
            TripSheetDataBase.getInstance(AppController.getInstance()).getTripReportDao().updateSyncStatus(false, this.event.getEventId());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        TripSheetApi.driverEventsSyncing = false;
        // This is written before the 401 branch, so the event is unsynced even when a retry
        // follows.
        TripSheetDataBase.getInstance(AppController.getInstance()).getTripReportDao().updateSyncStatus(false, this.event.getEventId());
        if ((throwable instanceof HttpException) && ((HttpException) throwable).code() == 401) {
            TripSheetApi.retryCount++;
            TripSheetApi.refreshToken(AppController.getInstance(), "", new EventSyncRetryListener(this));
        }
    }

    @Override
    public void onComplete() {
        TripSheetApi.driverEventsSyncing = false;
    }
}
