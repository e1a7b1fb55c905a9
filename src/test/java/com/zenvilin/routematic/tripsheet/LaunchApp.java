/*
 * Follows the app's start-up path from the launcher tap and prints where it ends. It starts the
 * backend helper, grants permissions on the application shadow, sets a device id and builds
 * LauncherScreen. It then drains the main looper until the current screen starts another activity,
 * builds that activity from the intent and repeats, for at most five hops. Finally it walks the
 * view tree of the last screen, and of the latest dialog if it is showing, and prints the visible
 * text.
 */
package com.zenvilin.routematic.tripsheet;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.zenvilin.routematic.tripsheet.activities.LauncherScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app the way the launcher icon does, on a phone whose driver has granted the
 * permissions: the backend replacement runs on its data file, LauncherScreen starts under the
 * manifest's AppController, and each screen it opens is followed. Prints the screen reached and
 * the text it shows. Not part of the test suite (its name matches no test pattern); run it with
 * {@code mvn -B -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Must run before any screen is built, so the URL properties already point at the helper
        // server.
        StubServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.CAMERA);
        // The app reads a device id from Settings.Secure; a fixed value makes every run see the
        // same one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d2a1b2c3d4");
        Activity screen = Robolectric.buildActivity(LauncherScreen.class).setup().get();
        // Five hops bound the walk, so screens that keep opening each other cannot loop forever.
        for (int step = 0; step < 5; step++) {
            Intent next = null;
            // Up to 150 polls of 20 ms, about 3 s per screen, so navigation that waits on the
            // network has time to start the next activity; each idle runs the work posted to the
            // main thread.
            for (int i = 0; i < 150 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(screen).getNextStartedActivity();
                Thread.sleep(20);
            }
            // If no new activity starts within the wait, the current screen is where start-up
            // settled.
            if (next == null) {
                break;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text wins over hint, a hint is bracketed to tell the two apart, and a view with
            // neither prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.isEmpty()) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        // Each view is printed before its children, so the output is in depth-first order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
