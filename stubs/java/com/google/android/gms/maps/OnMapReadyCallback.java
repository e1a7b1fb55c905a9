// Stand-in for Google Maps' OnMapReadyCallback: the maps library needs the Play services host app,
// which a test run has not, so a plain stand-in map is used (see GoogleMap).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
