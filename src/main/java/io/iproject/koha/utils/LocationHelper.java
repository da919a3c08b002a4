package io.iproject.koha.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.facebook.m;

import io.iproject.koha.callbacks.BooleanCallback;

/**
 * Forwards location events to a single LocationCallback and keeps one shared instance.
 */
public class LocationHelper implements com.yayandroid.locationmanager.d.c_2 {

  private com.yayandroid.locationmanager.b.d_2 locationConfig;
  private Context context;
  private BooleanCallback permissionCallback;
  private LocationCallback callback;
  private com.yayandroid.locationmanager.a_2 locationManager;

  /**
   * context must be an Activity, since it is cast when the manager is built.
   */
  public LocationHelper(Context context) {
    this.context = context;

    com.yayandroid.locationmanager.b.d_2.b_2 builder =
        new com.yayandroid.locationmanager.b.d_2.b_2();
    builder.a(false);
    com.yayandroid.locationmanager.b.e_2.b_2 permissionBuilder =
        new com.yayandroid.locationmanager.b.e_2.b_2();
    permissionBuilder.a(new String[] { Manifest.permission.ACCESS_FINE_LOCATION });
    builder.a(permissionBuilder.a());
    com.yayandroid.locationmanager.b.c_2.b_2 lmBuilder =
        new com.yayandroid.locationmanager.b.c_2.b_2();
    lmBuilder.a(false);
    lmBuilder.b(false);
    lmBuilder.c(true);
    lmBuilder.d(true);
    lmBuilder.e(false);
    builder.a(lmBuilder.a());
    com.yayandroid.locationmanager.b.a_2.b_2 lpBuilder =
        new com.yayandroid.locationmanager.b.a_2.b_2();
    lpBuilder.c(300000L);
    lpBuilder.b(0L);
    lpBuilder.a(5.0F);
    lpBuilder.a(300000L);
    lpBuilder.a(2, 5000L);
    lpBuilder.a(3, 5000L);
    builder.a(lpBuilder.a());
    locationConfig = builder.a();

    com.yayandroid.locationmanager.a_2.a(true);
    com.yayandroid.locationmanager.a_2.b_2 smBuilder =
        new com.yayandroid.locationmanager.a_2.b_2(m.e());
    smBuilder.a(locationConfig);
    smBuilder.a((Activity) context);
    smBuilder.a(this);
    locationManager = smBuilder.a();
  }

  /**
   * Same setup as the one-argument constructor, except that backgroundUpdate takes the place of
   * the fixed false in lmBuilder.b.
   */
  public LocationHelper(Context context, boolean backgroundUpdate) {
    this.context = context;

    com.yayandroid.locationmanager.b.d_2.b_2 builder =
        new com.yayandroid.locationmanager.b.d_2.b_2();
    builder.a(false);
    com.yayandroid.locationmanager.b.e_2.b_2 permissionBuilder =
        new com.yayandroid.locationmanager.b.e_2.b_2();
    permissionBuilder.a(new String[] { Manifest.permission.ACCESS_FINE_LOCATION });
    builder.a(permissionBuilder.a());
    com.yayandroid.locationmanager.b.c_2.b_2 lmBuilder =
        new com.yayandroid.locationmanager.b.c_2.b_2();
    lmBuilder.a(false);
    lmBuilder.b(backgroundUpdate);
    lmBuilder.c(true);
    lmBuilder.d(true);
    lmBuilder.e(false);
    builder.a(lmBuilder.a());
    com.yayandroid.locationmanager.b.a_2.b_2 lpBuilder =
        new com.yayandroid.locationmanager.b.a_2.b_2();
    lpBuilder.c(300000L);
    lpBuilder.b(0L);
    lpBuilder.a(5.0F);
    lpBuilder.a(300000L);
    lpBuilder.a(2, 5000L);
    lpBuilder.a(3, 5000L);
    builder.a(lpBuilder.a());
    locationConfig = builder.a();

    com.yayandroid.locationmanager.a_2.a(true);
    com.yayandroid.locationmanager.a_2.b_2 smBuilder =
        new com.yayandroid.locationmanager.a_2.b_2(m.e());
    smBuilder.a(locationConfig);
    smBuilder.a((Activity) context);
    smBuilder.a(this);
    locationManager = smBuilder.a();
  }

  public static LocationHelper instance;

  /**
   * Both initializers replace any existing instance unconditionally.
   */
  public static void initialize(Context context) {
    instance = new LocationHelper(context, false);
  }

  public static void initializeWithFlag(Context context) {
    instance = new LocationHelper(context, true);
  }

  /**
   * A reused instance only swaps its context. The manager keeps the Activity it was built with.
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
   * The callback is stored before the manager is started, because forwarded events go straight to
   * it.
   */
  public void setCallback(LocationCallback callback) {
    this.callback = callback;
    locationManager.e();
  }

  @Override
  public void onLocationChanged(Location location) {
    // Forwarded events assume a callback has been set and release() has not run.
    callback.onLocationChanged(location);
  }

  @Override
  public void onProviderDisabled(String s) {
    callback.onProviderDisabled(s);
  }

  @Override
  public void onProviderEnabled(String s) {

  }

  @Override
  public void onStatusChanged(String s, int i, Bundle bundle) {

  }

  @Override
  public void a(int i) {
    callback.onLocationError(i);
  }

  @Override
  public void a(boolean b) {
    callback.onLocationEnabledChanged(b);
  }

  @Override
  public void b(int i) {

  }

  /**
   * True if either the GPS or the network provider is on. Reads the most recently set context.
   */
  public boolean isLocationEnabled() {
    LocationManager locationManager =
        (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
  }

  /**
   * Only request code 200 is handled. An empty grantResults, as from a cancelled request, counts
   * as denied.
   */
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    if (requestCode == 200) {
      boolean isGranted = false;
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        isGranted = true;
        permissionCallback.onResult(isGranted);
      } else {
        permissionCallback.onResult(isGranted);
      }
    }
  }

  public com.yayandroid.locationmanager.a_2 getLocationManager() {
    return locationManager;
  }

  public void stopLocationUpdates() {
    if (locationManager != null) {
      locationManager.d();
    }
  }

  /**
   * Drops only the context and callback. The location manager and the singleton stay in place.
   */
  public void release() {
    context = null;
    callback = null;
  }

  public interface LocationCallback {
    void onLocationError(int i);

    void onLocationEnabledChanged(boolean isEnabled);

    void onLocationChanged(Location location);

    void onProviderDisabled(String error);
  }
}
