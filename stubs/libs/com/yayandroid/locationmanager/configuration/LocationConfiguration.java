// Stand-in for LocationManager 2.x's LocationConfiguration (library not served by the registry):
// whether to keep tracking after the first location, which permissions to ask for, and how to use
// the providers.
package com.yayandroid.locationmanager.configuration;

public class LocationConfiguration {

    private final boolean keepTracking;
    private final PermissionConfiguration permissionConfiguration;
    private final GooglePlayServicesConfiguration googlePlayServicesConfiguration;
    private final DefaultProviderConfiguration defaultProviderConfiguration;

    private LocationConfiguration(Builder builder) {
        keepTracking = builder.keepTracking;
        permissionConfiguration = builder.permissionConfiguration;
        googlePlayServicesConfiguration = builder.googlePlayServicesConfiguration;
        defaultProviderConfiguration = builder.defaultProviderConfiguration;
    }

    public boolean keepTracking() {
        return keepTracking;
    }

    /** Null when no permission is to be asked for. */
    public PermissionConfiguration permissionConfiguration() {
        return permissionConfiguration;
    }

    public DefaultProviderConfiguration defaultProviderConfiguration() {
        return defaultProviderConfiguration;
    }

    public static class Builder {

        private boolean keepTracking;
        private PermissionConfiguration permissionConfiguration;
        private GooglePlayServicesConfiguration googlePlayServicesConfiguration;
        private DefaultProviderConfiguration defaultProviderConfiguration;

        public Builder keepTracking(boolean keepTracking) {
            this.keepTracking = keepTracking;
            return this;
        }

        public Builder askForPermission(PermissionConfiguration permissionConfiguration) {
            this.permissionConfiguration = permissionConfiguration;
            return this;
        }

        public Builder useGooglePlayServices(GooglePlayServicesConfiguration googlePlayServicesConfiguration) {
            this.googlePlayServicesConfiguration = googlePlayServicesConfiguration;
            return this;
        }

        public Builder useDefaultProviders(DefaultProviderConfiguration defaultProviderConfiguration) {
            this.defaultProviderConfiguration = defaultProviderConfiguration;
            return this;
        }

        /** Without useDefaultProviders, the providers run with DefaultProviderConfiguration's defaults. */
        public LocationConfiguration build() {
            // Where neither useGooglePlayServices nor useDefaultProviders was called, the
            // library's build() throws an IllegalStateException. This stub instead fills in
            // DefaultProviderConfiguration's defaults, and it does so even when only
            // useGooglePlayServices was called.
            if (defaultProviderConfiguration == null) {
                defaultProviderConfiguration = new DefaultProviderConfiguration.Builder().build();
            }
            return new LocationConfiguration(this);
        }
    }
}
