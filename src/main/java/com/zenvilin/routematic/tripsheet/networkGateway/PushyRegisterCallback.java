/*
 * Records the result of device registration in IS_PUSHY_REGISTERED. The flag is set true only on a
 * 200 and false on a transport failure, a 401 or any other code. A 401 also increments
 * TripSheetApi.retryCount and refreshes the token with the stored token. That refresh goes through
 * a PushyRegisterTokenRefreshListener whose retry step calls registerPushy2 again.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.content.Context;

import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class PushyRegisterCallback implements Callback<JSONObject> {

    /**
     * The request parameters are read here only for the success log line.
     */
    final Map params;
    final Context context;
    final String token;

    PushyRegisterCallback(Map params, Context context, String token) {
        this.params = params;
        this.context = context;
        this.token = token;
    }

    @Override
    public void onFailure(Call<JSONObject> call, Throwable t) {
        PreferenceStore.putBoolean(PreferenceStore.PrefKey.IS_PUSHY_REGISTERED.toString(), false);
    }

    @Override
    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
        if (response.code() == 200) {
            PreferenceStore.putBoolean(PreferenceStore.PrefKey.IS_PUSHY_REGISTERED.toString(), true);
            TripSheetApi.logger.info("Device Registration", "Done" + params.toString());
            // State is cleared only on success; failure paths change just the flag.
            TripHelper.clearState();
            try {
                // The parsed object is thrown away, so this only checks that the body's string
                // form is valid JSON. A parse error is printed, and the true flag written above
                // stays.
                new JSONObject(response.body().toString());
            } catch (JSONException t) {
                t.printStackTrace();
            }
        } else if (response.code() == 401) {
            TripSheetApi.retryCount++;
            // The flag is set false before the refresh, so it stays false until a later
            // registration gets a 200.
            PreferenceStore.putBoolean(PreferenceStore.PrefKey.IS_PUSHY_REGISTERED.toString(), false);
            TripSheetApi.refreshToken(context, token, new PushyRegisterTokenRefreshListener(this));

        } else {
            PreferenceStore.putBoolean(PreferenceStore.PrefKey.IS_PUSHY_REGISTERED.toString(), false);
        }
    }
}
