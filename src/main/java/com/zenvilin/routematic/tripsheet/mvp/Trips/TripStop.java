/*
 * Stop on a trip's route, read from JSON by Gson with short keys for distance, coordinates and
 * name, while stopId and address map by field name. Getters return stored values unchanged, so
 * absent fields come back null, unlike Trip's getters, which substitute defaults. Distance and
 * coordinates are strings and must be parsed by callers.
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

import com.google.gson.annotations.SerializedName;

public class TripStop {

    @SerializedName("d")
    private String distance;

    @SerializedName("lt")
    private String latitude;

    @SerializedName("ln")
    private String longitude;

    @SerializedName("n")
    private String name;

    /**
     * No SerializedName, so it maps to the JSON key "stopId".
     */
    private String stopId;

    public String getStopId() {
        return stopId;
    }

    public String getDistance() {
        return distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    /**
     * Maps to the key "address"; null when absent.
     */
    private String address;

    public String getAddress() {
        return address;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
