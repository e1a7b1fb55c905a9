/*
 * Plain holder with no persistence or JSON annotations. It has five trip fields matching those of
 * FixedRouteData, without its id and tripKms, plus five token and account fields. Every field
 * starts as null, and each getter returns exactly what its setter stored, with no checks or
 * conversions.
 */
package com.zenvilin.routematic.tripsheet.mvp;

public class TripSheetInfo{
    private String routeName;
    private String pax;
    private String tripId;

    public String getRouteName() {
        return routeName;
    }

    public String getPax() {
        return pax;
    }

    public String getTripId() {
        return tripId;
    }

    public String getVehicleRegNo() {
        return vehicleRegNo;
    }

    public String getShiftTime() {
        return shiftTime;
    }

    /**
     * These two fields are declared after the getters that read them; declaration order has no
     * effect in Java.
     */
    private String vehicleRegNo;
    private String shiftTime;

    /**
     * Setters store null and empty values unchanged.
     */
    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setPax(String pax) {
        this.pax = pax;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setVehicleRegNo(String vehicleRegNo) {
        this.vehicleRegNo = vehicleRegNo;
    }

    public void setShiftTime(String shiftTime) {
        this.shiftTime = shiftTime;
    }

    // The AccessToken table's columns: the login session; its id is the registration id.
    private String registrationId;
    /**
     * These fields have no link to the trip fields above; filling one group leaves the other null.
     */
    private String accessToken;
    private String refreshToken;
    private String trackeeId;
    private String accountUrl;

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getTrackeeId() {
        return trackeeId;
    }

    public void setTrackeeId(String trackeeId) {
        this.trackeeId = trackeeId;
    }

    public String getAccountUrl() {
        return accountUrl;
    }

    public void setAccountUrl(String accountUrl) {
        this.accountUrl = accountUrl;
    }
}
