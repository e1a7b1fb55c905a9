/*
 * Holds one delivery event row as a plain mutable object; every field has a getter and a setter.
 * Each field maps to the column of the same name in the DeliveryData table, except synced, which
 * is stored as isSynced. Until set, id is 0, synced is false and each text field is null, which
 * insert stores as SQL NULL.
 */
package com.zenvilin.routematic.tripsheet.delivery;

public class DeliveryData {

    /**
     * Numeric id, always written as a number on insert and read back with getLong.
     */
    long id;

    /*
    Identifies the delivery event; records are looked up and marked as synced by it.
     */
    String eventId;

    String url;

    /**
     * Together with eventType, selects the single record returned by getEvent.
     */
    String tripId;

    String eventType;

    /**
     * Location, times, detail and driver PIN are all kept as free text; no format is checked when
     * they are stored or read.
     */
    String geoCode;
    String eventTime;
    String detail;
    String eventDate;
    String driverPin;
    /*
    Whether this record has been synced; stored in the isSynced column.
     */
    boolean synced;


    public String getDetail() {
        return detail;
    }

    public String getDriverPin() {
        return driverPin;
    }

    public String getEventDate() {
        return eventDate;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventTime() {
        return eventTime;
    }

    public String getEventType() {
        return eventType;
    }

    public String getGeoCode() {
        return geoCode;
    }

    public long getId() {
        return id;
    }

    public String getTripId() {
        return tripId;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDriverPin(String driverPin) {
        this.driverPin = driverPin;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setGeoCode(String geoCode) {
        this.geoCode = geoCode;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
