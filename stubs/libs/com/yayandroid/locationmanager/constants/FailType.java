// Stand-in for LocationManager 2.x's FailType (library not served by the registry): the values
// LocationListener.onLocationFailed receives from this stand-in (its own numbering).
package com.yayandroid.locationmanager.constants;

public final class FailType {

    /** No provider sent a location within its wait period. */
    public static final int TIMEOUT = 1;
    /** The required permissions were refused, or could not be asked for. */
    public static final int PERMISSION_DENIED = 2;
    /** Neither the GPS nor the network provider is enabled. */
    public static final int NETWORK_NOT_AVAILABLE = 3;

    private FailType() {
    }
}
