/*
 * Gson-mapped address entry with id, text, geocode and type, all strings; with getters only, the
 * fields are filled by deserialization and stay null when a key is missing.
 */
package com.zenvilin.routematic.tripsheet.model;

import com.google.gson.annotations.SerializedName;

public class TripAddress {
    @SerializedName("id")
    private String id;
    @SerializedName("addressText")
    private String addressText;
    @SerializedName("geocode")
    private String geocode;
    @SerializedName("addressType")
    private String addressType;

    public String getId() {
        return id;
    }

    public String getAddressText() {
        return addressText;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getGeocode() {
        return geocode;
    }
}
