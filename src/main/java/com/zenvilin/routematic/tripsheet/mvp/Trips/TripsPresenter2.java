/*
 * Refreshes the driver's trips from the server, stores them and their stops in TripSheetDataBase,
 * and hands the sorted list to the TripsView. stop() starts the refresh. start() only shows the
 * empty state. The refresh runs fetchTrips, then parseTrips in a background task, then insertTrip
 * for each trip not flagged as rejected. Once the stored row count reaches the expected count, it
 * runs fetchTripStatuses, then fetchTripConfig and parseTripConfigs, and finally
 * showTrips(buildTripList()). Failure paths go through showTripsOrMessage, which shows any stored
 * trips and then reports a message. The isFetching flag is shared between the background parse and
 * its callbacks.
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import async.tasks.AsyncCallback;
import async.tasks.AsyncExecutor;
import async.tasks.AsyncTask2;

import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.AppState;
import com.zenvilin.routematic.tripsheet.helper.LocaleHelper;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.ResultCallback;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.networkGateway.RetrofitClient;
import com.zenvilin.routematic.tripsheet.networkGateway.TripSheetApi;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TripsPresenter2 implements TripsPresenter {

    /**
     * Receives every result; some calls to it are made from inside AsyncTask2.doInBackground.
     */
    TripsView view;
    /**
     * Set while a response is being parsed, so a second parse started meanwhile returns at once.
     * It is cleared by insertTrip, by the empty, non-200, all-rejected and JSON-error paths of
     * parseTrips, and when the parsing task fails.
     */
    boolean isFetching = false;

    public TripsPresenter2(TripsView view) {
        this.view = view;
    }

    @Override
    public void stop() {
        // A refresh needs both mobile data enabled and an online connection; otherwise only stored
        // trips and the network-failure message are shown.
        if (TripHelper.isMobileDataEnabled() && TripHelper.isOnline(AppController.getInstance())) {
            // Features are fetched only while the driver is not checked in.
            if (!PreferenceStore.getBoolean(PreferenceStore.PrefKey.IS_DRIVER_CHECKED_IN.toString(), false)) {
                TripSheetApi.fetchFeatures(PreferenceStore.getString(PreferenceStore.PrefKey.TS_DRIVER_MOBILENUMBER.toString(), ""));
            }
            TripSheetApi.fetchTrips(new ResultCallback<com.google.gson.JsonObject>() {
                @Override
                public void onSuccess(final com.google.gson.JsonObject response) {
                    Log.e("New All Trips", response.toString());
                    // Parsing runs in a background task. If it throws, onError clears isFetching
                    // so the next refresh is not skipped, then falls back to stored trips.
                    AsyncExecutor.execute(AppController.getInstance(), new AsyncTask2<String>() {
                        @Override
                        public String doInBackground() throws Exception {
                            parseTrips(response);
                            return "";
                        }
                    }, new AsyncCallback<String>() {
                        @Override
                        public void onSuccess(Context context, String result) {

                        }

                        @Override
                        public void onError(Context context, Exception e) {
                            isFetching = false;
                            showTripsOrMessage("Unable to fetch trip. Please try again");
                        }
                    });
                    Log.e("Parse Time", String.valueOf(new Date()));
                }

                @Override
                public void onError(String message) {
                    // A failed trip request still shows whatever trips were stored earlier.
                    showTripsOrMessage(message);
                }
            });
        } else {
            showTripsOrMessage(AppController.getInstance().getString(R.string.sc_network_connect_failure_message));
        }
    }

    @Override
    public void start() {
        view.showEmptyState();
    }

    /**
     * Both outcomes end by showing the list, so a failed or null config response still shows the
     * trips, just without refreshed configs.
     */
    private void fetchTripConfig() {
        TripSheetApi.fetchTripConfig(new ResultCallback<com.google.gson.JsonObject>() {
            @Override
            public void onSuccess(com.google.gson.JsonObject response) {
                if (response != null) {
                    parseTripConfigs(response);
                }
                view.showTrips(buildTripList());
            }

            @Override
            public void onError(String message) {
                view.showTrips(buildTripList());
            }
        });
    }

    /**
     * Builds the shown list from every stored trip. Status "0" goes to pending with the upcoming
     * note; "C" and "E" go to recent; any other status is dropped. Each group is sorted by time,
     * and pending trips come first. For example, stored statuses "0", "C" and "X" give two rows
     * and a pending count of 1. With no stored trips the result is empty and AppState.pendingCount
     * keeps its old value.
     */
    private List<Trip> buildTripList() {
        List<Trip> pendingTripList = new ArrayList<>();
        List<Trip> completedTripList = new ArrayList<>();
        List<Trip> expiredTripList = new ArrayList<>();
        List<Trip> concatenatedList = new ArrayList<>();
        List<Trip> tempTrips = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getAllTrips();
        // Builds a Resources for the language chosen in the app, so the notes follow that language
        // rather than the device default.
        Configuration configuration = AppController.getInstance().getResources().getConfiguration();
        configuration.locale = new Locale(LocaleHelper.getLanguage(AppController.getInstance()));
        Resources resources = new Resources(AppController.getInstance().getAssets(), null, configuration);
        if (tempTrips != null && tempTrips.size() > 0) {
            for (Trip trip : tempTrips) {
                String tripStatus = TripHelper.computeTripStatus(trip.getTitle());
                if (tripStatus.equalsIgnoreCase("0")) {
                    trip.setNotes(resources.getString(R.string.home_upcoming));
                    pendingTripList.add(trip);
                } else if (tripStatus.equalsIgnoreCase("C")) {
                    trip.setNotes(resources.getString(R.string.home_recent));
                    completedTripList.add(trip);
                } else if (tripStatus.equalsIgnoreCase("E")) {
                    trip.setNotes(resources.getString(R.string.home_recent));
                    expiredTripList.add(trip);
                }
            }
            List<Trip> recentsTripList = new ArrayList<>();
            recentsTripList.addAll(completedTripList);
            recentsTripList.addAll(expiredTripList);
            // Updated only here, from the pending group.
            AppState.pendingCount = pendingTripList.size();
            concatenatedList.addAll(TripHelper.sortTripsByTime(pendingTripList));
            concatenatedList.addAll(TripHelper.sortTripsByTime(recentsTripList));
        }
        return concatenatedList;
    }

    /**
     * Clears isFetching on the first insert and stores the trip. The follow-up chain starts only
     * on the call where the table size equals the expected count; for example, with an expected
     * count of 3, the third insert triggers it, because parseTrips emptied the table first.
     */
    private void insertTrip(final Trip trip, final int tripsJsonArrayLength) {
        isFetching = false;
        Log.e("Trip Insert", trip.getTitle());
        TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().insertTrip(trip);
        if (tripsJsonArrayLength == TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getAllTrips().size()) {
            Log.e("Trip Status", "Called");
            // Either outcome continues to fetchTripConfig; an error is also shown to the view
            // first.
            TripSheetApi.fetchTripStatuses(new ResultCallback<com.google.gson.JsonObject>() {
                @Override
                public void onSuccess(com.google.gson.JsonObject response) {
                    fetchTripConfig();
                }

                @Override
                public void onError(String message) {
                    view.showError(message);
                    fetchTripConfig();
                }
            });
        }

    }

    private void parseTrips(com.google.gson.JsonObject response) {
        // A parse already in progress makes this call return with nothing changed.
        if (isFetching) return;
        isFetching = true;
        try {
            JSONObject jor = new JSONObject(response.toString());
            // Only a "status" of "200" is processed; any other value falls back to stored trips
            // with a retry message.
            if (jor.getString("status").equals("200")) {
                if (jor.has("data") && jor.getJSONArray("data").length() > 0) {
                    // Trips and stops are cleared first, so the row count insertTrip checks
                    // reflects only this response.
                    TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().deleteAllTrips();
                    TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().deleteAllStops();
                    List<String> tripidList = new ArrayList<>();
                    for (int i = 0; i < jor.getJSONArray("data").length(); i++) {
                        // Collects the title of every entry as it is stored: every "RMR" becomes
                        // "RMFR", so "RMR-12" is stored as "RMFR-12". Reject flags keyed by any other
                        // title are removed below.
                        String title = RetrofitClient.getGson().fromJson(jor.getJSONArray("data").getJSONObject(i).getJSONObject("data").toString(), Trip.class).getTitle();
                        tripidList.add(title.contains("RMR") ? title.replace("RMR", "RMFR") : title);
                    }
                    // Drops reject flags for titles missing from this response, so the saved flags
                    // follow the current trip set.
                    HashMap<String, String> pendingHashMap = PreferenceStore.getHashMap(PreferenceStore.PrefKey.TRIP_REJECT_STATUS.toString(), null);
                    if (pendingHashMap != null) {
                        Iterator it = pendingHashMap.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, String> pair = (Map.Entry) it.next();
                            if (tripidList.contains(pair.getKey()) == false) {
                                TripHelper.removeTripRejectStatus(pair.getKey());
                            }
                        }
                    }
                    // The expected number of stored trips is the count of titles not flagged as
                    // rejected. For example, four entries with one rejected give 3.
                    int storedCount = 0;
                    for (String title : tripidList) {
                        if (!TripHelper.getTripRejectStatus(title).equalsIgnoreCase("true")) storedCount++;
                    }
                    for (int i = 0; i < jor.getJSONArray("data").length(); i++) {
                        Trip trip = RetrofitClient.getGson().fromJson(jor.getJSONArray("data").getJSONObject(i).getJSONObject("data").toString(), Trip.class);
                        // The title as renamed above, before lookup and storage.
                        trip.setTitle(tripidList.get(i));
                        if (TripHelper.getTripRejectStatus(trip.getTitle()).equalsIgnoreCase("true")) {
                            // When the last entry is rejected, the list is shown straight from the
                            // database and parsing ends. This also covers a response in which
                            // every entry is rejected and insertTrip is never called.
                            if ((i + 1) == jor.getJSONArray("data").length()) {
                                isFetching = false;
                                view.showTrips(buildTripList());
                                return;
                            }
                            continue;
                        }
                        // Ids are the current time in milliseconds, each past the one before.
                        trip.setTripId(TripHelper.nextIdMillis());
                        // Stops come from the entry's "offices" array. Each stop id is the title
                        // without hyphens plus a fresh millisecond id (so "RMFR-12" gives "RMFR12"
                        // followed by digits), and the address field holds the trip title.
                        if (jor.getJSONArray("data").getJSONObject(i).getJSONObject("data").has("offices")) {
                            JSONArray stopsJsonArray = jor.getJSONArray("data").getJSONObject(i).getJSONObject("data").getJSONArray("offices");
                            if (stopsJsonArray != null && stopsJsonArray.length() > 0) {
                                for (int j = 0; j < stopsJsonArray.length(); j++) {
                                    TripStop stop = RetrofitClient.getGson().fromJson(stopsJsonArray.getJSONObject(j).toString(), TripStop.class);
                                    stop.setStopId(trip.getTitle().replace("-", "") + TripHelper.nextIdMillis());
                                    stop.setAddress(trip.getTitle());
                                    TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().insertStop(stop);
                                }
                            }
                        }
                        // Each call receives the count of entries not skipped as rejected.
                        insertTrip(trip, storedCount);
                    }
                } else {
                    // An empty or missing data array clears every reject flag and stored trip,
                    // then shows the resulting list.
                    PreferenceStore.putHashMap(PreferenceStore.PrefKey.TRIP_REJECT_STATUS.toString(), null);
                    isFetching = false;
                    TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().deleteAllTrips();
                    view.showTrips(buildTripList());
                }
            } else {
                isFetching = false;
                showTripsOrMessage("Unable to fetch trip. Please try again");
            }
        } catch (JSONException e) {
            // The error is only logged; this path sends nothing to the view.
            isFetching = false;
            e.printStackTrace();
        }
    }

    /**
     * Processes configs only when Status.Code is "200" and "Data" is present. A missing Status
     * key, or any JSON error inside the loop, ends processing with the error logged, and configs
     * already stored by earlier iterations remain.
     */
    private void parseTripConfigs(com.google.gson.JsonObject data) {
        try {
            JSONObject jor = new JSONObject(data.toString());
            String tripConfigsStatus = jor.getJSONObject("Status").getString("Code");
            String tripConfigsMessage = jor.getJSONObject("Status").getString("Message");
            if (tripConfigsStatus.equalsIgnoreCase("200")) {
                if (jor.has("Data")) {
                    for (int j = 0; j < jor.getJSONObject("Data").getJSONArray("tripcfgs").length(); j++) {
                        JSONObject tripcfg = jor.getJSONObject("Data").getJSONArray("tripcfgs").getJSONObject(j);
                        // A missing tripid or capi becomes an empty string. A fixed-route id is
                        // renamed as its trip's title is, so "RMR-12" is stored as "RMFR-12".
                        String tripId = tripcfg.has("tripid") ? tripcfg.getString("tripid").replace("RMR", "RMFR") : "";
                        String tripConfig = tripcfg.has("capi") ? tripcfg.getString("capi") : "";
                        // Writes the capi value onto the matching stored trip before its config
                        // record is replaced.
                        TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().updateTripCapi(tripId, tripConfig);
                        TripPhoto tripConfigs = new TripPhoto();
                        // The record is keyed by the id without hyphens, so "RMFR-12" gets the
                        // path "RMFR12", while the file name keeps "RMFR-12".
                        tripConfigs.setFilePath(String.valueOf(tripId.replace("-", "")));
                        tripConfigs.setFileName(tripId);
                        // Each flag is true only when its key is present with the value "1"; a
                        // missing key or any other value gives false.
                        tripConfigs.setGenderVisible(tripcfg.has("ts.gender.visible") && tripcfg.getString("ts.gender.visible").equalsIgnoreCase("1"));
                        tripConfigs.setPickupSlotVisible(tripcfg.has("ts.pslot.visible") && tripcfg.getString("ts.pslot.visible").equalsIgnoreCase("1"));
                        tripConfigs.setPickupSlotEditable(tripcfg.has("ts.pslot.editable") && tripcfg.getString("ts.pslot.editable").equalsIgnoreCase("1"));
                        tripConfigs.setStartPhotoEnabled(tripcfg.has("ts.trips.dp.start") && tripcfg.getString("ts.trips.dp.start").equalsIgnoreCase("1"));
                        tripConfigs.setStopPhotoEnabled(tripcfg.has("ts.trips.dp.stop") && tripcfg.getString("ts.trips.dp.stop").equalsIgnoreCase("1"));
                        tripConfigs.setRejectEnabled(tripcfg.has("ts.trip.reject") && tripcfg.getString("ts.trip.reject").equalsIgnoreCase("1"));
                        tripConfigs.setDriverDeclaration(tripcfg.has("ts.trip.isdriverdeclaration") && tripcfg.getString("ts.trip.isdriverdeclaration").equalsIgnoreCase("1"));
                        // Missing image settings default to "jpg", "1000" and "480,640", and a
                        // missing expiry time defaults to "0".
                        tripConfigs.setImageType(tripcfg.has("ts.trips.dp.img.type") ? tripcfg.getString("ts.trips.dp.img.type") : "jpg");
                        tripConfigs.setImageMaxSize(tripcfg.has("ts.trips.dp.img.maxsize") ? tripcfg.getString("ts.trips.dp.img.maxsize") : "1000");
                        tripConfigs.setImageResolution(tripcfg.has("ts.trips.dp.img.resolution") ? tripcfg.getString("ts.trips.dp.img.resolution") : "480,640");
                        tripConfigs.setCapi(tripConfig);
                        tripConfigs.setExpiryTime(tripcfg.has("ts.config.expirytime") ? tripcfg.getString("ts.config.expirytime") : "0");
                        tripConfigs.setUpdatedTime(TripHelper.getCurrentTimestamp());
                        Log.e("id", tripConfigs.getFilePath());
                        // A refresh replaces the trip's stored config; inserting over it would abort.
                        TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().deleteByTripAndAccount(tripId, tripConfig);
                        TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().insertTripConfig(tripConfigs);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The check runs in a background task. If trips are stored, they are shown and the given
     * message is passed on; otherwise the result is "No Trips". Either way, onSuccess hands the
     * result to showError.
     */
    private void showTripsOrMessage(final String message) {

        AsyncExecutor.execute(AppController.getInstance(), new AsyncTask2<String>() {
            @Override
            public String doInBackground() throws Exception {
                if (TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getAllTrips() != null && TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getAllTrips().size() > 0) {
                    view.showTrips(buildTripList());
                    return message;
                } else
                    return "No Trips";
            }
        }, new AsyncCallback<String>() {

            @Override
            public void onSuccess(Context context, String result) {
                view.showError(result);
            }

            // A failure of this task is ignored, so the view gets neither trips nor a message.
            @Override
            public void onError(Context context, Exception e) {

            }
        });
    }
}
