/*
 * Stand-in for the Fabric SDK host (not served by the registries reached here): keeps the kits it
 * is started with.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {
    private static final List<Object> kits = new ArrayList<>();

    public static synchronized void with(Context context, Object... startKits) {
        // Kits are only stored and never started, and the context is ignored, unlike Fabric, which
        // initializes each kit.
        kits.addAll(Arrays.asList(startKits));
    }
}
