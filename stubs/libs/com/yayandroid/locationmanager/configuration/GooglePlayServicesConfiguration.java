// Stand-in for LocationManager 2.x's GooglePlayServicesConfiguration (library not served by the
// registry). Accepted and kept, but this stand-in never uses Google Play services: locations
// always come from the platform's GPS and network providers (DefaultProviderConfiguration).
package com.yayandroid.locationmanager.configuration;

public class GooglePlayServicesConfiguration {

    private final boolean askForGooglePlayServices;
    private final boolean askForSettingsApi;
    private final boolean failOnConnectionSuspended;
    private final boolean failOnSettingsApiSuspended;
    private final boolean ignoreLastKnowLocation;

    /**
     * The builder's values are stored here, but nothing in this stub reads them back. The
     * library's class, by contrast, has accessors that its location provider reads.
     */
    private GooglePlayServicesConfiguration(Builder builder) {
        askForGooglePlayServices = builder.askForGooglePlayServices;
        askForSettingsApi = builder.askForSettingsApi;
        failOnConnectionSuspended = builder.failOnConnectionSuspended;
        failOnSettingsApiSuspended = builder.failOnSettingsApiSuspended;
        ignoreLastKnowLocation = builder.ignoreLastKnowLocation;
    }

    public static class Builder {

        private boolean askForGooglePlayServices;
        private boolean askForSettingsApi;
        private boolean failOnConnectionSuspended;
        private boolean failOnSettingsApiSuspended;
        private boolean ignoreLastKnowLocation;

        public Builder askForGooglePlayServices(boolean value) {
            askForGooglePlayServices = value;
            return this;
        }

        public Builder askForSettingsApi(boolean value) {
            askForSettingsApi = value;
            return this;
        }

        public Builder failOnConnectionSuspended(boolean value) {
            failOnConnectionSuspended = value;
            return this;
        }

        public Builder failOnSettingsApiSuspended(boolean value) {
            failOnSettingsApiSuspended = value;
            return this;
        }

        public Builder ignoreLastKnowLocation(boolean value) {
            ignoreLastKnowLocation = value;
            return this;
        }

        public GooglePlayServicesConfiguration build() {
            return new GooglePlayServicesConfiguration(this);
        }
    }
}
