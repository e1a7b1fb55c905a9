/*
 * Room DAO for a trip's fixed-route header row and its stop rows, all matched by tripId. Inserts
 * abort on a duplicate primary key, and the two tables are cleared separately.
 */
package com.zenvilin.routematic.tripsheet.mvp.FixedRoute;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface FixedRouteDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertData(FixedRouteData... entities);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertStops(FixedRouteStop... entities);

    @Query("DELETE FROM FixedRouteData WHERE tripId = :tripId")
    void deleteDataByTripId(String tripId);

    @Query("DELETE FROM FixedRouteStop WHERE tripId = :tripId")
    void deleteStopsByTripId(String tripId);

    /**
     * When no row matches, the result is null.
     */
    @Query("SELECT * FROM FIXEDROUTEDATA WHERE tripId = :tripId")
    FixedRouteData getFixedRoute(String tripId);

    @Query("SELECT * FROM FIXEDROUTESTOP WHERE tripId = :tripId")
    List<FixedRouteStop> getFixedRouteStops(String tripId);
}
