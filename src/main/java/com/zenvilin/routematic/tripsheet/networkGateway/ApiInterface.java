package com.zenvilin.routematic.tripsheet.networkGateway;

import com.google.gson.l_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import reactive.core.ResponseStream;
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

/**
 * Paths without a leading slash resolve under the base URL's path. Paths starting with "/" resolve
 * against the host root instead. The Authorization header is supplied per call.
 */
public interface ApiInterface {
    @GET("api/ts/driver/profile/v1")
    @Headers("Content-Type:application/json")
    Call<l_2> getDriverProfile(@Field("mobilenumber")String mobilenumber, @Header("Authorization")String authorization);

    @Headers("Content-Type:application/json")
    @POST("api/rm/ts/gettripinfo/v1")
    Call<l_2> getTripInfo(@Body l_2 getTripInfo, @Header("Authorization")String authorization);

    /**
     * Form-encoded and sent without an Authorization header, unlike most calls here.
     */
    @POST("/api/mob/driver/token/v1")
    @FormUrlEncoded
    ResponseStream<l_2> login(@FieldMap Map<String, String> loginParams);

    @POST("api/rm/ts/driver/tnc/v1")
    ResponseStream<l_2> getDeclaration(@Body l_2 jsonObject, @Header("Authorization")String authorization);

    @POST("api/rm/ts/trips/gettripdetail/v1")
    ResponseStream<l_2> getTripData(@Body l_2 tripsheetID, @Header("Authorization")String authorization);

    @POST("api/rm/ts/trips/ccfgs/v1")
    ResponseStream<l_2> getTripConfig(@Body l_2 tripConfig, @Header("Authorization")String authorization);

    @Headers("Content-Type:application/json")
    @POST("api/rm/ts/trips/shuttle/tripdetail/v1")
    ResponseStream<l_2> getShuttleData(@Body l_2 getShuttleTripDetails, @Header("Authorization")String authorization);

    /**
     * Same path as getTripInfo, exposed as a ResponseStream rather than a Call.
     */
    @POST("api/rm/ts/gettripinfo/v1")
    ResponseStream<l_2> getTripStatus(@Body l_2 tripsheetID, @Header("Authorization")String authorization);

    /**
     * The caller passes the target URL at call time. A relative value still resolves against the
     * base URL.
     */
    @POST
    ResponseStream<l_2> getSummary(@Url String url, @Body l_2 summaryBody, @Header("Authorization")String authorization);

    @POST
    ResponseStream<l_2> getPastTrips(@Url String url, @Body l_2 pastTripsBody, @Header("Authorization")String authorization);

    @POST("/api/rm/ts/driverstats/accounts/v2")
    ResponseStream<l_2> getAccounts(@Body l_2 jsonObject, @Header("Authorization")String authorization);

    /**
     * A Retrofit Call runs only once, so a retry must clone it first.
     */
    @POST("api/rm/ts/trips/fixedroute/start/v1")
    Call<l_2> fixedRouteStart(@Body l_2 fixedRouteStart, @Header("Authorization")String authorization);

    @POST("api/rm/ts/trips/fixedroute/stop/v1")
    Call<l_2> fixedRouteStop(@Body l_2 fixedRouteStop, @Header("Authorization")String authorization);

    @POST("api/rm/ts/trips/fixedroute/reach/v1")
    Call<l_2> fixedRouteReach(@Body l_2 fixedRouteReach, @Header("Authorization")String authorization);

    @POST("api/rm/ts/trips/fixedroute/skip/v1")
    Call<l_2> fixedRouteSkip(@Body l_2 fixedRouteSkip, @Header("Authorization")String authorization);

    @POST("api/rm/ts/trips/fixedroute/leave/v1")
    Call<l_2> fixedRouteLeave(@Body l_2 fixedRouteLeave, @Header("Authorization")String authorization);

    @POST("api/rm/ts/ltrip/start/v1")
    Call<l_2> linkTripStart(@Body l_2 linkTripStart, @Header("Authorization")String authorization);

    @POST("api/rm/ts/ltrip/stop/v1")
    Call<l_2> linkTripStop(@Body l_2 linkTripStop, @Header("Authorization")String authorization);

    @POST("api/rm/ts/trips/shuttle/start/v1")
    Call<l_2> shuttleStart(@Body l_2 shuttleStart, @Header("Authorization")String authorization);

    @POST("api/rm/ts/trips/shuttle/stop/v1")
    Call<l_2> shuttleStop(@Body l_2 shuttleStop, @Header("Authorization")String authorization);

