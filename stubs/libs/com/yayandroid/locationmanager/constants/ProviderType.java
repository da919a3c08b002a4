// Stand-in for LocationManager 2.x's ProviderType (library not served by the registry): the
// provider keys of DefaultProviderConfiguration.Builder.setWaitPeriod (the app passes GPS and NETWORK).
package com.yayandroid.locationmanager.constants;

public final class ProviderType {

    public static final int GPS = 2;
    public static final int NETWORK = 3;

    private ProviderType() {
    }
}
