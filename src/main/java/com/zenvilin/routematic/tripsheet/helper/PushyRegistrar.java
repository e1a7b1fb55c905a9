/*
 * Logs the stored Pushy id, then hands registration to TripSheetApi.registerPushy2 with this
 * class's log tag.
 */
package com.zenvilin.routematic.tripsheet.helper;

import android.content.Context;

import com.zenvilin.routematic.tripsheet.networkGateway.TripSheetApi;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;

public class PushyRegistrar {
    private static String tag = "Pushy Registration";
    protected static TripLogger logger = TripLogger.getLogger(PushyRegistrar.class);
    public PushyRegistrar() {

    }

    public void register(Context context) {
        // When no id is stored, the log shows the default 0.
        String pushyId = PreferenceStore.getString(PreferenceStore.PrefKey.PUSHY_ID_KEY.toString(),"0");
        logger.logInfo(tag,"Pushy Id "+pushyId);
        TripSheetApi.registerPushy2(context,tag);
    }

}
