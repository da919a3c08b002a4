// Stand-in for Google Maps' GoogleMap (the served SDK draws through Google Play services, which
// these machines cannot have). Keeps the camera, the markers and one info window; camera moves
// take effect at once (animateCamera does not animate) and the MapView redraws. The visible region
// follows Projection's Web Mercator rule. Starts at 0°, 0° and zoom 2.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.LinkedHashMap;
import java.util.Map;

public class GoogleMap {

    private static final float MIN_ZOOM = 2.0f;
    private static final float MAX_ZOOM = 21.0f;

    /** Gives the view of a marker's info window. */
    public interface InfoWindowAdapter {

        /** The whole info window, or null to use getInfoContents inside a plain frame. */
        View getInfoWindow(Marker marker);

        /** The content of a plain frame, or null for a frame that shows the marker's title. */
        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {

        void onInfoWindowClick(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    /** The markers in the order they were added, with their icons (null: the default pin). */
    private final Map<Marker, BitmapDescriptor> markers = new LinkedHashMap<>();
    private CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), MIN_ZOOM);
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private Marker infoWindowMarker;
    private boolean buildingInfoWindow;

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** Removes every marker and the info window. */
    public void clear() {
        markers.clear();
        hideInfoWindow();
        mapView.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Projection getProjection() {
        return new Projection(cameraPosition, mapView.mapWidth(), mapView.mapHeight(),
                mapView.getResources().getDisplayMetrics().density);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Moves the camera at once, as moveCamera does. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition moved = update.applyTo(cameraPosition);
        cameraPosition = CameraPosition.fromLatLngZoom(moved.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, moved.zoom)));
        mapView.requestLayout();
        mapView.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker[] added = new Marker[1];
        added[0] = new Marker(options, new Runnable() {
            @Override
            public void run() {
                showInfoWindow(added[0]);
            }
        });
        markers.put(added[0], options.getIcon());
        mapView.invalidate();
        return added[0];
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    Map<Marker, BitmapDescriptor> markers() {
        return markers;
    }

    Marker infoWindowMarker() {
        return infoWindowMarker;
    }

    void hideInfoWindow() {
        infoWindowMarker = null;
        mapView.showInfoWindow(null);
    }

    void onInfoWindowClicked(Marker marker) {
        if (onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    private void showInfoWindow(Marker marker) {
        if (!markers.containsKey(marker) || buildingInfoWindow || marker == infoWindowMarker) {
            return;
        }
        View view;
        buildingInfoWindow = true;
        try {
            view = buildInfoWindow(marker);
        } finally {
            buildingInfoWindow = false;
        }
        if (view != null && markers.containsKey(marker)) {
            infoWindowMarker = marker;
            mapView.showInfoWindow(view);
        }
    }

    private View buildInfoWindow(Marker marker) {
        View window = infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(marker) : null;
        if (window != null) {
            return window;
        }
        View contents = infoWindowAdapter != null ? infoWindowAdapter.getInfoContents(marker) : null;
        if (contents == null) {
            if (marker.getTitle() == null) {
                return null;
            }
            TextView title = new TextView(mapView.getContext());
            title.setText(marker.getTitle());
            title.setTextColor(Color.BLACK);
            contents = title;
        }
        FrameLayout frame = new FrameLayout(mapView.getContext());
        int padding = Math.round(8 * mapView.getResources().getDisplayMetrics().density);
        frame.setPadding(padding, padding, padding, padding);
        frame.setBackgroundColor(Color.WHITE);
        frame.addView(contents);
        return frame;
    }
}
