// Stand-in for Google Maps' BitmapDescriptor (the maps library needs the Play services host app):
// a default marker of one hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
