/*
 * Wraps a com.yayandroid.locationmanager LocationManager that requests a single location with the
 * fine-location permission and uses the platform providers as fallback. By default it shows no
 * Play Services or settings prompts. It relays the manager's listener events to one
 * LocationCallback, and a shared instance lives in a static field created by initialize,
 * initializeWithFlag or lazily by getInstance. setCallback stores the callback and starts the
 * request, so it must be called before any event. release clears the context and callback, after
 * which setCallback must run again before events arrive.
 */
package io.iproject.koha.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.yayandroid.locationmanager.configuration.DefaultProviderConfiguration;
import com.yayandroid.locationmanager.configuration.GooglePlayServicesConfiguration;
import com.yayandroid.locationmanager.configuration.LocationConfiguration;
import com.yayandroid.locationmanager.configuration.PermissionConfiguration;
import com.yayandroid.locationmanager.constants.ProviderType;
import com.yayandroid.locationmanager.listener.LocationListener;

import io.iproject.koha.callbacks.BooleanCallback;

public class LocationHelper implements LocationListener {

  private LocationConfiguration locationConfig;
  /**
   * Used only by isLocationEnabled; the library manager keeps the Activity given at construction
   * even after setContext replaces this field.
   */
  private Context context;
  private BooleanCallback permissionCallback;
  private LocationCallback callback;
  private com.yayandroid.locationmanager.LocationManager locationManager;

