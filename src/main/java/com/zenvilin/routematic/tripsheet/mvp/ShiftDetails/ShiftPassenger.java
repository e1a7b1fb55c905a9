/*
 * Gson model of one passenger on a shift trip. Each annotated field takes the JSON key named in
 * its SerializedName, and the setters let code fill an instance by hand. Most String getters turn
 * a missing value into a default ("" in most cases, "0", "00:00" or "M" in a few), so callers can
 * use the result without a null check. getPinLabel, getStopName and getOtpType return the raw
 * field and may give null. Numeric fields keep the Java default of zero when a key is absent.
 */
package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

import com.google.gson.annotations.SerializedName;

public class ShiftPassenger {

    @SerializedName("RouteID")
    private String routeId;

    @SerializedName("RouteIndex")
    private int routeIndex;

    @SerializedName("ETA")
    private String eta;

    @SerializedName("EmployeeID")
    private String employeeId;

    @SerializedName("EmployeeName")
    private String employeeName;

    @SerializedName("Address")
    private String address;

    @SerializedName("PushID")
    private String pushId;

    @SerializedName("IVRCode")
    private String ivrCode;

    /**
     * There are two PIN fields mapped from different keys, EmployeePIN and EmpPIN. Each has its
     * own getter, and both return "" when absent.
     */
    @SerializedName("EmployeePIN")
    private String employeePin;

    @SerializedName("ContactNo")
    private String contactNo;

    /**
     * Coordinates are held as text. getLat and getLng return "0" when a value is absent, so a
     * numeric parse of either gives zero instead of failing on null.
     */
    @SerializedName("Lat")
    private String lat;

    @SerializedName("Lng")
    private String lng;

    @SerializedName("VehicleID")
    private String vehicleId;

    @SerializedName("EmployeeNo")
    private String employeeNo;

    @SerializedName("Gender")
    private String gender;

    @SerializedName("EmployeeType")
    private String employeeType;

    /**
     * IMEI, PushID and IVRCode are stored as received, and their getters return "" when a value is
     * absent.
     */
    @SerializedName("IMEI")
    private String imei;

    @SerializedName("SiteID")
    private String siteId;

    /**
     * Status is a plain int with no defaulting getter, so an absent key leaves it at 0.
     */
    @SerializedName("Status")
    private int status;

    @SerializedName("VehicleArrivalTime")
    private String vehicleArrivalTime;

    /**
     * The Is... keys (adhoc, flexi, no-show, special) are read into ints, not booleans. Callers
     * compare numbers, and an absent key reads as 0.
     */
    @SerializedName("IsAdhocRequest")
    private int adhocRequest;

    @SerializedName("IsFlexiRequest")
    private int flexiRequest;

    @SerializedName("EventType")
    private String eventType;

    @SerializedName("IsNoShow")
    private int noShow;

    @SerializedName("IsSpecial")
    private int special;

    /**
     * A JSON number here becomes a double, and an absent key gives 0.0.
     */
    @SerializedName("ApprxKM")
    private double approxKm;

    /**
     * getSkippedPoiTime returns "" when the value is absent, so an empty result also covers a
     * missing key.
     */
    @SerializedName("SkippedPOITime")
    private String skippedPoiTime;

    /**
     * NumberOfSeats and NumberOfComfySeats are separate ints with nothing here that relates one to
     * the other, and both read 0 when absent.
     */
    @SerializedName("NumberOfSeats")
    private int numberOfSeats;

    @SerializedName("NumberOfComfySeats")
    private int numberOfComfySeats;

    /**
     * Unlike ApprxKM, this distance is text, and getExpectedDistance returns "0" when it is
     * absent.
     */
    @SerializedName("ExpectedDistance")
    private String expectedDistance;

    @SerializedName("EmpPIN")
    private String empPin;

    @SerializedName("OTPType")
    private String otpType;

    @SerializedName("PinLabel")
    private String pinLabel;

    /**
     * OfficeLocationID and EmpAddFromTS are ints with no defaulting getters, and both read 0 when
     * the key is absent.
     */
    @SerializedName("OfficeLocationID")
    private int officeLocationId;

    @SerializedName("EmpAddFromTS")
    private int empAddFromTs;

    /**
     * This field has no SerializedName, so Gson matches the JSON key "StopName" exactly as the
     * field is spelled. getStopName returns it unchanged, so it can be null.
     */
    private String StopName;

    public int getOfficeLocationId() {
        return officeLocationId;
    }

    public String getPinLabel() {
        // Returns the field unchanged, so callers must handle null.
        return pinLabel;
    }

    public String getPushId() {
        // The defaulting getters below follow the same pattern: the field itself stays null and
        // only the returned value is replaced.
        return pushId == null ? "" : pushId;
    }

