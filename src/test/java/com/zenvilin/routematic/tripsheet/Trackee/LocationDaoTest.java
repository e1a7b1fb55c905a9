/*
 * Runs one full cycle of LocationDao on a worker thread: two pending samples are inserted, marked
 * uploaded, then deleted, and the counts are checked after each step.
 */
package com.zenvilin.routematic.tripsheet.Trackee;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationDaoTest {

    @Test
    public void pendingRowsAreMarkedUploadedThenDeleted() throws Exception {
        // Room refuses this database on the main thread; GPSService uses it from a worker.
        Executors.newSingleThreadExecutor().submit(this::uploadCycle).get();
    }

    /**
     * Every step runs on the executor thread from the test above. The final get() in that test
     * rethrows any assertion failure from here, wrapped in an ExecutionException.
     */
    private void uploadCycle() {
        LocationDao dao = LocationDataBase.getInstance(RuntimeEnvironment.getApplication()).locationDao();
        // The database outlives each test, and earlier tests' GPS services may have stored samples in it.
        LocationDataBase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
        // GPSService saves each fix as a pending, active sample keyed by the time it was saved.
        dao.insert(new LocationEntity(12.97, 77.59, 3f, 10f, 1000L, 404, 45, 1234, 5678, 0, 80f, true, false));
        // The second sample's time of 2000 follows the first one's 1000, and get(1) below must
        // return this row, with longitude 77.60.
        dao.insert(new LocationEntity(12.98, 77.60, 4f, 12f, 2000L, 404, 45, 1234, 5678, 0, 79f, true, false));
        assertEquals(2, dao.getUploaded(false).size());
        assertEquals(77.60, dao.getUploaded(false).get(1).lng, 1e-9);

        // Moves every pending row to uploaded in one call. This is why the pending count drops
        // from 2 to 0 while the uploaded count rises to 2.
        dao.updateUploadStatus(false, true);
        assertEquals(0, dao.getUploaded(false).size());
        assertEquals(2, dao.getUploaded(true).size());

        // Deletes only rows already marked uploaded, the final step of the cycle.
        dao.deleteUploaded(true);
        assertEquals(0, dao.getUploaded(true).size());
    }
}
