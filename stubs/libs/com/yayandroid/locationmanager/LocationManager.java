// Stand-in for LocationManager 2.x by yayandroid (not served by the registry). get() asks for the
// configured permissions (through a headless LocationPermissionFragment when the Activity is a
// FragmentActivity), then takes locations from the platform's android.location.LocationManager:
// an acceptable last known location first, else the GPS provider and then the network provider,
// each for its wait period. Google Play services are never used. Results go to the
// LocationListener on the main thread; without keepTracking, updates stop after the first
// location. cancel() stops everything.
package com.yayandroid.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.yayandroid.locationmanager.configuration.DefaultProviderConfiguration;
import com.yayandroid.locationmanager.configuration.LocationConfiguration;
import com.yayandroid.locationmanager.constants.FailType;
import com.yayandroid.locationmanager.constants.ProcessType;
import com.yayandroid.locationmanager.listener.LocationListener;

/**
 * The library's LocationManager also has onActivityResult, onRequestPermissionsResult, onPause,
 * onResume and onDestroy for the host to forward to it. This stub has none of them and takes the
 * permission answer through LocationPermissionFragment instead.
 */
public class LocationManager {

    private static final String TAG = "LocationManager";
    private static boolean logEnabled;

    private final Context context;
    private final Activity activity;
    private final LocationConfiguration configuration;
    private final LocationListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Counts get() and cancel() calls, so that answers to an older request are ignored. */
    private int session;
    private boolean running;
    /** Index into PROVIDERS of the provider being listened to, or -1. */
    private int providerIndex = -1;

    private static final String[] PROVIDERS = {
            android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER};

    private final android.location.LocationListener platformListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            handler.removeCallbacks(waitPeriodOver);
            if (!configuration.keepTracking()) {
                stopListening();
                running = false;
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (listener != null) {
                listener.onStatusChanged(provider, status, extras);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (listener != null) {
                listener.onProviderEnabled(provider);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (listener != null) {
                listener.onProviderDisabled(provider);
            }
        }
    };

    private final Runnable waitPeriodOver = new Runnable() {
        @Override
        public void run() {
            int next = providerIndex + 1;
            log("No location from " + PROVIDERS[providerIndex] + " within its wait period");
            stopListening();
            listenFrom(next);
        }
    };

    private LocationManager(Builder builder) {
        context = builder.context != null ? builder.context.getApplicationContext() : builder.activity;
        activity = builder.activity;
        configuration = builder.configuration;
        listener = builder.listener;
    }

    public static void enableLog(boolean enable) {
        logEnabled = enable;
    }

    /** Starts getting a location; does nothing while an earlier get() is still running. */
    public void get() {
        if (running) {
            return;
        }
        running = true;
        final int current = ++session;
        String[] permissions = configuration.permissionConfiguration() == null
                ? new String[0] : configuration.permissionConfiguration().requiredPermissions();
        if (hasPermissions(permissions)) {
            if (listener != null) {
                listener.onPermissionGranted(true);
            }
            startProviders();
        } else if (configuration.permissionConfiguration() != null && activity instanceof FragmentActivity
                && !activity.isFinishing() && !activity.isDestroyed()) {
            if (listener != null) {
                listener.onProcessTypeChanged(ProcessType.ASKING_PERMISSIONS);
            }
            LocationPermissionFragment.request((FragmentActivity) activity, permissions,
                    new LocationPermissionFragment.ResultListener() {
                        @Override
                        public void onResult(boolean granted) {
                            if (current != session) {
                                return;
                            }
                            if (granted) {
                                if (listener != null) {
                                    listener.onPermissionGranted(false);
                                }
                                startProviders();
                            } else {
                                fail(FailType.PERMISSION_DENIED);
                            }
                        }
                    });
        } else {
            // If the builder got no FragmentActivity, this stub reports PERMISSION_DENIED without
            // asking the user. The library can also ask through a plain Activity, or through a
            // Fragment set on its builder.
            fail(FailType.PERMISSION_DENIED);
        }
    }

    /** Stops listening and drops any pending permission answer. */
    public void cancel() {
        session++;
        running = false;
        stopListening();
    }

    private boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private android.location.LocationManager platform() {
        return (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private void startProviders() {
        Location lastKnown = acceptableLastKnownLocation();
        if (lastKnown != null) {
            if (!configuration.keepTracking()) {
                running = false;
            }
            int current = session;
            if (listener != null) {
                listener.onLocationChanged(lastKnown);
            }
            if (!configuration.keepTracking() || current != session) {
                return;
            }
        }
        boolean anyEnabled = false;
        for (String provider : PROVIDERS) {
            anyEnabled |= platform().isProviderEnabled(provider);
        }
        if (!anyEnabled) {
            fail(FailType.NETWORK_NOT_AVAILABLE);
            return;
        }
        listenFrom(0);
    }

    /** The newest last known location of the two providers, if it is recent and accurate enough. */
    private Location acceptableLastKnownLocation() {
        DefaultProviderConfiguration providers = configuration.defaultProviderConfiguration();
        Location best = null;
        for (String provider : PROVIDERS) {
            Location location = platform().getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best == null
                || System.currentTimeMillis() - best.getTime() > providers.acceptableTimePeriod()
                || best.getAccuracy() > providers.acceptableAccuracy()) {
            return null;
        }
        return best;
    }

    /** Listens to the first enabled provider from PROVIDERS[index] on, or fails with TIMEOUT. */
    private void listenFrom(int index) {
        while (index < PROVIDERS.length && !platform().isProviderEnabled(PROVIDERS[index])) {
            index++;
        }
        if (index == PROVIDERS.length) {
            fail(FailType.TIMEOUT);
            return;
        }
        providerIndex = index;
        boolean gps = index == 0;
        DefaultProviderConfiguration providers = configuration.defaultProviderConfiguration();
        if (listener != null) {
            listener.onProcessTypeChanged(gps ? ProcessType.GETTING_LOCATION_FROM_GPS_PROVIDER
                    : ProcessType.GETTING_LOCATION_FROM_NETWORK_PROVIDER);
        }
        platform().requestLocationUpdates(PROVIDERS[index], providers.requiredTimeInterval(),
                providers.requiredDistanceInterval(), platformListener, Looper.getMainLooper());
        handler.postDelayed(waitPeriodOver, gps ? providers.gpsWaitPeriod() : providers.networkWaitPeriod());
    }

    private void stopListening() {
        handler.removeCallbacks(waitPeriodOver);
        if (providerIndex >= 0) {
            platform().removeUpdates(platformListener);
            providerIndex = -1;
        }
    }

    private void fail(int failType) {
        log("Location failed, type " + failType);
        running = false;
        stopListening();
        if (listener != null) {
            listener.onLocationFailed(failType);
        }
    }

    private static void log(String message) {
        if (logEnabled) {
            Log.d(TAG, message);
        }
    }

    public static class Builder {

        private final Context context;
        private Activity activity;
        private LocationConfiguration configuration;
        private LocationListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder configuration(LocationConfiguration configuration) {
            this.configuration = configuration;
            return this;
        }

        /** The Activity that is asked for the permissions. */
        public Builder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder notify(LocationListener listener) {
            this.listener = listener;
            return this;
        }

        public LocationManager build() {
            if (configuration == null) {
                throw new IllegalStateException("A LocationConfiguration is required");
            }
            if (context == null && activity == null) {
                throw new IllegalStateException("A Context or an Activity is required");
            }
            return new LocationManager(this);
        }
    }
}
