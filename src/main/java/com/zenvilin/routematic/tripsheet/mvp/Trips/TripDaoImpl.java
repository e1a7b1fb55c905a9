/*
 * Stores and reads trips, trip stops, trip statuses, per-trip configuration and one login session
 * in a Room-managed SQLite database, implementing TripDao with hand-written statements. The
 * constructor supplies the SQL and binding rules for every write and keeps them in final fields.
 * Each write method wraps its statement in a database transaction, and each read method runs a
 * pooled RoomSQLiteQuery and copies cursor columns into new objects. Writes and reads agree on a
 * fixed pairing of getters, columns and setters that does not follow the column names, so a change
 * on one side must be mirrored in the matching insert adapter and in every reader of that table.
 * All work runs synchronously on the caller's thread through the RoomDatabase given to the
 * constructor.
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvilin.routematic.tripsheet.mvp.TripSheetInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no row data of its own, only prepared statements; every value lives in the database passed
 * to the constructor, and each method reads or writes it directly with no caching in this class.
 */
public final class TripDaoImpl implements TripDao {
	/**
	 * Shared by every statement and query here; its beginTransaction and endTransaction calls
	 * bracket each write.
	 */
	private final RoomDatabase database;
	/**
	 * Writes Trip objects with INSERT OR ABORT, so a row that breaks a key or constraint makes the
	 * statement fail and the surrounding insertTrip() transaction roll back.
	 */
	private final EntityInsertionAdapter<Trip> tripInsertionAdapter;
	/**
	 * Writes TripSheetInfo login data into the AccessToken table, which getLoginSession() reads
	 * and deleteLoginSession() empties.
	 */
	private final EntityInsertionAdapter<TripSheetInfo> accessTokenInsertionAdapter;
	/**
	 * Creates TripStatus rows for insertTripStatus(); changes to rows that already exist go
	 * through tripStatusUpdateAdapter instead.
	 */
	private final EntityInsertionAdapter<TripStatus> tripStatusInsertionAdapter;
	/**
	 * Writes TripPhoto objects into the TripConfig table, the table that getTripConfig() reads and
	 * deleteByTripAndAccount() prunes.
	 */
	private final EntityInsertionAdapter<TripPhoto> tripConfigInsertionAdapter;
	/**
	 * Writes TripStop objects into the OfficeLocation table with INSERT OR REPLACE; getTripStops()
	 * reads that table.
	 */
	private final EntityInsertionAdapter<TripStop> officeLocationInsertionAdapter;
	/**
	 * Updates TripStatus rows found by id; only updateTripStatus() uses it.
	 */
	private final EntityDeletionOrUpdateAdapter<TripStatus> tripStatusUpdateAdapter;
	/**
	 * Statement for deleteLoginSession(). Like the other SharedSQLiteStatement fields below, it is
	 * acquired and released around a single use so that one prepared statement can be reused
	 * across calls.
	 */
	private final SharedSQLiteStatement clearAccessTokensStatement;
	/**
	 * Used by updateTripCapi() to overwrite the officeDetails column of matching Trip rows.
	 */
	private final SharedSQLiteStatement updateOfficeDetailsStatement;
	/**
	 * Used by deleteByTripId(); removes Trip rows only.
	 */
	private final SharedSQLiteStatement deleteTripStatement;
	/**
	 * Used by deleteTripRecords(); removes OfficeLocation rows for one tripId value.
	 */
	private final SharedSQLiteStatement deleteOfficeLocationsStatement;
	/**
	 * Used by deleteByTripAndAccount(); a row is removed only when both tripId and clientUrl
	 * match.
	 */
	private final SharedSQLiteStatement deleteTripConfigStatement;
	/**
	 * Used by deleteAllTrips(); clears the whole Trip table.
	 */
	private final SharedSQLiteStatement deleteAllTripsStatement;
	/**
	 * Used by deleteAllStops(); clears the whole OfficeLocation table.
	 */
	private final SharedSQLiteStatement deleteAllOfficeLocationsStatement;

