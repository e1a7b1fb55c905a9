/*
 * Shows a trip on a Google map with route lines and stop markers, and hands off to Google Maps
 * turn-by-turn navigation. The tripId and location intent extras choose one of four modes:
 * "shuttle" and "fixedroute" read stops from the local database, any other non-empty location is
 * parsed as "lat,lng,title" and routed from the current GPS position, and an empty or missing
 * location uses the shift passenger list. onCreate fills the vehicle and date labels and requests
 * the map; onMapReady waits five seconds and then calls requestDirections, whose
 * onDirectionSuccess callback draws markers and polylines and fits the camera. The navigation
 * button goes through startNavigation, which may first ask for overlay permission and continue in
 * onActivityResult, before openNavigation launches Google Maps.
 */
package com.zenvilin.routematic.tripsheet.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.GoogleDirection;
import com.akexorcist.googledirection.config.GoogleDirectionConfiguration;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.akexorcist.googledirection.request.DirectionDestinationRequest;
import com.akexorcist.googledirection.request.DirectionRequest;
import com.akexorcist.googledirection.util.DirectionConverter;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.AppState;
import com.zenvilin.routematic.tripsheet.helper.GpsConnection;
import com.zenvilin.routematic.tripsheet.helper.LocaleHelper;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.FixedRoute.FixedRouteData;
import com.zenvilin.routematic.tripsheet.mvp.FixedRoute.FixedRouteStop;
import com.zenvilin.routematic.tripsheet.mvp.ShiftDetails.ShiftPassenger;
import com.zenvilin.routematic.tripsheet.mvp.ShiftDetails.ShiftTripInfo;
import com.zenvilin.routematic.tripsheet.mvp.Shuttle.ShuttleStop;
import com.zenvilin.routematic.tripsheet.mvp.Shuttle.ShuttleTripInfo;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.Trips.Trip;
import com.zenvilin.routematic.tripsheet.navigationOverlay.NavigationWidgetService;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WaypointsDirectionActivity extends BaseActivity implements OnMapReadyCallback, DirectionCallback {


    private TextView startNavigationButton;
    private TextView vehicleNumberText;
    private TextView dateText;
    private String tripId;
    /**
     * Holds the mode selector "shuttle" or "fixedroute", a "lat,lng,title" destination, or null or
     * empty for passenger mode; every drawing and routing method branches on it in the same order.
     */
    private String location;
    /**
     * Server key read from resources in onCreate and passed to every GoogleDirection request.
     */
    private String directionsKey="";
    private GoogleMap map;
    /**
     * Passenger list for the trip, filled by requestDirections or openNavigation in passenger mode
     * only.
     */
    List<ShiftPassenger> shiftStops;
    /**
     * Created and bound in onResume, then used for the current position in destination mode and
     * for the offline camera.
     */
    GpsConnection locationTracker;
    /**
     * Position of the previous marker; it is never reset, so it carries over between loops and
     * between calls to drawMarkers.
     */
    Double lastLatitude = 0.0, lastLongitude = 0.0;
    /***
     * a helper function to handle CameraUpdate
     */
    private void animateToBounds(Route route) {
        // Uses the bounding box of the chosen route, with 100 pixels of padding around it inside
        // the map view.
        LatLng southwest = route.getBound().getSouthwestCoordination().getCoordination();
        LatLng northeast = route.getBound().getNortheastCoordination().getCoordination();
        LatLngBounds bounds = new LatLngBounds(southwest, northeast);
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }

    /***
     * open Google maps app for navigation
     */
    private void openNavigation() {
        // The destination is left null only on paths that return before the intent is built.
        String dropLatitude=null;
        String dropLongitude=null;
        if(location!=null&&location.equalsIgnoreCase("shuttle"))
        {
            // Shuttle and fixed-route trips navigate to the first stop that the map draws.
            List<ShuttleStop> shuttleStops = TripSheetDataBase.getInstance(AppController.getInstance()).getShuttleDao().getShuttleStops(tripId);
            if (shuttleStops.isEmpty()) {
                showRoutesNotFound();
                return;
            }
            dropLatitude = shuttleStops.get(0).getLatitude();
            dropLongitude = shuttleStops.get(0).getLongitude();
        }
        else if(location!=null&&location.equalsIgnoreCase("fixedroute"))
        {
            List<FixedRouteStop> fixedRouteStops = TripSheetDataBase.getInstance(AppController.getInstance()).getFixedRouteDao().getFixedRouteStops(tripId);
            if (fixedRouteStops.isEmpty()) {
                showRoutesNotFound();
                return;
            }
            dropLatitude = fixedRouteStops.get(0).getLatitude();
            dropLongitude = fixedRouteStops.get(0).getLongitude();
        }
        else if(location!=null&&!location.isEmpty())
        {
            // If the text contains "null" anywhere, the method returns with no navigation and no
            // message.
            if(location.contains("null"))
                return;
            // For example "12.97,77.59,Office" gives latitude "12.97" and longitude "77.59"; the
            // strings go into the URI unparsed.
            dropLatitude = location.split(",")[0];
            dropLongitude = location.split(",")[1];
        }else{
            shiftStops = TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().getPassengers(tripId);
            // In passenger mode the list and its first entry are checked for null before reading
            // coordinates from the first passenger.
            if (shiftStops != null&&!shiftStops.isEmpty()&&shiftStops.get(0)!=null) {
                dropLatitude = shiftStops.get(0).getLat();
                dropLongitude = shiftStops.get(0).getLng();
            } else {
                showRoutesNotFound();
                return;
            }
        }
        // The google.navigation URI asks for turn-by-turn directions to q=lat,lng, and setPackage
        // sends the intent only to the Google Maps app.
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + dropLatitude + "," + dropLongitude);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);
    }

    /***
     * place the marker for each drop stop on map
     */
    private void drawMarkers() {
        TripHelper.clearState();
        // A single MarkerOptions is reused and addMarker uses its settings at the time of each
        // call, so an anchor set once stays for every later marker.
        MarkerOptions markerOptions = new MarkerOptions();
        if(location!=null&&location.equalsIgnoreCase("shuttle")) {
            List<ShuttleStop> shuttleStops = TripSheetDataBase.getInstance(AppController.getInstance()).getShuttleDao().getShuttleStops(tripId);
            for (ShuttleStop stop : shuttleStops) {
                double lat = Double.parseDouble(stop.getLatitude());
                double lon = Double.parseDouble(stop.getLongitude());
                markerOptions.position(new LatLng(lat, lon));
                markerOptions.title(stop.getName());
                // A stop at exactly the same coordinates as the previous marker gets a centred
                // anchor (0.5, 0.5); for example, two consecutive stops at 12.9,77.6 give the
                // second one a centred anchor.
                if (lastLatitude == lat && lastLongitude == lon) {
                    markerOptions.anchor(.5f, .5f);
                }
                lastLatitude = lat;
                lastLongitude = lon;
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));
                map.addMarker(markerOptions);
            }
        }else if(location!=null&&location.equalsIgnoreCase("fixedroute"))
        {
            List<FixedRouteStop> fixedRouteStops = TripSheetDataBase.getInstance(AppController.getInstance()).getFixedRouteDao().getFixedRouteStops(tripId);
            for (FixedRouteStop stop : fixedRouteStops) {
                double lat = Double.parseDouble(stop.getLatitude());
                double lon = Double.parseDouble(stop.getLongitude());
                markerOptions.position(new LatLng(lat, lon));
                markerOptions.title(stop.getName());
                if (lastLatitude == lat && lastLongitude == lon) {
                    markerOptions.anchor(.5f, .5f);
                }
                lastLatitude = lat;
                lastLongitude = lon;
                // Highlighted fixed-route stops are drawn green and all others blue.
                if(stop.isHighlighted()){
                    markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
                }else {
                    markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));
                }
                map.addMarker(markerOptions);
            }
        }
        else
        {
            if(location!=null&&!location.isEmpty())
            {
                // Destination mode draws two markers, the current GPS fix and the destination, and
                // the destination title comes from the third comma-separated part, so the text
                // needs at least three parts.
                LatLng currentLocation = new LatLng(locationTracker.getLatitude(),locationTracker.getLongitude());
                LatLng location_latlng = new LatLng(Double.parseDouble(location.split(",")[0]),Double.parseDouble(location.split(",")[1]));
                markerOptions.position(currentLocation);
                markerOptions.title("Current Location");
                map.addMarker(markerOptions);
                markerOptions.position(location_latlng);
                markerOptions.title(location.split(",")[2]);
                map.addMarker(markerOptions);
            }else {
                // shiftStops is assigned in requestDirections, which runs before onDirectionSuccess calls
                // drawMarkers. This branch depends on that order.
                for (ShiftPassenger stop : shiftStops) {
                    double lat = Double.parseDouble(stop.getLat());
                    double lon = Double.parseDouble(stop.getLng());
                    markerOptions.position(new LatLng(lat, lon));
                    if (lastLatitude == lat && lastLongitude == lon) {
                        markerOptions.anchor(.5f, .5f);
                    }
                    lastLatitude = lat;
                    lastLongitude = lon;
                    // Marker style follows the employee type: AppState.modeE is blue with the
                    // employee name, AppState.modeG is red with the title "Guard", and any other
                    // type is green with the name.
                    if (stop.getEmployeeType().equalsIgnoreCase(AppState.modeE)) {
                        markerOptions.title(stop.getEmployeeName());
                        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));
                    } else if (stop.getEmployeeType().equalsIgnoreCase(AppState.modeG)) {
                        markerOptions.title("Guard");
                        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
                    } else {
                        markerOptions.title(stop.getEmployeeName());
                        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
                    }
                    map.addMarker(markerOptions);
                }
            }
        }
        // Offline, the camera centres on the tracker position at zoom 15. Online, onDirectionSuccess fits the
        // camera to the route bounds right after this.
        if (!TripHelper.isOnline(WaypointsDirectionActivity.this)) {
            LatLng currentLocation = new LatLng(locationTracker.getLatitude(), locationTracker.getLongitude());
            CameraUpdate location = CameraUpdateFactory.newLatLngZoom(currentLocation, 15);
            map.animateCamera(location);
        }

    }

    /***
     * start the floating navigation widget service
     */
    private void startNavigationWidget() {
        startService(new Intent(this, NavigationWidgetService.class));
    }

    /**
     * Request code for the overlay-permission settings screen, matched in onActivityResult.
     */
    public static final int OVERLAY_PERMISSION_REQ_CODE = 2084;

    @Override
    public void onDirectionSuccess(Direction direction) {

        // Markers are drawn only on a successful response, and only the first route is drawn even
        // though requests ask for alternatives.
        if (direction.isOK()) {
            drawMarkers();
            Route route = direction.getRouteList().get(0);
            for (int i = 0; i < route.getLegList().size(); i++) {
                Leg leg = route.getLegList().get(i);
                // Converts each leg's steps into polylines of width 5, using dark grey and blue as
                // the two colours, and adds each one to the map.
                List<PolylineOptions> legPolylines = DirectionConverter.createTransitPolyline(WaypointsDirectionActivity.this, leg.getStepList(), 5, Color.DKGRAY, 5, Color.BLUE);

                for (PolylineOptions polylineOption : legPolylines) {
                    map.addPolyline(polylineOption);
                }
            }
            animateToBounds(route);
        }
    }

    @Override
    public void onDirectionFailure(Throwable t) {
         // A failed request is only logged, so the map keeps no markers or route lines.
         t.printStackTrace();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from overlay settings starts the widget only if permission is now granted,
        // while navigation opens either way; resultCode is not checked.
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            {
                if (Settings.canDrawOverlays(this)) {
                    startNavigationWidget();
                }
                openNavigation();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /***
     * Gets passed details from previous activity and initialize th map
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transit_direction);
        startNavigationButton = (TextView) findViewById(R.id.txt_start_navigation);
        vehicleNumberText = (TextView) findViewById(R.id.txt_vehicle_number);
        dateText = (TextView) findViewById(R.id.txt_date);
        directionsKey = getString(R.string.directions_key);
        try {
            getIntent().getExtras();
            // getStringExtra returns null for a missing key, so a missing location extra selects
            // passenger mode.
            tripId = getIntent().getStringExtra("tripId");
            location = getIntent().getStringExtra("location");
        } catch (Exception ex) {
            TripHelper.clearState();
            ex.printStackTrace();
            finish();
        }
        // The Trip row is used only for the shuttle start time; exactly one of the three info
        // objects is loaded, according to the mode.
        Trip trip = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripId);
        ShiftTripInfo shiftTripInfo = null;
        ShuttleTripInfo shuttleTripInfo = null;
        FixedRouteData fixedRouteData = null;
        if(location!=null&&location.equalsIgnoreCase("shuttle")) {
             shuttleTripInfo = TripSheetDataBase.getInstance(AppController.getInstance()).getShuttleDao().getTripInfo(tripId);
        }else if(location!=null&&location.equalsIgnoreCase("fixedroute")) {
            fixedRouteData = TripSheetDataBase.getInstance(AppController.getInstance()).getFixedRouteDao().getFixedRoute(tripId);
        }
        else
        {
             shiftTripInfo = TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().getTripInfo(tripId);
        }
        // The vehicle label prefers shift info, then fixed-route data, then shuttle info, and
        // falls back to "N/A".
        if (shiftTripInfo != null)
            vehicleNumberText.setText(shiftTripInfo.getVehicleRegNo());
        else if(fixedRouteData!=null){
            vehicleNumberText.setText(fixedRouteData.getVehicleRegNo());
        } else if(shuttleTripInfo!=null){
            vehicleNumberText.setText(shuttleTripInfo.getVehicleNumber());
        }
        else
            vehicleNumberText.setText("N/A");
        // Shuttle and shift start times are parsed as "dd-MM-yyyy HH:mm:ss"; the fixed-route shift
        // time has its 'T' replaced by a space and is parsed as "yyyy-MM-dd HH:mm:ss".
        DateFormat shiftFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
        DateFormat fixedFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = null;
        // A parse error or a null value is caught, which leaves date null and the label "N/A".
        try {
            if(shuttleTripInfo!=null)
                date = shiftFormat.parse(trip.getStartTime());
            else if(fixedRouteData!=null ){
                    date = fixedFormat.parse(fixedRouteData.getShiftTime().replace("T"," "));
            }
            else date =  shiftFormat.parse(shiftTripInfo.getTripStartTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }catch (NullPointerException e) {
            e.printStackTrace();
        }
        // The label reads "dd MMM", two spaces, then "h:mm a", formatted in English regardless of
        // the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        if (date != null) {
            String time = sdf.format(date);
            sdf = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
            String formattedDate = sdf.format(date);
            dateText.setText(formattedDate + "  " + time);
        } else {
            dateText.setText("N/A");
        }
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        startNavigationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNavigation();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with onResume, which sets tripsLoaded to true while this screen is active.
        AppState.tripsLoaded = false;
    }

    /**
     * creates a route request based on the current and destination location.
     */
    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
        // Binds the tracker that onResume created, so this callback depends on onResume having
        // already run.
        locationTracker.bind();
        map = googleMap;
        // Shows the finding-routes message; the failure paths below call TripHelper.clearState
        // before reporting.
        TripHelper.onMessageReceived(WaypointsDirectionActivity.this, getResources().getString(R.string.finding_routes_message));
        // After a five-second delay, connectivity and a non-empty tripId are checked before any
        // directions request is sent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TripHelper.isOnline(WaypointsDirectionActivity.this)) {
                    if (tripId != null && !tripId.isEmpty()) {
                        requestDirections();
                    } else {
                        TripHelper.clearState();
                        showRoutesNotFound();
                    }
                } else {
                   TripHelper.clearState();
                    TripHelper.showSnackbar(startNavigationButton, getString(R.string.network_connect_failure_message), "", "#d94a47");
                }
            }
        }, 5000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppState.tripsLoaded = true;
        // The tracker is created only once, on the first resume, and kept for the rest of the
        // activity's life.
        if (locationTracker == null) {
            locationTracker = new GpsConnection();
            locationTracker.bind();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppState.currentActivity = this;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /***
     * start navigation on clicking button
     */
    public void startNavigation() {
        // Below API 22, navigation opens without the widget. From API 23 without overlay
        // permission, the settings screen for this package opens and the flow continues in
        // onActivityResult. Otherwise the widget starts and then navigation opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
            } else {
                startNavigationWidget();
                openNavigation();
            }
        } else {
            openNavigation();
        }
    }

    private void showRoutesNotFound() {
        // Shown whenever a mode has no stops or passengers to route or navigate to.
        TripHelper.showSnackbar(startNavigationButton, "Unable to find the routes. Please try again.", "", "#d94a47");
    }

    /**
     * Creates route request
     */
    public void requestDirections() {

        // Every stop, including the first and last, is added as a waypoint, while the first and
        // last stops also serve as origin and destination.
        List<LatLng> waypoints = new ArrayList<>();
        List<String> wayPointsTitle = new ArrayList<>();
        GoogleDirectionConfiguration.getInstance().setLogEnabled(true);
        if(location!=null&&location.equalsIgnoreCase("shuttle")) {
            List<ShuttleStop> shuttleStops = TripSheetDataBase.getInstance(AppController.getInstance()).getShuttleDao().getShuttleStops(tripId);
            for (ShuttleStop stop : shuttleStops) {
                double lat = Double.parseDouble(stop.getLatitude());
                double lon = Double.parseDouble(stop.getLongitude());
                waypoints.add(new LatLng(lat, lon));
                wayPointsTitle.add(stop.getName());
            }
            // The empty check runs after the loop; with no stops the loop adds nothing and the
            // method reports that no routes were found.
            if (shuttleStops.isEmpty()) {
                TripHelper.clearState();
                showRoutesNotFound();
                return;
            }
            LatLng start = new LatLng(Double.parseDouble(shuttleStops.get(0).getLatitude()), Double.parseDouble(shuttleStops.get(0).getLongitude()));
            LatLng end = new LatLng(Double.parseDouble(shuttleStops.get(shuttleStops.size() - 1).getLatitude()), Double.parseDouble(shuttleStops.get(shuttleStops.size() - 1).getLongitude()));

            // Only the shuttle branch catches exceptions while building or sending the request,
            // and those are logged.
            try {
                DirectionDestinationRequest origin = GoogleDirection.withServerKey(directionsKey).from(start);
                origin.and(waypoints);
                DirectionRequest request = origin.to(end);
                // Each request asks for driving directions with alternatives, and the result is
                // delivered to onDirectionSuccess or onDirectionFailure.
                request.alternativeRoute(true);
                request.transportMode("driving");
                request.execute(this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }else if(location!=null&&location.equalsIgnoreCase("fixedroute")){
            List<FixedRouteStop> fixedRouteStops = TripSheetDataBase.getInstance(AppController.getInstance()).getFixedRouteDao().getFixedRouteStops(tripId);
            for (FixedRouteStop stop : fixedRouteStops) {
                double lat = Double.parseDouble(stop.getLatitude());
                double lon = Double.parseDouble(stop.getLongitude());
                waypoints.add(new LatLng(lat, lon));
                wayPointsTitle.add(stop.getName());
            }
            if (fixedRouteStops.isEmpty()) {
                TripHelper.clearState();
                showRoutesNotFound();
                return;
            }
            LatLng start = new LatLng(Double.parseDouble(fixedRouteStops.get(0).getLatitude()), Double.parseDouble(fixedRouteStops.get(0).getLongitude()));
            LatLng end = new LatLng(Double.parseDouble(fixedRouteStops.get(fixedRouteStops.size() - 1).getLatitude()), Double.parseDouble(fixedRouteStops.get(fixedRouteStops.size() - 1).getLongitude()));

                DirectionDestinationRequest origin = GoogleDirection.withServerKey(directionsKey).from(start);
                origin.and(waypoints);
                DirectionRequest request = origin.to(end);
                request.alternativeRoute(true);
                request.transportMode("driving");
                request.execute(this);
        }
        else
        {
            if(location!=null&&!location.isEmpty())
            {
                // Uses the same "null" text guard as openNavigation, returning silently.
                if(location.contains("null"))
                    return;
                // Destination mode routes directly from the current GPS fix to the parsed
                // coordinates, with no waypoints.
                LatLng currentLocation = new LatLng(locationTracker.getLatitude(),locationTracker.getLongitude());
                LatLng location_latlng = new LatLng(Double.parseDouble(location.split(",")[0]),Double.parseDouble(location.split(",")[1]));
                DirectionRequest request = GoogleDirection.withServerKey(directionsKey)
                        .from(currentLocation)
                        .to(location_latlng);
                request.alternativeRoute(true);
                request.transportMode("driving");
                request.execute(this);
            }else {
                // Passenger stops are loaded in list order; the first passenger is the origin and
                // the last is the destination.
                shiftStops = TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().getPassengers(tripId);
                for (ShiftPassenger stop : shiftStops) {
                    double lat = Double.parseDouble(stop.getLat());
                    double lon = Double.parseDouble(stop.getLng());
                    waypoints.add(new LatLng(lat, lon));
                    wayPointsTitle.add(stop.getEmployeeName());
                }
                if (shiftStops.isEmpty()) {
                    TripHelper.clearState();
                    showRoutesNotFound();
                    return;
                }
                LatLng start = new LatLng(Double.parseDouble(shiftStops.get(0).getLat()), Double.parseDouble(shiftStops.get(0).getLng()));
                LatLng end = new LatLng(Double.parseDouble(shiftStops.get(shiftStops.size() - 1).getLat()), Double.parseDouble(shiftStops.get(shiftStops.size() - 1).getLng()));
                DirectionDestinationRequest origin = GoogleDirection.withServerKey(directionsKey).from(start);
                origin.and(waypoints);
                DirectionRequest request = origin.to(end);
                request.alternativeRoute(true);
                request.transportMode("driving");
                request.execute(this);
            }
        }
    }
}
