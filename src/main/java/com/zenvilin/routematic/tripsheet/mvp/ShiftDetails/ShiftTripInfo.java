/*
 * Holds one trip's header as parsed by Gson: route, shift and trip times, office location, vehicle
 * and driver details, and numeric settings such as POI radius and boarding wait time. Each
 * annotated field takes its value from the JSON key named in @SerializedName. shiftId and
 * tripCategory have no annotation, so they map by field name or are set through their setters.
 * Getters replace a null string with a default so callers can use the text directly; only shiftId
 * and programType are returned as stored and may be null. The DAO's insertTripInfo and getTripInfo
 * accept and return this type.
 */
package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

import com.google.gson.annotations.SerializedName;

public class ShiftTripInfo {
    /**
     * Filled by setShiftId or by a JSON key spelled shiftId; getShiftId returns null while it is
     * unset.
     */
    private String shiftId;

    @SerializedName("RouteAction")
    private String routeAction;

    @SerializedName("RouteName")
    private String routeName;

    @SerializedName("RouteID")
    private String routeId;

    @SerializedName("PushID")
    private String pushId;

    /**
     * Held as an int, like the other Is and Can fields, so callers compare numbers; a missing JSON
     * key leaves 0.
     */
    @SerializedName("IsBackToBackTrip")
    private int isBackToBackTrip;

    /**
     * Shift, start and end times are kept as raw strings, with no parsing or format check in this
     * class.
     */
    @SerializedName("ShiftTime")
    private String shiftTime;

    @SerializedName("TripStartTime")
    private String tripStartTime;

    @SerializedName("TripEndTime")
    private String tripEndTime;

    @SerializedName("TripType")
    private String tripType;

    @SerializedName("CanCallEmployee")
    private int canCallEmployee;

    @SerializedName("CanAddEmployee")
    private int canAddEmployee;

    @SerializedName("OfficeLocation")
    private String officeLocation;

    /**
     * Coordinates are kept as strings, and their getters return "0" for null, so parsing them
     * gives 0.0 instead of failing on null.
     */
    @SerializedName("OfficeLat")
    private String officeLat;

    @SerializedName("OfficeLong")
    private String officeLong;

    /**
     * A missing key leaves 0, as for every numeric field here, since primitives have no null
     * state.
     */
    @SerializedName("POIRadius")
    private int poiRadius;

    @SerializedName("LastUpdated")
    private String lastUpdated;

    @SerializedName("IsGuardRequired")
    private int isGuardRequired;

    @SerializedName("OTPKey")
    private String otpKey;

    @SerializedName("IMEI")
    private String imei;

    @SerializedName("SiteID")
    private String siteId;

    @SerializedName("VehicleRegNo")
    private String vehicleRegNo;

    @SerializedName("DriverName")
    private String driverName;

    @SerializedName("DriverContactNo")
    private String driverContactNo;

    @SerializedName("ProgramType")
    private String programType;

    /**
     * The only key that starts in lower case; Gson matches names exactly, so "SpeedLimit" would
     * not fill it.
     */
    @SerializedName("speedLimit")
    private String speedLimit;

    @SerializedName("TripDuration")
    private String tripDuration;

    /**
     * Parsed as a double, while the time and duration fields stay text.
     */
    @SerializedName("TotalDistance")
    private double totalDistance;

    /**
     * Stored as received; this class applies no unit or bound.
     */
    @SerializedName("BoardingWaitTime")
    private int boardingWaitTime;

    /**
     * Has no JSON key mapping; getTripCategory returns "NA" while it is unset.
     */
    private String tripCategory;

    /**
     * Null becomes an empty string, as in most string getters, so callers can call string methods
     * without a null check.
     */
    public String getTripEndTime() {
        return tripEndTime==null?"":tripEndTime;
    }
    public String getTripStartTime() {
        return tripStartTime==null?"":tripStartTime;
    }
    public String getTripType() {
        return tripType==null?"":tripType;
    }
    public String getVehicleRegNo() {
        return vehicleRegNo==null?"":vehicleRegNo;
    }