  public LocationHelper(Context context) {
    this.context = context;

    LocationConfiguration.Builder builder =
        new LocationConfiguration.Builder();
    builder.keepTracking(false);
    PermissionConfiguration.Builder permissionBuilder =
        new PermissionConfiguration.Builder();
    permissionBuilder.requiredPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION });
    builder.askForPermission(permissionBuilder.build());
    GooglePlayServicesConfiguration.Builder lmBuilder =
        new GooglePlayServicesConfiguration.Builder();
    lmBuilder.askForGooglePlayServices(false);
    lmBuilder.askForSettingsApi(false);
    lmBuilder.failOnConnectionSuspended(true);
    lmBuilder.failOnSettingsApiSuspended(true);
    lmBuilder.ignoreLastKnowLocation(false);
    builder.useGooglePlayServices(lmBuilder.build());
    DefaultProviderConfiguration.Builder lpBuilder =
        new DefaultProviderConfiguration.Builder();
    // The same interval, accuracy and wait values are repeated in the two-argument constructor, so
    // any change must be made in both.
    lpBuilder.requiredTimeInterval(300000L);
    lpBuilder.requiredDistanceInterval(0L);
    lpBuilder.acceptableAccuracy(5.0F);
    lpBuilder.acceptableTimePeriod(300000L);
    lpBuilder.setWaitPeriod(ProviderType.GPS, 5000L);
    lpBuilder.setWaitPeriod(ProviderType.NETWORK, 5000L);
    builder.useDefaultProviders(lpBuilder.build());
    locationConfig = builder.build();

    com.yayandroid.locationmanager.LocationManager.enableLog(true);
    com.yayandroid.locationmanager.LocationManager.Builder smBuilder =
        new com.yayandroid.locationmanager.LocationManager.Builder(FacebookSdk.getApplicationContext());
    smBuilder.configuration(locationConfig);
    smBuilder.activity((Activity) context);
    // Registers this object as the listener, so every library event arrives at the overrides
    // below.
    smBuilder.notify(this);
    locationManager = smBuilder.build();
  }

  /**
   * Same setup as the one-argument constructor, except that backgroundUpdate takes the place of
   * the fixed false in lmBuilder.askForSettingsApi.
   */
  public LocationHelper(Context context, boolean backgroundUpdate) {
    this.context = context;

    LocationConfiguration.Builder builder =
        new LocationConfiguration.Builder();
    builder.keepTracking(false);
    PermissionConfiguration.Builder permissionBuilder =
        new PermissionConfiguration.Builder();
    permissionBuilder.requiredPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION });
    builder.askForPermission(permissionBuilder.build());
    GooglePlayServicesConfiguration.Builder lmBuilder =
        new GooglePlayServicesConfiguration.Builder();
    lmBuilder.askForGooglePlayServices(false);
    lmBuilder.askForSettingsApi(backgroundUpdate);
    lmBuilder.failOnConnectionSuspended(true);
    lmBuilder.failOnSettingsApiSuspended(true);
    lmBuilder.ignoreLastKnowLocation(false);
    builder.useGooglePlayServices(lmBuilder.build());
    DefaultProviderConfiguration.Builder lpBuilder =
        new DefaultProviderConfiguration.Builder();
    lpBuilder.requiredTimeInterval(300000L);
    lpBuilder.requiredDistanceInterval(0L);
    lpBuilder.acceptableAccuracy(5.0F);
    lpBuilder.acceptableTimePeriod(300000L);
    lpBuilder.setWaitPeriod(ProviderType.GPS, 5000L);
    lpBuilder.setWaitPeriod(ProviderType.NETWORK, 5000L);
    builder.useDefaultProviders(lpBuilder.build());
    locationConfig = builder.build();

    com.yayandroid.locationmanager.LocationManager.enableLog(true);
    com.yayandroid.locationmanager.LocationManager.Builder smBuilder =
        new com.yayandroid.locationmanager.LocationManager.Builder(FacebookSdk.getApplicationContext());
    smBuilder.configuration(locationConfig);
    smBuilder.activity((Activity) context);
    smBuilder.notify(this);
    locationManager = smBuilder.build();
  }

  /**
   * Public and reassignable; each initialize call replaces it with a newly built helper.
   */
  public static LocationHelper instance;

  /**
   * Passes false to the two-argument constructor, which gives the same configuration as the
   * one-argument constructor.
   */
  public static void initialize(Context context) {
    instance = new LocationHelper(context, false);
  }

  public static void initializeWithFlag(Context context) {
    instance = new LocationHelper(context, true);
  }

  /**
   * Creates the helper only on first use. Later calls keep the existing manager and its Activity
   * and swap only the context used by isLocationEnabled.
   */
  public static LocationHelper getInstance(Context context) {
    if (instance == null) {
      instance = new LocationHelper(context);
    } else {
      instance.setContext(context);
    }
    return instance;
  }

  public void setContext(Context context) {
    this.context = context;
  }

  /**
   * Stores the callback before calling get(), since events from the request are forwarded through
   * this field.
   */
  public void setCallback(LocationCallback callback) {
    this.callback = callback;
    locationManager.get();
  }

  @Override
  public void onLocationChanged(Location location) {
    // Forwarded without a null check, so a callback must be set and not yet released when events
    // arrive.
    callback.onLocationChanged(location);
  }

  @Override
  public void onProviderDisabled(String provider) {
    callback.onProviderDisabled(provider);
  }

  /**
   * Provider-enabled, status and process-type events are ignored.
   */
  @Override
  public void onProviderEnabled(String provider) {

  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) {

  }

  @Override
  public void onLocationFailed(int type) {
    callback.onLocationError(type);
  }

  @Override
  public void onPermissionGranted(boolean alreadyHadPermission) {
    // Reports whether the permission was already held before this request, passed on as isEnabled.
    callback.onLocationEnabledChanged(alreadyHadPermission);
  }

  @Override
  public void onProcessTypeChanged(int processType) {

  }

  public boolean isLocationEnabled() {
    LocationManager locationManager =
        (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    // Uses the platform LocationManager, not the library one. The result is true when either the
    // GPS provider or the network provider is on, so network alone suffices. It needs a non-null
    // context, so it cannot be used after release.
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
  }

  /**
   * Only request code 200 is handled; other codes are ignored.
   */
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // Nothing sets permissionCallback yet, so a result without one is not reported.
    if (requestCode == 200 && permissionCallback != null) {
      boolean isGranted = false;
      // Only the first result is examined, and an empty array, as when the request is interrupted,
      // counts as denied. So {GRANTED} reports true, and {} or {DENIED} reports false.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        isGranted = true;
        permissionCallback.onResult(isGranted);
      } else {
        permissionCallback.onResult(isGranted);
      }
    }
  }

  public com.yayandroid.locationmanager.LocationManager getLocationManager() {
    return locationManager;
  }

  /**
   * Cancels the request the library manager is running.
   */
  public void stopLocationUpdates() {
    if (locationManager != null) {
      locationManager.cancel();
    }
  }

  /**
   * Drops the context and callback but leaves the manager and the static instance in place, so
   * getInstance later returns this same helper with a new context.
   */
  public void release() {
    context = null;
    callback = null;
  }

  /**
   * Receives forwarded events; onLocationEnabledChanged gets the permission's already-held flag,
   * not a provider state.
   */
  public interface LocationCallback {
    void onLocationError(int type);

    void onLocationEnabledChanged(boolean isEnabled);

    void onLocationChanged(Location location);

    void onProviderDisabled(String provider);
  }
}
