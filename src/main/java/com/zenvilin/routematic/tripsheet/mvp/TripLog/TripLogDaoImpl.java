/*
 * Implements TripLogRepository as a Room data-access object over four SQLite tables: PastTrips,
 * Accounts, TripFilters and StatsSummary. The constructor builds one insertion adapter per table
 * and one shared DELETE statement per table, all tied to the RoomDatabase passed in. Each insert
 * and delete method wraps its work in a database transaction, so a failed call leaves its table as
 * it was. Each read method runs a SELECT, maps every cursor column to a setter on a new entity
 * object, and releases the cursor and query in a finally block.
 */
package com.zenvilin.routematic.tripsheet.mvp.TripLog;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no mutable state beyond the final adapters and statements built in the constructor; every
 * query and write goes through the single RoomDatabase held in __db.
 */
@SuppressWarnings("unchecked")
public final class TripLogDaoImpl implements TripLogRepository {
  /**
   * The database that all adapters, shared statements and queries run against; it is also used to
   * begin and end the transactions around every write.
   */
  private final RoomDatabase __db;

  /**
   * Turns a TripRecord into one INSERT row of PastTrips; the positional bind order in its bind
   * method must match the column list in its SQL.
   */
  private final EntityInsertionAdapter<TripRecord> __insertionAdapterOfTripRecord;

  private final EntityInsertionAdapter<AccountDetails> __insertionAdapterOfAccountDetails;

  private final EntityInsertionAdapter<FilterOption> __insertionAdapterOfFilterOption;

  private final EntityInsertionAdapter<MonthlySummary> __insertionAdapterOfMonthlySummary;

