// Stand-in for Google Maps' CameraUpdateFactory (the maps library needs the Play services host app).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Padding is ignored; the real update insets the bounds by it.
        return new CameraUpdate("Showing " + bounds.southwest + " to " + bounds.northeast);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate("Showing " + latLng + " at zoom " + zoom);
    }
}
