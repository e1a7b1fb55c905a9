/*
 * Room database holding the trip-sheet tables. It is exposed as one lazily built process-wide
 * instance whose abstract getters hand out each feature's DAO.
 */
package com.zenvilin.routematic.tripsheet.mvp;

import android.content.Context;
import android.widget.EditText;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.commonsware.cwac.saferoom.SafeHelperFactory;
import com.zenvilin.routematic.tripsheet.delivery.DeliveryDao;
import com.zenvilin.routematic.tripsheet.mvp.FixedRoute.FixedRouteDao;
import com.zenvilin.routematic.tripsheet.mvp.ShiftDetails.ShiftDao;
import com.zenvilin.routematic.tripsheet.mvp.Shuttle.ShuttleRepository;
import com.zenvilin.routematic.tripsheet.mvp.TripLog.TripLogRepository;
import com.zenvilin.routematic.tripsheet.mvp.Trips.TripDao;
import com.zenvilin.routematic.tripsheet.mvp.appdata.AppDataDao;
import com.zenvilin.routematic.tripsheet.mvp.report.TripReportDao;

public abstract class TripSheetDataBase extends RoomDatabase {
    /**
     * volatile together with the synchronized getInstance makes the first built instance visible
     * to every thread.
     */
    private static volatile TripSheetDataBase instance;

    public abstract TripDao getTripDao();

    public abstract TripLogRepository getTripLogDao();

    public abstract AppDataDao getVehicleDao();

    public abstract DeliveryDao getEmployeeDao();

    public abstract TripReportDao getTripReportDao();

    public abstract FixedRouteDao getFixedRouteDao();

    public abstract ShiftDao getShiftDetailsDao();

    public abstract ShuttleRepository getShuttleDao();

    /**
     * The database lives in the file tripSheetDB.db. Queries are allowed on the main thread, and a
     * version change with no migration drops and recreates all tables, losing their rows.
     */
    private static TripSheetDataBase buildDatabase(Context context) {
        String passPhrase= "passPharse";
        EditText editText=new EditText(context);
        editText.setText(passPhrase);
        SafeHelperFactory.fromUser(editText.getText());
         RoomDatabase.Builder<TripSheetDataBase> builder= Room.databaseBuilder(
                context, TripSheetDataBase.class, "tripSheetDB.db");
        return builder.allowMainThreadQueries()
                .fallbackToDestructiveMigration().build();
    }

    /**
     * Only the first call builds the database, so later calls ignore the context they pass; the
     * presenter passes the application instance.
     */
    public static synchronized TripSheetDataBase getInstance(Context context) {
        if (instance == null)
            instance = buildDatabase(context);
        return instance;
    }


}
