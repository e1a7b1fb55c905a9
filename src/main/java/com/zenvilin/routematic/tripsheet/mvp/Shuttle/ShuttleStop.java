/*
 * Holds one stop of a shuttle route, both as Gson parses it from the trip response and as
 * ShuttleDaoImpl stores it in the ShuttleStop table. The annotated fields are filled from the
 * named JSON keys, while tripId and id are set by the presenter after parsing. Every value,
 * including counts and coordinates, is a String and is stored as text.
 */
package com.zenvilin.routematic.tripsheet.mvp.Shuttle;

import com.google.gson.annotations.SerializedName;

public class ShuttleStop {
    @SerializedName("RouteIndex")
    private String routeIndex;
    @SerializedName("WayPointID")
    private String wayPointId;
    @SerializedName("WayPointName")
    private String wayPointName;
    @SerializedName("WayPointLat")
    private String wayPointLat;
    @SerializedName("WayPointLng")
    private String wayPointLng;
    @SerializedName("PlannedTime")
    private String plannedTime;
    @SerializedName("WayPointStatus")
    private String wayPointStatus;
    /**
     * Filled from the NumTickets key and stored in the totalPax column.
     */
    @SerializedName("NumTickets")
    private String totalPax;
    @SerializedName("CheckInCount")
    private String checkinCount;
    @SerializedName("ReachStatus")
    private String reachStatus;
    @SerializedName("LeaveStatus")
    private String leaveStatus;
    @SerializedName("SkipStatus")
    private String skipStatus;
    /**
     * Set from the response's TripID after parsing. The DAO loads and deletes stops by this value.
     */
    private String tripId;
    /**
     * Row id written to the id column; the presenter generates a fresh one for each stop.
     */
    private String id;

    public String getCheckinCount() {
        return checkinCount;
    }

    public String getId() {
        return id;
    }

    public String getLeaveStatus() {
        return leaveStatus;
    }

    public String getPlannedTime() {
        return plannedTime;
    }

    public String getReachStatus() {
        return reachStatus;
    }

    public String getRouteIndex() {
        return routeIndex;
    }

    public String getSkipStatus() {
        return skipStatus;
    }

    public String getTotalPax() {
        return totalPax;
    }

    public String getTripId() {
        return tripId;
    }

    public String getWayPointId() {
        return wayPointId;
    }

    /**
     * The coordinate and name getters are named differently from their fields and setters. The DAO
     * inserts through these getters and loads through setWayPointLat, setWayPointLng and
     * setWayPointName.
     */
    public String getLatitude() {
        return wayPointLat;
    }

    public String getLongitude() {
        return wayPointLng;
    }

    public String getName() {
        return wayPointName;
    }

    public String getWayPointStatus() {
        return wayPointStatus;
    }

    public void setCheckinCount(String checkinCount) {
        this.checkinCount = checkinCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeaveStatus(String leaveStatus) {
        this.leaveStatus = leaveStatus;
    }

    public void setPlannedTime(String plannedTime) {
        this.plannedTime = plannedTime;
    }

    public void setReachStatus(String reachStatus) {
        this.reachStatus = reachStatus;
    }

    public void setRouteIndex(String routeIndex) {
        this.routeIndex = routeIndex;
    }

    public void setSkipStatus(String skipStatus) {
        this.skipStatus = skipStatus;
    }

    public void setTotalPax(String totalPax) {
        this.totalPax = totalPax;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setWayPointId(String wayPointId) {
        this.wayPointId = wayPointId;
    }

    public void setWayPointLat(String wayPointLat) {
        this.wayPointLat = wayPointLat;
    }

    public void setWayPointLng(String wayPointLng) {
        this.wayPointLng = wayPointLng;
    }

    public void setWayPointName(String wayPointName) {
        this.wayPointName = wayPointName;
    }

    public void setWayPointStatus(String wayPointStatus) {
        this.wayPointStatus = wayPointStatus;
    }
}