  /**
   * Each of the four shared statements holds one DELETE that empties a whole table; the delete
   * methods borrow it with acquire and must hand it back with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTrips;

  private final SharedSQLiteStatement __preparedStmtOfClearFilters;

  private final SharedSQLiteStatement __preparedStmtOfClearSummary;

  private final SharedSQLiteStatement __preparedStmtOfClearAccounts;

  /**
   * Builds all adapters and statements eagerly; the SQL text is only compiled when an adapter or
   * shared statement first asks for it through createQuery.
   */
  public TripLogDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the fifteen PastTrips columns by position. For example, getSourceId goes to slot 1 and
    // the id column, and isDelayed goes to slot 15.
    this.__insertionAdapterOfTripRecord = new EntityInsertionAdapter<TripRecord>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a row that breaks a table constraint makes this statement fail and throw,
        // instead of replacing or skipping the existing row.
        return "INSERT OR ABORT INTO `PastTrips`(`id`,`driverNumber`,`csid`,`year`,`month`,`day`,`tripId`,`startTime`,`endTime`,`startLocality`,`endLocality`,`distance`,`tripType`,`tripStatus`,`isDelayed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripRecord value) {
        // Each nullable String field gets an explicit bindNull, because bindString does not accept
        // a null value; a null field is stored as SQL NULL.
        if (value.getSourceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSourceId());
        }
        if (value.getDriverNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDriverNumber());
        }
        if (value.getCsid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCsid());
        }
        if (value.getYear() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getYear());
        }
        if (value.getMonth() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMonth());
        }
        if (value.getDay() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDay());
        }
        if (value.getTripId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTripId());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEndTime());
        }
        if (value.getStartLocality() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStartLocality());
        }
        if (value.getEndLocality() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEndLocality());
        }
        if (value.getDistance() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDistance());
        }
        if (value.getTripType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTripType());
        }
        if (value.getTripStatus() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTripStatus());
        }
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1 and
        // false becomes 0, and getTrips reads any non-zero value back as true.
        final int _tmp;
        _tmp = value.isDelayed() ? 1 : 0;
        stmt.bindLong(15, _tmp);
      }
    };
    // Maps AccountDetails to Accounts by position: getUserId to the id column, then accountName,
    // then capi, binding NULL for any null field.
    this.__insertionAdapterOfAccountDetails = new EntityInsertionAdapter<AccountDetails>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Accounts`(`id`,`accountName`,`capi`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountDetails value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getAccountName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountName());
        }
        if (value.getCapi() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCapi());
        }
      }
    };
    // Maps FilterOption to TripFilters, with getOptionId bound to the id column, followed by
    // displayName and filterValue.
    this.__insertionAdapterOfFilterOption = new EntityInsertionAdapter<FilterOption>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `TripFilters`(`id`,`displayName`,`filterValue`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FilterOption value) {
        if (value.getOptionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOptionId());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayName());
        }
        if (value.getFilterValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilterValue());
        }
      }
    };
    // Maps the eleven MonthlySummary fields to StatsSummary; every value, counts and distances
    // included, is bound as a string, so the table holds them as text as given.
    this.__insertionAdapterOfMonthlySummary = new EntityInsertionAdapter<MonthlySummary>(__db) {
      @Override
      public String createQuery() {
        // The column order here sets the slot numbers used below, for example adjustedDistance is
        // slot 7 and absentDays is slot 11.
        return "INSERT OR ABORT INTO `StatsSummary`(`id`,`driverNumber`,`csid`,`year`,`month`,`accountName`,`adjustedDistance`,`tripDistance`,`tripsPerformed`,`tripsChanged`,`absentDays`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MonthlySummary value) {
        if (value.getSummaryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSummaryId());
        }
        if (value.getDriverNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDriverNumber());
        }
        if (value.getCsid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCsid());
        }
        if (value.getYear() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getYear());
        }
        if (value.getMonth() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMonth());
        }
        if (value.getAccountName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAccountName());
        }
        if (value.getAdjustedDistance() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAdjustedDistance());
        }
        if (value.getTripDistance() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTripDistance());
        }
        if (value.getTripsPerformed() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTripsPerformed());
        }
        if (value.getTripsChanged() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTripsChanged());
        }
        if (value.getAbsentDays() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAbsentDays());
        }
      }
    };
    // A DELETE with no WHERE clause removes every row of the table but keeps the table itself, so
    // later inserts need no schema work.
    this.__preparedStmtOfClearTrips = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PastTrips";
        return _query;
      }
    };
    this.__preparedStmtOfClearFilters = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TripFilters";
        return _query;
      }
    };
    this.__preparedStmtOfClearSummary = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StatsSummary";
        return _query;
      }
    };
    this.__preparedStmtOfClearAccounts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Accounts";
        return _query;
      }
    };
  }

  /**
   * Inserts all given trips as one unit; with an empty varargs array the transaction commits with
   * no rows written.
   */
  @Override
  public void insertTrip(final TripRecord... trips) {
    // The transaction must begin before the adapter runs so that all rows of this call share it.
    __db.beginTransaction();
    try {
      // If any row fails, for example on a constraint broken under OR ABORT, the exception skips
      // setTransactionSuccessful, and endTransaction then rolls back the rows this call had
      // already inserted.
      __insertionAdapterOfTripRecord.insert(trips);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction is always closed; it commits only
      // when setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAccount(final AccountDetails... accounts) {
    __db.beginTransaction();
    try {
      // Same all-or-nothing rule as insertTrip, applied to the Accounts table.
      __insertionAdapterOfAccountDetails.insert(accounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all filters or none, by the same transaction pattern as insertTrip.
   */
  @Override
  public void insertFilter(final FilterOption... filters) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFilterOption.insert(filters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes summaries under the same all-or-nothing rule; getSummary later returns only the first
   * row, so inserting several rows does not change what it returns.
   */
  @Override
  public void insertSummary(final MonthlySummary... summaries) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMonthlySummary.insert(summaries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties PastTrips inside a transaction, so the delete either fully commits or leaves the table
   * untouched.
   */
  @Override
  public void deleteTrips() {
    // acquire hands out the shared compiled statement; it is taken before the transaction so that
    // the finally block can always release it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTrips.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows that executeUpdateDelete returns is ignored, so a call on an
      // already empty table succeeds silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is only given back once the
      // transaction has finished; skipping it would keep the shared statement from being reused.
      __preparedStmtOfClearTrips.release(_stmt);
    }
  }

  /**
   * Clears TripFilters with the same acquire, transaction and release order as deleteTrips.
   */
  @Override
  public void deleteFilters() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearFilters.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearFilters.release(_stmt);
    }
  }

  /**
   * Clears StatsSummary, after which getSummary returns null until a new summary is inserted.
   */
  @Override
  public void deleteSummary() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSummary.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearSummary.release(_stmt);
    }
  }

  /**
   * Clears Accounts with the same acquire, transaction and release order as deleteTrips.
   */
  @Override
  public void deleteAccounts() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAccounts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAccounts.release(_stmt);
    }
  }

  /**
   * Returns every PastTrips row as a new TripRecord, in the order SQLite yields them, since the
   * query has no ORDER BY; an empty table gives an empty list, never null.
   */
  @Override
  public List<TripRecord> getTrips() {
    final String _sql = "SELECT * FROM PastTrips";
    // The second argument is the number of bind parameters, zero here because the SQL has no
    // placeholder; the query object is pooled and given back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name before the loop; getColumnIndexOrThrow throws if
      // the table lacks a named column, so a schema without it fails here instead of mapping wrong
      // data.
      final int _cursorIndexOfSourceId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDriverNumber = _cursor.getColumnIndexOrThrow("driverNumber");
      final int _cursorIndexOfCsid = _cursor.getColumnIndexOrThrow("csid");
      final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
      final int _cursorIndexOfMonth = _cursor.getColumnIndexOrThrow("month");
      final int _cursorIndexOfDay = _cursor.getColumnIndexOrThrow("day");
      final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfStartLocality = _cursor.getColumnIndexOrThrow("startLocality");
      final int _cursorIndexOfEndLocality = _cursor.getColumnIndexOrThrow("endLocality");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfTripType = _cursor.getColumnIndexOrThrow("tripType");
      final int _cursorIndexOfTripStatus = _cursor.getColumnIndexOrThrow("tripStatus");
      final int _cursorIndexOfIsDelayed = _cursor.getColumnIndexOrThrow("isDelayed");
      // Sizing the list from getCount avoids regrowth while every row is added.
      final List<TripRecord> _result = new ArrayList<TripRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TripRecord _item;
        // A fresh TripRecord per row, so the returned objects share no state with each other or
        // with the cursor.
        _item = new TripRecord();
        // getString returns null for a NULL column, so a field stored as NULL comes back as null
        // on the object.
        _item.setSourceId(_cursor.getString(_cursorIndexOfSourceId));
        _item.setDriverNumber(_cursor.getString(_cursorIndexOfDriverNumber));
        _item.setCsid(_cursor.getString(_cursorIndexOfCsid));
        _item.setYear(_cursor.getString(_cursorIndexOfYear));
        _item.setMonth(_cursor.getString(_cursorIndexOfMonth));
        _item.setDay(_cursor.getString(_cursorIndexOfDay));
        _item.setTripId(_cursor.getString(_cursorIndexOfTripId));
        _item.setStartTime(_cursor.getString(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
        _item.setStartLocality(_cursor.getString(_cursorIndexOfStartLocality));
        _item.setEndLocality(_cursor.getString(_cursorIndexOfEndLocality));
        _item.setDistance(_cursor.getString(_cursorIndexOfDistance));
        _item.setTripType(_cursor.getString(_cursorIndexOfTripType));
        _item.setTripStatus(_cursor.getString(_cursorIndexOfTripStatus));
        final boolean _tmpIsDelayed;
        final int _tmp;
        // Reverses the binding in the insertion adapter: 0 gives false and any other value, such
        // as 1, gives true.
        _tmp = _cursor.getInt(_cursorIndexOfIsDelayed);
        _tmpIsDelayed = _tmp != 0;
        _item.setDelayed(_tmpIsDelayed);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on both normal return and exception, so
      // neither stays open after the method ends.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the PastTrips rows whose tripStatus equals the given value exactly, using SQL
   * equality, so case and spacing must match the stored text.
   */
  @Override
  public List<TripRecord> getTripsByFilter(final String tripStatus) {
    final String _sql = "SELECT * FROM PastTrips WHERE tripStatus = ?";
    // One bind parameter is declared to match the single placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // In SQL, comparing with NULL by = is never true, so passing null yields an empty list, not
    // the rows whose tripStatus is NULL.
    if (tripStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripStatus);
    }
    // The rest mirrors getTrips. Changes to the row mapping must be made in both methods.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSourceId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDriverNumber = _cursor.getColumnIndexOrThrow("driverNumber");
      final int _cursorIndexOfCsid = _cursor.getColumnIndexOrThrow("csid");
      final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
      final int _cursorIndexOfMonth = _cursor.getColumnIndexOrThrow("month");
      final int _cursorIndexOfDay = _cursor.getColumnIndexOrThrow("day");
      final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfStartLocality = _cursor.getColumnIndexOrThrow("startLocality");
      final int _cursorIndexOfEndLocality = _cursor.getColumnIndexOrThrow("endLocality");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfTripType = _cursor.getColumnIndexOrThrow("tripType");
      final int _cursorIndexOfTripStatus = _cursor.getColumnIndexOrThrow("tripStatus");
      final int _cursorIndexOfIsDelayed = _cursor.getColumnIndexOrThrow("isDelayed");
      final List<TripRecord> _result = new ArrayList<TripRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TripRecord _item;
        _item = new TripRecord();
        _item.setSourceId(_cursor.getString(_cursorIndexOfSourceId));
        _item.setDriverNumber(_cursor.getString(_cursorIndexOfDriverNumber));
        _item.setCsid(_cursor.getString(_cursorIndexOfCsid));
        _item.setYear(_cursor.getString(_cursorIndexOfYear));
        _item.setMonth(_cursor.getString(_cursorIndexOfMonth));
        _item.setDay(_cursor.getString(_cursorIndexOfDay));
        _item.setTripId(_cursor.getString(_cursorIndexOfTripId));
        _item.setStartTime(_cursor.getString(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
        _item.setStartLocality(_cursor.getString(_cursorIndexOfStartLocality));
        _item.setEndLocality(_cursor.getString(_cursorIndexOfEndLocality));
        _item.setDistance(_cursor.getString(_cursorIndexOfDistance));
        _item.setTripType(_cursor.getString(_cursorIndexOfTripType));
        _item.setTripStatus(_cursor.getString(_cursorIndexOfTripStatus));
        final boolean _tmpIsDelayed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDelayed);
        _tmpIsDelayed = _tmp != 0;
        _item.setDelayed(_tmpIsDelayed);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every Accounts row into a new AccountDetails, copying id into userId; returns an empty
   * list if the table has no rows.
   */
  @Override
  public List<AccountDetails> getAccounts() {
    final String _sql = "SELECT * FROM Accounts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAccountName = _cursor.getColumnIndexOrThrow("accountName");
      final int _cursorIndexOfCapi = _cursor.getColumnIndexOrThrow("capi");
      // List capacity comes from the row count, as in getTrips.
      final List<AccountDetails> _result = new ArrayList<AccountDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountDetails _item;
        _item = new AccountDetails();
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _item.setAccountName(_cursor.getString(_cursorIndexOfAccountName));
        _item.setCapi(_cursor.getString(_cursorIndexOfCapi));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every TripFilters row into a FilterOption, with the id column set through setOptionId;
   * returns an empty list if the table has no rows.
   */
  @Override
  public List<FilterOption> getFilterOptions() {
    final String _sql = "SELECT * FROM TripFilters";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfOptionId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
      final int _cursorIndexOfFilterValue = _cursor.getColumnIndexOrThrow("filterValue");
      // List capacity comes from the row count, as in getTrips.
      final List<FilterOption> _result = new ArrayList<FilterOption>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FilterOption _item;
        _item = new FilterOption();
        _item.setOptionId(_cursor.getString(_cursorIndexOfOptionId));
        _item.setDisplayName(_cursor.getString(_cursorIndexOfDisplayName));
        _item.setFilterValue(_cursor.getString(_cursorIndexOfFilterValue));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns at most one StatsSummary row: the first row the cursor yields, or null when the table
   * is empty.
   */
  @Override
  public MonthlySummary getSummary() {
    final String _sql = "SELECT * FROM StatsSummary";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSummaryId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDriverNumber = _cursor.getColumnIndexOrThrow("driverNumber");
      final int _cursorIndexOfCsid = _cursor.getColumnIndexOrThrow("csid");
      final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
      final int _cursorIndexOfMonth = _cursor.getColumnIndexOrThrow("month");
      final int _cursorIndexOfAccountName = _cursor.getColumnIndexOrThrow("accountName");
      final int _cursorIndexOfAdjustedDistance = _cursor.getColumnIndexOrThrow("adjustedDistance");
      final int _cursorIndexOfTripDistance = _cursor.getColumnIndexOrThrow("tripDistance");
      final int _cursorIndexOfTripsPerformed = _cursor.getColumnIndexOrThrow("tripsPerformed");
      final int _cursorIndexOfTripsChanged = _cursor.getColumnIndexOrThrow("tripsChanged");
      final int _cursorIndexOfAbsentDays = _cursor.getColumnIndexOrThrow("absentDays");
      final MonthlySummary _result;
      // moveToFirst moves to the first row and returns false on an empty result; any further rows
      // are never read, so with two rows stored only the first is returned.
      if (_cursor.moveToFirst()) {
        _result = new MonthlySummary();
        _result.setSummaryId(_cursor.getString(_cursorIndexOfSummaryId));
        _result.setDriverNumber(_cursor.getString(_cursorIndexOfDriverNumber));
        _result.setCsid(_cursor.getString(_cursorIndexOfCsid));
        _result.setYear(_cursor.getString(_cursorIndexOfYear));
        _result.setMonth(_cursor.getString(_cursorIndexOfMonth));
        _result.setAccountName(_cursor.getString(_cursorIndexOfAccountName));
        _result.setAdjustedDistance(_cursor.getString(_cursorIndexOfAdjustedDistance));
        _result.setTripDistance(_cursor.getString(_cursorIndexOfTripDistance));
        _result.setTripsPerformed(_cursor.getString(_cursorIndexOfTripsPerformed));
        _result.setTripsChanged(_cursor.getString(_cursorIndexOfTripsChanged));
        _result.setAbsentDays(_cursor.getString(_cursorIndexOfAbsentDays));
      } else {
        // Callers must handle null, which means no summary row exists, for example right after
        // deleteSummary.
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing here covers both the null path and the mapped path, as in the list
      // queries.
      _cursor.close();
      _statement.release();
    }
  }
}
