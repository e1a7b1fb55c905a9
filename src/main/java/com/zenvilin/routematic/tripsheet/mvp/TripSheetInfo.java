package com.zenvilin.routematic.tripsheet.mvp;

/**
 * Plain holder of trip summary fields, all kept as strings; each field stays null until its setter
 * is called.
 */
public class TripSheetInfo{
    private String routeName;
    private String pax;
    private String tripId;

    public String getRouteName() {
        return routeName;
    }

    public String getPax() {
        return pax;
    }

    public String getTripId() {
        return tripId;
    }

    public String getVehicleRegNo() {
        return vehicleRegNo;
    }

    public String getShiftTime() {
        return shiftTime;
    }

    private String vehicleRegNo;
    private String shiftTime;

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setPax(String pax) {
        this.pax = pax;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setVehicleRegNo(String vehicleRegNo) {
        this.vehicleRegNo = vehicleRegNo;
    }

    public void setShiftTime(String shiftTime) {
        this.shiftTime = shiftTime;
    }

}
