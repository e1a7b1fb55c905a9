package com.zenvilin.routematic.tripsheet.Trackee;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Process-wide Room database stored in repoDatabase.db and holding LocationEntity rows.
 */
public abstract class LocationDataBase extends RoomDatabase {
    public abstract LocationDao locationDao();

    /**
     * Singleton pattern implemented to retain single copy of database object
     * Volatile Scope added to prevent thread cache and enable the visibility of object to all other threads
     */
    private static volatile LocationDataBase instance = null;

    private static LocationDataBase buildDatabase(final Context context) {
        return Room.databaseBuilder(context, LocationDataBase.class, "repoDatabase.db").build();
    }

    /**
     * Synchronized, so concurrent first calls build only one instance.
     */
    public static synchronized LocationDataBase getInstance(final Context context) {
        if (instance == null) {
            instance = buildDatabase(context);
        }
        return instance;
    }
}
