package com.zenvilin.routematic.tripsheet.networkGateway;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the fixed route start. Its fields let FixedRouteTokenRetry replay the same
 * request after a 401.
 */
final class FixedRouteStartCallback implements Callback<JsonObject> {

    final Context context;
    final String value1;
    final String value2;
    final String value3;
    final String value4;
    final String value5;
    final String value6;
    final String value7;
    final String value8;
    final String value9;

    FixedRouteStartCallback(Context context, String value1,
                            String value2, String value3,
                            String value4, String value5, String value6,
                            String value7, String value8, String value9) {
        this.context  = context;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
        this.value8 = value8;
        this.value9 = value9;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // The error message uses the shuttle_start string, the same text that ShuttleStartCallback
        // shows.
        TripHelper.showErrorDialog(context, context.getResources().getString(R.string.error),
                context.getResources().getString(R.string.shuttle_start), context.getResources().getString(R.string.sc_ok), null);
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Log.e("MAINTAG","fixedroute started"+response);
        // With a 200, the dialog shows if the body fails to parse, has no "Status" object, or its
        // Status code is not 200.
        // No path here clears trip state.
        if (response.code() == 200) {
            JSONObject responseJson;
            try {
                responseJson = new JSONObject(response.body().toString());

                if (responseJson.getJSONObject("Status").has("Code")) {
                    if (responseJson.getJSONObject("Status").getString("Code").equalsIgnoreCase("200")) {
                    } else {
                        TripHelper.showErrorDialog(context, context.getResources().getString(R.string.error),
                                context.getResources().getString(R.string.shuttle_start), context.getResources().getString(R.string.sc_ok), null);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

                TripHelper.showErrorDialog(context, context.getResources().getString(R.string.error),
                        context.getResources().getString(R.string.shuttle_start), context.getResources().getString(R.string.sc_ok), null);
            }

        } else if (response.code() == 401) {
            // The count is raised before the refresh. The replay then comes from
            // FixedRouteTokenRetry.
            TripSheetApi.retryCount++;
            TripSheetApi.refreshToken(context, "", new FixedRouteTokenRetry(this));
        } else {
            TripHelper.showErrorDialog(context, context.getResources().getString(R.string.error),
                    context.getResources().getString(R.string.shuttle_start), context.getResources().getString(R.string.sc_ok), null);
        }
    }
}
