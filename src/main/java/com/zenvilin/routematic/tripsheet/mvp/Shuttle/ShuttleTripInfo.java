/*
 * Trip record that Gson reads from TripID, RouteName, ShiftTime and VehicleRegNo, plus a
 * separately set tripKey.
 */
package com.zenvilin.routematic.tripsheet.mvp.Shuttle;

import com.google.gson.annotations.SerializedName;

public class ShuttleTripInfo {

    @SerializedName("TripID")
    private String tripId;

    @SerializedName("RouteName")
    private String routeName;

    @SerializedName("ShiftTime")
    private String shiftTime;

    @SerializedName("VehicleRegNo")
    private String vehicleRegNo;

    /**
     * Has no SerializedName, so Gson matches it only under the name tripKey; otherwise it is
     * filled through setTripKey.
     */
    private String tripKey;

    public String getTripKey() {
        return tripKey;
    }

    /**
     * Returns the RouteName value; likewise, getTripDate returns ShiftTime and getVehicleNumber
     * returns VehicleRegNo.
     */
    public String getCompanyName() {
        return routeName;
    }

    public String getTripDate() {
        return shiftTime;
    }

    public String getTripId() {
        return tripId;
    }

    public String getVehicleNumber() {
        return vehicleRegNo;
    }

    public void setTripKey(String tripKey) {
        this.tripKey = tripKey;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setShiftTime(String shiftTime) {
        this.shiftTime = shiftTime;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setVehicleRegNo(String vehicleRegNo) {
        this.vehicleRegNo = vehicleRegNo;
    }

}
