/*
 * Room entity for one waypoint of a fixed-route trip, filled by Gson from one element of the
 * trip's Waypoints array and stored with the id of its trip. Accessors come first and fields last.
 * Several getters use names that differ from their fields, and the DAO's insert binding calls
 * those getter names.
 */
package com.zenvilin.routematic.tripsheet.mvp.FixedRoute;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity
public class FixedRouteStop {
    public void setWayPointLng(String wayPointLng) {
        this.wayPointLng = wayPointLng;
    }

    public void setWayPointName(String wayPointName) {
        this.wayPointName = wayPointName;
    }

    /**
     * Not in the JSON, so Gson leaves this null; the presenter assigns it before insert.
     */
    @PrimaryKey
    @NonNull
    private String id;

    public String getEta() {
        return eta;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the office flag under another name; the DAO stores this value in the IsOffice
     * column.
     */
    public boolean isHighlighted() {
        return isOffice;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public String getReachTime() {
        return reachTime;
    }

    public String getRouteIndex() {
        return routeIndex;
    }

    public String getSkipTime() {
        return skipTime;
    }

    public String getTripId() {
        return tripId;
    }

    public String getWayPointId() {
        return wayPointId;
    }

    /**
     * getLatitude and getLongitude return the coordinates as the text received, without parsing.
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

    public boolean isReached() {
        return isReached;
    }

    public boolean isSkipped() {
        return isSkipped;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsOffice(boolean office) {
        isOffice = office;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public void setReachTime(String reachTime) {
        this.reachTime = reachTime;
    }

    public void setIsReached(boolean reached) {
        isReached = reached;
    }

    public void setRouteIndex(String routeIndex) {
        this.routeIndex = routeIndex;
    }

    public void setSkipTime(String skipTime) {
        this.skipTime = skipTime;
    }

    public void setIsSkipped(boolean skipped) {
        isSkipped = skipped;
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

    @NonNull
    @ColumnInfo(name = "routeIndex")
    @SerializedName("RouteIndex")
    private String routeIndex;

    @NonNull
    @ColumnInfo(name = "wayPointId")
    @SerializedName("WaypointID")
    private String wayPointId;

    @NonNull
    @ColumnInfo(name = "wayPointName")
    @SerializedName("WaypointName")
    private String wayPointName;

    @NonNull
    @ColumnInfo(name = "wayPointLat")
    @SerializedName("WaypointLat")
    private String wayPointLat;

    @NonNull
    @ColumnInfo(name = "wayPointLng")
    @SerializedName("WaypointLng")
    private String wayPointLng;

    @ColumnInfo(name = "eta")
    @SerializedName("Eta")
    private String eta;

    @NonNull
    @ColumnInfo(name = "reachTime")
    @SerializedName("ReachTime")
    private String reachTime;

    @NonNull
    @ColumnInfo(name = "leaveTime")
    @SerializedName("LeaveTime")
    private String leaveTime;

    @NonNull
    @ColumnInfo(name = "skipTime")
    @SerializedName("SkipTime")
    private String skipTime;

    /**
     * Stops are grouped, deleted and read back by this trip id.
     */
    @NonNull
    @ColumnInfo(name = "tripId")
    @SerializedName("TripID")
    private String tripId;

    /**
     * Gson leaves a boolean false when its key is missing, and the DAO then stores it as 0.
     */
    @NonNull
    @ColumnInfo(name = "isReached")
    @SerializedName("IsReached")
    private boolean isReached;

    @NonNull
    @ColumnInfo(name = "isSkipped")
    @SerializedName("IsSkipped")
    private boolean isSkipped;

    @NonNull
    @ColumnInfo(name = "IsOffice")
    @SerializedName("IsOffice")
    private boolean isOffice;

}
