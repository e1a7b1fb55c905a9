// Stand-in for Google Maps' GoogleMap: the maps library renders through the Play services host app,
// which a test run has not. This plain map lists what the app puts on it: a caption for the camera,
// one line per marker (its title and position, in the marker's colour) and one per route polyline.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

public final class GoogleMap {
    private final LinearLayout layout;
    private final TextView caption;

    GoogleMap(LinearLayout layout) {
        this.layout = layout;
        caption = new TextView(layout.getContext());
        layout.addView(caption);
    }

    /**
     * Returns nothing; the real method returns the added Marker.
     */
    public void addMarker(MarkerOptions options) {
        TextView line = new TextView(layout.getContext());
        line.setText(options.getTitle() + " " + options.getPosition());
        line.setTextColor(Color.HSVToColor(new float[]{options.getIcon().hue, 1f, 0.7f}));
        layout.addView(line);
    }

    public void addPolyline(PolylineOptions options) {
        TextView line = new TextView(layout.getContext());
        java.util.List<LatLng> points = options.getPoints();
        // Shows only the end points and ignores width; the real map draws the whole line.
        line.setText(points.isEmpty() ? "" : points.get(0) + " - " + points.get(points.size() - 1));
        line.setTextColor(options.getColor());
        layout.addView(line);
    }

    public void animateCamera(CameraUpdate update) {
        caption.setText(update.description);
    }
}
