/*
 * Creates NavigationWidgetService under Robolectric and checks three things: creation adds one
 * overlay window, clicking the overlay's profile image makes the service stop itself, and
 * destroying the service removes the window. A running task whose base activity is
 * TripListActivity is registered first, so the click has an app task to find.
 */
package com.zenvilin.routematic.tripsheet.navigationOverlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.zenvilin.routematic.tripsheet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NavigationWidgetServiceTest {

    @Test
    public void theOverlayBringsTheAppsTaskBackAndGoesAway() {
        ServiceController<NavigationWidgetService> controller = Robolectric.buildService(NavigationWidgetService.class);
        NavigationWidgetService service = controller.create().get();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.id = 7;
        task.baseActivity = new ComponentName(service, "com.zenvilin.routematic.tripsheet.mvp.Trips.TripListActivity");
        // The shadow ActivityManager reports only this task, so the click can find no other task.
        shadowOf((ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        // Creation alone has added the overlay: the window manager holds exactly one view before
        // any click.
        assertEquals(1, windows.getViews().size());

        windows.getViews().get(0).findViewById(R.id.chat_head_profile_iv).performClick();

        // isStoppedBySelf is true only if the click led the service to call stopSelf.
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        // Destroying the service leaves no view in the window manager.
        assertTrue(windows.getViews().isEmpty());
    }
}
