// Stand-in for Google Maps' Projection (the served SDK needs Google Play services). Web Mercator
// with 256 dp tiles: at zoom z the world is 256 * 2^z dp wide (and as tall); the view shows its
// own size around the camera target. Latitudes stop at the Mercator edge (about ±85.05°); when the
// view is wider than the world, the bounds span longitudes -180 to 180.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final double worldSize;
    private final double centerX;
    private final double centerY;
    private final int width;
    private final int height;

    /** width and height: the view's size in pixels; density: pixels per dp. */
    Projection(CameraPosition camera, int width, int height, float density) {
        this.worldSize = 256.0 * density * Math.pow(2.0, camera.zoom);
        this.centerX = worldX(camera.target.longitude);
        this.centerY = worldY(camera.target.latitude);
        this.width = width;
        this.height = height;
    }

    /** The pixel of the view that shows point (the copy of the world nearest the centre). */
    public Point toScreenLocation(LatLng point) {
        double dx = worldX(point.longitude) - centerX;
        dx -= worldSize * Math.floor(dx / worldSize + 0.5);
        double dy = worldY(point.latitude) - centerY;
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(latitude(centerY + point.y - height / 2.0), longitude(centerX + point.x - width / 2.0));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        LatLngBounds bounds = width >= worldSize
                ? new LatLngBounds(new LatLng(nearLeft.latitude, -180.0), new LatLng(farRight.latitude, 180.0))
                : new LatLngBounds(nearLeft, farRight);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }

    private double worldX(double longitude) {
        return (longitude + 180.0) / 360.0 * worldSize;
    }

    private double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    private double longitude(double x) {
        return x / worldSize * 360.0 - 180.0;
    }

    private double latitude(double y) {
        double clamped = Math.max(0.0, Math.min(worldSize, y));
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * clamped / worldSize))));
    }
}
