// Stand-in for Google Maps' MapView (the served SDK draws through Google Play services, which
// these machines cannot have). A FrameLayout that hands over its GoogleMap, draws a plain
// background with each marker's icon at its place (bottom centre on the point), and shows the
// info window above its marker. A tap on a marker shows its info window, a tap on the info window
// calls the map's OnInfoWindowClickListener, a tap elsewhere hides it. No tiles, no gestures.
// Lifecycle calls are accepted; onDestroy drops map handovers not yet delivered.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapView extends FrameLayout {

    private static final int BACKGROUND_COLOR = 0xFFE8E4DA;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GoogleMap map;
    private View infoWindow;
    private boolean destroyed;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        pinPaint.setColor(Color.RED);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Hands the GoogleMap (always the same one) to callback in a later main-thread message. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        if (destroyed) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (map == null) {
                    map = new GoogleMap(MapView.this);
                }
                callback.onMapReady(map);
            }
        });
    }

    /** The view's width in pixels, or the screen's before the first layout. */
    int mapWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    /** The view's height in pixels, or the screen's before the first layout. */
    int mapHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    /** Shows view as the info window of the map's infoWindowMarker, or removes it for null. */
    void showInfoWindow(View view) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindow = view;
        if (view != null) {
            final Marker marker = map.infoWindowMarker();
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    map.onInfoWindowClicked(marker);
                }
            });
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Marker marker = map != null ? map.infoWindowMarker() : null;
        if (infoWindow != null && marker != null) {
            Point point = map.getProjection().toScreenLocation(marker.getPosition());
            int x = point.x - infoWindow.getMeasuredWidth() / 2;
            int y = point.y - iconHeight(map.markers().get(marker)) - infoWindow.getMeasuredHeight();
            infoWindow.layout(x, y, x + infoWindow.getMeasuredWidth(), y + infoWindow.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND_COLOR);
        if (map == null) {
            return;
        }
        Projection projection = map.getProjection();
        for (Map.Entry<Marker, BitmapDescriptor> entry : map.markers().entrySet()) {
            Point point = projection.toScreenLocation(entry.getKey().getPosition());
            if (entry.getValue() == null) {
                float radius = defaultPinRadius();
                canvas.drawCircle(point.x, point.y - radius, radius, pinPaint);
            } else {
                Bitmap icon = entry.getValue().toBitmap(getContext());
                canvas.drawBitmap(icon, point.x - icon.getWidth() / 2f, point.y - icon.getHeight(), null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    performClick();
                    onTap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Shows the info window of the topmost marker under (x, y), or hides the info window. */
    private void onTap(float x, float y) {
        if (map == null) {
            return;
        }
        Projection projection = map.getProjection();
        List<Map.Entry<Marker, BitmapDescriptor>> entries = new ArrayList<>(map.markers().entrySet());
        for (int i = entries.size() - 1; i >= 0; i--) {
            Marker marker = entries.get(i).getKey();
            Point point = projection.toScreenLocation(marker.getPosition());
            int height = iconHeight(entries.get(i).getValue());
            int halfWidth = entries.get(i).getValue() == null
                    ? height / 2 : entries.get(i).getValue().toBitmap(getContext()).getWidth() / 2;
            if (x >= point.x - halfWidth && x <= point.x + halfWidth && y >= point.y - height && y <= point.y) {
                marker.showInfoWindow();
                return;
            }
        }
        map.hideInfoWindow();
    }

    private int iconHeight(BitmapDescriptor icon) {
        return icon == null ? Math.round(2 * defaultPinRadius()) : icon.toBitmap(getContext()).getHeight();
    }

    private float defaultPinRadius() {
        return 10 * getResources().getDisplayMetrics().density;
    }
}
