/*
 * Holds one past trip as Gson maps it from JSON, keeping day, month, year, times and distance as
 * Strings exactly as received and the delay as a boolean. Its natural order, defined by compareTo,
 * is by numeric day alone; TripLogAdapter sorts with it, builds date headers from day, month and
 * year, and formats startTime and endTime as clock times.
 */
package com.zenvilin.routematic.tripsheet.mvp.TripLog;

import com.google.gson.annotations.SerializedName;

public class TripRecord implements Comparable<TripRecord> {

    @SerializedName("Csid")
    private String csid;

    @SerializedName("StartLocality")
    private String startLocality;

    @SerializedName("EndLocality")
    private String endLocality;

    @SerializedName("Distance")
    private String distance;

    @SerializedName("TripType")
    private String tripType;

    @SerializedName("Month")
    private String month;

    @SerializedName("Year")
    private String year;

    /**
     * sourceId has no annotation, so Gson fills it only from a key with this exact field name;
     * otherwise it stays null until setSourceId.
     */
    private String sourceId;

    @SerializedName("StartTime")
    private String startTime;

    @SerializedName("TripStatus")
    private String tripStatus;

    /**
     * A missing Delayed key leaves this false, which the adapter shows with the on-time drawable.
     */
    @SerializedName("Delayed")
    private boolean delayed;

    @SerializedName("EndTime")
    private  String endTime;

    public void setDelayed(boolean delayed) {
        this.delayed = delayed;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDriverNumber(String driverNumber) {
        this.driverNumber = driverNumber;
    }

    public void setEndLocality(String endLocality) {
        this.endLocality = endLocality;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setStartLocality(String startLocality) {
        this.startLocality = startLocality;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setTripStatus(String tripStatus) {
        this.tripStatus = tripStatus;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @SerializedName("TripId")
    private String tripId;

    /**
     * compareTo parses day as an integer and the adapter uses it as the first part of its header
     * label, so it must hold digits only.
     */
    @SerializedName("Day")
    private String day;



    /**
     * Days are compared as integers, not strings, so day 3 sorts before day 12 where string order
     * would put 12 first; a null or non-numeric day on either record makes parseInt throw, which
     * aborts the whole sort. Month and year are ignored, so day 5 of two different months compares
     * as equal.
     */
    @Override
    public int compareTo(TripRecord tripRecord) {
        int tripOneDay    = Integer.parseInt(getDay());
        int tripTwoDay = Integer.parseInt(tripRecord.getDay());

        return Integer.compare(tripOneDay, tripTwoDay);
    }

    @SerializedName("DriverNumber")
    private String driverNumber;

    public String getCsid() {
        return csid;
    }

    public String getDay() {
        return day;
    }

    public String getDistance() {
        return distance;
    }

    public String getDriverNumber() { return driverNumber; }

    public String getEndLocality() {
        return endLocality;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getMonth() {
        return month;
    }

    public String getStartLocality() {
        return startLocality;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTripId() {
        return tripId;
    }

    public String getTripStatus() {
        return tripStatus;
    }

    public String getTripType() {
        return tripType;
    }

    public String getYear() {
        return year;
    }

    public boolean isDelayed() {
        return delayed;
    }

    public void setCsid(String csid) {
        this.csid = csid;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
