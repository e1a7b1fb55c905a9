/*
 * Event keys kept as public static strings; UploadScheduler passes periodicUpdate as the key to
 * setValues on the app's data manager, so observers can tell which event fired.
 */
package com.zenvilin.routematic.tripsheet.helper;

/**
 * None of the fields are final, so an assignment anywhere changes the key for every later reader.
 */
public class EventActions {
    public static String removeTrip = "remove_trip";
    public static String addTrip = "add_trip";
    public static String newTrip = "new_trip";
    public static String updateTrip = "update_trip";
    public static String upgradeApplication = "upgrade_application";
    public static String refreshTripDetails = "refresh_trip_details";
    public static String vpExistence = "vp_existance";
    public static String tripAccepted = "trip_accepted";
    public static String tripRejected = "trip_rejected";
    public static String securitySignoff = "security_signoff";
    public static String languageSelected = "language_selected";
    public static String errorAction = "error";
    public static String showMessage = "show_message";
    public static String success = "success";
    public static String periodicUpdate = "periodic_update";
    public static String shuttleCheckinSuccess = "shuttle_checkin_success";
    public static String shuttleCheckinFailed = "shuttle_checkin_failed";
    public static String changeTime = "change_time";
    public static String noInternet = "no_internet";
    public static String internetConnected = "internet_connected";
    public static String overspeed = "overspeed";

    /**
     * These two values are lowercase with no underscores, unlike the keys above, so they must be
     * matched exactly as written.
     */
    public static String gpsEnabledStartService = "gpsenabledstartservice";
    public static String startUpload = "startupload";

}
