/*
 * Stand-in for the Pushy push SDK (not served by the registries reached here). There is no push
 * service behind it: register gives this app install a device token, made once and kept in its
 * own preferences; listen and the connectivity switch only record that they were asked for.
 */
package me.pushy.sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.UUID;

import me.pushy.sdk.util.exceptions.PushyException;

public class Pushy {
    private static final String PREFS = "pushy_stand_in";
    private static final String CHANNEL = "pushy_channel";
    private static boolean listening;
    private static boolean directConnectivity;

    public static synchronized String register(Context context) throws PushyException {
        if (context == null) {
            throw new PushyException("No context to register with");
        }
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).commit();
        }
        return token;
    }

    /**
     * The context is ignored, and nothing is started.
     */
    public static void listen(Context context) {
        listening = true;
    }

    /**
     * The context is ignored here too.
     */
    public static void toggleDirectConnectivity(boolean enabled, Context context) {
        directConnectivity = enabled;
    }

    /**
     * From Android 8 a notification needs a channel: makes the app's push channel and puts the
     * notification on it.
     */
    public static void setNotificationChannel(NotificationCompat.Builder builder, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Push notifications", NotificationManager.IMPORTANCE_HIGH));
            builder.setChannelId(CHANNEL);
        }
    }
}
