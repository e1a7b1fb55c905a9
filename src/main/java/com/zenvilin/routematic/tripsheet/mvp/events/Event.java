/*
 * Holds one row of the Events table as plain mutable fields, each with a getter and a setter.
 * EventDaoImpl reads the getters in its fixed column order when inserting, and fills a fresh
 * instance through the setters when reading a row back. Nothing here validates or converts values,
 * so coordinates, times and distance stay as whatever strings the caller set.
 */
package com.zenvilin.routematic.tripsheet.mvp.events;

public class Event {

    /**
     * getEvent and markSynced in the DAO select and update by this value, so it serves as the row
     * key. If it is null it is stored as NULL, and no lookup by id can find that row again,
     * because eventId = NULL is never true in SQL.
     */
    String eventId;

    /**
     * Fields have package access, so other code in this package can read or write them without the
     * accessors. The DAO itself goes only through the accessors.
     */
    String accountUrl;
    String driverNumber;
    String empId;
    String tripId;
    String programType;

    /**
     * Stored in an integer column and used with tripId and empId as one of the three filters in
     * findEvent. It is 0 when never set.
     */
    int eventType;
    String eventLat;
    String eventLong;
    String eventTime;
    String distance;

    /**
     * False for a new instance. The DAO stores it as 1 or 0 and reads any nonzero stored value
     * back as true.
     */
    boolean isSynced;

    String checkinStatus;
    String startStopStatus;
    String geoCode;
    String location;

    /**
     * Written as an integer like eventType. Unlike the String fields it is never bound as NULL, so
     * an unset value is stored as 0.
     */
    int declarationId;
    String declarationText;
    String declarationAcceptDate;

    public String getAccountUrl() {
        return accountUrl;
    }

    public String getCheckinStatus() {
        return checkinStatus;
    }

    public String getDeclarationAcceptDate() {
        return declarationAcceptDate;
    }

    public int getDeclarationId() {
        return declarationId;
    }

    public String getDeclarationText() {
        return declarationText;
    }

    public String getDistance() {
        return distance;
    }

    public String getDriverNumber() {
        return driverNumber;
    }

    public String getEmpId() {
        return empId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventLat() {
        return eventLat;
    }

    public String getEventLong() {
        return eventLong;
    }

    public String getEventTime() {
        return eventTime;
    }

    public int getEventType() {
        return eventType;
    }

    public String getGeoCode() {
        return geoCode;
    }

    public String getLocation() {
        return location;
    }

    public String getProgramType() {
        return programType;
    }

    public String getStartStopStatus() {
        return startStopStatus;
    }

    public String getTripId() {
        return tripId;
    }

    public boolean isSynced() {
        return isSynced;
    }

    public void setAccountUrl(String accountUrl) {
        this.accountUrl = accountUrl;
    }

    public void setCheckinStatus(String checkinStatus) {
        this.checkinStatus = checkinStatus;
    }

    public void setDeclarationAcceptDate(String declarationAcceptDate) {
        this.declarationAcceptDate = declarationAcceptDate;
    }

    public void setDeclarationId(int declarationId) {
        this.declarationId = declarationId;
    }

    public void setDeclarationText(String declarationText) {
        this.declarationText = declarationText;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDriverNumber(String driverNumber) {
        this.driverNumber = driverNumber;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventLat(String eventLat) {
        this.eventLat = eventLat;
    }

    public void setEventLong(String eventLong) {
        this.eventLong = eventLong;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setGeoCode(String geoCode) {
        this.geoCode = geoCode;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public void setStartStopStatus(String startStopStatus) {
        this.startStopStatus = startStopStatus;
    }

    /**
     * The boolean's accessors are setIsSynced and isSynced, and the DAO calls both by these names.
     */
    public void setIsSynced(boolean synced) {
        isSynced = synced;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }
}