    public String getVehicleArrivalTime() {
        return vehicleArrivalTime == null ? "" : vehicleArrivalTime;
    }

    public String getRouteId() {
        return routeId == null ? "" : routeId;
    }

    public int getRouteIndex() {
        return routeIndex;
    }

    public String getSiteId() {
        return siteId == null ? "" : siteId;
    }

    public String getSkippedPoiTime() {
        return skippedPoiTime == null ? "" : skippedPoiTime;
    }

    public int getStatus() {
        return status;
    }

    public String getVehicleId() {
        return vehicleId == null ? "" : vehicleId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApproxKm(double approxKm) {
        this.approxKm = approxKm;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }

    public void setEmpAddFromTs(int empAddFromTs) {
        this.empAddFromTs = empAddFromTs;
    }

    public void setEmpPin(String empPin) {
        this.empPin = empPin;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public void setEmployeePin(String employeePin) {
        this.employeePin = employeePin;
    }

    public void setEmployeeType(String employeeType) {
        this.employeeType = employeeType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setExpectedDistance(String expectedDistance) {
        this.expectedDistance = expectedDistance;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIvrCode(String ivrCode) {
        this.ivrCode = ivrCode;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    /**
     * The parameter is lower-case, but it writes the upper-case field that Gson fills, so both
     * sources end up in the same place.
     */
    public void setStopName(String stopName) { this.StopName = stopName;}

    public double getApproxKm() {
        return approxKm;
    }

    public void setAdhocRequest(int adhocRequest) {
        this.adhocRequest = adhocRequest;
    }

    public String getContactNo() {
        return contactNo == null ? "" : contactNo;
    }

    public void setFlexiRequest(int flexiRequest) {
        this.flexiRequest = flexiRequest;
    }

    public String getEta() {
        // A missing ETA reads as "00:00" instead of the empty string used by most getters.
        return eta == null ? "00:00" : eta;
    }

    public void setNoShow(int noShow) { this.noShow = noShow; }

    public int getEmpAddFromTs() {
        return empAddFromTs;
    }

    public void setSpecial(int special) {
        this.special = special;
    }

    public String getEmpPin() {
        return empPin == null ? "" : empPin;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getEmployeeId() {
        return employeeId == null ? "" : employeeId;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getEmployeeName() {
        return employeeName == null ? "" : employeeName;
    }

    public void setNumberOfComfySeats(int numberOfComfySeats) {
        this.numberOfComfySeats = numberOfComfySeats;
    }

    public String getEmployeeNo() {
        return employeeNo == null ? "" : employeeNo;
    }

    public void setNumberOfSeats(int numberOfSeats) {
        this.numberOfSeats = numberOfSeats;
    }

    public String getEmployeePin() {
        return employeePin == null ? "" : employeePin;
    }

    public void setOtpType(String otpType) {
        this.otpType = otpType;
    }

    public String getEmployeeType() {
        return employeeType == null ? "" : employeeType;
    }

    public void setOfficeLocationId(int officeLocationId) {
        this.officeLocationId = officeLocationId;
    }

    public String getEventType() {
        return eventType == null ? "" : eventType;
    }

    public void setPinLabel(String pinLabel) {
        this.pinLabel = pinLabel;
    }

    public String getExpectedDistance() {
        // Defaults to "0" instead of "", the same as the coordinate getters.
        return expectedDistance == null ? "0" : expectedDistance;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getGender() {
        // A missing gender reads as "M".
        return gender == null ? "M" : gender;
    }

    public void setVehicleArrivalTime(String vehicleArrivalTime) {
        this.vehicleArrivalTime = vehicleArrivalTime;
    }

    public String getImei() {
        return imei == null ? "" : imei;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getIvrCode() {
        return ivrCode == null ? "" : ivrCode;
    }

    public void setRouteIndex(int routeIndex) {
        this.routeIndex = routeIndex;
    }

    public String getStopName() {
        // Returns the raw field, so the result is null when the key was absent and no setter has
        // run.
        return StopName;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public int getAdhocRequest() {
        return adhocRequest;
    }

    public void setSkippedPoiTime(String skippedPoiTime) {
        this.skippedPoiTime = skippedPoiTime;
    }

    public int getFlexiRequest() {
        return flexiRequest;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNoShow() {
        return noShow;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public int getSpecial() {
        return special;
    }

    public String getLat() { return lat == null ? "0" : lat; }

    public String getLng() {
        return lng == null ? "0" : lng;
    }

    public int getNumberOfComfySeats() {
        return numberOfComfySeats;
    }

    public int getNumberOfSeats() {
        return numberOfSeats;
    }

    public String getOtpType() {
        // Like getPinLabel and getStopName, this returns null when no OTPType was received.
        return otpType;
    }

}
