/*
 * Supplies the concrete Room database behind TripSheetDataBase: it declares twenty-one SQLite
 * tables, creates, drops, empties and checks them, and hands out one lazily built DAO object per
 * getter. Room's open path goes through createOpenHelper, whose RoomOpenHelper delegate builds the
 * schema on a new file, checks the stored identity hash when the file is opened, and compares the
 * live tables column by column with the expected layout after a migration. The invalidation
 * tracker is given the same table names, so query observers learn of writes. The eight DAO objects
 * are each built once with this database and cached in volatile fields behind one shared lock.
 */
package com.zenvilin.routematic.tripsheet.mvp;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenvilin.routematic.tripsheet.mvp.ShiftDetails.ShiftDao;
import com.zenvilin.routematic.tripsheet.mvp.ShiftDetails.ShiftDetailsDaoImpl;
import com.zenvilin.routematic.tripsheet.mvp.Trips.TripDao;
import com.zenvilin.routematic.tripsheet.mvp.Trips.TripDaoImpl;
import com.zenvilin.routematic.tripsheet.mvp.appdata.AppDataDao;
import com.zenvilin.routematic.tripsheet.mvp.appdata.AppDataDaoImpl;
import com.zenvilin.routematic.tripsheet.mvp.events.EventDaoImpl;
import com.zenvilin.routematic.tripsheet.mvp.report.TripReportDao;
import com.zenvilin.routematic.tripsheet.delivery.DeliveryDao;
import com.zenvilin.routematic.tripsheet.delivery.DeliveryDaoImpl;
import com.zenvilin.routematic.tripsheet.mvp.FixedRoute.FixedRouteDao;
import com.zenvilin.routematic.tripsheet.mvp.FixedRoute.FixedRouteDaoImpl;
import com.zenvilin.routematic.tripsheet.mvp.Shuttle.ShuttleDaoImpl;
import com.zenvilin.routematic.tripsheet.mvp.Shuttle.ShuttleRepository;
import com.zenvilin.routematic.tripsheet.mvp.TripLog.TripLogDaoImpl;
import com.zenvilin.routematic.tripsheet.mvp.TripLog.TripLogRepository;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Final subclass that fills in the abstract hooks of TripSheetDataBase. Room calls
 * createOpenHelper and createInvalidationTracker while it sets the database object up. Callers
 * reach the tables through the eight DAO getters at the end of the class, which return interface
 * types, and not through SQL kept here.
 */
public final class TripSheetDataBase_Impl extends TripSheetDataBase {
    /**
     * Cached TripDao that getTripDao fills with a TripDaoImpl. It is null until the first call and
     * is not reset afterwards. It is volatile, so a thread that reads it without taking the lock
     * sees either null or a fully constructed object.
     */
    private volatile TripDao _tripDao;

    /**
     * The TripReportDao, implemented by EventDaoImpl.
     */
    private volatile TripReportDao _eventDao;

    /**
     * Holds the ShiftDao that getShiftDetailsDao builds as ShiftDetailsDaoImpl. It stays null
     * until first requested and then keeps that same instance for the life of this database
     * object.
     */
    private volatile ShiftDao _shiftDetailsDao;

    /**
     * Typed as ShuttleRepository and filled by getShuttleDao with a ShuttleDaoImpl built against
     * this database. Callers see only the ShuttleRepository interface, so the implementing class
     * can change without touching them.
     */
    private volatile ShuttleRepository _shuttleDao;

    /**
     * Holds the FixedRouteDao created on first use by getFixedRouteDao. Like the other cached DAO
     * fields, it is read once without the lock and then again under it.
     */
    private volatile FixedRouteDao _fixedRouteDao;

    /**
     * Cached TripLogRepository that getTripLogDao fills with a TripLogDaoImpl. Unlike its
     * siblings, its name has no leading underscore, but it follows the same volatile, lazily
     * created pattern.
     */
    private volatile TripLogRepository tripLogDao;

    /**
     * Holds the AppDataDao that getVehicleDao creates as AppDataDaoImpl and returns on later
     * calls. That getter is the one method that reads or writes this field.
     */
    private volatile AppDataDao _employeeDao;

    /**
     * Holds the DeliveryDao that getEmployeeDao creates as DeliveryDaoImpl. The pairing between
     * field and getter exists only in that method's body, so a rename of one must be carried into
     * it.
     */
    private volatile DeliveryDao _deliveryDao;

    /**
     * Room builds the tracker once, while the database object is set up, and the tracker watches
     * the table names passed here. An observed query on a table left out of this list would not be
     * refreshed after writes to that table. The list names the same twenty-one tables that
     * createAllTables, dropAllTables and clearAllTables handle, so a new table needs adding in all
     * four places.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The names must match the CREATE TABLE names used below, because observers resolve their
        // tables against this list. They appear in the same order as in clearAllTables, which
        // makes the two lists easy to compare by eye.
        return new InvalidationTracker(this, "Trip","Employee","ShiftDetails","Events","EmployeeCheckinStatus","ShuttleData","ShuttleStop","Ticket","TripConfig","OfficeLocation","TripStatus","AccessToken","Accounts","PastTrips","AppData","FixedRouteData","FixedRouteStop","StatsSummary","TripFilters","ImageData","DeliveryData");
    }

    /**
     * Room's contract: empties every table of this database in one transaction.
     */
    @Override
    public void clearAllTables() {
        // The base-class check throws when this is called on the main thread, unless main-thread
        // queries were allowed when the database was built. Deleting from twenty-one tables is
        // blocking disk work.
        super.assertNotMainThread();
        // Asking for the writable database opens the file if nothing has opened it yet. On a first
        // open that first runs createAllTables or a migration, and the deletes then run on that
        // connection.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // If an exception escapes the loop, setTransactionSuccessful is skipped, and
        // endTransaction in the finally block rolls back. The tables are then either all emptied
        // or left exactly as they were, never partly cleared.
        try {
            // The base class's transaction methods are used in place of the raw connection's. This
            // lets the database's own bookkeeping, including the invalidation tracker's refresh
            // when the outermost transaction ends, see this batch of deletes.
            super.beginTransaction();
            // room_master_table is not in this list, so the stored identity hash survives the
            // clear and the next open still matches. No CREATE statement declares a foreign key,
            // so the order in which the tables are emptied does not matter.
            for (String _table : new String[] {"Trip","Employee","ShiftDetails","Events","EmployeeCheckinStatus","ShuttleData","ShuttleStop","Ticket","TripConfig","OfficeLocation","TripStatus","AccessToken","Accounts","PastTrips","AppData","FixedRouteData","FixedRouteStop","StatsSummary","TripFilters","ImageData","DeliveryData"}) {
                // A DELETE without a WHERE clause removes the rows but keeps the table, its
                // columns and the schema version. In DeliveryData, whose single INTEGER key serves
                // as the rowid, a row inserted later without an explicit id starts numbering again
                // from 1, because SQLite picks one more than the largest rowid present and the
                // table is now empty.
                _db.execSQL("DELETE FROM `" + _table + "`");
            }
            // This is reached only after the last DELETE has returned without throwing. It marks
            // the batch for commit, so endTransaction in the finally block commits and does not
            // roll back.
            super.setTransactionSuccessful();
        } finally {
            // Runs on both the success path and the failure path. On failure the original
            // exception still propagates after the rollback, so callers see why the clear did not
            // happen.
            super.endTransaction();
        }
    }

