/*
 * Holds one monthly summary record mapped by Gson from JSON keys such as DriverNumber, Year, Month
 * and the trip and distance totals. Every value, counts and distances included, is kept as a
 * String exactly as received, so any arithmetic needs an explicit parse, and a field whose key is
 * absent stays null. TripLogRepository stores it with insertSummary and hands back a single
 * instance from getSummary.
 */
package com.zenvilin.routematic.tripsheet.mvp.TripLog;

import com.google.gson.annotations.SerializedName;

public class MonthlySummary {

    /**
     * Getters return the raw strings with no parsing or defaulting; a TripsPerformed value of "12"
     * comes back as "12", and Integer.parseInt on a null result would throw.
     */
    public String getAbsentDays() {
        return absentDays;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAdjustedDistance() {
        return adjustedDistance;
    }

    public String getCsid() {
        return csid;
    }

    public String getDriverNumber() {
        return driverNumber;
    }

    public String getSummaryId() {
        return summaryId;
    }

    public String getMonth() {
        return month;
    }

    public String getTripDistance() {
        return tripDistance;
    }

    public String getTripsChanged() {
        return tripsChanged;
    }

    public String getTripsPerformed() {
        return tripsPerformed;
    }

    public String getYear() {
        return year;
    }

    /**
     * These keys are matched case-sensitively against the incoming JSON.
     */
    @SerializedName("DriverNumber")
    private String driverNumber;

    @SerializedName("Csid")
    private String csid;

    @SerializedName("Year")
    private String year;

    @SerializedName("Month")
    private String month;

    @SerializedName("AccountName")
    private String accountName;

    @SerializedName("AdjustedDistance")
    private String adjustedDistance;

    @SerializedName("TripDistance")
    private String tripDistance;

    @SerializedName("TripsPerformed")
    private String tripsPerformed;

    @SerializedName("TripsChanged")
    private String tripsChanged;

    @SerializedName("AbsentDays")
    private String absentDays;


    /**
     * summaryId has no annotation, so it is set through setSummaryId or a JSON key with this exact
     * field name.
     */
    private String summaryId;

    public void setAbsentDays(String absentDays) {
        this.absentDays = absentDays;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAdjustedDistance(String adjustedDistance) {
        this.adjustedDistance = adjustedDistance;
    }

    public void setCsid(String csid) {
        this.csid = csid;
    }

    public void setDriverNumber(String driverNumber) {
        this.driverNumber = driverNumber;
    }

    public void setSummaryId(String summaryId) {
        this.summaryId = summaryId;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setTripDistance(String tripDistance) {
        this.tripDistance = tripDistance;
    }

    public void setTripsChanged(String tripsChanged) {
        this.tripsChanged = tripsChanged;
    }

    public void setTripsPerformed(String tripsPerformed) {
        this.tripsPerformed = tripsPerformed;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
