/*
 * Supplies the app's Retrofit instance, the OkHttp client beneath it and the base URLs the calls
 * use. getRetrofit keeps one cached instance and builds a fresh one whenever it is asked for a
 * different base URL. Each build adds a main-thread callback executor, RxJava2 call adapters, a
 * converter for org.json JSONObject bodies and then Gson. Each build also calls getHttpClient,
 * which makes a new client with certificate-transparency checks for the service's hosts, 30-second
 * timeouts, no HTTP cache and a hostname verifier limited to those hosts. The URL fields are fixed
 * once, when the class initialises.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvilin.routematic.tripsheet.AppController;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import com.babylon.certificatetransparency.CTInterceptorBuilder;
import com.babylon.certificatetransparency.cache.AndroidDiskCache;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit = null;
    /**
     * Read only while the static fields below initialise, when it is still true; assigning it
     * later leaves baseUrl, loginUrl and the fields built from them unchanged.
     */
    public static boolean isProduction = true;
    private static final boolean useMobileApi = false;
    /**
     * Still has its default false when loginBaseUrl is computed, so loginBaseUrl is the non-mobile
     * login host, and setting this later changes nothing here.
     */
    public static boolean useMobileLogin;


    public static final String apiBaseUrl = useMobileApi ? "https://mobileapin.fleetapp.example/" : "https://apin.fleetapp.example/";
    public static final String loginBaseUrl = useMobileLogin ? "https://mobilelogin.fleetapp.example" : "https://login.fleetapp.example";

    /**
     * The system properties tripsheet.api.url and tripsheet.login.url point the app at another
     * server (a test one); without them the URLs below apply.
     */
    public static final String baseUrl = System.getProperty("tripsheet.api.url", isProduction ? apiBaseUrl : "https://apinqa.fleetapp.example/");
    public static final String clientSecret = isProduction ? "<CLIENT_SECRET>" : "<QA_CLIENT_SECRET>";
    /**
     * Built from baseUrl, so it follows the tripsheet.api.url property as well; a property value
     * without a trailing slash would run into "api/devices/" with no separator.
     */
    public static final String deviceApiUrl = baseUrl + "api/devices/";
    public static final String loginUrl = System.getProperty("tripsheet.login.url", isProduction ? loginBaseUrl : "https://loginqa.fleetapp.example");


    /**
     * Returns the shared instance when its base URL matches the argument ignoring case, and
     * otherwise replaces it with one built for the new URL. Instances handed out earlier stay
     * usable, but alternating between two base URLs rebuilds on every switch.
     */
    public static Retrofit getRetrofit(String baseUrl) {


        Log.d("Alex base url ",baseUrl);
        if (retrofit == null || (retrofit != null && !retrofit.baseUrl().toString().equalsIgnoreCase(baseUrl))) {

            // Callbacks run on the main thread, as Retrofit does by default on a device; a JVM host
            // (Robolectric) would otherwise run them on OkHttp's threads.
            final Handler mainThread = new Handler(Looper.getMainLooper());
            // Retrofit asks converter factories in the order they were added.
            // JSON_OBJECT_CONVERTER declines every type but JSONObject, while Gson's factory takes
            // any type, so the JSONObject one has to be added first.
            retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                    .callbackExecutor(mainThread::post)
                    .client(getHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(JSON_OBJECT_CONVERTER)
                    .addConverterFactory(GsonConverterFactory.create()).build();

        }
        return retrofit;
    }

    /**
     * Reads the org.json JSONObject bodies that some ApiInterface calls return; Gson cannot build
     * one.
     */
    private static final Converter.Factory JSON_OBJECT_CONVERTER = new Converter.Factory() {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Matches only the exact class JSONObject, so a subclass or a wrapper type such as a
            // list of them falls through to Gson.
            if (type != JSONObject.class) {
                return null;
            }
            return new Converter<ResponseBody, JSONObject>() {
                @Override
                public JSONObject convert(ResponseBody body) throws IOException {
                    try {
                        // string() reads the whole body into memory and closes it.
                        return new JSONObject(body.string());
                    } catch (JSONException e) {
                        // Wrapping the parse error as an IOException makes Retrofit report it as a
                        // failed call, through onFailure or an Rx error, instead of an unexpected
                        // exception.
                        throw new IOException(e);
                    }
                }
            };
        }
    };

    /**
     * Returns a new default Gson on each call, with no custom adapters or naming policy, the same
     * mapping GsonConverterFactory.create() uses.
     */
    public static Gson getGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        return gson;
    }

    /**
     * Makes a new client, interceptor and disk-cache wrapper on every call; getRetrofit calls it
     * once per rebuild.
     */
    public static OkHttpClient getHttpClient() {

        CTInterceptorBuilder certificateSigningSslPinning = new CTInterceptorBuilder();
        // Certificate-transparency checks apply only to hosts matching this wildcard; requests to
        // other hosts pass the interceptor unchecked.
        certificateSigningSslPinning.includeHost("*.fleetapp.example");
        certificateSigningSslPinning.setDiskCache(new AndroidDiskCache(AppController.getInstance()));

        Interceptor sslPinning = certificateSigningSslPinning.build();

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.followRedirects(true);
        client.followSslRedirects(true);
        client.retryOnConnectionFailure(true);
        // As a network interceptor it runs for each actual connection, including each hop of a
        // redirect, where the TLS handshake is available to inspect.
        client.addNetworkInterceptor(sslPinning);
        // No HTTP response cache, so every call goes to the network.
        client.cache(null);
        // Connect, write and read each wait up to 30 seconds before the call fails with a timeout.
        client.connectTimeout(30, TimeUnit.SECONDS);
        client.writeTimeout(30, TimeUnit.SECONDS);
        client.readTimeout(30, TimeUnit.SECONDS);
        client.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                Log.e("host name", hostname);
                System.out.println("Warning: URL host '" + hostname + "' is same to SSLSession host '" + session.getPeerHost() + "'.");

                // A mismatch is only logged; acceptance rests on the return below.
                if (!hostname.equalsIgnoreCase(session.getPeerHost())) {
                    System.out.println("Warning: URL host '" + hostname + "' is different to SSLSession host '" + session.getPeerHost() + "'.");
                }
                // Only the service's own hosts, and only with a certificate matching the host name
                return hostname.endsWith(".fleetapp.example")
                        && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);

            }
        });

        return client.build();
    }
}
