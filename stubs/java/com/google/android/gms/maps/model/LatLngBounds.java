// Stand-in for Google Maps' LatLngBounds (the maps library needs the Play services host app).
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        // The real bounds reject a southwest point north of northeast; this does not.
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
