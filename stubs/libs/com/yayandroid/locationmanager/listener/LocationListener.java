// Stand-in for LocationManager 2.x's LocationListener (library not served by the registry): what
// a LocationManager reports. Type values are in constants.ProcessType and constants.FailType.
package com.yayandroid.locationmanager.listener;

import android.location.Location;
import android.os.Bundle;

public interface LocationListener {

    void onProcessTypeChanged(int processType);

    void onLocationChanged(Location location);

    void onLocationFailed(int type);

    /** alreadyHadPermission: true if granted before get() was called, false if granted on asking. */
    void onPermissionGranted(boolean alreadyHadPermission);

    void onStatusChanged(String provider, int status, Bundle extras);

    void onProviderEnabled(String provider);

    void onProviderDisabled(String provider);
}
