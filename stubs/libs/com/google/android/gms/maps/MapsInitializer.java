// Stand-in for Google Maps' MapsInitializer (the served SDK needs Google Play services): nothing
// to set up here.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    /** Returns 0 (success). */
    public static int initialize(Context context) {
        return 0;
    }
}
