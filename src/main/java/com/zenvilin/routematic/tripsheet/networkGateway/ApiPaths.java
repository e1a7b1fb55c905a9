/*
 * Holds relative endpoint paths as public static strings; none is built or checked here. When such
 * a path is resolved against a base URL, as Retrofit does, one with a leading slash starts from
 * the host root and replaces any path the base URL carries. One without a slash is appended to the
 * base URL's path. Against a base URL that is a bare host, both forms reach the same address.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

public class ApiPaths {


    public static String DRIVER_RATING = "api/rm/ts/driver/rating/v1";
    public static String callEmployeePath = "/api/v2/driver/CallEmployee";
    public static String sendOtpPath = "api/rm/ts/trips/sendotp/v1";
    public static String sendCheckoutOtpPath = "api/rm/ts/trips/sendcheckoutotp/v1";
    public static String guardCheckinPath = "api/rm/ts/trips/guardcheckin/v2";
    public static String guardCheckoutPath = "api/rm/ts/trips/guardcheckout/v2";
    public static String validateEmployeePath = "/api/v2/Driver/ValidateEmployee";
    public static String addEmployeeByEmployeePath = "/api/v2/Driver/AddEmployeeByEmployee";
    public static String addEmployeeBySupervisorPath = "/api/v2/Driver/AddEmployeeBySupervisor";
    public static String processSecuritySignoffPath = "/api/v2/driver/ProcessSecuritySignoff";
    public static String tripsheetEventPath = "/api/v2/driver/tripsheetevent";
    public static String logoutPath = "/api/mob/driver/logout/v1";
    public static String forgotPasswordOtpPath = "/api/mob/driver/password/forgot/otp/v1";
    public static String resetPasswordPath = "/api/mob/driver/password/reset/v1";
    public static String registrationOtpPath = "/api/mob/driver/registration/otp/v1";
    public static String registrationPath = "/api/mob/driver/registration/v1";
    public static String panicPath = "api/ts/panic/v1";//panic trip

    public static String canRejectTripPath = "api/rm/ts/trip/canreject/v1"; //canreject trip
    public static String rejectTripPath = "api/rm/ts/trip/reject/v1";//rejected trip
    public static String acceptTripPath = "api/rm/ts/trip/accept/v1"; //accept trip
    public static String pSlotPath = "api/rm/ts/trips/pslot/v1";//pslot trip
    public static String parkingSlotPath = "api/rm/ts/trips/parkingslot/v1";
    public static String stopTripPath = "api/rm/ts/trips/dp/stoptrip/v1";
    public static String startTripPath = "api/rm/ts/trips/dp/starttrip/v1";
    /**
     * The trailing question mark makes any text concatenated onto this path the query string.
     */
    public static String featuresPath = "api/rm/ts/features/v1?";
    public static String driverCheckinPath = "api/rm/ts/driver/checkin/v1";//driver checkin
    public static String driverCheckoutPath = "api/rm/ts/driver/checkout/v1"; //driver checkout

}
