/*
 * Declares the HTTP endpoints for driver profile, trips, fixed-route, linked-trip and shuttle
 * events, distances, sensor uploads and device calls as Retrofit methods; Retrofit builds the
 * implementation at runtime. Methods returning Call are run through execute or enqueue, and
 * methods returning Observable emit a single parsed response through RxJava. Most take the
 * Authorization header value per call, so callers must supply the token each time. Paths with a
 * leading slash resolve from the host root and drop any path in the base URL, while paths without
 * one are appended to the base URL's path.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiInterface {
    /**
     * The mobile number is sent as the mobilenumber query parameter, and the token as the
     * Authorization header.
     */
    @GET("api/ts/driver/profile/v1")
    @Headers("Content-Type:application/json")
    Call<JsonObject> getDriverProfile(@Query("mobilenumber")String mobilenumber, @Header("Authorization")String authorization);

    @Headers("Content-Type:application/json")
    @POST("api/rm/ts/gettripinfo/v1")
    Call<JsonObject> getTripInfo(@Body JsonObject getTripInfo, @Header("Authorization")String authorization);

    /**
     * Each map entry is form-encoded as key=value in the body; this call sends no Authorization
     * header.
     */
    @POST("/api/mob/driver/token/v1")
    @FormUrlEncoded
    Observable<JsonObject> login(@FieldMap Map<String, String> loginParams);

    @POST("api/rm/ts/driver/tnc/v1")
    Observable<JsonObject> getDeclaration(@Body JsonObject jsonObject, @Header("Authorization")String authorization);

    @POST("api/rm/ts/trips/gettripdetail/v1")
    Observable<JsonObject> getTripData(@Body JsonObject tripsheetID, @Header("Authorization")String authorization);

    @POST("api/rm/ts/trips/ccfgs/v1")
    Observable<JsonObject> getTripConfig(@Body JsonObject tripConfig, @Header("Authorization")String authorization);

    @Headers("Content-Type:application/json")
    @POST("api/rm/ts/trips/shuttle/tripdetail/v1")
    Observable<JsonObject> getShuttleData(@Body JsonObject getShuttleTripDetails, @Header("Authorization")String authorization);

    /**
     * Uses the same path as getTripInfo, but returns an Observable instead of a Call.
     */
    @POST("api/rm/ts/gettripinfo/v1")
    Observable<JsonObject> getTripStatus(@Body JsonObject tripsheetID, @Header("Authorization")String authorization);

    @POST
    Observable<JsonObject> getSummary(@Url String url, @Body JsonObject summaryBody, @Header("Authorization")String authorization);

    @POST
    Observable<JsonObject> getPastTrips(@Url String url, @Body JsonObject pastTripsBody, @Header("Authorization")String authorization);

    @POST("/api/rm/ts/driverstats/accounts/v2")
    Observable<JsonObject> getAccounts(@Body JsonObject jsonObject, @Header("Authorization")String authorization);

    /**
     * The fixed-route start, stop, reach, skip and leave events each post a JSON body to their own
     * path and return a Call.
     */
    @POST("api/rm/ts/trips/fixedroute/start/v1")
    Call<JsonObject> fixedRouteStart(@Body JsonObject fixedRouteStart, @Header("Authorization")String authorization);

    @POST("api/rm/ts/trips/fixedroute/stop/v1")
    Call<JsonObject> fixedRouteStop(@Body JsonObject fixedRouteStop, @Header("Authorization")String authorization);

    @POST("api/rm/ts/trips/fixedroute/reach/v1")
    Call<JsonObject> fixedRouteReach(@Body JsonObject fixedRouteReach, @Header("Authorization")String authorization);

    @POST("api/rm/ts/trips/fixedroute/skip/v1")
    Call<JsonObject> fixedRouteSkip(@Body JsonObject fixedRouteSkip, @Header("Authorization")String authorization);

    @POST("api/rm/ts/trips/fixedroute/leave/v1")
    Call<JsonObject> fixedRouteLeave(@Body JsonObject fixedRouteLeave, @Header("Authorization")String authorization);

    /**
     * Linked-trip start and stop follow the same body-plus-token pattern as the fixed-route calls.
     */
    @POST("api/rm/ts/ltrip/start/v1")
    Call<JsonObject> linkTripStart(@Body JsonObject linkTripStart, @Header("Authorization")String authorization);

    @POST("api/rm/ts/ltrip/stop/v1")
    Call<JsonObject> linkTripStop(@Body JsonObject linkTripStop, @Header("Authorization")String authorization);

    /**
     * The shuttle start, stop, reach, skip and leave events mirror the fixed-route group under the
     * shuttle path.
     */
    @POST("api/rm/ts/trips/shuttle/start/v1")
    Call<JsonObject> shuttleStart(@Body JsonObject shuttleStart, @Header("Authorization")String authorization);

    @POST("api/rm/ts/trips/shuttle/stop/v1")
    Call<JsonObject> shuttleStop(@Body JsonObject shuttleStop, @Header("Authorization")String authorization);

    @POST("api/rm/ts/trips/shuttle/reach/v1")
    Call<JsonObject> shuttleReach(@Body JsonObject shuttleReach, @Header("Authorization")String authorization);

    @POST("api/rm/ts/trips/shuttle/skip/v1")
    Call<JsonObject> shuttleSkip(@Body JsonObject shuttleSkip, @Header("Authorization")String authorization);

    @POST("api/rm/ts/trips/shuttle/leave/v1")
    Call<JsonObject> shuttleLeave(@Body JsonObject shuttleLeave, @Header("Authorization")String authorization);

    @POST("api/rm/ts/trip/rmcabs/distance/v1")
    Call<JsonObject> getTotalDistance(@Body JsonObject totalDistance, @Header("Authorization")String authorization);

    @POST("api/rm/ts/ltrip/rmcabs/distance/v1")
    Call<JsonObject> getLinkTotalDistance(@Body JsonObject totalDistance, @Header("Authorization")String authorization);

    /**
     * Form-encoded with no Authorization header, and the response type is org.json's JSONObject
     * rather than Gson's JsonObject, so the configured converter must handle both types.
     */
    @FormUrlEncoded
    @POST("lib/process_location_update.php")
    Call<JSONObject> uploadPackets(@FieldMap Map<String, String> sensorDataParams);

    @POST("/api/v2/drivers/WaitAndMove")
    Observable<JsonObject> syncDriverEvents(@Body JsonObject syncDriverEvents, @Header("Authorization")String authorization);

    /**
     * Form fields and the Authorization header are sent together in one call.
     */
    @FormUrlEncoded
    @POST("/api/v2/driver/checkincheckout")
    Observable<JsonObject> syncCheckinCheckout(@FieldMap Map<String, String> params, @Header("Authorization")String authorization);

    @POST("api/rm/ts/trips/shuttle/empcheckin/v1")
    Call<JsonObject> shuttleEmployeeCheckin(@Body JsonObject shuttleEmployee, @Header("Authorization")String authorization);

    @POST("api/rm/ts/driver/traveldesk/reach/v1")
    Call<JsonObject> sendTDLocationReachEvent(@Body JsonObject tdLocationReach, @Header("Authorization")String authorization);

    /**
     * The HashMap is serialized as a JSON object and no Authorization header is sent; getTrips
     * posts to the same path with a JsonObject body and a token.
     */
    @Headers("Content-Type:application/json")
    @POST("v1/getPastTripsForDriver")
    Call<JsonObject> getAllTrips(@Body HashMap<String, String> allTripsParams);

    /**
     * Same path as getShuttleData, returned as a Call instead of an Observable.
     */
    @Headers("Content-Type:application/json")
    @POST("api/rm/ts/trips/shuttle/tripdetail/v1")
    Call<JsonObject> getShuttleTripDetails(@Body JsonObject getShuttleTripDetails, @Header("Authorization")String authorization);

    /**
     * Same path as getTripData, returned as a Call.
     */
    @Headers("Content-Type:application/json")
    @POST("api/rm/ts/trips/gettripdetail/v1")
    Call<JsonObject> getTripDetails(@Body JsonObject tripDetails, @Header("Authorization")String authorization);

    /**
     * Posts to the same path as uploadPackets.
     */
    @FormUrlEncoded
    @POST("lib/process_location_update.php")
    Call<JSONObject> uploadSensorData(@FieldMap Map<String, String> sensorParams);

    @POST("v1/getPastTripsForDriver")
    Observable<JsonObject> getTrips(@Body JsonObject tripsheetIDs, @Header("Authorization")String authorization);

    /**
     * Form-encoded and sent without an Authorization header, like registerPushy below.
     */
    @FormUrlEncoded
    @POST("api/devices/v1/getTripsheetUGVersion")
    Call<JSONObject> checkForUpgrade(@FieldMap Map<String, String> upgradeParams);

    @FormUrlEncoded
    @POST("api/devices/v1/updateDeviceRegistration")
    Call<JSONObject> registerPushy(@FieldMap Map<String, String> pushyMap);

    @FormUrlEncoded
    @POST("/api/v2/driver/tripsheetevent")
    Observable<JsonObject> syncStartStop(@FieldMap Map<String, String> params, @Header("Authorization")String authorization);

    @Headers("Content-Type:application/json")
    @POST("api/rm/ts/driver/officereach/v1")
    Call<JsonObject> sendOfficeReachEvent(@Body JsonObject officeReach, @Header("Authorization")String authorization);

    /**
     * Both trip id and capi are sent as query parameters on a GET request.
     */
    @GET("api/rm/ts/trips/fixedroute/details/v1")
    @Headers("Content-Type:application/json")
    Observable<JsonObject> getFixedRouteData(@Query("tripid")String tripid, @Query("capi")String capi, @Header("Authorization")String authorization);
}