    /**
     * Setters store values exactly as given, with no null or range checks; defaults apply only
     * when reading.
     */
    public void setBoardingWaitTime(int boardingWaitTime) {
        this.boardingWaitTime = boardingWaitTime;
    }

    public void setCanAddEmployee(int canAddEmployee) {
        this.canAddEmployee = canAddEmployee;
    }

    public void setCanCallEmployee(int canCallEmployee) {
        this.canCallEmployee = canCallEmployee;
    }

    public void setDriverContactNo(String driverContactNo) {
        this.driverContactNo = driverContactNo;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setOtpKey(String otpKey) {
        this.otpKey = otpKey;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public void setIsBackToBackTrip(int isBackToBackTrip) {
        this.isBackToBackTrip = isBackToBackTrip;
    }

    public void setIsGuardRequired(int isGuardRequired) {
        this.isGuardRequired = isGuardRequired;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setOfficeLat(String officeLat) {
        this.officeLat = officeLat;
    }

    public void setOfficeLocation(String officeLocation) {
        this.officeLocation = officeLocation;
    }

    public void setOfficeLong(String officeLong) {
        this.officeLong = officeLong;
    }

    public void setPoiRadius(int poiRadius) {
        this.poiRadius = poiRadius;
    }

    public void setTripCategory(String tripCategory) {
        this.tripCategory = tripCategory;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setRouteAction(String routeAction) {
        this.routeAction = routeAction;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setShiftTime(String shiftTime) {
        this.shiftTime = shiftTime;
    }

    public int getBoardingWaitTime() {
        return boardingWaitTime;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public int getCanAddEmployee() {
        return canAddEmployee;
    }

    public void setSpeedLimit(String speedLimit) {
        this.speedLimit = speedLimit;
    }

    public int getCanCallEmployee() {
        return canCallEmployee;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getDriverContactNo() {
        return driverContactNo==null?"":driverContactNo;
    }

    public void setTripDuration(String tripDuration) {
        this.tripDuration = tripDuration;
    }

    public String getDriverName() {
        return driverName==null?"":driverName;
    }

    public void setTripEndTime(String tripEndTime) {
        this.tripEndTime = tripEndTime;
    }

    public String getOtpKey() {
        return otpKey==null?"":otpKey;
    }

    public void setTripStartTime(String tripStartTime) {
        this.tripStartTime = tripStartTime;
    }

    public String getImei() {
        return imei==null?"":imei;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    /**
     * Returned unchanged, so unlike most string getters this may be null.
     */
    public String getShiftId() {
        return shiftId;
    }

    public void setVehicleRegNo(String vehicleRegNo) {
        this.vehicleRegNo = vehicleRegNo;
    }

    public int getIsBackToBackTrip() {
        return isBackToBackTrip;
    }

    public int getIsGuardRequired() {
        return isGuardRequired;
    }

    public String getLastUpdated() {
        return lastUpdated==null?"":lastUpdated;
    }

    public String getOfficeLat() {
        return officeLat==null?"0":officeLat;
    }

    public String getOfficeLocation() {
        return officeLocation==null?"":officeLocation;
    }

    public String getOfficeLong() {
        return officeLong==null?"0":officeLong;
    }

    public int getPoiRadius() {
        return poiRadius;
    }

    public String getTripCategory() {
        // A null category reads as "NA".
        return tripCategory==null?"NA":tripCategory;
    }

    /**
     * Returned unchanged and may be null.
     */
    public String getProgramType() {
        return programType;
    }

    public String getPushId() {
        return pushId==null?"":pushId;
    }

    public String getRouteAction() {
        return routeAction==null?"":routeAction;
    }

    public String getRouteId() {
        return routeId==null?"":routeId;
    }

    public String getRouteName() {
        return routeName==null?"":routeName;
    }

    public String getShiftTime() {
        return shiftTime==null?"":shiftTime;
    }

    public String getSiteId() {
        return siteId==null?"":siteId;
    }

    public String getSpeedLimit() {
        // A null limit reads as "60".
        return speedLimit==null?"60":speedLimit;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public String getTripDuration() {
        return tripDuration==null?"":tripDuration;
    }
}