	/**
	 * Supplies only the SQL text and binding rules. Room prepares each statement from
	 * createQuery() when it is first acquired, so a mistyped query or a column missing from the
	 * schema surfaces on first use of that statement rather than here.
	 */
	public TripDaoImpl(RoomDatabase database) {
		this.database = database;
		this.tripInsertionAdapter = new EntityInsertionAdapter<Trip>(database) {
			@Override
			public String createQuery() {
				// The order of this column list fixes the placeholder numbers used by bind()
				// below: position n receives the nth column. Adding or removing a column here
				// means renumbering every bind call after it.
				return "INSERT OR ABORT INTO `Trip`(`receivedTime`,`tripId`,`apiUrl`,`driverNumber`,`customer`,`tripType`,`startTime`,`endTime`,`vehicleId`,`routeId`,`tripPushTime`,`lattitude`,`longitude`,`isDarkHour`,`officeLat`,`officeLng`,`officeDescription`,`vehicleRegNo`,`routeName`,`officeName`,`programType`,`femaleSecCheck`,`isStrictMode`,`isRoutematicCab`,`tripSectionHeader`,`officeDetails`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, Trip value) {
				// The pairing is by position, not by name: getTripId() fills receivedTime,
				// getTitle() fills tripId, getUserId() fills apiUrl, getDriverName() fills
				// driverNumber and getComments() fills customer. getAllTrips(), getTrip() and
				// getPendingTrips() undo exactly this pairing, so a Trip saved and read back
				// returns each value from the same getter.
				statement.bindLong(1, value.getTripId());
				// Each nullable string is checked because bindString in the SupportSQLite API does
				// not accept null. Binding NULL explicitly stores SQL NULL, which the readers turn
				// back into a null string.
				if (value.getTitle() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, value.getTitle());
				}
				if (value.getUserId() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, value.getUserId());
				}
				if (value.getDriverName() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, value.getDriverName());
				}
				if (value.getComments() == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, value.getComments());
				}
				if (value.getTripType() == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, value.getTripType());
				}
				if (value.getStartTime() == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7, value.getStartTime());
				}
				if (value.getEndTime() == null) {
					statement.bindNull(8);
				} else {
					statement.bindString(8, value.getEndTime());
				}
				if (value.getVehicleId() == null) {
					statement.bindNull(9);
				} else {
					statement.bindString(9, value.getVehicleId());
				}
				if (value.getRouteId() == null) {
					statement.bindNull(10);
				} else {
					statement.bindString(10, value.getRouteId());
				}
				// getCity() is stored in tripPushTime, and the readers return tripPushTime through
				// setCity().
				if (value.getCity() == null) {
					statement.bindNull(11);
				} else {
					statement.bindString(11, value.getCity());
				}
				if (value.getLatitude() == null) {
					statement.bindNull(12);
				} else {
					statement.bindString(12, value.getLatitude());
				}
				if (value.getLongitude() == null) {
					statement.bindNull(13);
				} else {
					statement.bindString(13, value.getLongitude());
				}
				// getHalfDayFlag() lands in isDarkHour as a string rather than as a 0 or 1
				// integer, so whatever text the Trip holds is stored verbatim.
				if (value.getHalfDayFlag() == null) {
					statement.bindNull(14);
				} else {
					statement.bindString(14, value.getHalfDayFlag());
				}
				// The three origin values go into officeLat, officeLng and officeDescription of
				// the Trip row itself; nothing here links them to OfficeLocation rows that have
				// columns with the same names.
				if (value.getOriginLatitude() == null) {
					statement.bindNull(15);
				} else {
					statement.bindString(15, value.getOriginLatitude());
				}
				if (value.getOriginLongitude() == null) {
					statement.bindNull(16);
				} else {
					statement.bindString(16, value.getOriginLongitude());
				}
				if (value.getOriginAddress() == null) {
					statement.bindNull(17);
				} else {
					statement.bindString(17, value.getOriginAddress());
				}
				// getSessionKey() fills vehicleRegNo and getStatus() fills routeName.
				if (value.getSessionKey() == null) {
					statement.bindNull(18);
				} else {
					statement.bindString(18, value.getSessionKey());
				}
				if (value.getStatus() == null) {
					statement.bindNull(19);
				} else {
					statement.bindString(19, value.getStatus());
				}
				if (value.getOriginName() == null) {
					statement.bindNull(20);
				} else {
					statement.bindString(20, value.getOriginName());
				}
				// getPaymentType() fills programType, and getFmSecurityCheck(),
				// getLocationStrict() and getRmcAbsent() fill femaleSecCheck, isStrictMode and
				// isRoutematicCab, all as strings.
				if (value.getPaymentType() == null) {
					statement.bindNull(21);
				} else {
					statement.bindString(21, value.getPaymentType());
				}
				if (value.getFmSecurityCheck() == null) {
					statement.bindNull(22);
				} else {
					statement.bindString(22, value.getFmSecurityCheck());
				}
				if (value.getLocationStrict() == null) {
					statement.bindNull(23);
				} else {
					statement.bindString(23, value.getLocationStrict());
				}
				if (value.getRmcAbsent() == null) {
					statement.bindNull(24);
				} else {
					statement.bindString(24, value.getRmcAbsent());
				}
				// getNotes() fills tripSectionHeader and getContact() fills officeDetails.
				// updateTripCapi() can later overwrite officeDetails, which changes what
				// getContact() returns after the next read.
				if (value.getNotes() == null) {
					statement.bindNull(25);
				} else {
					statement.bindString(25, value.getNotes());
				}
				if (value.getContact() == null) {
					statement.bindNull(26);
				} else {
					statement.bindString(26, value.getContact());
				}
			}
		};
		this.accessTokenInsertionAdapter = new EntityInsertionAdapter<TripSheetInfo>(database) {
			@Override
			public String createQuery() {
				// With INSERT OR ABORT, a second row that clashes with a stored one under
				// AccessToken's constraints fails the whole insertUsers() batch. Clearing the
				// table with deleteLoginSession() first removes any row that could clash.
				return "INSERT OR ABORT INTO `AccessToken`(`id`,`accessToken`,`refreshToken`,`trackeeId`,`accountUrl`) VALUES (?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, TripSheetInfo value) {
				// getRegistrationId() fills the id column, and getLoginSession() reads id back
				// through setRegistrationId().
				if (value.getRegistrationId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, value.getRegistrationId());
				}
				if (value.getAccessToken() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, value.getAccessToken());
				}
				if (value.getRefreshToken() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, value.getRefreshToken());
				}
				if (value.getTrackeeId() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, value.getTrackeeId());
				}
				if (value.getAccountUrl() == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, value.getAccountUrl());
				}
			}
		};
		this.tripStatusInsertionAdapter = new EntityInsertionAdapter<TripStatus>(database) {
			@Override
			public String createQuery() {
				// tripId is the value that getServerTripStatus() searches by, and id is the value
				// that updateTripStatus() matches when it changes a row.
				return "INSERT OR ABORT INTO `TripStatus`(`id`,`tripStatus`,`tripId`) VALUES (?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, TripStatus value) {
				if (value.getId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, value.getId());
				}
				// getStatus() fills the tripStatus column, which is the single column
				// getServerTripStatus() returns.
				if (value.getStatus() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, value.getStatus());
				}
				if (value.getTripId() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, value.getTripId());
				}
			}
		};
		this.tripConfigInsertionAdapter = new EntityInsertionAdapter<TripPhoto>(database) {
			@Override
			public String createQuery() {
				// The 16 placeholders are matched to TripPhoto getters by position. getFilePath()
				// fills id, getFileName() fills tripId, getSortIndex() fills MaxlengthParkingSlot
				// and getCapi() fills clientUrl. getTripConfig() and deleteByTripAndAccount() find rows by that
				// tripId and clientUrl pair.
				return "INSERT OR ABORT INTO `TripConfig`(`id`,`tripId`,`MaxlengthParkingSlot`,`configExpiry`,`configReceiveTime`,`captureDPStartTrip`,`captureDPStopTrip`,`imageResolution`,`imageSize`,`imageType`,`clientUrl`,`isRejectEnabled`,`canViewParkingSlot`,`canEditParkingSlot`,`canViewGender`,`isDeclarationEnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, TripPhoto value) {
				// Strings with no value bind as NULL. getTripConfig() and deleteByTripAndAccount()
				// compare tripId and clientUrl with =, so those methods can never find or delete a
				// row stored with NULL in either column.
				if (value.getFilePath() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, value.getFilePath());
				}
				if (value.getFileName() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, value.getFileName());
				}
				// getSortIndex() is bound without a null check into MaxlengthParkingSlot, and
				// getTripConfig() reads it back with getInt().
				statement.bindLong(3, value.getSortIndex());
				if (value.getExpiryTime() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, value.getExpiryTime());
				}
				if (value.getUpdatedTime() == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, value.getUpdatedTime());
				}
				// Booleans are stored as 1 or 0, and getTripConfig() reads any non-zero integer back as
				// true.
				statement.bindLong(6, value.isStartPhotoEnabled() ? 1 : 0);
				statement.bindLong(7, value.isStopPhotoEnabled() ? 1 : 0);
				// Image resolution, maximum size and type are stored as text in imageResolution,
				// imageSize and imageType; getImageMaxSize() supplies the imageSize value.
				if (value.getImageResolution() == null) {
					statement.bindNull(8);
				} else {
					statement.bindString(8, value.getImageResolution());
				}
				if (value.getImageMaxSize() == null) {
					statement.bindNull(9);
				} else {
					statement.bindString(9, value.getImageMaxSize());
				}
				if (value.getImageType() == null) {
					statement.bindNull(10);
				} else {
					statement.bindString(10, value.getImageType());
				}
				if (value.getCapi() == null) {
					statement.bindNull(11);
				} else {
					statement.bindString(11, value.getCapi());
				}
				// The five flags come from isEnabled(), isPickupSlotVisible(),
				// isPickupSlotEditable(), isGenderVisible() and isDeclarationEnabled().
				// getTripConfig() restores them, in that column order, through setRejectEnabled(),
				// setPickupSlotVisible(), setPickupSlotEditable(), setGenderVisible() and
				// setDriverDeclaration().
				statement.bindLong(12, value.isEnabled() ? 1 : 0);
				statement.bindLong(13, value.isPickupSlotVisible() ? 1 : 0);
				statement.bindLong(14, value.isPickupSlotEditable() ? 1 : 0);
				statement.bindLong(15, value.isGenderVisible() ? 1 : 0);
				statement.bindLong(16, value.isDeclarationEnabled() ? 1 : 0);
			}
		};
		this.officeLocationInsertionAdapter = new EntityInsertionAdapter<TripStop>(database) {
			@Override
			public String createQuery() {
				// With INSERT OR REPLACE, re-sending a stop whose key already exists overwrites
				// it. SQLite deletes the conflicting row and inserts the new one within the same
				// statement, so insertStop() does not fail on repeats the way the ABORT inserts
				// do.
				return "INSERT OR REPLACE INTO `OfficeLocation`(`id`,`tripId`,`officeName`,`officeLat`,`officeLng`,`officeDescription`) VALUES (?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, TripStop value) {
				if (value.getStopId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, value.getStopId());
				}
				// getAddress() fills the tripId column. getTripStops() and the OfficeLocation deletes
				// therefore match on the value stored from getAddress(). getDistance() lands in
				// officeDescription.
				if (value.getAddress() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, value.getAddress());
				}
				// getName(), getLatitude() and getLongitude() fill officeName, officeLat and
				// officeLng, and getTripStops() reads them back through the matching setters.
				if (value.getName() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, value.getName());
				}
				if (value.getLatitude() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, value.getLatitude());
				}
				if (value.getLongitude() == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, value.getLongitude());
				}
				if (value.getDistance() == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, value.getDistance());
				}
			}
		};
		// These adapters are created but not kept in fields.
		new EntityDeletionOrUpdateAdapter<Trip>(database) {
			@Override
			public String createQuery() {
				return "DELETE FROM `Trip` WHERE `receivedTime` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, Trip value) {
				statement.bindLong(1, value.getTripId());
			}
		};
		new EntityDeletionOrUpdateAdapter<TripSheetInfo>(database) {
			@Override
			public String createQuery() {
				return "UPDATE OR ABORT `AccessToken` SET `id` = ?,`accessToken` = ?,`refreshToken` = ?,`trackeeId` = ?,`accountUrl` = ? WHERE `id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, TripSheetInfo value) {
				if (value.getRegistrationId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, value.getRegistrationId());
				}
				if (value.getAccessToken() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, value.getAccessToken());
				}
				if (value.getRefreshToken() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, value.getRefreshToken());
				}
				if (value.getTrackeeId() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, value.getTrackeeId());
				}
				if (value.getAccountUrl() == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, value.getAccountUrl());
				}
				if (value.getRegistrationId() == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, value.getRegistrationId());
				}
			}
		};
		new EntityDeletionOrUpdateAdapter<Trip>(database) {
			@Override
			public String createQuery() {
				return "UPDATE OR ABORT `Trip` SET `receivedTime` = ?,`tripId` = ?,`apiUrl` = ?,`driverNumber` = ?,`customer` = ?,`tripType` = ?,`startTime` = ?,`endTime` = ?,`vehicleId` = ?,`routeId` = ?,`tripPushTime` = ?,`lattitude` = ?,`longitude` = ?,`isDarkHour` = ?,`officeLat` = ?,`officeLng` = ?,`officeDescription` = ?,`vehicleRegNo` = ?,`routeName` = ?,`officeName` = ?,`programType` = ?,`femaleSecCheck` = ?,`isStrictMode` = ?,`isRoutematicCab` = ?,`tripSectionHeader` = ?,`officeDetails` = ? WHERE `receivedTime` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, Trip value) {
				statement.bindLong(1, value.getTripId());
				if (value.getTitle() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, value.getTitle());
				}
				if (value.getUserId() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, value.getUserId());
				}
				if (value.getDriverName() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, value.getDriverName());
				}
				if (value.getComments() == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, value.getComments());
				}
				if (value.getTripType() == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, value.getTripType());
				}
				if (value.getStartTime() == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7, value.getStartTime());
				}
				if (value.getEndTime() == null) {
					statement.bindNull(8);
				} else {
					statement.bindString(8, value.getEndTime());
				}
				if (value.getVehicleId() == null) {
					statement.bindNull(9);
				} else {
					statement.bindString(9, value.getVehicleId());
				}
				if (value.getRouteId() == null) {
					statement.bindNull(10);
				} else {
					statement.bindString(10, value.getRouteId());
				}
				if (value.getCity() == null) {
					statement.bindNull(11);
				} else {
					statement.bindString(11, value.getCity());
				}
				if (value.getLatitude() == null) {
					statement.bindNull(12);
				} else {
					statement.bindString(12, value.getLatitude());
				}
				if (value.getLongitude() == null) {
					statement.bindNull(13);
				} else {
					statement.bindString(13, value.getLongitude());
				}
				if (value.getHalfDayFlag() == null) {
					statement.bindNull(14);
				} else {
					statement.bindString(14, value.getHalfDayFlag());
				}
				if (value.getOriginLatitude() == null) {
					statement.bindNull(15);
				} else {
					statement.bindString(15, value.getOriginLatitude());
				}
				if (value.getOriginLongitude() == null) {
					statement.bindNull(16);
				} else {
					statement.bindString(16, value.getOriginLongitude());
				}
				if (value.getOriginAddress() == null) {
					statement.bindNull(17);
				} else {
					statement.bindString(17, value.getOriginAddress());
				}
				if (value.getSessionKey() == null) {
					statement.bindNull(18);
				} else {
					statement.bindString(18, value.getSessionKey());
				}
				if (value.getStatus() == null) {
					statement.bindNull(19);
				} else {
					statement.bindString(19, value.getStatus());
				}
				if (value.getOriginName() == null) {
					statement.bindNull(20);
				} else {
					statement.bindString(20, value.getOriginName());
				}
				if (value.getPaymentType() == null) {
					statement.bindNull(21);
				} else {
					statement.bindString(21, value.getPaymentType());
				}
				if (value.getFmSecurityCheck() == null) {
					statement.bindNull(22);
				} else {
					statement.bindString(22, value.getFmSecurityCheck());
				}
				if (value.getLocationStrict() == null) {
					statement.bindNull(23);
				} else {
					statement.bindString(23, value.getLocationStrict());
				}
				if (value.getRmcAbsent() == null) {
					statement.bindNull(24);
				} else {
					statement.bindString(24, value.getRmcAbsent());
				}
				if (value.getNotes() == null) {
					statement.bindNull(25);
				} else {
					statement.bindString(25, value.getNotes());
				}
				if (value.getContact() == null) {
					statement.bindNull(26);
				} else {
					statement.bindString(26, value.getContact());
				}
				statement.bindLong(27, value.getTripId());
			}
		};
		this.tripStatusUpdateAdapter = new EntityDeletionOrUpdateAdapter<TripStatus>(database) {
			@Override
			public String createQuery() {
				// The id appears both in SET and in WHERE. Because the same getId() value is bound
				// to positions 1 and 4, the row keeps its id and only tripStatus and tripId take
				// new values.
				return "UPDATE OR ABORT `TripStatus` SET `id` = ?,`tripStatus` = ?,`tripId` = ? WHERE `id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, TripStatus value) {
				if (value.getId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, value.getId());
				}
				if (value.getStatus() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, value.getStatus());
				}
				if (value.getTripId() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, value.getTripId());
				}
				// Position 4 feeds the WHERE clause. A TripStatus whose getId() is null binds NULL
				// here, and id = NULL matches no row, so such an update changes nothing.
				if (value.getId() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, value.getId());
				}
			}
		};
		this.clearAccessTokensStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// There is no WHERE clause, so every stored session row is removed whatever its
				// id.
				String query = "DELETE FROM AccessToken";
				return query;
			}
		};
		this.updateOfficeDetailsStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// SQLite matches table names case-insensitively, so TRIP refers to the Trip table.
				// Placeholder 1 is the new officeDetails value and placeholder 2 is the tripId
				// filter; updateTripCapi() binds them in that order.
				String query = "UPDATE TRIP SET officeDetails=? WHERE tripId= ?";
				return query;
			}
		};
		this.deleteTripStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// In the Trip table, tripId holds the value written from Trip.getTitle(). Callers
				// therefore pass that value, not the long that is bound to receivedTime.
				String query = "DELETE FROM Trip WHERE tripId = ? ";
				return query;
			}
		};
		this.deleteOfficeLocationsStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				String query = "DELETE FROM OfficeLocation WHERE tripId = ? ";
				return query;
			}
		};
		this.deleteTripConfigStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// Both conditions must hold, so a config stored for the same tripId under another
				// clientUrl is kept.
				String query = "DELETE FROM TripConfig WHERE tripId = ? AND clientUrl = ?";
				return query;
			}
		};
		this.deleteAllTripsStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// Clears only Trip; rows in OfficeLocation, TripStatus, TripConfig and AccessToken
				// remain.
				String query = "DELETE FROM Trip";
				return query;
			}
		};
		this.deleteAllOfficeLocationsStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// Clears only OfficeLocation; Trip rows, including their own officeLat and
				// officeLng columns, stay as they are.
				String query = "DELETE FROM OfficeLocation";
				return query;
			}
		};
	}

	@Override
	public void insertTrip(Trip... trips) {
		// All trips in the varargs array are inserted in one transaction. If any insert aborts,
		// endTransaction() runs before setTransactionSuccessful() is reached, so every row from
		// this call is rolled back, not only the failing one. For example, with three trips where
		// the second clashes, the table ends up as it was before the call and the first trip is
		// not kept either. An empty array commits an empty transaction.
		this.database.beginTransaction();
		try {
			// insert() binds and executes the shared statement once for each element, in array
			// order.
			this.tripInsertionAdapter.insert(trips);
			// This line is reached only when every insert succeeded; without it, endTransaction()
			// would roll the whole batch back.
			this.database.setTransactionSuccessful();
		} finally {
			// Runs on both success and failure. It commits or rolls back and ends the transaction
			// so that the database lock is not held after the call.
			this.database.endTransaction();
		}
	}

	@Override
	public void insertUsers(TripSheetInfo... tripSheetInfos) {
		// Uses the same transaction pattern as insertTrip() but writes into AccessToken; a
		// constraint clash on any element also rolls back the other elements from this call.
		this.database.beginTransaction();
		try {
			this.accessTokenInsertionAdapter.insert(tripSheetInfos);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
	}

	@Override
	public void insertStop(TripStop... tripStops) {
		// Because OfficeLocation uses INSERT OR REPLACE, a repeated key inside this batch or
		// against stored rows replaces the old row instead of aborting. When the same key appears
		// twice in one call, the later element wins.
		this.database.beginTransaction();
		try {
			this.officeLocationInsertionAdapter.insert(tripStops);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
	}

	@Override
	public void updateTripStatus(TripStatus... tripStatuss) {
		// Each TripStatus updates the stored row with the same id. An element with no stored row
		// is skipped without error and is not inserted, so a new status must first be added
		// through insertTripStatus().
		this.database.beginTransaction();
		try {
			this.tripStatusUpdateAdapter.handleMultiple(tripStatuss);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
	}

	@Override
	public void insertTripConfig(TripPhoto... tripPhotos) {
		// Uses the same ABORT rule as insertTrip(): a row that clashes with TripConfig's
		// constraints fails the call and rolls back every element of it.
		this.database.beginTransaction();
		try {
			this.tripConfigInsertionAdapter.insert(tripPhotos);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
	}

	@Override
	public void deleteTripRecords(String tripId) {
		// The shared statement is acquired before the transaction starts and released in finally
		// after it ends, so it returns to the shared slot even if the delete throws. If the
		// release were skipped, each later acquire would have to prepare a fresh statement.
		SupportSQLiteStatement _stmt = this.deleteOfficeLocationsStatement.acquire();
		this.database.beginTransaction();
		try {
			// Only OfficeLocation rows are removed; the Trip row, its TripStatus and its
			// TripConfig stay. A null tripId binds NULL, and tripId = NULL is never true in SQL,
			// so a null argument deletes nothing.
			if (tripId == null) {
				_stmt.bindNull(1);
			} else {
				_stmt.bindString(1, tripId);
			}
			// executeUpdateDelete() returns the number of deleted rows; finding no match is not an
			// error.
			_stmt.executeUpdateDelete();
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
			this.deleteOfficeLocationsStatement.release(_stmt);
		}
	}

	@Override
	public void deleteByTripId(String tripId) {
		// Removes only the Trip rows whose tripId column matches; stops, statuses and configs for
		// that trip are not touched. A null argument deletes nothing, as with every = comparison
		// in this class.
		SupportSQLiteStatement _stmt = this.deleteTripStatement.acquire();
		this.database.beginTransaction();
		try {
			if (tripId == null) {
				_stmt.bindNull(1);
			} else {
				_stmt.bindString(1, tripId);
			}
			_stmt.executeUpdateDelete();
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
			this.deleteTripStatement.release(_stmt);
		}
	}

	@Override
	public void insertTripStatus(TripStatus... tripStatuss) {
		// Creates status rows that getServerTripStatus() can later find by tripId and
		// updateTripStatus() can find by id. A clash aborts the statement and rolls back the whole
		// batch.
		this.database.beginTransaction();
		try {
			this.tripStatusInsertionAdapter.insert(tripStatuss);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
	}

	/**
	 * Empties AccessToken only. Afterwards getLoginSession() returns null until a new row is
	 * inserted.
	 */
	@Override
	public void deleteLoginSession() {
		// No parameters are bound because the DELETE has none, but the acquire and release pairing
		// still hands the statement back for reuse.
		SupportSQLiteStatement _stmt = this.clearAccessTokensStatement.acquire();
		this.database.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
			this.clearAccessTokensStatement.release(_stmt);
		}
	}

	@Override
	public void deleteAllStops() {
		// Empties OfficeLocation with one statement; afterwards getTripStops() returns an empty
		// list for any tripId.
		SupportSQLiteStatement _stmt = this.deleteAllOfficeLocationsStatement.acquire();
		this.database.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
			this.deleteAllOfficeLocationsStatement.release(_stmt);
		}
	}

	@Override
	public void deleteAllTrips() {
		// Empties Trip; afterwards getAllTrips() and getPendingTrips() return empty lists and
		// getTrip() returns null.
		SupportSQLiteStatement _stmt = this.deleteAllTripsStatement.acquire();
		this.database.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
			this.deleteAllTripsStatement.release(_stmt);
		}
	}

	@Override
	public void updateTripCapi(String tripId, String clientUrl) {
		// Overwrites officeDetails on every Trip row whose tripId column matches, so the next
		// getTrip() or getAllTrips() returns the clientUrl value through getContact(). For
		// example, updateTripCapi("T1", "u") on a row whose tripId column holds "T1" makes that
		// Trip's getContact() read "u". With no matching row the call changes nothing.
		SupportSQLiteStatement _stmt = this.updateOfficeDetailsStatement.acquire();
		this.database.beginTransaction();
		try {
			// A null clientUrl writes NULL into officeDetails, which reads back as a null contact;
			// a null tripId updates no row.
			if (clientUrl == null) {
				_stmt.bindNull(1);
			} else {
				_stmt.bindString(1, clientUrl);
			}
			if (tripId == null) {
				_stmt.bindNull(2);
			} else {
				_stmt.bindString(2, tripId);
			}
			_stmt.executeUpdateDelete();
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
			this.updateOfficeDetailsStatement.release(_stmt);
		}
	}

	/**
	 * Deletes the TripConfig row that matches both tripId and clientUrl; that row reads back
	 * through getTripConfig(). No status row is touched.
	 */
	@Override
	public void deleteByTripAndAccount(String tripId, String clientUrl) {
		SupportSQLiteStatement _stmt = this.deleteTripConfigStatement.acquire();
		this.database.beginTransaction();
		try {
			// A null in either argument binds NULL, which matches no row, so nothing is deleted.
			if (tripId == null) {
				_stmt.bindNull(1);
			} else {
				_stmt.bindString(1, tripId);
			}
			if (clientUrl == null) {
				_stmt.bindNull(2);
			} else {
				_stmt.bindString(2, clientUrl);
			}
			_stmt.executeUpdateDelete();
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
			this.deleteTripConfigStatement.release(_stmt);
		}
	}

	@Override
	public TripSheetInfo getLoginSession() {
		final TripSheetInfo TripSheetInfo;
		// The query takes no arguments, hence the count 0 passed to acquire(); this count must
		// equal the number of ? placeholders in the SQL.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AccessToken", 0);
		final Cursor _cursor = database.query(_statement);
		try {
			// Column positions are looked up by name before any row is read, so the order of
			// columns in the table does not matter. A missing column still throws
			// IllegalArgumentException, even when the table is empty.
			final int _cursorIndexOfDbId = _cursor.getColumnIndexOrThrow("id");
			final int _cursorIndexOfAccessToken = _cursor.getColumnIndexOrThrow("accessToken");
			final int _cursorIndexOfRefreshToken = _cursor.getColumnIndexOrThrow("refreshToken");
			final int _cursorIndexOfTrackeeId = _cursor.getColumnIndexOrThrow("trackeeId");
			final int _cursorIndexOfAccountUrl = _cursor.getColumnIndexOrThrow("accountUrl");
			// Only the first row is read. The query has no ORDER BY, so when AccessToken holds
			// several rows, SQLite decides which one comes back. An empty table yields null.
			if (_cursor.moveToFirst()) {
				final TripSheetInfo _result = new TripSheetInfo();
				// id goes to setRegistrationId(), mirroring the insert adapter; NULL cells come
				// back as null strings.
				_result.setRegistrationId(_cursor.getString(_cursorIndexOfDbId));
				_result.setAccessToken(_cursor.getString(_cursorIndexOfAccessToken));
				_result.setRefreshToken(_cursor.getString(_cursorIndexOfRefreshToken));
				_result.setTrackeeId(_cursor.getString(_cursorIndexOfTrackeeId));
				_result.setAccountUrl(_cursor.getString(_cursorIndexOfAccountUrl));
				TripSheetInfo = _result;
			} else {
				TripSheetInfo = null;
			}
		} finally {
			// Closing the cursor and releasing the pooled query happen in finally, so both are
			// done even when a column lookup throws.
			_cursor.close();
			_statement.release();
		}
		return TripSheetInfo;
	}

	@Override
	public TripSheetInfo getCurrentTripSheet() {
		// The trip sheet is the newest stored route header (ids are insert timestamps).
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT routeName, pax, tripId, vehicleRegNo, shiftTime FROM FixedRouteData ORDER BY id DESC LIMIT 1", 0);
		final Cursor _cursor = database.query(_statement);
		try {
			// An empty table returns null. The finally block still closes the cursor and releases
			// the query before that return takes effect.
			if (!_cursor.moveToFirst()) {
				return null;
			}
			final TripSheetInfo _result = new TripSheetInfo();
			// Columns are read by position, so indexes 0 to 4 follow the SELECT list: routeName,
			// pax, tripId, vehicleRegNo, shiftTime. Reordering that list without renumbering these
			// reads would put values into the wrong setters.
			_result.setRouteName(_cursor.getString(0));
			_result.setPax(_cursor.getString(1));
			_result.setTripId(_cursor.getString(2));
			_result.setVehicleRegNo(_cursor.getString(3));
			_result.setShiftTime(_cursor.getString(4));
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public List<Trip> getAllTrips() {
		// Rows are sorted on the stored startTime values, highest first under SQLite's comparison
		// rules. SQLite treats NULL as smaller than any value, so rows with a NULL startTime come
		// last in DESC order.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Trip ORDER BY startTime DESC", 0);
		final Cursor _cursor = database.query(_statement);
		final List<Trip> _result;
		try {
			// The index lookups happen once per query, not once per row. Each
			// getColumnIndexOrThrow() call throws IllegalArgumentException if the Trip table lacks
			// that column.
			final int _cursorIndexOfReceivedTime = _cursor.getColumnIndexOrThrow("receivedTime");
			final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
			final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("apiUrl");
			final int _cursorIndexOfDriverName = _cursor.getColumnIndexOrThrow("driverNumber");
			final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("customer");
			final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("tripType");
			final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startTime");
			final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endTime");
			final int _cursorIndexOfPush = _cursor.getColumnIndexOrThrow("vehicleId");
			final int _cursorIndexOfEditPermission = _cursor.getColumnIndexOrThrow("routeId");
			final int _cursorIndexOfForkliftSessionStatus = _cursor.getColumnIndexOrThrow("tripPushTime");
			final int _cursorIndexOfTripShared = _cursor.getColumnIndexOrThrow("lattitude");
			final int _cursorIndexOfTripName = _cursor.getColumnIndexOrThrow("longitude");
			final int _cursorIndexOfIsHalfDay = _cursor.getColumnIndexOrThrow("isDarkHour");
			final int _cursorIndexOfLattitude = _cursor.getColumnIndexOrThrow("officeLat");
			final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("officeLng");
			final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("officeDescription");
			final int _cursorIndexOfSessionKey = _cursor.getColumnIndexOrThrow("vehicleRegNo");
			final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("routeName");
			final int _cursorIndexOfTripOrigin = _cursor.getColumnIndexOrThrow("officeName");
			final int _cursorIndexOfTripBillType = _cursor.getColumnIndexOrThrow("programType");
			final int _cursorIndexOfFMSecurityCheck = _cursor.getColumnIndexOrThrow("femaleSecCheck");
			final int _cursorIndexOfLocationStrict = _cursor.getColumnIndexOrThrow("isStrictMode");
			final int _cursorIndexOfRmcAbsent = _cursor.getColumnIndexOrThrow("isRoutematicCab");
			final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("tripSectionHeader");
			final int _cursorIndexOfContact = _cursor.getColumnIndexOrThrow("officeDetails");
			// getCount() sizes the list up front. With no rows the loop never runs, and an empty
			// list, not null, is returned.
			_result = new ArrayList<Trip>(_cursor.getCount());
			// The cursor starts before the first row, so the first moveToNext() lands on row 0 and
			// the loop ends after the last row.
			while (_cursor.moveToNext()) {
				final Trip _item;
				_item = new Trip();
				final long _tmpReceivedTime;
				// receivedTime is read with getLong() into setTripId(), reversing the insert
				// adapter; a NULL cell reads as 0.
				_tmpReceivedTime = _cursor.getLong(_cursorIndexOfReceivedTime);
				_item.setTripId(_tmpReceivedTime);
				final String _tmpId;
				_tmpId = _cursor.getString(_cursorIndexOfTripId);
				// The tripId column is restored through setTitle(), so getTrip() and the delete
				// methods compare against the value that getTitle() returns.
				_item.setTitle(_tmpId);
				final String _tmpApiUrl;
				_tmpApiUrl = _cursor.getString(_cursorIndexOfUserId);
				_item.setUserId(_tmpApiUrl);
				final String _tmpDriverNumber;
				_tmpDriverNumber = _cursor.getString(_cursorIndexOfDriverName);
				_item.setDriverName(_tmpDriverNumber);
				final String _tmpCustomer;
				_tmpCustomer = _cursor.getString(_cursorIndexOfComments);
				_item.setComments(_tmpCustomer);
				final String _tmpTripType;
				_tmpTripType = _cursor.getString(_cursorIndexOfCustomerId);
				_item.setTripType(_tmpTripType);
				final String _tmpStartTime;
				_tmpStartTime = _cursor.getString(_cursorIndexOfStartDate);
				_item.setStartTime(_tmpStartTime);
				final String _tmpEndTime;
				_tmpEndTime = _cursor.getString(_cursorIndexOfEndDate);
				_item.setEndTime(_tmpEndTime);
				final String _tmpVehicleId;
				_tmpVehicleId = _cursor.getString(_cursorIndexOfPush);
				_item.setVehicleId(_tmpVehicleId);
				final String _tmpRouteId;
				_tmpRouteId = _cursor.getString(_cursorIndexOfEditPermission);
				_item.setRouteId(_tmpRouteId);
				final String _tmpTripPushTime;
				_tmpTripPushTime = _cursor.getString(_cursorIndexOfForkliftSessionStatus);
				// tripPushTime goes back into setCity().
				_item.setCity(_tmpTripPushTime);
				final String _tmpLattitude;
				_tmpLattitude = _cursor.getString(_cursorIndexOfTripShared);
				_item.setLatitude(_tmpLattitude);
				final String _tmpLongitude;
				_tmpLongitude = _cursor.getString(_cursorIndexOfTripName);
				_item.setLongitude(_tmpLongitude);
				final String _tmpIsHalfDay;
				_tmpIsHalfDay = _cursor.getString(_cursorIndexOfIsHalfDay);
				_item.setHalfDayFlag(_tmpIsHalfDay);
				final String _tmpInTripLatitude;
				_tmpInTripLatitude = _cursor.getString(_cursorIndexOfLattitude);
				_item.setOriginLatitude(_tmpInTripLatitude);
				final String _tmpInTripLongitude;
				_tmpInTripLongitude = _cursor.getString(_cursorIndexOfLongitude);
				_item.setOriginLongitude(_tmpInTripLongitude);
				final String _tmpInTripAddress;
				_tmpInTripAddress = _cursor.getString(_cursorIndexOfAddress);
				_item.setOriginAddress(_tmpInTripAddress);
				final String _tmpSessionKey;
				_tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
				_item.setSessionKey(_tmpSessionKey);
				final String _tmpStatus;
				_tmpStatus = _cursor.getString(_cursorIndexOfSyncStatus);
				_item.setStatus(_tmpStatus);
				final String _tmpTripOrigin;
				_tmpTripOrigin = _cursor.getString(_cursorIndexOfTripOrigin);
				_item.setOriginName(_tmpTripOrigin);
				final String _tmpTripBillType;
				_tmpTripBillType = _cursor.getString(_cursorIndexOfTripBillType);
				_item.setPaymentType(_tmpTripBillType);
				final String _tmpFmSecurityCheck;
				_tmpFmSecurityCheck = _cursor.getString(_cursorIndexOfFMSecurityCheck);
				_item.setFmSecurityCheck(_tmpFmSecurityCheck);
				final String _tmpLocationStrict;
				_tmpLocationStrict = _cursor.getString(_cursorIndexOfLocationStrict);
				_item.setLocationStrict(_tmpLocationStrict);
				final String _tmpRmcAbsent;
				_tmpRmcAbsent = _cursor.getString(_cursorIndexOfRmcAbsent);
				_item.setRmcAbsent(_tmpRmcAbsent);
				final String _tmpNotes;
				_tmpNotes = _cursor.getString(_cursorIndexOfNotes);
				_item.setNotes(_tmpNotes);
				final String _tmpContact;
				_tmpContact = _cursor.getString(_cursorIndexOfContact);
				// officeDetails, which updateTripCapi() may have overwritten, is restored through
				// setContact().
				_item.setContact(_tmpContact);
				_result.add(_item);
			}
		} finally {
			_cursor.close();
			_statement.release();
		}
		// Each call builds a new list of new Trip objects, so changes a caller makes to them do
		// not reach the database until they are written again.
		return _result;
	}

	@Override
	public Trip getTrip(String tripId) {
		final Trip trip;
		// One argument is bound against the tripId column, which holds getTitle() values.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Trip WHERE tripId= ?", 1);
		// A null tripId binds NULL; tripId = NULL never matches, so getTrip(null) returns null.
		if (tripId == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, tripId);
		}
		final Cursor _cursor = database.query(_statement);
		try {
			final int _cursorIndexOfReceivedTime = _cursor.getColumnIndexOrThrow("receivedTime");
			final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
			final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("apiUrl");
			final int _cursorIndexOfDriverName = _cursor.getColumnIndexOrThrow("driverNumber");
			final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("customer");
			final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("tripType");
			final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startTime");
			final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endTime");
			final int _cursorIndexOfPush = _cursor.getColumnIndexOrThrow("vehicleId");
			final int _cursorIndexOfEditPermission = _cursor.getColumnIndexOrThrow("routeId");
			final int _cursorIndexOfForkliftSessionStatus = _cursor.getColumnIndexOrThrow("tripPushTime");
			final int _cursorIndexOfTripShared = _cursor.getColumnIndexOrThrow("lattitude");
			final int _cursorIndexOfTripName = _cursor.getColumnIndexOrThrow("longitude");
			final int _cursorIndexOfIsHalfDay = _cursor.getColumnIndexOrThrow("isDarkHour");
			final int _cursorIndexOfLattitude = _cursor.getColumnIndexOrThrow("officeLat");
			final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("officeLng");
			final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("officeDescription");
			final int _cursorIndexOfSessionKey = _cursor.getColumnIndexOrThrow("vehicleRegNo");
			final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("routeName");
			final int _cursorIndexOfTripOrigin = _cursor.getColumnIndexOrThrow("officeName");
			final int _cursorIndexOfTripBillType = _cursor.getColumnIndexOrThrow("programType");
			final int _cursorIndexOfFMSecurityCheck = _cursor.getColumnIndexOrThrow("femaleSecCheck");
			final int _cursorIndexOfLocationStrict = _cursor.getColumnIndexOrThrow("isStrictMode");
			final int _cursorIndexOfRmcAbsent = _cursor.getColumnIndexOrThrow("isRoutematicCab");
			final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("tripSectionHeader");
			final int _cursorIndexOfContact = _cursor.getColumnIndexOrThrow("officeDetails");
			// Only the first matching row becomes the result. Further rows with the same tripId
			// are not read, and no match yields null.
			if (_cursor.moveToFirst()) {
				// The field mapping is the same as in getAllTrips(), so a change to the Trip
				// insert adapter must be repeated here and in both list readers.
				final Trip _result = new Trip();
				final long _tmpReceivedTime;
				_tmpReceivedTime = _cursor.getLong(_cursorIndexOfReceivedTime);
				_result.setTripId(_tmpReceivedTime);
				final String _tmpId;
				_tmpId = _cursor.getString(_cursorIndexOfTripId);
				_result.setTitle(_tmpId);
				final String _tmpApiUrl;
				_tmpApiUrl = _cursor.getString(_cursorIndexOfUserId);
				_result.setUserId(_tmpApiUrl);
				final String _tmpDriverNumber;
				_tmpDriverNumber = _cursor.getString(_cursorIndexOfDriverName);
				_result.setDriverName(_tmpDriverNumber);
				final String _tmpCustomer;
				_tmpCustomer = _cursor.getString(_cursorIndexOfComments);
				_result.setComments(_tmpCustomer);
				final String _tmpTripType;
				_tmpTripType = _cursor.getString(_cursorIndexOfCustomerId);
				_result.setTripType(_tmpTripType);
				final String _tmpStartTime;
				_tmpStartTime = _cursor.getString(_cursorIndexOfStartDate);
				_result.setStartTime(_tmpStartTime);
				final String _tmpEndTime;
				_tmpEndTime = _cursor.getString(_cursorIndexOfEndDate);
				_result.setEndTime(_tmpEndTime);
				final String _tmpVehicleId;
				_tmpVehicleId = _cursor.getString(_cursorIndexOfPush);
				_result.setVehicleId(_tmpVehicleId);
				final String _tmpRouteId;
				_tmpRouteId = _cursor.getString(_cursorIndexOfEditPermission);
				_result.setRouteId(_tmpRouteId);
				final String _tmpTripPushTime;
				_tmpTripPushTime = _cursor.getString(_cursorIndexOfForkliftSessionStatus);
				_result.setCity(_tmpTripPushTime);
				final String _tmpLattitude;
				_tmpLattitude = _cursor.getString(_cursorIndexOfTripShared);
				_result.setLatitude(_tmpLattitude);
				final String _tmpLongitude;
				_tmpLongitude = _cursor.getString(_cursorIndexOfTripName);
				_result.setLongitude(_tmpLongitude);
				final String _tmpIsHalfDay;
				_tmpIsHalfDay = _cursor.getString(_cursorIndexOfIsHalfDay);
				_result.setHalfDayFlag(_tmpIsHalfDay);
				final String _tmpInTripLatitude;
				_tmpInTripLatitude = _cursor.getString(_cursorIndexOfLattitude);
				_result.setOriginLatitude(_tmpInTripLatitude);
				final String _tmpInTripLongitude;
				_tmpInTripLongitude = _cursor.getString(_cursorIndexOfLongitude);
				_result.setOriginLongitude(_tmpInTripLongitude);
				final String _tmpInTripAddress;
				_tmpInTripAddress = _cursor.getString(_cursorIndexOfAddress);
				_result.setOriginAddress(_tmpInTripAddress);
				final String _tmpSessionKey;
				_tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
				_result.setSessionKey(_tmpSessionKey);
				final String _tmpStatus;
				_tmpStatus = _cursor.getString(_cursorIndexOfSyncStatus);
				_result.setStatus(_tmpStatus);
				final String _tmpTripOrigin;
				_tmpTripOrigin = _cursor.getString(_cursorIndexOfTripOrigin);
				_result.setOriginName(_tmpTripOrigin);
				final String _tmpTripBillType;
				_tmpTripBillType = _cursor.getString(_cursorIndexOfTripBillType);
				_result.setPaymentType(_tmpTripBillType);
				final String _tmpFmSecurityCheck;
				_tmpFmSecurityCheck = _cursor.getString(_cursorIndexOfFMSecurityCheck);
				_result.setFmSecurityCheck(_tmpFmSecurityCheck);
				final String _tmpLocationStrict;
				_tmpLocationStrict = _cursor.getString(_cursorIndexOfLocationStrict);
				_result.setLocationStrict(_tmpLocationStrict);
				final String _tmpRmcAbsent;
				_tmpRmcAbsent = _cursor.getString(_cursorIndexOfRmcAbsent);
				_result.setRmcAbsent(_tmpRmcAbsent);
				final String _tmpNotes;
				_tmpNotes = _cursor.getString(_cursorIndexOfNotes);
				_result.setNotes(_tmpNotes);
				final String _tmpContact;
				_tmpContact = _cursor.getString(_cursorIndexOfContact);
				_result.setContact(_tmpContact);
				trip = _result;
			} else {
				trip = null;
			}
		} finally {
			_cursor.close();
			_statement.release();
		}
		return trip;
	}

	@Override
	public String getServerTripStatus(String tripId) {
		final String _result;
		// Only the first matching row's tripStatus is returned. The query has no ORDER BY, so when
		// several rows share a tripId, which one comes first is not fixed.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT tripStatus FROM TripStatus WHERE tripId = ?", 1);
		if (tripId == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, tripId);
		}
		final Cursor _cursor = database.query(_statement);
		try {
			// A null result means either that no row exists for this tripId or that the row's
			// tripStatus is NULL; the return value does not tell the two apart.
			if (_cursor.moveToFirst()) {
				_result = _cursor.getString(0);
			} else {
				_result = null;
			}
		} finally {
			_cursor.close();
			_statement.release();
		}
		return _result;
	}

	@Override
	public List<TripStop> getTripStops(String tripId) {
		// Returns every matching stop, in no guaranteed order because the query has no ORDER BY. A
		// null tripId or no match gives an empty list.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM OfficeLocation WHERE tripId = ?", 1);
		if (tripId == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, tripId);
		}
		final Cursor _cursor = database.query(_statement);
		final List<TripStop> _result;
		try {
			final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
			final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
			final int _cursorIndexOfOfficeName = _cursor.getColumnIndexOrThrow("officeName");
			final int _cursorIndexOfOfficeLat = _cursor.getColumnIndexOrThrow("officeLat");
			final int _cursorIndexOfOfficeLng = _cursor.getColumnIndexOrThrow("officeLng");
			final int _cursorIndexOfOfficeDescription = _cursor.getColumnIndexOrThrow("officeDescription");
			_result = new ArrayList<TripStop>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final TripStop _item;
				_item = new TripStop();
				// The reads undo the insert adapter: id goes to setStopId(), tripId to
				// setAddress(), officeName to setName(), officeLat and officeLng to the
				// coordinates, and officeDescription to setDistance().
				final String _tmpStopId;
				_tmpStopId = _cursor.getString(_cursorIndexOfId);
				_item.setStopId(_tmpStopId);
				final String _tmpAddress;
				_tmpAddress = _cursor.getString(_cursorIndexOfTripId);
				_item.setAddress(_tmpAddress);
				final String _tmpName;
				_tmpName = _cursor.getString(_cursorIndexOfOfficeName);
				_item.setName(_tmpName);
				final String _tmpLatitude;
				_tmpLatitude = _cursor.getString(_cursorIndexOfOfficeLat);
				_item.setLatitude(_tmpLatitude);
				final String _tmpLongitude;
				_tmpLongitude = _cursor.getString(_cursorIndexOfOfficeLng);
				_item.setLongitude(_tmpLongitude);
				final String _tmpDistance;
				_tmpDistance = _cursor.getString(_cursorIndexOfOfficeDescription);
				_item.setDistance(_tmpDistance);
				_result.add(_item);
			}
		} finally {
			_cursor.close();
			_statement.release();
		}
		return _result;
	}

	@Override
	public List<Trip> getPendingTrips() {
		// Keeps only rows whose tripType equals one of three literal codes; rows with a NULL
		// tripType or any other value are left out. There is no ORDER BY, so the order of the list
		// is not fixed.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Trip WHERE tripType = 'P'  OR tripType = 'D' OR tripType = 'S'", 0);
		final Cursor _cursor = database.query(_statement);
		final List<Trip> _result;
		try {
			final int _cursorIndexOfReceivedTime = _cursor.getColumnIndexOrThrow("receivedTime");
			final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
			final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("apiUrl");
			final int _cursorIndexOfDriverName = _cursor.getColumnIndexOrThrow("driverNumber");
			final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("customer");
			final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("tripType");
			final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startTime");
			final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endTime");
			final int _cursorIndexOfPush = _cursor.getColumnIndexOrThrow("vehicleId");
			final int _cursorIndexOfEditPermission = _cursor.getColumnIndexOrThrow("routeId");
			final int _cursorIndexOfForkliftSessionStatus = _cursor.getColumnIndexOrThrow("tripPushTime");
			final int _cursorIndexOfTripShared = _cursor.getColumnIndexOrThrow("lattitude");
			final int _cursorIndexOfTripName = _cursor.getColumnIndexOrThrow("longitude");
			final int _cursorIndexOfIsHalfDay = _cursor.getColumnIndexOrThrow("isDarkHour");
			final int _cursorIndexOfLattitude = _cursor.getColumnIndexOrThrow("officeLat");
			final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("officeLng");
			final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("officeDescription");
			final int _cursorIndexOfSessionKey = _cursor.getColumnIndexOrThrow("vehicleRegNo");
			final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("routeName");
			final int _cursorIndexOfTripOrigin = _cursor.getColumnIndexOrThrow("officeName");
			final int _cursorIndexOfTripBillType = _cursor.getColumnIndexOrThrow("programType");
			final int _cursorIndexOfFMSecurityCheck = _cursor.getColumnIndexOrThrow("femaleSecCheck");
			final int _cursorIndexOfLocationStrict = _cursor.getColumnIndexOrThrow("isStrictMode");
			final int _cursorIndexOfRmcAbsent = _cursor.getColumnIndexOrThrow("isRoutematicCab");
			final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("tripSectionHeader");
			final int _cursorIndexOfContact = _cursor.getColumnIndexOrThrow("officeDetails");
			// Uses the same row mapping as getAllTrips(); an empty result gives an empty list, not
			// null.
			_result = new ArrayList<Trip>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final Trip _item;
				_item = new Trip();
				final long _tmpReceivedTime;
				_tmpReceivedTime = _cursor.getLong(_cursorIndexOfReceivedTime);
				_item.setTripId(_tmpReceivedTime);
				final String _tmpId;
				_tmpId = _cursor.getString(_cursorIndexOfTripId);
				_item.setTitle(_tmpId);
				final String _tmpApiUrl;
				_tmpApiUrl = _cursor.getString(_cursorIndexOfUserId);
				_item.setUserId(_tmpApiUrl);
				final String _tmpDriverNumber;
				_tmpDriverNumber = _cursor.getString(_cursorIndexOfDriverName);
				_item.setDriverName(_tmpDriverNumber);
				final String _tmpCustomer;
				_tmpCustomer = _cursor.getString(_cursorIndexOfComments);
				_item.setComments(_tmpCustomer);
				final String _tmpTripType;
				_tmpTripType = _cursor.getString(_cursorIndexOfCustomerId);
				_item.setTripType(_tmpTripType);
				final String _tmpStartTime;
				_tmpStartTime = _cursor.getString(_cursorIndexOfStartDate);
				_item.setStartTime(_tmpStartTime);
				final String _tmpEndTime;
				_tmpEndTime = _cursor.getString(_cursorIndexOfEndDate);
				_item.setEndTime(_tmpEndTime);
				final String _tmpVehicleId;
				_tmpVehicleId = _cursor.getString(_cursorIndexOfPush);
				_item.setVehicleId(_tmpVehicleId);
				final String _tmpRouteId;
				_tmpRouteId = _cursor.getString(_cursorIndexOfEditPermission);
				_item.setRouteId(_tmpRouteId);
				final String _tmpTripPushTime;
				_tmpTripPushTime = _cursor.getString(_cursorIndexOfForkliftSessionStatus);
				_item.setCity(_tmpTripPushTime);
				final String _tmpLattitude;
				_tmpLattitude = _cursor.getString(_cursorIndexOfTripShared);
				_item.setLatitude(_tmpLattitude);
				final String _tmpLongitude;
				_tmpLongitude = _cursor.getString(_cursorIndexOfTripName);
				_item.setLongitude(_tmpLongitude);
				final String _tmpIsHalfDay;
				_tmpIsHalfDay = _cursor.getString(_cursorIndexOfIsHalfDay);
				_item.setHalfDayFlag(_tmpIsHalfDay);
				final String _tmpInTripLatitude;
				_tmpInTripLatitude = _cursor.getString(_cursorIndexOfLattitude);
				_item.setOriginLatitude(_tmpInTripLatitude);
				final String _tmpInTripLongitude;
				_tmpInTripLongitude = _cursor.getString(_cursorIndexOfLongitude);
				_item.setOriginLongitude(_tmpInTripLongitude);
				final String _tmpInTripAddress;
				_tmpInTripAddress = _cursor.getString(_cursorIndexOfAddress);
				_item.setOriginAddress(_tmpInTripAddress);
				final String _tmpSessionKey;
				_tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
				_item.setSessionKey(_tmpSessionKey);
				final String _tmpStatus;
				_tmpStatus = _cursor.getString(_cursorIndexOfSyncStatus);
				_item.setStatus(_tmpStatus);
				final String _tmpTripOrigin;
				_tmpTripOrigin = _cursor.getString(_cursorIndexOfTripOrigin);
				_item.setOriginName(_tmpTripOrigin);
				final String _tmpTripBillType;
				_tmpTripBillType = _cursor.getString(_cursorIndexOfTripBillType);
				_item.setPaymentType(_tmpTripBillType);
				final String _tmpFmSecurityCheck;
				_tmpFmSecurityCheck = _cursor.getString(_cursorIndexOfFMSecurityCheck);
				_item.setFmSecurityCheck(_tmpFmSecurityCheck);
				final String _tmpLocationStrict;
				_tmpLocationStrict = _cursor.getString(_cursorIndexOfLocationStrict);
				_item.setLocationStrict(_tmpLocationStrict);
				final String _tmpRmcAbsent;
				_tmpRmcAbsent = _cursor.getString(_cursorIndexOfRmcAbsent);
				_item.setRmcAbsent(_tmpRmcAbsent);
				final String _tmpNotes;
				_tmpNotes = _cursor.getString(_cursorIndexOfNotes);
				_item.setNotes(_tmpNotes);
				final String _tmpContact;
				_tmpContact = _cursor.getString(_cursorIndexOfContact);
				_item.setContact(_tmpContact);
				_result.add(_item);
			}
		} finally {
			_cursor.close();
			_statement.release();
		}
		return _result;
	}

	@Override
	public TripPhoto getTripConfig(String tripId, String clientUrl) {
		final TripPhoto tripPhoto;
		// The two arguments are bound in the order tripId then clientUrl to match the two
		// placeholders, and the count 2 must stay equal to the number of placeholders.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TripConfig WHERE tripId= ? AND clientUrl = ?", 2);
		// A null in either argument matches no row, and the method then returns null.
		if (tripId == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, tripId);
		}
		if (clientUrl == null) {
			_statement.bindNull(2);
		} else {
			_statement.bindString(2, clientUrl);
		}
		final Cursor _cursor = database.query(_statement);
		try {
			final int _cursorIndexOfDbId = _cursor.getColumnIndexOrThrow("id");
			final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("tripId");
			final int _cursorIndexOfSortIndex = _cursor.getColumnIndexOrThrow("MaxlengthParkingSlot");
			final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("configExpiry");
			final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("configReceiveTime");
			final int _cursorIndexOfFlagged = _cursor.getColumnIndexOrThrow("captureDPStartTrip");
			final int _cursorIndexOfOffline = _cursor.getColumnIndexOrThrow("captureDPStopTrip");
			final int _cursorIndexOfThumbnailUrl = _cursor.getColumnIndexOrThrow("imageResolution");
			final int _cursorIndexOfMediaType = _cursor.getColumnIndexOrThrow("imageSize");
			final int _cursorIndexOfExtension = _cursor.getColumnIndexOrThrow("imageType");
			final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("clientUrl");
			final int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("isRejectEnabled");
			final int _cursorIndexOfVerified = _cursor.getColumnIndexOrThrow("canViewParkingSlot");
			final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("canEditParkingSlot");
			final int _cursorIndexOfPending = _cursor.getColumnIndexOrThrow("canViewGender");
			final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("isDeclarationEnabled");
			// Only the first match is read; if several rows share the same tripId and clientUrl
			// pair, the others are not read.
			if (_cursor.moveToFirst()) {
				tripPhoto = new TripPhoto();
				final String _tmpFilePath;
				_tmpFilePath = _cursor.getString(_cursorIndexOfDbId);
				tripPhoto.setFilePath(_tmpFilePath);
				final String _tmpFileName;
				_tmpFileName = _cursor.getString(_cursorIndexOfUniqueId);
				tripPhoto.setFileName(_tmpFileName);
				// MaxlengthParkingSlot is read with getInt(), so a NULL cell reads as 0.
				tripPhoto.setSortIndex(_cursor.getInt(_cursorIndexOfSortIndex));
				final String _tmpDescription;
				_tmpDescription = _cursor.getString(_cursorIndexOfDescription);
				tripPhoto.setExpiryTime(_tmpDescription);
				final String _tmpRemarks;
				_tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
				tripPhoto.setUpdatedTime(_tmpRemarks);
				final int _tmpFlagged;
				_tmpFlagged = _cursor.getInt(_cursorIndexOfFlagged);
				tripPhoto.setStartPhotoEnabled(_tmpFlagged != 0);
				final int _tmpOffline;
				_tmpOffline = _cursor.getInt(_cursorIndexOfOffline);
				tripPhoto.setStopPhotoEnabled(_tmpOffline != 0);
				final String _tmpThumbnailUrl;
				_tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
				tripPhoto.setImageResolution(_tmpThumbnailUrl);
				final String _tmpMediaType;
				_tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
				tripPhoto.setImageMaxSize(_tmpMediaType);
				final String _tmpExtension;
				_tmpExtension = _cursor.getString(_cursorIndexOfExtension);
				tripPhoto.setImageType(_tmpExtension);
				final String _tmpTitle;
				_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
				// clientUrl goes back into setCapi(), matching the insert side.
				tripPhoto.setCapi(_tmpTitle);
				final int _tmpEnabled;
				_tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled);
				tripPhoto.setRejectEnabled(_tmpEnabled != 0);
				final int _tmpVerified;
				_tmpVerified = _cursor.getInt(_cursorIndexOfVerified);
				tripPhoto.setPickupSlotVisible(_tmpVerified != 0);
				final int _tmpLocked;
				_tmpLocked = _cursor.getInt(_cursorIndexOfLocked);
				tripPhoto.setPickupSlotEditable(_tmpLocked != 0);
				final int _tmpPending;
				_tmpPending = _cursor.getInt(_cursorIndexOfPending);
				tripPhoto.setGenderVisible(_tmpPending != 0);
				final int _tmpDeleted;
				_tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
				tripPhoto.setDriverDeclaration(_tmpDeleted != 0);
			} else {
				tripPhoto = null;
			}
		} finally {
			_cursor.close();
			_statement.release();
		}
		// Returns null when nothing matched; otherwise returns a new TripPhoto built from that one
		// row.
		return tripPhoto;
	}
}
