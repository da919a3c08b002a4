// Stand-in for LocationManager 2.x's ProcessType (library not served by the registry): the values
// LocationListener.onProcessTypeChanged receives from this stand-in (its own numbering).
package com.yayandroid.locationmanager.constants;

public final class ProcessType {

    public static final int ASKING_PERMISSIONS = 1;
    public static final int GETTING_LOCATION_FROM_GPS_PROVIDER = 3;
    public static final int GETTING_LOCATION_FROM_NETWORK_PROVIDER = 4;

    private ProcessType() {
    }
}
