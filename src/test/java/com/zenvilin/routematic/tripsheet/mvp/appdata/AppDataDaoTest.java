/*
 * Checks that AppDataDao keeps only the latest device snapshot when each store is preceded by
 * deleteAll, as the login screen does. Two snapshots with different timestamps are written in
 * turn; getVersionInfo must return the second, and null once the table is emptied.
 */
package com.zenvilin.routematic.tripsheet.mvp.appdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppDataDaoTest {

    @Test
    public void loginSnapshotReplacesTheStoredRow() {
        AppDataDao dao = TripSheetDataBase.getInstance(AppController.getInstance()).getVehicleDao();
        // The login screen clears the table, then stores one snapshot.
        for (String stamp : new String[] {"1700000000000", "1700000009999"}) {
            // Clearing before each insert leaves one row, so getVersionInfo has a single row to
            // return.
            dao.deleteAll();
            AppData appData = new AppData();
            appData.setTimestamp(stamp);
            appData.setOsVersion("14");
            appData.setAndroidId("a1b2");
            appData.setDeviceId("a1b2");
            appData.setAppVersion("5.1");
            appData.setVersionCode("80");
            dao.insert(appData);
        }
        AppData stored = dao.getVersionInfo();
        // The later timestamp wins because the earlier row was deleted, not because of any
        // ordering by time.
        assertEquals("1700000009999", stored.getTimestamp());
        assertEquals("80", stored.getVersionCode());
        assertEquals("a1b2", stored.getDeviceId());

        dao.deleteAll();
        // An empty table yields null rather than an empty object.
        assertNull(dao.getVersionInfo());
    }
}
