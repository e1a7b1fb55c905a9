// Stand-in for Google Maps' SupportMapFragment: the maps library needs the Play services host app,
// which a test run has not. This fragment shows the plain stand-in GoogleMap and hands it to each
// getMapAsync callback once the fragment is resumed, as the real one does when its map is ready.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(layout);
        map = new GoogleMap(layout);
        return scrollView;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        pending.add(callback);
        if (isResumed()) {
            deliver();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        deliver();
    }

    private void deliver() {
        while (map != null && !pending.isEmpty()) {
            pending.remove(0).onMapReady(map);
        }
    }
}
