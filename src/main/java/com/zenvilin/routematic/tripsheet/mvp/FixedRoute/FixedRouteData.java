/*
 * Room entity for one trip's route header, also filled by Gson from the server's trip object. Each
 * field maps to a column of the same name and to a capitalised JSON key. All values, counts and
 * distances included, are stored as text.
 */
package com.zenvilin.routematic.tripsheet.mvp.FixedRoute;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity
public class FixedRouteData {
    /**
     * No JSON key maps here, so Gson leaves this null. Code that parses a trip must set it before
     * insert, as the presenter does with the current time in milliseconds.
     */
    @PrimaryKey
    @NonNull
    private String id;

    /**
     * Rows are deleted and looked up by this value, not by id.
     */
    @ColumnInfo(name = "tripId")
    @SerializedName("TripID")
    private String tripId;

    @ColumnInfo(name = "routeName")
    @SerializedName("RouteName")
    private String routeName;

    @ColumnInfo(name = "vehicleRegNo")
    @SerializedName("VehicleRegNo")
    private String vehicleRegNo;

    /**
     * Number of employees in the trip.
     */
    @ColumnInfo(name = "pax")
    @SerializedName("EmpCount")
    private String pax;

    @ColumnInfo(name = "tripKms")
    @SerializedName("TripKms")
    private String tripKms;

    @ColumnInfo(name = "shiftTime")
    @SerializedName("ShiftTime")
    private String shiftTime;

    public String getId() {
        return id;
    }

    public String getPax() {
        return pax;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getShiftTime() {
        return shiftTime;
    }

    public String getTripId() {
        return tripId;
    }

    public String getTripKms() {
        return tripKms;
    }

    public String getVehicleRegNo() {
        return vehicleRegNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPax(String pax) {
        this.pax = pax;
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

    public void setTripKms(String tripKms) {
        this.tripKms = tripKms;
    }

    public void setVehicleRegNo(String vehicleRegNo) {
        this.vehicleRegNo = vehicleRegNo;
    }


}
