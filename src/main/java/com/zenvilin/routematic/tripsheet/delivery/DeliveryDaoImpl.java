/*
 * Runs each DeliveryDao operation as SQL on the DeliveryData table of a Room database. Reads bind
 * their arguments to a pooled query, walk the returned cursor and copy each column into a new
 * DeliveryData through its setters. They then close the cursor and release the query in a finally
 * block. Inserts go through an insertion adapter, while the delete and the sync update each reuse
 * one shared compiled statement, acquired before and released after their transaction. Booleans
 * are stored as 1 or 0 and read back as true for any nonzero value.
 */
package com.zenvilin.routematic.tripsheet.delivery;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class DeliveryDaoImpl implements DeliveryDao {
    /**
     * Database handle shared by every method; all queries, statements and transactions go through
     * it.
     */
    private final RoomDatabase __db;

    /**
     * Builds and fills the insert statement for each DeliveryData passed to insert.
     */
    private final EntityInsertionAdapter<DeliveryData> __insertionAdapterOfDeliveryData;

    /**
     * Reused compiled DELETE statement; each use must acquire it and release it afterwards so the
     * next caller can take it again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteSynced;

    /**
     * Reused compiled UPDATE of the sync flag, kept under the same acquire-and-release rule as the
     * delete statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateSynced;

    public DeliveryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDeliveryData = new EntityInsertionAdapter<DeliveryData>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a row that breaks a table constraint makes this statement fail
                // with an exception instead of replacing or skipping the existing row.
                return "INSERT OR ABORT INTO `DeliveryData`(`id`,`eventId`,`url`,`tripId`,`eventType`,`geoCode`,`eventTime`,`detail`,`eventDate`,`driverPin`,`isSynced`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DeliveryData value) {
                // Positions follow the column list in the query above, with id first and isSynced
                // eleventh, so adding or reordering a column means changing both together. The id
                // is always bound as a number, never as null.
                stmt.bindLong(1, value.getId());
                // Each text field is checked for null first, so an unset field is stored as SQL
                // NULL rather than passed to the string binder.
                if (value.getEventId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEventId());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUrl());
                }
                if (value.getTripId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTripId());
                }
                if (value.getEventType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getEventType());
                }
                if (value.getGeoCode() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getGeoCode());
                }
                if (value.getEventTime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getEventTime());
                }
                if (value.getDetail() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDetail());
                }
                if (value.getEventDate() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getEventDate());
                }
                if (value.getDriverPin() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDriverPin());
                }
                final int _tmp;
                // The flag is stored as an integer, for example true becomes 1 and false becomes
                // 0.
                _tmp = value.isSynced() ? 1 : 0;
                stmt.bindLong(11, _tmp);
            }
        };
        // Holds the delete used by removePastEvents.
        this.__preparedStmtOfDeleteSynced = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The single parameter is the flag as 1 or 0. removePastEvents(true) removes synced
                // rows, and removePastEvents(false) removes unsynced ones.
                final String _query = "DELETE FROM DeliveryData WHERE isSynced=?";
                return _query;
            }
        };
        // Holds the update used by updateSynced; it changes every row whose eventId matches, so
        // duplicate event ids all get the new flag.
        this.__preparedStmtOfUpdateSynced = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE DeliveryData SET isSynced=? WHERE eventId=?";
                return _query;
            }
        };
    }

    @Override
    public List<DeliveryData> getAllDeliveries() {
        final String _sql = "SELECT * FROM DeliveryData";
        // The query takes no arguments, hence a count of zero; rows come back in no fixed order
        // because there is no ORDER BY.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs synchronously, and the cursor stays open until the finally block below
        // closes it.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once before the loop; a missing column throws
            // IllegalArgumentException instead of reading the wrong data.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
            final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventType");
            final int _cursorIndexOfGeoCode = _cursor.getColumnIndexOrThrow("geoCode");
            final int _cursorIndexOfEventTime = _cursor.getColumnIndexOrThrow("eventTime");
            final int _cursorIndexOfDetail = _cursor.getColumnIndexOrThrow("detail");
            final int _cursorIndexOfEventDate = _cursor.getColumnIndexOrThrow("eventDate");
            final int _cursorIndexOfDriverPin = _cursor.getColumnIndexOrThrow("driverPin");
            final int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("isSynced");
            // The list is sized to the row count up front; an empty table yields an empty list,
            // never null.
            final List<DeliveryData> _result = new ArrayList<DeliveryData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DeliveryData _item;
                _item = new DeliveryData();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpEventId;
                _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
                _item.setEventId(_tmpEventId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpTripId;
                _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
                _item.setTripId(_tmpTripId);
                final String _tmpEventType;
                _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
                _item.setEventType(_tmpEventType);
                final String _tmpGeoCode;
                _tmpGeoCode = _cursor.getString(_cursorIndexOfGeoCode);
                _item.setGeoCode(_tmpGeoCode);
                final String _tmpEventTime;
                _tmpEventTime = _cursor.getString(_cursorIndexOfEventTime);
                _item.setEventTime(_tmpEventTime);
                final String _tmpDetail;
                _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
                _item.setDetail(_tmpDetail);
                final String _tmpEventDate;
                _tmpEventDate = _cursor.getString(_cursorIndexOfEventDate);
                _item.setEventDate(_tmpEventDate);
                final String _tmpDriverPin;
                _tmpDriverPin = _cursor.getString(_cursorIndexOfDriverPin);
                _item.setDriverPin(_tmpDriverPin);
                final boolean _tmpSynced;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced);
                // Any nonzero stored value reads as true, so 1 maps to true and 0 to false.
                _tmpSynced = _tmp != 0;
                _item.setSynced(_tmpSynced);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DeliveryData getEvent(String tripId, String type) {
        final String _sql = "SELECT * FROM DeliveryData WHERE tripId=? AND eventType=?";
        // Two arguments are bound in order, tripId at position 1 and eventType at position 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null argument is bound as SQL NULL, and tripId=NULL is never true in SQL, so a null
        // tripId or type finds no row and the method returns null.
        if (tripId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tripId);
        }
        _argIndex = 2;
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
            final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventType");
            final int _cursorIndexOfGeoCode = _cursor.getColumnIndexOrThrow("geoCode");
            final int _cursorIndexOfEventTime = _cursor.getColumnIndexOrThrow("eventTime");
            final int _cursorIndexOfDetail = _cursor.getColumnIndexOrThrow("detail");
            final int _cursorIndexOfEventDate = _cursor.getColumnIndexOrThrow("eventDate");
            final int _cursorIndexOfDriverPin = _cursor.getColumnIndexOrThrow("driverPin");
            final int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("isSynced");
            final DeliveryData _result;
            // Only the first matching row is read; when several rows match one trip and type,
            // which one comes first is not fixed because the query has no ORDER BY.
            if(_cursor.moveToFirst()) {
                _result = new DeliveryData();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpEventId;
                _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
                _result.setEventId(_tmpEventId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result.setUrl(_tmpUrl);
                final String _tmpTripId;
                _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
                _result.setTripId(_tmpTripId);
                final String _tmpEventType;
                _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
                _result.setEventType(_tmpEventType);
                final String _tmpGeoCode;
                _tmpGeoCode = _cursor.getString(_cursorIndexOfGeoCode);
                _result.setGeoCode(_tmpGeoCode);
                final String _tmpEventTime;
                _tmpEventTime = _cursor.getString(_cursorIndexOfEventTime);
                _result.setEventTime(_tmpEventTime);
                final String _tmpDetail;
                _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
                _result.setDetail(_tmpDetail);
                final String _tmpEventDate;
                _tmpEventDate = _cursor.getString(_cursorIndexOfEventDate);
                _result.setEventDate(_tmpEventDate);
                final String _tmpDriverPin;
                _tmpDriverPin = _cursor.getString(_cursorIndexOfDriverPin);
                _result.setDriverPin(_tmpDriverPin);
                final boolean _tmpSynced;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced);
                _tmpSynced = _tmp != 0;
                _result.setSynced(_tmpSynced);
            } else {
                // No matching row gives null rather than an exception, so callers must check the
                // result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(DeliveryData... deliveryData) {
        // All rows in one call share a transaction: if the third of three rows aborts on a
        // constraint, the exception skips setTransactionSuccessful and endTransaction rolls back
        // the first two as well.
        __db.beginTransaction();
        try {
            // Each element is bound and executed in array order; an empty array inserts nothing,
            // and the empty transaction still commits.
            __insertionAdapterOfDeliveryData.insert(deliveryData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void removePastEvents(boolean synced) {
        // The statement is taken before the transaction opens and given back in the finally block
        // after it ends, even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSynced.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            final int _tmp;
            // The flag is bound the same way insert stores it, so the comparison matches rows
            // written through insert.
            _tmp = synced ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            _stmt.executeUpdateDelete();
            // Marking success before endTransaction is what commits the delete; if
            // executeUpdateDelete throws, endTransaction rolls it back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSynced.release(_stmt);
        }
    }

    @Override
    public void updateSynced(String id, boolean synced) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSynced.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            final int _tmp;
            _tmp = synced ? 1 : 0;
            // Position 1 holds the new flag value and position 2 the eventId, matching SET
            // isSynced=? WHERE eventId=?.
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex = 2;
            // A null id binds NULL, and eventId=NULL matches no row, so the call changes nothing.
            if (id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, id);
            }
            // If no row has the given eventId, the update affects zero rows and completes without
            // error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateSynced.release(_stmt);
        }
    }

    @Override
    public DeliveryData findByEventId(String id) {
        final String _sql = "SELECT * FROM DeliveryData WHERE eventId=?";
        // Uses the same single-row mapping as getEvent, keyed on eventId instead of trip and type.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, which matches no row, so the method returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
            final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventType");
            final int _cursorIndexOfGeoCode = _cursor.getColumnIndexOrThrow("geoCode");
            final int _cursorIndexOfEventTime = _cursor.getColumnIndexOrThrow("eventTime");
            final int _cursorIndexOfDetail = _cursor.getColumnIndexOrThrow("detail");
            final int _cursorIndexOfEventDate = _cursor.getColumnIndexOrThrow("eventDate");
            final int _cursorIndexOfDriverPin = _cursor.getColumnIndexOrThrow("driverPin");
            final int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("isSynced");
            final DeliveryData _result;
            // If several rows share the eventId, only the first one returned is mapped and the
            // rest are ignored.
            if(_cursor.moveToFirst()) {
                _result = new DeliveryData();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpEventId;
                _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
                _result.setEventId(_tmpEventId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result.setUrl(_tmpUrl);
                final String _tmpTripId;
                _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
                _result.setTripId(_tmpTripId);
                final String _tmpEventType;
                _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
                _result.setEventType(_tmpEventType);
                final String _tmpGeoCode;
                _tmpGeoCode = _cursor.getString(_cursorIndexOfGeoCode);
                _result.setGeoCode(_tmpGeoCode);
                final String _tmpEventTime;
                _tmpEventTime = _cursor.getString(_cursorIndexOfEventTime);
                _result.setEventTime(_tmpEventTime);
                final String _tmpDetail;
                _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
                _result.setDetail(_tmpDetail);
                final String _tmpEventDate;
                _tmpEventDate = _cursor.getString(_cursorIndexOfEventDate);
                _result.setEventDate(_tmpEventDate);
                final String _tmpDriverPin;
                _tmpDriverPin = _cursor.getString(_cursorIndexOfDriverPin);
                _result.setDriverPin(_tmpDriverPin);
                final boolean _tmpSynced;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced);
                _tmpSynced = _tmp != 0;
                _result.setSynced(_tmpSynced);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
