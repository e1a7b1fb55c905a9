// Stand-in for Google Maps' CameraUpdate (the maps library needs the Play services host app): the
// camera move the plain stand-in map shows as its caption.
package com.google.android.gms.maps;

public final class CameraUpdate {
    final String description;

    CameraUpdate(String description) {
        this.description = description;
    }
}
