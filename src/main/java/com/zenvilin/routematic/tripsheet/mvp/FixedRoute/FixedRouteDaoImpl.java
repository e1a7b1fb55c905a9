/*
 * Hand-written Room DAO implementation that maps FixedRouteData and FixedRouteStop objects to and
 * from their SQLite tables. The constructor compiles four reusable statements against the shared
 * RoomDatabase. Inserts bind every field by column position inside a transaction, deletes borrow a
 * shared statement and bind the trip id, and the two queries build objects from cursor columns
 * found by name. Every path ends its transaction, releases its statement or closes its cursor in a
 * finally block, so an exception leaves nothing open.
 */
package com.zenvilin.routematic.tripsheet.mvp.FixedRoute;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class FixedRouteDaoImpl implements FixedRouteDao {
    /**
     * The database that every statement compiles against and every transaction runs on; it must be
     * the instance that owns both tables.
     */
    private final RoomDatabase db;

    /**
     * Builds and binds the INSERT for FixedRouteData; as a SharedSQLiteStatement subclass its
     * compiled query is kept and reused across calls.
     */
    private final EntityInsertionAdapter dataInsertAdapter;

    private final EntityInsertionAdapter stopInsertAdapter;

    /**
     * Reusable compiled DELETE statements, borrowed with acquire and handed back with release
     * inside the delete methods.
     */
    private final SharedSQLiteStatement deleteDataStatement;

    private final SharedSQLiteStatement deleteStopsStatement;

    public FixedRouteDaoImpl(RoomDatabase database) {
        this.db = database;
        this.dataInsertAdapter = new EntityInsertionAdapter<FixedRouteData>(database) {
            @Override
            public String createQuery() {
                // The seven placeholders are filled by position in bind below, so the column list
                // and the bind indexes must change together: placeholder 1 is id and placeholder 7
                // is shiftTime.
                return "INSERT OR ABORT INTO `FixedRouteData`(`id`,`tripId`,`routeName`,`vehicleRegNo`,`pax`,`tripKms`,`shiftTime`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FixedRouteData value) {
                // Each nullable String is bound as SQL NULL instead of being passed to bindString,
                // which rejects null.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getTripId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTripId());
                }
                if (value.getRouteName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getRouteName());
                }
                if (value.getVehicleRegNo() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getVehicleRegNo());
                }
                if (value.getPax() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPax());
                }
                if (value.getTripKms() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTripKms());
                }
                if (value.getShiftTime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getShiftTime());
                }
            }
        };
        this.stopInsertAdapter = new EntityInsertionAdapter<FixedRouteStop>(database) {
            @Override
            public String createQuery() {
                // IsOffice keeps its capital I; the cursor lookup in getFixedRouteStops uses the same
                // spelling.
                return "INSERT OR ABORT INTO `FixedRouteStop`(`id`,`routeIndex`,`wayPointId`,`wayPointName`,`wayPointLat`,`wayPointLng`,`eta`,`reachTime`,`leaveTime`,`skipTime`,`tripId`,`isReached`,`isSkipped`,`IsOffice`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FixedRouteStop value) {
                // Stops use the same positional scheme: getName, getLatitude and getLongitude fill
                // the wayPointName, wayPointLat and wayPointLng columns at positions 4 to 6.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getRouteIndex() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRouteIndex());
                }
                if (value.getWayPointId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getWayPointId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getLatitude() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLongitude());
                }
                if (value.getEta() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getEta());
                }
                if (value.getReachTime() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getReachTime());
                }
                if (value.getLeaveTime() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getLeaveTime());
                }
                if (value.getSkipTime() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getSkipTime());
                }
                if (value.getTripId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTripId());
                }
                // true is stored as 1 and false as 0; getFixedRouteStops reads any non-zero value back as
                // true.
                stmt.bindLong(12, value.isReached() ? 1 : 0);
                stmt.bindLong(13, value.isSkipped() ? 1 : 0);
                // isHighlighted returns the isOffice field, so this fills the IsOffice column. A
                // stop with isReached true, isSkipped false and isOffice true binds 1, 0, 1 to
                // positions 12 to 14.
                stmt.bindLong(14, value.isHighlighted() ? 1 : 0);
            }
        };
        this.deleteDataStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM FixedRouteData WHERE tripId = ?";
            }
        };
        this.deleteStopsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM FixedRouteStop WHERE tripId = ?";
            }
        };
    }

    @Override
    public void insertData(FixedRouteData... entities) {
        // All entities passed in one call are written in one transaction. If any row aborts on a
        // duplicate id, the exception skips setTransactionSuccessful, and endTransaction rolls
        // back the rows that call had already inserted.
        this.db.beginTransaction();
        try {
            this.dataInsertAdapter.insert(entities);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insertStops(FixedRouteStop... entities) {
        this.db.beginTransaction();
        try {
            // Same all-or-nothing rule as insertData, applied to the stop rows of one call.
            this.stopInsertAdapter.insert(entities);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteDataByTripId(String tripId) {
        // The statement is acquired before the transaction starts and released in finally only
        // after the transaction ends, so it goes back for reuse even when the delete throws.
        SupportSQLiteStatement stmt = this.deleteDataStatement.acquire();
        this.db.beginTransaction();
        try {
            // A null trip id binds NULL, and tripId = NULL is never true in SQL, so nothing is
            // deleted rather than every row.
            if (tripId == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindString(1, tripId);
            }
            // The count of deleted rows is discarded; deleting for a trip that has no rows is not
            // an error.
            stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteDataStatement.release(stmt);
        }
    }

    @Override
    public void deleteStopsByTripId(String tripId) {
        // Same acquire, bind, execute and release order as deleteDataByTripId, run against the
        // stop table.
        SupportSQLiteStatement stmt = this.deleteStopsStatement.acquire();
        this.db.beginTransaction();
        try {
            if (tripId == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindString(1, tripId);
            }
            stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteStopsStatement.release(stmt);
        }
    }

    @Override
    public FixedRouteData getFixedRoute(String tripId) {
        // Borrows a pooled query with one argument slot; the finally block releases it together
        // with the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FIXEDROUTEDATA WHERE tripId = ?", 1);
        if (tripId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, tripId);
        }
        final Cursor _cursor = this.db.query(_statement);
        try {
            // Column indexes are resolved by name once, before any row is read. A missing column
            // makes getColumnIndexOrThrow throw IllegalArgumentException, and the finally block
            // still closes the cursor.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
            final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
            final int _cursorIndexOfVehicleRegNo = _cursor.getColumnIndexOrThrow("vehicleRegNo");
            final int _cursorIndexOfPax = _cursor.getColumnIndexOrThrow("pax");
            final int _cursorIndexOfTripKms = _cursor.getColumnIndexOrThrow("tripKms");
            final int _cursorIndexOfShiftTime = _cursor.getColumnIndexOrThrow("shiftTime");
            final FixedRouteData _result;
            // Only the first row is read: with no match the method returns null, and if several
            // rows share a trip id the rest are ignored. Without ORDER BY, SQLite decides which
            // row comes first.
            if(_cursor.moveToFirst()) {
                _result = new FixedRouteData();
                final String _tmpId;
                // getString returns null for a NULL column, so absent fields come back as null,
                // not as empty strings.
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpTripId;
                _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
                _result.setTripId(_tmpTripId);
                final String _tmpRouteName;
                _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
                _result.setRouteName(_tmpRouteName);
                final String _tmpVehicleRegNo;
                _tmpVehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
                _result.setVehicleRegNo(_tmpVehicleRegNo);
                final String _tmpPax;
                _tmpPax = _cursor.getString(_cursorIndexOfPax);
                _result.setPax(_tmpPax);
                final String _tmpTripKms;
                _tmpTripKms = _cursor.getString(_cursorIndexOfTripKms);
                _result.setTripKms(_tmpTripKms);
                final String _tmpShiftTime;
                _tmpShiftTime = _cursor.getString(_cursorIndexOfShiftTime);
                _result.setShiftTime(_tmpShiftTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<FixedRouteStop> getFixedRouteStops(String tripId) {
        // Same pooled-query pattern as getFixedRoute, but every matching row becomes one
        // FixedRouteStop.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FIXEDROUTESTOP WHERE tripId = ?", 1);
        if (tripId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, tripId);
        }
        final Cursor _cursor = this.db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfRouteIndex = _cursor.getColumnIndexOrThrow("routeIndex");
            final int _cursorIndexOfWayPointId = _cursor.getColumnIndexOrThrow("wayPointId");
            final int _cursorIndexOfWayPointName = _cursor.getColumnIndexOrThrow("wayPointName");
            final int _cursorIndexOfWayPointLat = _cursor.getColumnIndexOrThrow("wayPointLat");
            final int _cursorIndexOfWayPointLng = _cursor.getColumnIndexOrThrow("wayPointLng");
            final int _cursorIndexOfEta = _cursor.getColumnIndexOrThrow("eta");
            final int _cursorIndexOfReachTime = _cursor.getColumnIndexOrThrow("reachTime");
            final int _cursorIndexOfLeaveTime = _cursor.getColumnIndexOrThrow("leaveTime");
            final int _cursorIndexOfSkipTime = _cursor.getColumnIndexOrThrow("skipTime");
            final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
            final int _cursorIndexOfIsReached = _cursor.getColumnIndexOrThrow("isReached");
            final int _cursorIndexOfIsSkipped = _cursor.getColumnIndexOrThrow("isSkipped");
            final int _cursorIndexOfIsOffice = _cursor.getColumnIndexOrThrow("IsOffice");
            // Presized to the row count. With no matching rows, including the case of a null trip
            // id, the result is an empty list, never null.
            final List<FixedRouteStop> _result = new ArrayList<FixedRouteStop>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row once. Rows
            // come in SQLite's order, not sorted by routeIndex, and routeIndex is text, so sorting
            // it as strings would put "10" before "2".
            while(_cursor.moveToNext()) {
                final FixedRouteStop _item;
                _item = new FixedRouteStop();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpRouteIndex;
                _tmpRouteIndex = _cursor.getString(_cursorIndexOfRouteIndex);
                _item.setRouteIndex(_tmpRouteIndex);
                final String _tmpWayPointId;
                _tmpWayPointId = _cursor.getString(_cursorIndexOfWayPointId);
                _item.setWayPointId(_tmpWayPointId);
                final String _tmpWayPointName;
                _tmpWayPointName = _cursor.getString(_cursorIndexOfWayPointName);
                _item.setWayPointName(_tmpWayPointName);
                final String _tmpWayPointLat;
                _tmpWayPointLat = _cursor.getString(_cursorIndexOfWayPointLat);
                _item.setWayPointLat(_tmpWayPointLat);
                final String _tmpWayPointLng;
                _tmpWayPointLng = _cursor.getString(_cursorIndexOfWayPointLng);
                _item.setWayPointLng(_tmpWayPointLng);
                final String _tmpEta;
                _tmpEta = _cursor.getString(_cursorIndexOfEta);
                _item.setEta(_tmpEta);
                final String _tmpReachTime;
                _tmpReachTime = _cursor.getString(_cursorIndexOfReachTime);
                _item.setReachTime(_tmpReachTime);
                final String _tmpLeaveTime;
                _tmpLeaveTime = _cursor.getString(_cursorIndexOfLeaveTime);
                _item.setLeaveTime(_tmpLeaveTime);
                final String _tmpSkipTime;
                _tmpSkipTime = _cursor.getString(_cursorIndexOfSkipTime);
                _item.setSkipTime(_tmpSkipTime);
                final String _tmpTripId;
                _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
                _item.setTripId(_tmpTripId);
                final boolean _tmpIsReached;
                // A NULL column reads as 0 here and so becomes false.
                _tmpIsReached = _cursor.getInt(_cursorIndexOfIsReached) != 0;
                _item.setIsReached(_tmpIsReached);
                final boolean _tmpIsSkipped;
                _tmpIsSkipped = _cursor.getInt(_cursorIndexOfIsSkipped) != 0;
                _item.setIsSkipped(_tmpIsSkipped);
                final boolean _tmpIsOffice;
                _tmpIsOffice = _cursor.getInt(_cursorIndexOfIsOffice) != 0;
                // The IsOffice column comes back through setIsOffice, which is the value
                // isHighlighted returns.
                _item.setIsOffice(_tmpIsOffice);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
