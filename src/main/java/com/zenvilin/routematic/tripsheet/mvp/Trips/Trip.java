/*
 * Trip record filled from JSON by Gson, with most fields mapped to short keys through
 * SerializedName, while tripId, status, sessionKey, contact and notes use their field names as
 * keys. Getters hide nulls: text fields read as "" and coordinate and flag fields as "0", so
 * callers can compare or parse them without null checks. getTitle, getPaymentType, getContact and
 * getNotes are exceptions and return the stored value, null included. getHalfDayFlag also
 * normalizes its value rather than only defaulting it.
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

import com.google.gson.annotations.SerializedName;

public class Trip {
    /**
     * A primitive long, so a missing JSON key leaves it 0 rather than null; TripDao methods take
     * trip ids as String.
     */
    private long tripId;

    public void setTripId(final long tripId) {
        this.tripId = tripId;
    }

    public long getTripId() {
        return tripId;
    }

    /**
     * No SerializedName, so Gson reads and writes this under the key "status".
     */
    private String status;

    public void setStatus(final String status) {
        this.status = status;
    }

    private String sessionKey;

    public void setSessionKey(final String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getSessionKey() {
        return sessionKey == null ? "" : sessionKey;
    }

    @SerializedName("ct")
    private String city;

    public void setCity(final String city) {
        this.city = city;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    @SerializedName("tt")
    private String tripType;

    public void setTripType(final String tripType) {
        this.tripType = tripType;
    }

    public String getTripType() {
        return tripType == null ? "" : tripType;
    }

    @SerializedName("ti")
    private String title;

    public void setTitle(final String title) {
        this.title = title;
    }

    /**
     * Unlike most getters here, an unset title returns null.
     */
    public String getTitle() {
        return title;
    }

    @SerializedName("ri")
    private String routeId;

    public void setRouteId(final String routeId) {
        this.routeId = routeId;
    }

    public String getRouteId() {
        return routeId == null ? "" : routeId;
    }

    /**
     * Coordinates are kept as strings; an unset one reads as "0", so Double.parseDouble on the
     * getter yields 0.0 instead of throwing a NullPointerException.
     */
    @SerializedName("lat")
    private String latitude;

    public void setLatitude(final String latitude) {
        this.latitude = latitude;
    }

    public String getLatitude() {
        return latitude == null ? "0" : latitude;
    }

    @SerializedName("lng")
    private String longitude;

    public void setLongitude(final String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return longitude == null ? "0" : longitude;
    }

    @SerializedName("olt")
    private String originLatitude;

    public void setOriginLatitude(final String originLatitude) {
        this.originLatitude = originLatitude;
    }

    public String getOriginLatitude() {
        return originLatitude == null ? "0" : originLatitude;
    }

    @SerializedName("oln")
    private String originLongitude;

    public void setOriginLongitude(final String originLongitude) {
        this.originLongitude = originLongitude;
    }

    public String getOriginLongitude() {
        return originLongitude == null ? "0" : originLongitude;
    }

    @SerializedName("on")
    private String originName;

    public void setOriginName(final String originName) {
        this.originName = originName;
    }

    public String getOriginName() {
        return originName == null ? "" : originName;
    }

    @SerializedName("od")
    private String originAddress;

    public void setOriginAddress(final String originAddress) {
        this.originAddress = originAddress;
    }

    public String getOriginAddress() {
        return originAddress == null ? "" : originAddress;
    }

    @SerializedName("vi")
    private String vehicleId;

    public void setVehicleId(final String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleId() {
        return vehicleId == null ? "" : vehicleId;
    }

    @SerializedName("pt")
    private String paymentType;

    public void setPaymentType(final String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Returns null when unset, unlike the neighbouring text getters.
     */
    public String getPaymentType() {
        return paymentType;
    }

    @SerializedName("cm")
    private String comments;

    public void setComments(final String comments) {
        this.comments = comments;
    }

    public String getComments() {
        return comments == null ? "" : comments;
    }

    @SerializedName("dn")
    private String driverName;

    public void setDriverName(final String driverName) {
        this.driverName = driverName;
    }

    public String getDriverName() {
        return driverName == null ? "" : driverName;
    }

    @SerializedName("st")
    private String startTime;

    public void setStartTime(final String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    @SerializedName("u")
    private String userId;

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    @SerializedName("et")
    private String endTime;

    public void setEndTime(final String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    /**
     * No SerializedName, so it maps to the key "contact"; its getter returns null when unset.
     */
    private String contact;

    public void setContact(final String contact) {
        this.contact = contact;
    }

    public String getContact() {
        return contact;
    }

    private String notes;

    public void setNotes(final String notes) {
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

    /**
     * Flag string read as "0" when unset, like halfDayFlag, rmcAbsent and locationStrict.
     */
    @SerializedName("fmSecChk")
    private String fmSecurityCheck;

    public void setFmSecurityCheck(final String fmSecurityCheck) {
        this.fmSecurityCheck = fmSecurityCheck;
    }

    public String getFmSecurityCheck() {
        return fmSecurityCheck == null ? "0" : fmSecurityCheck;
    }

    @SerializedName("dh")
    private String halfDayFlag;

    public void setHalfDayFlag(final String halfDayFlag) {
        this.halfDayFlag = halfDayFlag;
    }

    /**
     * "1" and "2" both read as "1", null reads as "0", and any other value passes through.
     * Examples: "2" gives "1", "0" gives "0", "3" gives "3".
     */
    public String getHalfDayFlag() {
        return halfDayFlag == null ? "0" : (halfDayFlag.equalsIgnoreCase("2") || halfDayFlag
                .equalsIgnoreCase("1")) ? "1" : halfDayFlag;
    }

    @SerializedName("rmcabs")
    private String rmcAbsent;

    public void setRmcAbsent(final String rmcAbsent) {
        this.rmcAbsent = rmcAbsent;
    }

    public String getRmcAbsent() {
        return rmcAbsent == null ? "0" : rmcAbsent;
    }

    @SerializedName("locStrict")
    private String locationStrict;

    public void setLocationStrict(final String locationStrict) {
        this.locationStrict = locationStrict;
    }

    public String getLocationStrict() {
        return locationStrict == null ? "0" : locationStrict;
    }
}
