/*
 * Mutable holder for one stop's name, address, distance and status, set field by field through the
 * setters.
 */
package com.zenvilin.routematic.tripsheet.model;

public class TripStop {

    String name, address;
    float distance=0.0f;
    /**
     * A new stop reports distance 0.0 and status "N/A" until set, while name and address start
     * null.
     */
    String status="N/A";


    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public float getDistance() {
        return distance;
    }

    public String getStatus() {
        return status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
