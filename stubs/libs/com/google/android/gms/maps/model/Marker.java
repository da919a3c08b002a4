// Stand-in for Google Maps' Marker (the served SDK needs Google Play services): a marker that
// GoogleMap.addMarker put on the map. Markers are equal only to themselves.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final String title;
    private final Runnable infoWindowShower;

    /** Made by the stand-in's GoogleMap; infoWindowShower shows this marker's info window. */
    public Marker(MarkerOptions options, Runnable infoWindowShower) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.infoWindowShower = infoWindowShower;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Builds the info window through the map's InfoWindowAdapter and shows it above the marker.
     * Does nothing while this marker's info window is shown or being built (the stand-in's info
     * window is a live view, so it needs no rebuilding to show what loads into it later), or
     * after the marker was cleared from the map.
     */
    public void showInfoWindow() {
        infoWindowShower.run();
    }
}