    /**
     * Builds the SQLite open helper through which Room opens its connections. A RoomOpenHelper
     * carrying the schema delegate is placed in a configuration together with the app context and
     * the database name. The factory named in the DatabaseConfiguration then turns that
     * configuration into the helper. Nothing is opened here; the file is first opened when a
     * readable or writable database is requested.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _db) {
        // Delegate version 12 is the schema version. A file stored at a lower version goes through
        // the registered migrations and then validateMigration, while a new file goes through
        // createAllTables and then onCreate. The two hashes passed at the end of this constructor
        // let RoomOpenHelper check on open that the hash stored in room_master_table equals one of
        // them; if neither matches, the open fails.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(_db, new RoomOpenHelper.Delegate(12) {
            // Runs on a file that has no schema yet, and after dropAllTables on the destructive
            // path. It issues one CREATE statement per table and then writes the identity row that
            // later opens check against. IF NOT EXISTS leaves a table that already has this name
            // untouched, columns included.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {

                // Trip is keyed by receivedTime, an INTEGER. Most tables here, nineteen of the
                // twenty-one, use a text id instead. Two trips with the same receivedTime value
                // share one key, so a second insert with that value collides with the first. Since
                // the key is a single INTEGER column, SQLite also uses it as the table's rowid.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Trip` (`receivedTime` INTEGER NOT NULL, `tripId` TEXT, `apiUrl` TEXT, `driverNumber` TEXT, `customer` TEXT, `tripType` TEXT, `startTime` TEXT, `endTime` TEXT, `vehicleId` TEXT, `routeId` TEXT, `tripPushTime` TEXT, `lattitude` TEXT, `longitude` TEXT, `isDarkHour` TEXT, `officeLat` TEXT, `officeLng` TEXT, `officeDescription` TEXT, `vehicleRegNo` TEXT, `routeName` TEXT, `officeName` TEXT, `programType` TEXT, `femaleSecCheck` TEXT, `isStrictMode` TEXT, `isRoutematicCab` TEXT, `tripSectionHeader` TEXT, `officeDetails` TEXT, PRIMARY KEY(`receivedTime`))");
                // Employee stores its counters and flags as INTEGER NOT NULL and apprxKM as REAL
                // NOT NULL, while its text fields allow null. Inserting a row with null in a NOT
                // NULL column fails with a constraint error; no default is stored.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Employee` (`id` TEXT NOT NULL, `apprxKM` REAL NOT NULL, `empPIN` TEXT, `eventType` TEXT, `employeeNo` TEXT, `employeeName` TEXT, `gender` TEXT, `address` TEXT, `contactNo` TEXT, `ETA` TEXT, `Lat` TEXT, `Lng` TEXT, `routeID` TEXT, `vehicleID` TEXT, `expectedDistance` TEXT, `routeIndex` INTEGER NOT NULL, `employeePIN` TEXT, `employeeType` TEXT, `employeeID` TEXT, `pushID` TEXT, `IMEI` TEXT, `siteID` TEXT, `officeLocationID` INTEGER NOT NULL, `status` INTEGER NOT NULL, `isSpecial` INTEGER NOT NULL, `IVRCode` TEXT, `isFlexiRequest` INTEGER NOT NULL, `isAdhocRequest` INTEGER NOT NULL, `empAddFromTS` INTEGER NOT NULL, `isNoShow` INTEGER NOT NULL, `reachedPressed` TEXT, `skipPressed` TEXT, `PinLabel` TEXT, `OTPType` TEXT, `numberOfSeats` INTEGER NOT NULL, `numberOfComfySeats` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // ShiftDetails holds one row per text id. totalDistance is REAL NOT NULL and five
                // settings are NOT NULL integers. Its speedLimit and tripDuration columns are
                // nullable TEXT, so any numeric use of them needs converting in the caller or in
                // SQL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ShiftDetails` (`id` TEXT NOT NULL, `vehicleRegNo` TEXT, `driverName` TEXT, `driverContactNo` TEXT, `canCallEmployee` INTEGER NOT NULL, `canAddEmployee` INTEGER NOT NULL, `POIRadius` INTEGER NOT NULL, `guardOtpKey` TEXT, `routeID` TEXT, `tripStartTime` TEXT, `tripEndTime` TEXT, `shiftTime` TEXT, `tripType` TEXT, `routeName` TEXT, `totalDistance` REAL NOT NULL, `lastUpdated` TEXT, `officeLocation` TEXT, `routeAction` TEXT, `officeLat` TEXT, `officeLong` TEXT, `pushID` TEXT, `IMEI` TEXT, `siteID` TEXT, `tripDuration` TEXT, `boardingWaitTime` INTEGER NOT NULL, `isBackToBackTrip` INTEGER NOT NULL, `isGuardRequired` INTEGER NOT NULL, `speedLimit` TEXT, `programType` TEXT, `parkingSlot` TEXT, PRIMARY KEY(`id`))");
                // Events is keyed by eventId, not id, and carries its eventType as INTEGER NOT
                // NULL. DeliveryData stores its own eventType as nullable TEXT, so comparing
                // values between the two tables needs a conversion. Both tables have an isSynced
                // INTEGER NOT NULL column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Events` (`eventId` TEXT NOT NULL, `accountUrl` TEXT, `driverNumber` TEXT, `empId` TEXT, `tripId` TEXT, `programType` TEXT, `eventType` INTEGER NOT NULL, `eventLat` TEXT, `eventLong` TEXT, `eventTime` TEXT, `distance` TEXT, `isSynced` INTEGER NOT NULL, `checkinStatus` TEXT, `startStopStatus` TEXT, `geoCode` TEXT, `location` TEXT, `declarationId` INTEGER NOT NULL, `declarationText` TEXT, `declarationAcceptDate` TEXT, PRIMARY KEY(`eventId`))");
                // No CREATE statement here declares a foreign key. tripId and employeeId in this
                // table are plain nullable text, so deleting a Trip or Employee row leaves
                // matching check-in rows in place until they are removed separately.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `EmployeeCheckinStatus` (`id` TEXT NOT NULL, `tripId` TEXT, `employeeId` TEXT, `isCheckedIn` INTEGER NOT NULL, `isCheckedOut` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // ShuttleData has a text key plus four nullable text columns. Nothing links its
                // tripId to the Trip table, which is keyed by receivedTime and not by tripId.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ShuttleData` (`id` TEXT NOT NULL, `tripId` TEXT, `routeName` TEXT, `vehicleRegNo` TEXT, `shiftTime` TEXT, PRIMARY KEY(`id`))");
                // Every column of ShuttleStop apart from the key is nullable TEXT, including
                // routeIndex, totalPax and checkinCount. An ORDER BY routeIndex in SQL therefore
                // sorts the values as strings: '10' comes before '2', unless the query casts the
                // column to a number.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ShuttleStop` (`id` TEXT NOT NULL, `routeIndex` TEXT, `wayPointId` TEXT, `wayPointName` TEXT, `wayPointLat` TEXT, `wayPointLng` TEXT, `plannedTime` TEXT, `wayPointStatus` TEXT, `totalPax` TEXT, `checkinCount` TEXT, `reachStatus` TEXT, `leaveStatus` TEXT, `skipStatus` TEXT, `tripId` TEXT, PRIMARY KEY(`id`))");
                // Ticket also stores routeIndex as nullable TEXT, along with its employee fields
                // and tripId. Sorting or comparing routeIndex in SQL here follows string rules as
                // well.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Ticket` (`id` TEXT NOT NULL, `ticketId` TEXT, `employeeId` TEXT, `employeeName` TEXT, `gender` TEXT, `employeeStatus` TEXT, `pointName` TEXT, `routeIndex` TEXT, `tripId` TEXT, PRIMARY KEY(`id`))");
                // TripConfig mixes NOT NULL integer settings with nullable text ones such as
                // configExpiry and imageSize. The mixed-case column name MaxlengthParkingSlot has
                // to be written the same way here and in validateMigration, because that check
                // compares names exactly as SQLite reports them.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TripConfig` (`id` TEXT NOT NULL, `tripId` TEXT, `MaxlengthParkingSlot` INTEGER NOT NULL, `configExpiry` TEXT, `configReceiveTime` TEXT, `captureDPStartTrip` INTEGER NOT NULL, `captureDPStopTrip` INTEGER NOT NULL, `imageResolution` TEXT, `imageSize` TEXT, `imageType` TEXT, `clientUrl` TEXT, `isRejectEnabled` INTEGER NOT NULL, `canViewParkingSlot` INTEGER NOT NULL, `canEditParkingSlot` INTEGER NOT NULL, `canViewGender` INTEGER NOT NULL, `isDeclarationEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // OfficeLocation keeps office coordinates as nullable TEXT. The Trip table also
                // holds officeLat, officeLng, officeName and officeDescription, and the schema
                // does not tie the two tables together.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `OfficeLocation` (`id` TEXT NOT NULL, `tripId` TEXT, `officeName` TEXT, `officeLat` TEXT, `officeLng` TEXT, `officeDescription` TEXT, PRIMARY KEY(`id`))");
                // TripStatus holds three nullable text values per id. Nothing in the schema stops
                // several rows from sharing one tripId, because only id is unique.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TripStatus` (`id` TEXT NOT NULL, `tripStatus` TEXT, `tripId` TEXT, PRIMARY KEY(`id`))");
                // AccessToken keeps accessToken, refreshToken, trackeeId and accountUrl as
                // nullable TEXT under a text id. clearAllTables empties this table together with
                // the rest.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AccessToken` (`id` TEXT NOT NULL, `accessToken` TEXT, `refreshToken` TEXT, `trackeeId` TEXT, `accountUrl` TEXT, PRIMARY KEY(`id`))");
                // Accounts is the smallest table here besides TripStatus and TripFilters: a text
                // key plus two nullable text columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Accounts` (`id` TEXT NOT NULL, `accountName` TEXT, `capi` TEXT, PRIMARY KEY(`id`))");
                // PastTrips splits the date into year, month and day TEXT columns, and isDelayed
                // is its one NOT NULL column besides the key. A range query on dates has to
                // combine three string columns, where '9' sorts after '10' unless padded or cast.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PastTrips` (`id` TEXT NOT NULL, `driverNumber` TEXT, `csid` TEXT, `year` TEXT, `month` TEXT, `day` TEXT, `tripId` TEXT, `startTime` TEXT, `endTime` TEXT, `startLocality` TEXT, `endLocality` TEXT, `distance` TEXT, `tripType` TEXT, `tripStatus` TEXT, `isDelayed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // AppData holds a text key plus five nullable text columns describing the app and
                // device. It has no NOT NULL column other than the key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AppData` (`id` TEXT NOT NULL, `appVersion` TEXT, `appBuildNumber` TEXT, `imei` TEXT, `imsi` TEXT, `osVersion` TEXT, PRIMARY KEY(`id`))");
                // FixedRouteData stores pax and tripKms as nullable TEXT. SQL arithmetic on them
                // converts the text, and a value that is not a number counts as zero.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FixedRouteData` (`id` TEXT NOT NULL, `tripId` TEXT, `routeName` TEXT, `vehicleRegNo` TEXT, `pax` TEXT, `tripKms` TEXT, `shiftTime` TEXT, PRIMARY KEY(`id`))");
                // FixedRouteStop ends with three NOT NULL integer flags, one of them spelt
                // IsOffice with a capital I. The validation map must use that exact spelling,
                // because it compares names as SQLite reports them.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FixedRouteStop` (`id` TEXT NOT NULL, `routeIndex` TEXT, `wayPointId` TEXT, `wayPointName` TEXT, `wayPointLat` TEXT, `wayPointLng` TEXT, `eta` TEXT, `reachTime` TEXT, `leaveTime` TEXT, `skipTime` TEXT, `tripId` TEXT, `isReached` INTEGER NOT NULL, `isSkipped` INTEGER NOT NULL, `IsOffice` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // StatsSummary keeps distances and counts such as tripsPerformed and absentDays as
                // nullable TEXT. A SQL SUM over them converts each value, and text that is not a
                // number counts as zero.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StatsSummary` (`id` TEXT NOT NULL, `driverNumber` TEXT, `csid` TEXT, `year` TEXT, `month` TEXT, `accountName` TEXT, `adjustedDistance` TEXT, `tripDistance` TEXT, `tripsPerformed` TEXT, `tripsChanged` TEXT, `absentDays` TEXT, PRIMARY KEY(`id`))");
                // TripFilters pairs a nullable displayName with a nullable filterValue under a
                // text id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TripFilters` (`id` TEXT NOT NULL, `displayName` TEXT, `filterValue` TEXT, PRIMARY KEY(`id`))");
                // ImageData has nineteen columns, and apart from the key each is nullable TEXT,
                // flags and sizes included. Column names such as imageUplaodUrl and metaUplaodUrl
                // must be used with these exact spellings, because both this statement and
                // validateMigration use them.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ImageData` (`id` TEXT NOT NULL, `imageUrl` TEXT, `capi` TEXT, `tripId` TEXT, `geoCode` TEXT, `timeTaken` TEXT, `imageType` TEXT, `imageName` TEXT, `imageSize` TEXT, `imageResolution` TEXT, `driverNumber` TEXT, `cameraQuality` TEXT, `deviceModel` TEXT, `osVersion` TEXT, `tripsheetVersion` TEXT, `isStopDp` TEXT, `metaData` TEXT, `imageUplaodUrl` TEXT, `metaUplaodUrl` TEXT, PRIMARY KEY(`id`))");
                // DeliveryData is the second table, after Trip, keyed by a single INTEGER column,
                // which SQLite uses as the table's rowid. Here the key is id rather than a time
                // value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DeliveryData` (`id` INTEGER NOT NULL, `eventId` TEXT, `url` TEXT, `tripId` TEXT, `eventType` TEXT, `geoCode` TEXT, `eventTime` TEXT, `detail` TEXT, `eventDate` TEXT, `driverPin` TEXT, `isSynced` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Records the schema identity so Room can detect a changed schema on the next open
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with a fixed id keeps room_master_table to a single row. The
                // hash written here is the same literal passed as the identity hash to the
                // RoomOpenHelper constructor, and the two must change together, or the next open
                // fails the identity check.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1df9d6ed3d84d6d9a7b8423a9a45b76a\")");
            }

            // Room calls this on the destructive path, when no migration covers an upgrade and the
            // builder allowed recreating the database. It removes the twenty-one tables together
            // with their data, and createAllTables follows. room_master_table is not dropped;
            // createAllTables overwrites its row.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // IF EXISTS keeps a drop from failing when the old file never had this table, for
                // example a table added in a later schema version.
                _db.execSQL("DROP TABLE IF EXISTS `Trip`");
                _db.execSQL("DROP TABLE IF EXISTS `Employee`");
                _db.execSQL("DROP TABLE IF EXISTS `ShiftDetails`");
                _db.execSQL("DROP TABLE IF EXISTS `Events`");
                _db.execSQL("DROP TABLE IF EXISTS `EmployeeCheckinStatus`");
                _db.execSQL("DROP TABLE IF EXISTS `ShuttleData`");
                _db.execSQL("DROP TABLE IF EXISTS `ShuttleStop`");
                _db.execSQL("DROP TABLE IF EXISTS `Ticket`");
                _db.execSQL("DROP TABLE IF EXISTS `TripConfig`");
                _db.execSQL("DROP TABLE IF EXISTS `OfficeLocation`");
                _db.execSQL("DROP TABLE IF EXISTS `TripStatus`");
                _db.execSQL("DROP TABLE IF EXISTS `AccessToken`");
                _db.execSQL("DROP TABLE IF EXISTS `Accounts`");
                _db.execSQL("DROP TABLE IF EXISTS `PastTrips`");
                _db.execSQL("DROP TABLE IF EXISTS `AppData`");
                _db.execSQL("DROP TABLE IF EXISTS `FixedRouteData`");
                _db.execSQL("DROP TABLE IF EXISTS `FixedRouteStop`");
                _db.execSQL("DROP TABLE IF EXISTS `StatsSummary`");
                _db.execSQL("DROP TABLE IF EXISTS `TripFilters`");
                _db.execSQL("DROP TABLE IF EXISTS `ImageData`");
                _db.execSQL("DROP TABLE IF EXISTS `DeliveryData`");
            }

            // RoomOpenHelper calls this after createAllTables on a brand-new file. It forwards the
            // event to the callbacks registered on the builder, in list order, passing the same
            // connection, so a callback can insert starting rows into the freshly made tables.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // The callback list may be null, hence the guard. An empty list just skips the
                // loop.
                if (TripSheetDataBase_Impl.this.mCallbacks != null) {
                    // The size is read once before the loop, so an entry added to the list by a
                    // callback during this pass is not run in it.
                    int _size = TripSheetDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        TripSheetDataBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs each time the helper opens the file, after creation or migration has finished.
            // It stores the connection, readies the invalidation tracker on it, and then gives
            // each registered callback its onOpen in list order.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Storing the connection here is what lets the base class treat the database as
                // open and run its own statements. It is set before the tracker and the callbacks,
                // so both find an open database.
                TripSheetDataBase_Impl.this.mDatabase = _db;
                // The tracker is prepared on this connection before user callbacks run, so it is
                // ready by the time callback code touches the tables.
                TripSheetDataBase_Impl.this.internalInitInvalidationTracker(_db);
                if (TripSheetDataBase_Impl.this.mCallbacks != null) {
                    int _size = TripSheetDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        TripSheetDataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Compares every table with the expected schema and fails if a migration left it different
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Each block below describes one table's expected layout as a column map, an empty
                // foreign-key set and an empty index set. It reads the live table with
                // TableInfo.read and compares the two. The capacity 26 equals Trip's column count
                // but is only a sizing hint: a map given more columns still grows.
                final HashMap<String, TableInfo.Column> _columnsTrip = new HashMap<String, TableInfo.Column>(26);
                // The TableInfo.Column arguments are the name, the declared type, whether the
                // column is NOT NULL, and its position in the primary key. Position 1 marks the
                // first key column and 0 means the column is not part of the key, so receivedTime
                // alone forms Trip's key.
                _columnsTrip.put("receivedTime", new TableInfo.Column("receivedTime", "INTEGER", true, 1));
                _columnsTrip.put("tripId", new TableInfo.Column("tripId", "TEXT", false, 0));
                _columnsTrip.put("apiUrl", new TableInfo.Column("apiUrl", "TEXT", false, 0));
                _columnsTrip.put("driverNumber", new TableInfo.Column("driverNumber", "TEXT", false, 0));
                _columnsTrip.put("customer", new TableInfo.Column("customer", "TEXT", false, 0));
                _columnsTrip.put("tripType", new TableInfo.Column("tripType", "TEXT", false, 0));
                _columnsTrip.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0));
                _columnsTrip.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0));
                _columnsTrip.put("vehicleId", new TableInfo.Column("vehicleId", "TEXT", false, 0));
                _columnsTrip.put("routeId", new TableInfo.Column("routeId", "TEXT", false, 0));
                _columnsTrip.put("tripPushTime", new TableInfo.Column("tripPushTime", "TEXT", false, 0));
                _columnsTrip.put("lattitude", new TableInfo.Column("lattitude", "TEXT", false, 0));
                _columnsTrip.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0));
                _columnsTrip.put("isDarkHour", new TableInfo.Column("isDarkHour", "TEXT", false, 0));
                _columnsTrip.put("officeLat", new TableInfo.Column("officeLat", "TEXT", false, 0));
                _columnsTrip.put("officeLng", new TableInfo.Column("officeLng", "TEXT", false, 0));
                _columnsTrip.put("officeDescription", new TableInfo.Column("officeDescription", "TEXT", false, 0));
                _columnsTrip.put("vehicleRegNo", new TableInfo.Column("vehicleRegNo", "TEXT", false, 0));
                _columnsTrip.put("routeName", new TableInfo.Column("routeName", "TEXT", false, 0));
                _columnsTrip.put("officeName", new TableInfo.Column("officeName", "TEXT", false, 0));
                _columnsTrip.put("programType", new TableInfo.Column("programType", "TEXT", false, 0));
                _columnsTrip.put("femaleSecCheck", new TableInfo.Column("femaleSecCheck", "TEXT", false, 0));
                _columnsTrip.put("isStrictMode", new TableInfo.Column("isStrictMode", "TEXT", false, 0));
                _columnsTrip.put("isRoutematicCab", new TableInfo.Column("isRoutematicCab", "TEXT", false, 0));
                _columnsTrip.put("tripSectionHeader", new TableInfo.Column("tripSectionHeader", "TEXT", false, 0));
                _columnsTrip.put("officeDetails", new TableInfo.Column("officeDetails", "TEXT", false, 0));
                // The empty sets state that Trip has no foreign keys and no indexes. The
                // comparison includes these sets, so an index a migration adds to Trip shows up as
                // a difference.
                final HashSet<TableInfo.ForeignKey> _foreignKeysTrip = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTrip = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTrip = new TableInfo("Trip", _columnsTrip, _foreignKeysTrip, _indicesTrip);
                // TableInfo.read asks SQLite for the live Trip table's metadata on this
                // connection. If the table is missing, the result has no columns and the
                // comparison below fails.
                final TableInfo _existingTrip = TableInfo.read(_db, "Trip");
                // For example, if a migration had created receivedTime as a nullable INTEGER, the
                // live column reports NOT NULL as false against the expected true. equals then
                // returns false, and the exception stops the open with both layouts in the
                // message.
                if (! _infoTrip.equals(_existingTrip)) {
                    // The IllegalStateException propagates out of the open helper, so the first
                    // database access after a faulty upgrade fails; the app does not run on a
                    // table whose layout differs. The message prints the expected and found
                    // descriptions for comparison.
                    throw new IllegalStateException("Migration didn't properly handle Trip(com.zenvilin.routematic.tripsheet.mvp.Trips.Trip).\n"
                            + " Expected:\n" + _infoTrip + "\n"
                            + " Found:\n" + _existingTrip);
                }
                // Employee's map is sized for its thirty-six columns. Of these, id is the key,
                // apprxKM is REAL NOT NULL and ten INTEGER columns are NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsEmployee = new HashMap<String, TableInfo.Column>(36);
                _columnsEmployee.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                // apprxKM is expected as REAL with NOT NULL true. A migration that created it as
                // TEXT, or as a nullable REAL, makes the live description differ and fails the
                // check.
                _columnsEmployee.put("apprxKM", new TableInfo.Column("apprxKM", "REAL", true, 0));
                _columnsEmployee.put("empPIN", new TableInfo.Column("empPIN", "TEXT", false, 0));
                _columnsEmployee.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0));
                _columnsEmployee.put("employeeNo", new TableInfo.Column("employeeNo", "TEXT", false, 0));
                _columnsEmployee.put("employeeName", new TableInfo.Column("employeeName", "TEXT", false, 0));
                _columnsEmployee.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
                _columnsEmployee.put("address", new TableInfo.Column("address", "TEXT", false, 0));
                _columnsEmployee.put("contactNo", new TableInfo.Column("contactNo", "TEXT", false, 0));
                _columnsEmployee.put("ETA", new TableInfo.Column("ETA", "TEXT", false, 0));
                _columnsEmployee.put("Lat", new TableInfo.Column("Lat", "TEXT", false, 0));
                _columnsEmployee.put("Lng", new TableInfo.Column("Lng", "TEXT", false, 0));
                _columnsEmployee.put("routeID", new TableInfo.Column("routeID", "TEXT", false, 0));
                _columnsEmployee.put("vehicleID", new TableInfo.Column("vehicleID", "TEXT", false, 0));
                _columnsEmployee.put("expectedDistance", new TableInfo.Column("expectedDistance", "TEXT", false, 0));
                // routeIndex is a NOT NULL INTEGER in Employee, while ShuttleStop, Ticket and
                // FixedRouteStop declare routeIndex as nullable TEXT. The check holds each table
                // to its own type.
                _columnsEmployee.put("routeIndex", new TableInfo.Column("routeIndex", "INTEGER", true, 0));
                _columnsEmployee.put("employeePIN", new TableInfo.Column("employeePIN", "TEXT", false, 0));
                _columnsEmployee.put("employeeType", new TableInfo.Column("employeeType", "TEXT", false, 0));
                _columnsEmployee.put("employeeID", new TableInfo.Column("employeeID", "TEXT", false, 0));
                _columnsEmployee.put("pushID", new TableInfo.Column("pushID", "TEXT", false, 0));
                _columnsEmployee.put("IMEI", new TableInfo.Column("IMEI", "TEXT", false, 0));
                _columnsEmployee.put("siteID", new TableInfo.Column("siteID", "TEXT", false, 0));
                _columnsEmployee.put("officeLocationID", new TableInfo.Column("officeLocationID", "INTEGER", true, 0));
                _columnsEmployee.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsEmployee.put("isSpecial", new TableInfo.Column("isSpecial", "INTEGER", true, 0));
                _columnsEmployee.put("IVRCode", new TableInfo.Column("IVRCode", "TEXT", false, 0));
                _columnsEmployee.put("isFlexiRequest", new TableInfo.Column("isFlexiRequest", "INTEGER", true, 0));
                _columnsEmployee.put("isAdhocRequest", new TableInfo.Column("isAdhocRequest", "INTEGER", true, 0));
                _columnsEmployee.put("empAddFromTS", new TableInfo.Column("empAddFromTS", "INTEGER", true, 0));
                _columnsEmployee.put("isNoShow", new TableInfo.Column("isNoShow", "INTEGER", true, 0));
                _columnsEmployee.put("reachedPressed", new TableInfo.Column("reachedPressed", "TEXT", false, 0));
                _columnsEmployee.put("skipPressed", new TableInfo.Column("skipPressed", "TEXT", false, 0));
                _columnsEmployee.put("PinLabel", new TableInfo.Column("PinLabel", "TEXT", false, 0));
                _columnsEmployee.put("OTPType", new TableInfo.Column("OTPType", "TEXT", false, 0));
                _columnsEmployee.put("numberOfSeats", new TableInfo.Column("numberOfSeats", "INTEGER", true, 0));
                _columnsEmployee.put("numberOfComfySeats", new TableInfo.Column("numberOfComfySeats", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEmployee = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEmployee = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEmployee = new TableInfo("Employee", _columnsEmployee, _foreignKeysEmployee, _indicesEmployee);
                // Reads the live Employee table. A column the migration added under a different
                // letter case than id, ETA or IVRCode produces a different map key and a mismatch.
                final TableInfo _existingEmployee = TableInfo.read(_db, "Employee");
                // Any difference in column names, types, nullability or key position makes this
                // check fail, before the remaining tables are examined.
                if (! _infoEmployee.equals(_existingEmployee)) {
                    throw new IllegalStateException("Migration didn't properly handle Employee(com.zenvilin.routematic.tripsheet.mvp.ShiftDetails.Employee).\n"
                            + " Expected:\n" + _infoEmployee + "\n"
                            + " Found:\n" + _existingEmployee);
                }
                // ShiftDetails is sized for thirty columns. Its check runs only if Trip and
                // Employee both matched.
                final HashMap<String, TableInfo.Column> _columnsShiftDetails = new HashMap<String, TableInfo.Column>(30);
                _columnsShiftDetails.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsShiftDetails.put("vehicleRegNo", new TableInfo.Column("vehicleRegNo", "TEXT", false, 0));
                _columnsShiftDetails.put("driverName", new TableInfo.Column("driverName", "TEXT", false, 0));
                _columnsShiftDetails.put("driverContactNo", new TableInfo.Column("driverContactNo", "TEXT", false, 0));
                _columnsShiftDetails.put("canCallEmployee", new TableInfo.Column("canCallEmployee", "INTEGER", true, 0));
                _columnsShiftDetails.put("canAddEmployee", new TableInfo.Column("canAddEmployee", "INTEGER", true, 0));
                _columnsShiftDetails.put("POIRadius", new TableInfo.Column("POIRadius", "INTEGER", true, 0));
                _columnsShiftDetails.put("guardOtpKey", new TableInfo.Column("guardOtpKey", "TEXT", false, 0));
                _columnsShiftDetails.put("routeID", new TableInfo.Column("routeID", "TEXT", false, 0));
                _columnsShiftDetails.put("tripStartTime", new TableInfo.Column("tripStartTime", "TEXT", false, 0));
                _columnsShiftDetails.put("tripEndTime", new TableInfo.Column("tripEndTime", "TEXT", false, 0));
                _columnsShiftDetails.put("shiftTime", new TableInfo.Column("shiftTime", "TEXT", false, 0));
                _columnsShiftDetails.put("tripType", new TableInfo.Column("tripType", "TEXT", false, 0));
                _columnsShiftDetails.put("routeName", new TableInfo.Column("routeName", "TEXT", false, 0));
                // totalDistance is the one REAL column in ShiftDetails and must stay NOT NULL. A
                // nullable REAL left by a migration fails here.
                _columnsShiftDetails.put("totalDistance", new TableInfo.Column("totalDistance", "REAL", true, 0));
                _columnsShiftDetails.put("lastUpdated", new TableInfo.Column("lastUpdated", "TEXT", false, 0));
                _columnsShiftDetails.put("officeLocation", new TableInfo.Column("officeLocation", "TEXT", false, 0));
                _columnsShiftDetails.put("routeAction", new TableInfo.Column("routeAction", "TEXT", false, 0));
                _columnsShiftDetails.put("officeLat", new TableInfo.Column("officeLat", "TEXT", false, 0));
                _columnsShiftDetails.put("officeLong", new TableInfo.Column("officeLong", "TEXT", false, 0));
                _columnsShiftDetails.put("pushID", new TableInfo.Column("pushID", "TEXT", false, 0));
                _columnsShiftDetails.put("IMEI", new TableInfo.Column("IMEI", "TEXT", false, 0));
                _columnsShiftDetails.put("siteID", new TableInfo.Column("siteID", "TEXT", false, 0));
                _columnsShiftDetails.put("tripDuration", new TableInfo.Column("tripDuration", "TEXT", false, 0));
                _columnsShiftDetails.put("boardingWaitTime", new TableInfo.Column("boardingWaitTime", "INTEGER", true, 0));
                _columnsShiftDetails.put("isBackToBackTrip", new TableInfo.Column("isBackToBackTrip", "INTEGER", true, 0));
                _columnsShiftDetails.put("isGuardRequired", new TableInfo.Column("isGuardRequired", "INTEGER", true, 0));
                _columnsShiftDetails.put("speedLimit", new TableInfo.Column("speedLimit", "TEXT", false, 0));
                _columnsShiftDetails.put("programType", new TableInfo.Column("programType", "TEXT", false, 0));
                _columnsShiftDetails.put("parkingSlot", new TableInfo.Column("parkingSlot", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShiftDetails = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesShiftDetails = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoShiftDetails = new TableInfo("ShiftDetails", _columnsShiftDetails, _foreignKeysShiftDetails, _indicesShiftDetails);
                final TableInfo _existingShiftDetails = TableInfo.read(_db, "ShiftDetails");
                if (! _infoShiftDetails.equals(_existingShiftDetails)) {
                    throw new IllegalStateException("Migration didn't properly handle ShiftDetails(com.zenvilin.routematic.tripsheet.mvp.ShiftDetails.ShiftDetails).\n"
                            + " Expected:\n" + _infoShiftDetails + "\n"
                            + " Found:\n" + _existingShiftDetails);
                }
                // Events is sized for nineteen columns and keyed by eventId, not id.
                final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(19);
                // eventId at key position 1 means a live table keyed by a different column, or
                // with no primary key, fails this check even when the column set is otherwise the
                // same.
                _columnsEvents.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1));
                _columnsEvents.put("accountUrl", new TableInfo.Column("accountUrl", "TEXT", false, 0));
                _columnsEvents.put("driverNumber", new TableInfo.Column("driverNumber", "TEXT", false, 0));
                _columnsEvents.put("empId", new TableInfo.Column("empId", "TEXT", false, 0));
                _columnsEvents.put("tripId", new TableInfo.Column("tripId", "TEXT", false, 0));
                _columnsEvents.put("programType", new TableInfo.Column("programType", "TEXT", false, 0));
                // eventType is expected as INTEGER NOT NULL here. A migration that stored it as
                // TEXT, as DeliveryData does, would not pass.
                _columnsEvents.put("eventType", new TableInfo.Column("eventType", "INTEGER", true, 0));
                _columnsEvents.put("eventLat", new TableInfo.Column("eventLat", "TEXT", false, 0));
                _columnsEvents.put("eventLong", new TableInfo.Column("eventLong", "TEXT", false, 0));
                _columnsEvents.put("eventTime", new TableInfo.Column("eventTime", "TEXT", false, 0));
                _columnsEvents.put("distance", new TableInfo.Column("distance", "TEXT", false, 0));
                _columnsEvents.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0));
                _columnsEvents.put("checkinStatus", new TableInfo.Column("checkinStatus", "TEXT", false, 0));
                _columnsEvents.put("startStopStatus", new TableInfo.Column("startStopStatus", "TEXT", false, 0));
                _columnsEvents.put("geoCode", new TableInfo.Column("geoCode", "TEXT", false, 0));
                _columnsEvents.put("location", new TableInfo.Column("location", "TEXT", false, 0));
                _columnsEvents.put("declarationId", new TableInfo.Column("declarationId", "INTEGER", true, 0));
                _columnsEvents.put("declarationText", new TableInfo.Column("declarationText", "TEXT", false, 0));
                _columnsEvents.put("declarationAcceptDate", new TableInfo.Column("declarationAcceptDate", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEvents = new TableInfo("Events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
                final TableInfo _existingEvents = TableInfo.read(_db, "Events");
                if (! _infoEvents.equals(_existingEvents)) {
                    throw new IllegalStateException("Migration didn't properly handle Events(com.zenvilin.routematic.tripsheet.mvp.Events.Events).\n"
                            + " Expected:\n" + _infoEvents + "\n"
                            + " Found:\n" + _existingEvents);
                }
                // EmployeeCheckinStatus has five columns, two of them NOT NULL integers for the
                // check-in and check-out states.
                final HashMap<String, TableInfo.Column> _columnsEmployeeCheckinStatus = new HashMap<String, TableInfo.Column>(5);
                _columnsEmployeeCheckinStatus.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsEmployeeCheckinStatus.put("tripId", new TableInfo.Column("tripId", "TEXT", false, 0));
                _columnsEmployeeCheckinStatus.put("employeeId", new TableInfo.Column("employeeId", "TEXT", false, 0));
                _columnsEmployeeCheckinStatus.put("isCheckedIn", new TableInfo.Column("isCheckedIn", "INTEGER", true, 0));
                _columnsEmployeeCheckinStatus.put("isCheckedOut", new TableInfo.Column("isCheckedOut", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEmployeeCheckinStatus = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEmployeeCheckinStatus = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEmployeeCheckinStatus = new TableInfo("EmployeeCheckinStatus", _columnsEmployeeCheckinStatus, _foreignKeysEmployeeCheckinStatus, _indicesEmployeeCheckinStatus);
                final TableInfo _existingEmployeeCheckinStatus = TableInfo.read(_db, "EmployeeCheckinStatus");
                if (! _infoEmployeeCheckinStatus.equals(_existingEmployeeCheckinStatus)) {
                    throw new IllegalStateException("Migration didn't properly handle EmployeeCheckinStatus(com.zenvilin.routematic.tripsheet.mvp.ShiftDetails.EmployeeCheckinStatus).\n"
                            + " Expected:\n" + _infoEmployeeCheckinStatus + "\n"
                            + " Found:\n" + _existingEmployeeCheckinStatus);
                }
                // ShuttleData has five columns, and apart from the key each one is nullable text.
                final HashMap<String, TableInfo.Column> _columnsShuttleData = new HashMap<String, TableInfo.Column>(5);
                _columnsShuttleData.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsShuttleData.put("tripId", new TableInfo.Column("tripId", "TEXT", false, 0));
                _columnsShuttleData.put("routeName", new TableInfo.Column("routeName", "TEXT", false, 0));
                _columnsShuttleData.put("vehicleRegNo", new TableInfo.Column("vehicleRegNo", "TEXT", false, 0));
                _columnsShuttleData.put("shiftTime", new TableInfo.Column("shiftTime", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShuttleData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesShuttleData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoShuttleData = new TableInfo("ShuttleData", _columnsShuttleData, _foreignKeysShuttleData, _indicesShuttleData);
                final TableInfo _existingShuttleData = TableInfo.read(_db, "ShuttleData");
                if (! _infoShuttleData.equals(_existingShuttleData)) {
                    throw new IllegalStateException("Migration didn't properly handle ShuttleData(com.zenvilin.routematic.tripsheet.mvp.Shuttle.ShuttleData).\n"
                            + " Expected:\n" + _infoShuttleData + "\n"
                            + " Found:\n" + _existingShuttleData);
                }
                // ShuttleStop is sized for fourteen columns. Apart from the key, each one is
                // expected as nullable TEXT, matching its CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsShuttleStop = new HashMap<String, TableInfo.Column>(14);
                _columnsShuttleStop.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsShuttleStop.put("routeIndex", new TableInfo.Column("routeIndex", "TEXT", false, 0));
                _columnsShuttleStop.put("wayPointId", new TableInfo.Column("wayPointId", "TEXT", false, 0));
                _columnsShuttleStop.put("wayPointName", new TableInfo.Column("wayPointName", "TEXT", false, 0));
                _columnsShuttleStop.put("wayPointLat", new TableInfo.Column("wayPointLat", "TEXT", false, 0));
                _columnsShuttleStop.put("wayPointLng", new TableInfo.Column("wayPointLng", "TEXT", false, 0));
                _columnsShuttleStop.put("plannedTime", new TableInfo.Column("plannedTime", "TEXT", false, 0));
                _columnsShuttleStop.put("wayPointStatus", new TableInfo.Column("wayPointStatus", "TEXT", false, 0));
                _columnsShuttleStop.put("totalPax", new TableInfo.Column("totalPax", "TEXT", false, 0));
                _columnsShuttleStop.put("checkinCount", new TableInfo.Column("checkinCount", "TEXT", false, 0));
                _columnsShuttleStop.put("reachStatus", new TableInfo.Column("reachStatus", "TEXT", false, 0));
                _columnsShuttleStop.put("leaveStatus", new TableInfo.Column("leaveStatus", "TEXT", false, 0));
                _columnsShuttleStop.put("skipStatus", new TableInfo.Column("skipStatus", "TEXT", false, 0));
                _columnsShuttleStop.put("tripId", new TableInfo.Column("tripId", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShuttleStop = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesShuttleStop = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoShuttleStop = new TableInfo("ShuttleStop", _columnsShuttleStop, _foreignKeysShuttleStop, _indicesShuttleStop);
                final TableInfo _existingShuttleStop = TableInfo.read(_db, "ShuttleStop");
                if (! _infoShuttleStop.equals(_existingShuttleStop)) {
                    throw new IllegalStateException("Migration didn't properly handle ShuttleStop(com.zenvilin.routematic.tripsheet.mvp.Shuttle.ShuttleStop).\n"
                            + " Expected:\n" + _infoShuttleStop + "\n"
                            + " Found:\n" + _existingShuttleStop);
                }
                // Ticket has nine columns, and apart from the key each one is nullable TEXT.
                final HashMap<String, TableInfo.Column> _columnsTicket = new HashMap<String, TableInfo.Column>(9);
                _columnsTicket.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsTicket.put("ticketId", new TableInfo.Column("ticketId", "TEXT", false, 0));
                _columnsTicket.put("employeeId", new TableInfo.Column("employeeId", "TEXT", false, 0));
                _columnsTicket.put("employeeName", new TableInfo.Column("employeeName", "TEXT", false, 0));
                _columnsTicket.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
                _columnsTicket.put("employeeStatus", new TableInfo.Column("employeeStatus", "TEXT", false, 0));
                _columnsTicket.put("pointName", new TableInfo.Column("pointName", "TEXT", false, 0));
                _columnsTicket.put("routeIndex", new TableInfo.Column("routeIndex", "TEXT", false, 0));
                _columnsTicket.put("tripId", new TableInfo.Column("tripId", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTicket = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTicket = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTicket = new TableInfo("Ticket", _columnsTicket, _foreignKeysTicket, _indicesTicket);
                final TableInfo _existingTicket = TableInfo.read(_db, "Ticket");
                if (! _infoTicket.equals(_existingTicket)) {
                    throw new IllegalStateException("Migration didn't properly handle Ticket(com.zenvilin.routematic.tripsheet.mvp.Shuttle.Ticket).\n"
                            + " Expected:\n" + _infoTicket + "\n"
                            + " Found:\n" + _existingTicket);
                }
                // TripConfig is sized for sixteen columns: eight NOT NULL integers including
                // MaxlengthParkingSlot, and the rest text.
                final HashMap<String, TableInfo.Column> _columnsTripConfig = new HashMap<String, TableInfo.Column>(16);
                _columnsTripConfig.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsTripConfig.put("tripId", new TableInfo.Column("tripId", "TEXT", false, 0));
                // The map key and the column name must both be MaxlengthParkingSlot as written. A
                // live column reported with other letter case counts as a different column here.
                _columnsTripConfig.put("MaxlengthParkingSlot", new TableInfo.Column("MaxlengthParkingSlot", "INTEGER", true, 0));
                _columnsTripConfig.put("configExpiry", new TableInfo.Column("configExpiry", "TEXT", false, 0));
                _columnsTripConfig.put("configReceiveTime", new TableInfo.Column("configReceiveTime", "TEXT", false, 0));
                _columnsTripConfig.put("captureDPStartTrip", new TableInfo.Column("captureDPStartTrip", "INTEGER", true, 0));
                _columnsTripConfig.put("captureDPStopTrip", new TableInfo.Column("captureDPStopTrip", "INTEGER", true, 0));
                _columnsTripConfig.put("imageResolution", new TableInfo.Column("imageResolution", "TEXT", false, 0));
                _columnsTripConfig.put("imageSize", new TableInfo.Column("imageSize", "TEXT", false, 0));
                _columnsTripConfig.put("imageType", new TableInfo.Column("imageType", "TEXT", false, 0));
                _columnsTripConfig.put("clientUrl", new TableInfo.Column("clientUrl", "TEXT", false, 0));
                _columnsTripConfig.put("isRejectEnabled", new TableInfo.Column("isRejectEnabled", "INTEGER", true, 0));
                _columnsTripConfig.put("canViewParkingSlot", new TableInfo.Column("canViewParkingSlot", "INTEGER", true, 0));
                _columnsTripConfig.put("canEditParkingSlot", new TableInfo.Column("canEditParkingSlot", "INTEGER", true, 0));
                _columnsTripConfig.put("canViewGender", new TableInfo.Column("canViewGender", "INTEGER", true, 0));
                _columnsTripConfig.put("isDeclarationEnabled", new TableInfo.Column("isDeclarationEnabled", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTripConfig = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTripConfig = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTripConfig = new TableInfo("TripConfig", _columnsTripConfig, _foreignKeysTripConfig, _indicesTripConfig);
                final TableInfo _existingTripConfig = TableInfo.read(_db, "TripConfig");
                if (! _infoTripConfig.equals(_existingTripConfig)) {
                    throw new IllegalStateException("Migration didn't properly handle TripConfig(com.zenvilin.routematic.tripsheet.mvp.Trips.TripConfig).\n"
                            + " Expected:\n" + _infoTripConfig + "\n"
                            + " Found:\n" + _existingTripConfig);
                }
                // OfficeLocation has six columns, and apart from the key each is nullable text.
                final HashMap<String, TableInfo.Column> _columnsOfficeLocation = new HashMap<String, TableInfo.Column>(6);
                _columnsOfficeLocation.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsOfficeLocation.put("tripId", new TableInfo.Column("tripId", "TEXT", false, 0));
                _columnsOfficeLocation.put("officeName", new TableInfo.Column("officeName", "TEXT", false, 0));
                _columnsOfficeLocation.put("officeLat", new TableInfo.Column("officeLat", "TEXT", false, 0));
                _columnsOfficeLocation.put("officeLng", new TableInfo.Column("officeLng", "TEXT", false, 0));
                _columnsOfficeLocation.put("officeDescription", new TableInfo.Column("officeDescription", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOfficeLocation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOfficeLocation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOfficeLocation = new TableInfo("OfficeLocation", _columnsOfficeLocation, _foreignKeysOfficeLocation, _indicesOfficeLocation);
                final TableInfo _existingOfficeLocation = TableInfo.read(_db, "OfficeLocation");
                if (! _infoOfficeLocation.equals(_existingOfficeLocation)) {
                    throw new IllegalStateException("Migration didn't properly handle OfficeLocation(com.zenvilin.routematic.tripsheet.mvp.Trips.OfficeLocation).\n"
                            + " Expected:\n" + _infoOfficeLocation + "\n"
                            + " Found:\n" + _existingOfficeLocation);
                }
                // TripStatus is sized for three columns: a text key and two nullable text values.
                final HashMap<String, TableInfo.Column> _columnsTripStatus = new HashMap<String, TableInfo.Column>(3);
                _columnsTripStatus.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsTripStatus.put("tripStatus", new TableInfo.Column("tripStatus", "TEXT", false, 0));
                _columnsTripStatus.put("tripId", new TableInfo.Column("tripId", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTripStatus = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTripStatus = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTripStatus = new TableInfo("TripStatus", _columnsTripStatus, _foreignKeysTripStatus, _indicesTripStatus);
                final TableInfo _existingTripStatus = TableInfo.read(_db, "TripStatus");
                if (! _infoTripStatus.equals(_existingTripStatus)) {
                    throw new IllegalStateException("Migration didn't properly handle TripStatus(com.zenvilin.routematic.tripsheet.mvp.Trips.TripStatus).\n"
                            + " Expected:\n" + _infoTripStatus + "\n"
                            + " Found:\n" + _existingTripStatus);
                }
                // AccessToken has five columns, and apart from the key each is nullable text.
                final HashMap<String, TableInfo.Column> _columnsAccessToken = new HashMap<String, TableInfo.Column>(5);
                _columnsAccessToken.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsAccessToken.put("accessToken", new TableInfo.Column("accessToken", "TEXT", false, 0));
                _columnsAccessToken.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", false, 0));
                _columnsAccessToken.put("trackeeId", new TableInfo.Column("trackeeId", "TEXT", false, 0));
                _columnsAccessToken.put("accountUrl", new TableInfo.Column("accountUrl", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAccessToken = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAccessToken = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAccessToken = new TableInfo("AccessToken", _columnsAccessToken, _foreignKeysAccessToken, _indicesAccessToken);
                final TableInfo _existingAccessToken = TableInfo.read(_db, "AccessToken");
                if (! _infoAccessToken.equals(_existingAccessToken)) {
                    throw new IllegalStateException("Migration didn't properly handle AccessToken(com.zenvilin.routematic.tripsheet.mvp.AccessToken).\n"
                            + " Expected:\n" + _infoAccessToken + "\n"
                            + " Found:\n" + _existingAccessToken);
                }
                // Accounts is sized for three columns: id, accountName and capi.
                final HashMap<String, TableInfo.Column> _columnsAccounts = new HashMap<String, TableInfo.Column>(3);
                _columnsAccounts.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsAccounts.put("accountName", new TableInfo.Column("accountName", "TEXT", false, 0));
                _columnsAccounts.put("capi", new TableInfo.Column("capi", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAccounts = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAccounts = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAccounts = new TableInfo("Accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
                final TableInfo _existingAccounts = TableInfo.read(_db, "Accounts");
                if (! _infoAccounts.equals(_existingAccounts)) {
                    throw new IllegalStateException("Migration didn't properly handle Accounts(com.zenvilin.routematic.tripsheet.mvp.TripLog.Accounts).\n"
                            + " Expected:\n" + _infoAccounts + "\n"
                            + " Found:\n" + _existingAccounts);
                }
                // PastTrips is sized for fifteen columns. isDelayed is its one NOT NULL column
                // besides the key.
                final HashMap<String, TableInfo.Column> _columnsPastTrips = new HashMap<String, TableInfo.Column>(15);
                _columnsPastTrips.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsPastTrips.put("driverNumber", new TableInfo.Column("driverNumber", "TEXT", false, 0));
                _columnsPastTrips.put("csid", new TableInfo.Column("csid", "TEXT", false, 0));
                _columnsPastTrips.put("year", new TableInfo.Column("year", "TEXT", false, 0));
                _columnsPastTrips.put("month", new TableInfo.Column("month", "TEXT", false, 0));
                _columnsPastTrips.put("day", new TableInfo.Column("day", "TEXT", false, 0));
                _columnsPastTrips.put("tripId", new TableInfo.Column("tripId", "TEXT", false, 0));
                _columnsPastTrips.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0));
                _columnsPastTrips.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0));
                _columnsPastTrips.put("startLocality", new TableInfo.Column("startLocality", "TEXT", false, 0));
                _columnsPastTrips.put("endLocality", new TableInfo.Column("endLocality", "TEXT", false, 0));
                _columnsPastTrips.put("distance", new TableInfo.Column("distance", "TEXT", false, 0));
                _columnsPastTrips.put("tripType", new TableInfo.Column("tripType", "TEXT", false, 0));
                _columnsPastTrips.put("tripStatus", new TableInfo.Column("tripStatus", "TEXT", false, 0));
                _columnsPastTrips.put("isDelayed", new TableInfo.Column("isDelayed", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPastTrips = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPastTrips = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPastTrips = new TableInfo("PastTrips", _columnsPastTrips, _foreignKeysPastTrips, _indicesPastTrips);
                final TableInfo _existingPastTrips = TableInfo.read(_db, "PastTrips");
                if (! _infoPastTrips.equals(_existingPastTrips)) {
                    throw new IllegalStateException("Migration didn't properly handle PastTrips(com.zenvilin.routematic.tripsheet.mvp.TripLog.PastTrips).\n"
                            + " Expected:\n" + _infoPastTrips + "\n"
                            + " Found:\n" + _existingPastTrips);
                }
                // AppData has six columns, and apart from the key each is nullable text.
                final HashMap<String, TableInfo.Column> _columnsAppData = new HashMap<String, TableInfo.Column>(6);
                _columnsAppData.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsAppData.put("appVersion", new TableInfo.Column("appVersion", "TEXT", false, 0));
                _columnsAppData.put("appBuildNumber", new TableInfo.Column("appBuildNumber", "TEXT", false, 0));
                _columnsAppData.put("imei", new TableInfo.Column("imei", "TEXT", false, 0));
                _columnsAppData.put("imsi", new TableInfo.Column("imsi", "TEXT", false, 0));
                _columnsAppData.put("osVersion", new TableInfo.Column("osVersion", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAppData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAppData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAppData = new TableInfo("AppData", _columnsAppData, _foreignKeysAppData, _indicesAppData);
                final TableInfo _existingAppData = TableInfo.read(_db, "AppData");
                if (! _infoAppData.equals(_existingAppData)) {
                    throw new IllegalStateException("Migration didn't properly handle AppData(com.zenvilin.routematic.tripsheet.mvp.AppData.AppData).\n"
                            + " Expected:\n" + _infoAppData + "\n"
                            + " Found:\n" + _existingAppData);
                }
                // FixedRouteData has seven columns, and apart from the key each is nullable text.
                final HashMap<String, TableInfo.Column> _columnsFixedRouteData = new HashMap<String, TableInfo.Column>(7);
                _columnsFixedRouteData.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsFixedRouteData.put("tripId", new TableInfo.Column("tripId", "TEXT", false, 0));
                _columnsFixedRouteData.put("routeName", new TableInfo.Column("routeName", "TEXT", false, 0));
                _columnsFixedRouteData.put("vehicleRegNo", new TableInfo.Column("vehicleRegNo", "TEXT", false, 0));
                _columnsFixedRouteData.put("pax", new TableInfo.Column("pax", "TEXT", false, 0));
                _columnsFixedRouteData.put("tripKms", new TableInfo.Column("tripKms", "TEXT", false, 0));
                _columnsFixedRouteData.put("shiftTime", new TableInfo.Column("shiftTime", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFixedRouteData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFixedRouteData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFixedRouteData = new TableInfo("FixedRouteData", _columnsFixedRouteData, _foreignKeysFixedRouteData, _indicesFixedRouteData);
                final TableInfo _existingFixedRouteData = TableInfo.read(_db, "FixedRouteData");
                if (! _infoFixedRouteData.equals(_existingFixedRouteData)) {
                    throw new IllegalStateException("Migration didn't properly handle FixedRouteData(com.zenvilin.routematic.tripsheet.mvp.FixedRoute.FixedRouteData).\n"
                            + " Expected:\n" + _infoFixedRouteData + "\n"
                            + " Found:\n" + _existingFixedRouteData);
                }
                // FixedRouteStop is sized for fourteen columns, ending with three NOT NULL integer
                // flags.
                final HashMap<String, TableInfo.Column> _columnsFixedRouteStop = new HashMap<String, TableInfo.Column>(14);
                _columnsFixedRouteStop.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsFixedRouteStop.put("routeIndex", new TableInfo.Column("routeIndex", "TEXT", false, 0));
                _columnsFixedRouteStop.put("wayPointId", new TableInfo.Column("wayPointId", "TEXT", false, 0));
                _columnsFixedRouteStop.put("wayPointName", new TableInfo.Column("wayPointName", "TEXT", false, 0));
                _columnsFixedRouteStop.put("wayPointLat", new TableInfo.Column("wayPointLat", "TEXT", false, 0));
                _columnsFixedRouteStop.put("wayPointLng", new TableInfo.Column("wayPointLng", "TEXT", false, 0));
                _columnsFixedRouteStop.put("eta", new TableInfo.Column("eta", "TEXT", false, 0));
                _columnsFixedRouteStop.put("reachTime", new TableInfo.Column("reachTime", "TEXT", false, 0));
                _columnsFixedRouteStop.put("leaveTime", new TableInfo.Column("leaveTime", "TEXT", false, 0));
                _columnsFixedRouteStop.put("skipTime", new TableInfo.Column("skipTime", "TEXT", false, 0));
                _columnsFixedRouteStop.put("tripId", new TableInfo.Column("tripId", "TEXT", false, 0));
                _columnsFixedRouteStop.put("isReached", new TableInfo.Column("isReached", "INTEGER", true, 0));
                _columnsFixedRouteStop.put("isSkipped", new TableInfo.Column("isSkipped", "INTEGER", true, 0));
                // IsOffice is matched with its capital I. A column named isOffice in the live
                // table would not count as the same column.
                _columnsFixedRouteStop.put("IsOffice", new TableInfo.Column("IsOffice", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFixedRouteStop = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFixedRouteStop = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFixedRouteStop = new TableInfo("FixedRouteStop", _columnsFixedRouteStop, _foreignKeysFixedRouteStop, _indicesFixedRouteStop);
                final TableInfo _existingFixedRouteStop = TableInfo.read(_db, "FixedRouteStop");
                if (! _infoFixedRouteStop.equals(_existingFixedRouteStop)) {
                    throw new IllegalStateException("Migration didn't properly handle FixedRouteStop(com.zenvilin.routematic.tripsheet.mvp.FixedRoute.FixedRouteStop).\n"
                            + " Expected:\n" + _infoFixedRouteStop + "\n"
                            + " Found:\n" + _existingFixedRouteStop);
                }
                // StatsSummary has eleven columns, and apart from the key each is nullable TEXT.
                final HashMap<String, TableInfo.Column> _columnsStatsSummary = new HashMap<String, TableInfo.Column>(11);
                _columnsStatsSummary.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsStatsSummary.put("driverNumber", new TableInfo.Column("driverNumber", "TEXT", false, 0));
                _columnsStatsSummary.put("csid", new TableInfo.Column("csid", "TEXT", false, 0));
                _columnsStatsSummary.put("year", new TableInfo.Column("year", "TEXT", false, 0));
                _columnsStatsSummary.put("month", new TableInfo.Column("month", "TEXT", false, 0));
                _columnsStatsSummary.put("accountName", new TableInfo.Column("accountName", "TEXT", false, 0));
                _columnsStatsSummary.put("adjustedDistance", new TableInfo.Column("adjustedDistance", "TEXT", false, 0));
                _columnsStatsSummary.put("tripDistance", new TableInfo.Column("tripDistance", "TEXT", false, 0));
                _columnsStatsSummary.put("tripsPerformed", new TableInfo.Column("tripsPerformed", "TEXT", false, 0));
                _columnsStatsSummary.put("tripsChanged", new TableInfo.Column("tripsChanged", "TEXT", false, 0));
                _columnsStatsSummary.put("absentDays", new TableInfo.Column("absentDays", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStatsSummary = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStatsSummary = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStatsSummary = new TableInfo("StatsSummary", _columnsStatsSummary, _foreignKeysStatsSummary, _indicesStatsSummary);
                final TableInfo _existingStatsSummary = TableInfo.read(_db, "StatsSummary");
                if (! _infoStatsSummary.equals(_existingStatsSummary)) {
                    throw new IllegalStateException("Migration didn't properly handle StatsSummary(com.zenvilin.routematic.tripsheet.mvp.TripLog.StatsSummary).\n"
                            + " Expected:\n" + _infoStatsSummary + "\n"
                            + " Found:\n" + _existingStatsSummary);
                }
                // TripFilters is sized for three columns: a key and two nullable text values.
                final HashMap<String, TableInfo.Column> _columnsTripFilters = new HashMap<String, TableInfo.Column>(3);
                _columnsTripFilters.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsTripFilters.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0));
                _columnsTripFilters.put("filterValue", new TableInfo.Column("filterValue", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTripFilters = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTripFilters = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTripFilters = new TableInfo("TripFilters", _columnsTripFilters, _foreignKeysTripFilters, _indicesTripFilters);
                final TableInfo _existingTripFilters = TableInfo.read(_db, "TripFilters");
                if (! _infoTripFilters.equals(_existingTripFilters)) {
                    throw new IllegalStateException("Migration didn't properly handle TripFilters(com.zenvilin.routematic.tripsheet.mvp.TripLog.TripFilters).\n"
                            + " Expected:\n" + _infoTripFilters + "\n"
                            + " Found:\n" + _existingTripFilters);
                }
                // ImageData is sized for nineteen columns, and apart from the key each is nullable
                // TEXT.
                final HashMap<String, TableInfo.Column> _columnsImageData = new HashMap<String, TableInfo.Column>(19);
                _columnsImageData.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsImageData.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
                _columnsImageData.put("capi", new TableInfo.Column("capi", "TEXT", false, 0));
                _columnsImageData.put("tripId", new TableInfo.Column("tripId", "TEXT", false, 0));
                _columnsImageData.put("geoCode", new TableInfo.Column("geoCode", "TEXT", false, 0));
                _columnsImageData.put("timeTaken", new TableInfo.Column("timeTaken", "TEXT", false, 0));
                _columnsImageData.put("imageType", new TableInfo.Column("imageType", "TEXT", false, 0));
                _columnsImageData.put("imageName", new TableInfo.Column("imageName", "TEXT", false, 0));
                _columnsImageData.put("imageSize", new TableInfo.Column("imageSize", "TEXT", false, 0));
                _columnsImageData.put("imageResolution", new TableInfo.Column("imageResolution", "TEXT", false, 0));
                _columnsImageData.put("driverNumber", new TableInfo.Column("driverNumber", "TEXT", false, 0));
                _columnsImageData.put("cameraQuality", new TableInfo.Column("cameraQuality", "TEXT", false, 0));
                _columnsImageData.put("deviceModel", new TableInfo.Column("deviceModel", "TEXT", false, 0));
                _columnsImageData.put("osVersion", new TableInfo.Column("osVersion", "TEXT", false, 0));
                _columnsImageData.put("tripsheetVersion", new TableInfo.Column("tripsheetVersion", "TEXT", false, 0));
                _columnsImageData.put("isStopDp", new TableInfo.Column("isStopDp", "TEXT", false, 0));
                _columnsImageData.put("metaData", new TableInfo.Column("metaData", "TEXT", false, 0));
                _columnsImageData.put("imageUplaodUrl", new TableInfo.Column("imageUplaodUrl", "TEXT", false, 0));
                _columnsImageData.put("metaUplaodUrl", new TableInfo.Column("metaUplaodUrl", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysImageData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesImageData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoImageData = new TableInfo("ImageData", _columnsImageData, _foreignKeysImageData, _indicesImageData);
                final TableInfo _existingImageData = TableInfo.read(_db, "ImageData");
                if (! _infoImageData.equals(_existingImageData)) {
                    throw new IllegalStateException("Migration didn't properly handle ImageData(com.zenvilin.routematic.tripsheet.FaceDetection.ImageData).\n"
                            + " Expected:\n" + _infoImageData + "\n"
                            + " Found:\n" + _existingImageData);
                }
                // DeliveryData is the last table checked. It is sized for eleven columns.
                final HashMap<String, TableInfo.Column> _columnsDeliveryData = new HashMap<String, TableInfo.Column>(11);
                // Unlike most tables here, DeliveryData expects id as an INTEGER key at position
                // 1. A live table with a TEXT id fails this check.
                _columnsDeliveryData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsDeliveryData.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0));
                _columnsDeliveryData.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsDeliveryData.put("tripId", new TableInfo.Column("tripId", "TEXT", false, 0));
                _columnsDeliveryData.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0));
                _columnsDeliveryData.put("geoCode", new TableInfo.Column("geoCode", "TEXT", false, 0));
                _columnsDeliveryData.put("eventTime", new TableInfo.Column("eventTime", "TEXT", false, 0));
                _columnsDeliveryData.put("detail", new TableInfo.Column("detail", "TEXT", false, 0));
                _columnsDeliveryData.put("eventDate", new TableInfo.Column("eventDate", "TEXT", false, 0));
                _columnsDeliveryData.put("driverPin", new TableInfo.Column("driverPin", "TEXT", false, 0));
                // isSynced must be INTEGER NOT NULL, the same as in Events.
                _columnsDeliveryData.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDeliveryData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDeliveryData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDeliveryData = new TableInfo("DeliveryData", _columnsDeliveryData, _foreignKeysDeliveryData, _indicesDeliveryData);
                final TableInfo _existingDeliveryData = TableInfo.read(_db, "DeliveryData");
                // If this last comparison passes, validateMigration returns normally and the
                // upgrade is accepted. Otherwise the exception stops the open, just as for the
                // earlier tables.
                if (! _infoDeliveryData.equals(_existingDeliveryData)) {
                    throw new IllegalStateException("Migration didn't properly handle DeliveryData(com.zenvilin.routematic.tripsheet.TSDeliveryData.DeliveryData).\n"
                            + " Expected:\n" + _infoDeliveryData + "\n"
                            + " Found:\n" + _existingDeliveryData);
                }
            }
        }, "1df9d6ed3d84d6d9a7b8423a9a45b76a", "720c4d13ef8ccbe71054ee410385eaed");
        // Here _db is the DatabaseConfiguration, not a SQLite connection as in the delegate
        // methods above. The builder takes its context from it.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(_db.context);
        // A null name makes the open helper keep the database in memory instead of in a file,
        // which is how an in-memory Room builder reaches this point.
        _sqliteConfigBuilder.name(_db.name);
        // The RoomOpenHelper becomes the SQLite callback. Create, upgrade and open events from the
        // helper therefore reach the delegate's createAllTables, validateMigration and onOpen
        // above.
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // The factory comes from the configuration, so the SupportSQLiteOpenHelper implementation
        // chosen on the builder is the one wrapped around this callback. The helper is returned
        // unopened.
        final SupportSQLiteOpenHelper _helper = _db.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Returns the DeliveryDao, building a DeliveryDaoImpl on the first call and returning the
     * cached instance afterwards. The first check reads the volatile field without locking, so
     * once the object exists a call returns without taking the lock.
     */
    @Override
    public DeliveryDao getEmployeeDao() {
        if (_deliveryDao != null) {
            return _deliveryDao;
        } else {
            // Locking on this database object serialises DAO creation across all eight getters,
            // because they share this one monitor. Two threads that first call different getters
            // at the same moment briefly wait for each other.
            synchronized(this) {
                // Second check inside the lock. Suppose threads A and B both saw null above: A
                // builds the instance, and B, entering after A leaves, finds the field set and
                // returns A's object instead of building a second one.
                if(_deliveryDao == null) {
                    // Construction runs while the lock is held. A DeliveryDaoImpl constructor that
                    // called another getter on this database from the same thread would still
                    // proceed, because Java monitors are re-entrant.
                    _deliveryDao = new DeliveryDaoImpl(this);
                }
                // The field is read again while the lock is still held, so the caller gets the
                // instance now cached for later calls.
                return _deliveryDao;
            }
        }
    }
    /**
     * This returns the TripReportDao, built as EventDaoImpl and cached in _eventDao, using the
     * same double-checked creation as the other getters.
     */
    @Override
    public TripReportDao getTripReportDao() {
        if (_eventDao != null) {
            return _eventDao;
        } else {
            synchronized(this) {
                if(_eventDao == null) {
                    _eventDao = new EventDaoImpl(this);
                }
                return _eventDao;
            }
        }
    }
    /**
     * Returns the TripDao, creating TripDaoImpl once and handing back the same object from
     * _tripDao afterwards. A non-null field returns before the lock is touched.
     */
    @Override
    public TripDao getTripDao() {
        if (_tripDao != null) {
            return _tripDao;
        } else {
            synchronized(this) {
                if(_tripDao == null) {
                    _tripDao = new TripDaoImpl(this);
                }
                return _tripDao;
            }
        }
    }
    /**
     * Hands out the AppDataDao stored in _employeeDao, built on first use as AppDataDaoImpl with
     * this database. Renaming the getter, the field or the implementing class means changing this
     * body.
     */
    @Override
    public AppDataDao getVehicleDao() {
        if (_employeeDao != null) {
            return _employeeDao;
        } else {
            synchronized(this) {
                if(_employeeDao == null) {
                    _employeeDao = new AppDataDaoImpl(this);
                }
                return _employeeDao;
            }
        }
    }
    /**
     * Returns the FixedRouteDao, building FixedRouteDaoImpl with this database the first time.
     * Later calls return the cached object without locking.
     */
    @Override
    public FixedRouteDao getFixedRouteDao() {
        if (_fixedRouteDao != null) {
            return _fixedRouteDao;
        } else {
            synchronized(this) {
                if(_fixedRouteDao == null) {
                    _fixedRouteDao = new FixedRouteDaoImpl(this);
                }
                return _fixedRouteDao;
            }
        }
    }
    /**
     * Returns the ShiftDao cached in _shiftDetailsDao, built as ShiftDetailsDaoImpl under the
     * shared lock on first use.
     */
    @Override
    public ShiftDao getShiftDetailsDao() {
        if (_shiftDetailsDao != null) {
            return _shiftDetailsDao;
        } else {
            synchronized(this) {
                if(_shiftDetailsDao == null) {
                    _shiftDetailsDao = new ShiftDetailsDaoImpl(this);
                }
                return _shiftDetailsDao;
            }
        }
    }

    /**
     * Returns a ShuttleRepository whose object is a ShuttleDaoImpl constructed with this database.
     * The same instance is returned on later calls.
     */
    @Override
    public ShuttleRepository getShuttleDao() {
        if (_shuttleDao != null) {
            return _shuttleDao;
        } else {
            synchronized(this) {
                if(_shuttleDao == null) {
                    _shuttleDao = new ShuttleDaoImpl(this);
                }
                return _shuttleDao;
            }
        }
    }

    /**
     * Returns the TripLogRepository, creating TripLogDaoImpl once under the shared lock. Later
     * callers read the volatile tripLogDao field directly.
     */
    @Override
    public TripLogRepository getTripLogDao() {
        if (tripLogDao != null) {
            return tripLogDao;
        } else {
            synchronized(this) {
                if(tripLogDao == null) {
                    tripLogDao = new TripLogDaoImpl(this);
                }
                return tripLogDao;
            }
        }
    }
}