    @POST("api/rm/ts/trips/shuttle/reach/v1")
    Call<l_2> shuttleReach(@Body l_2 shuttleReach, @Header("Authorization")String authorization);

    @POST("api/rm/ts/trips/shuttle/skip/v1")
    Call<l_2> shuttleSkip(@Body l_2 shuttleSkip, @Header("Authorization")String authorization);

    @POST("api/rm/ts/trips/shuttle/leave/v1")
    Call<l_2> shuttleLeave(@Body l_2 shuttleLeave, @Header("Authorization")String authorization);

    @POST("api/rm/ts/trip/rmcabs/distance/v1")
    Call<l_2> getTotalDistance(@Body l_2 totalDistance, @Header("Authorization")String authorization);

    @POST("api/rm/ts/ltrip/rmcabs/distance/v1")
    Call<l_2> getLinkTotalDistance(@Body l_2 totalDistance, @Header("Authorization")String authorization);

    /**
     * Same path as uploadSensorData, and both send form fields built from the map.
     */
    @FormUrlEncoded
    @POST("lib/process_location_update.php")
    Call<JSONObject> uploadPackets(@FieldMap Map<String, String> sensorDataParams);

    @POST("/api/v2/drivers/WaitAndMove")
    ResponseStream<l_2> syncDriverEvents(@Body l_2 syncDriverEvents, @Header("Authorization")String authorization);

    @FormUrlEncoded
    @POST("/api/v2/driver/checkincheckout")
    ResponseStream<l_2> syncCheckinCheckout(@FieldMap Map<String, String> params, @Header("Authorization")String authorization);

    @POST("api/rm/ts/trips/shuttle/empcheckin/v1")
    Call<l_2> shuttleEmployeeCheckin(@Body l_2 shuttleEmployee, @Header("Authorization")String authorization);

    @POST("api/rm/ts/driver/traveldesk/reach/v1")
    Call<l_2> sendTDLocationReachEvent(@Body l_2 tdLocationReach, @Header("Authorization")String authorization);

    /**
     * Same path as getTrips, but this one sends a plain map and no Authorization header.
     */
    @Headers("Content-Type:application/json")
    @POST("v1/getPastTripsForDriver")
    Call<l_2> getAllTrips(@Body HashMap<String, String> allTripsParams);

    /**
     * Same path as getShuttleData, returned as a Call instead of a ResponseStream.
     */
    @Headers("Content-Type:application/json")
    @POST("api/rm/ts/trips/shuttle/tripdetail/v1")
    Call<l_2> getShuttleTripDetails(@Body l_2 getShuttleTripDetails, @Header("Authorization")String authorization);

    /**
     * Same path as getTripData, returned as a Call instead of a ResponseStream.
     */
    @Headers("Content-Type:application/json")
    @POST("api/rm/ts/trips/gettripdetail/v1")
    Call<l_2> getTripDetails(@Body l_2 tripDetails, @Header("Authorization")String authorization);

    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("lib/process_location_update.php")
    Call<JSONObject> uploadSensorData(@FieldMap Map<String, String> sensorParams);

    @POST("v1/getPastTripsForDriver")
    ResponseStream<l_2> getTrips(@Body l_2 tripsheetIDs, @Header("Authorization")String authorization);

    @FormUrlEncoded
    @POST("api/devices/v1/getTripsheetUGVersion")
    Call<JSONObject> checkForUpgrade(@FieldMap Map<String, String> upgradeParams);

    @FormUrlEncoded
    @POST("api/devices/v1/updateDeviceRegistration")
    Call<JSONObject> registerPushy(@FieldMap Map<String, String> pushyMap);

    @FormUrlEncoded
    @POST("/api/v2/driver/tripsheetevent")
    ResponseStream<l_2> syncStartStop(@FieldMap Map<String, String> params, @Header("Authorization")String authorization);

    @Headers("Content-Type:application/json")
    @POST("api/rm/ts/driver/officereach/v1")
    Call<l_2> sendOfficeReachEvent(@Body l_2 officeReach, @Header("Authorization")String authorization);

    /**
     * tripid and capi go into the query string. Retrofit leaves out a query parameter whose value
     * is null.
     */
    @GET("api/rm/ts/trips/fixedroute/details/v1")
    @Headers("Content-Type:application/json")
    ResponseStream<l_2> getFixedRouteData(@Query("tripid")String tripid, @Query("capi")String capi, @Header("Authorization")String authorization);
}
