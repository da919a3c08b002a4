// Stand-in for LocationManager 2.x's DefaultProviderConfiguration (library not served by the
// registry): how LocationManager uses the platform's GPS and network providers.
package com.yayandroid.locationmanager.configuration;

import android.util.SparseArray;

import com.yayandroid.locationmanager.constants.ProviderType;

public class DefaultProviderConfiguration {

    /** Wait period of a provider whose period was not set. */
    private static final long DEFAULT_WAIT_PERIOD = 20000L;

    private final long requiredTimeInterval;
    private final long requiredDistanceInterval;
    private final float acceptableAccuracy;
    private final long acceptableTimePeriod;
    private final SparseArray<Long> waitPeriods;

    private DefaultProviderConfiguration(Builder builder) {
        requiredTimeInterval = builder.requiredTimeInterval;
        requiredDistanceInterval = builder.requiredDistanceInterval;
        acceptableAccuracy = builder.acceptableAccuracy;
        acceptableTimePeriod = builder.acceptableTimePeriod;
        waitPeriods = builder.waitPeriods.clone();
    }

    public long requiredTimeInterval() {
        return requiredTimeInterval;
    }

    public long requiredDistanceInterval() {
        return requiredDistanceInterval;
    }

    public float acceptableAccuracy() {
        return acceptableAccuracy;
    }

    public long acceptableTimePeriod() {
        return acceptableTimePeriod;
    }

    /** How long to wait for a GPS location before giving the GPS provider up. */
    public long gpsWaitPeriod() {
        return waitPeriods.get(ProviderType.GPS, DEFAULT_WAIT_PERIOD);
    }

    /** How long to wait for a network location before giving the network provider up. */
    public long networkWaitPeriod() {
        return waitPeriods.get(ProviderType.NETWORK, DEFAULT_WAIT_PERIOD);
    }

    public static class Builder {

        private long requiredTimeInterval = 5 * 60 * 1000L;
        private long requiredDistanceInterval = 0L;
        private float acceptableAccuracy = 5.0f;
        private long acceptableTimePeriod = 5 * 60 * 1000L;
        private final SparseArray<Long> waitPeriods = new SparseArray<>();

        /** Minimum time between updates, in milliseconds. */
        public Builder requiredTimeInterval(long millis) {
            requiredTimeInterval = millis;
            return this;
        }

        /** Minimum distance between updates, in metres. */
        public Builder requiredDistanceInterval(long metres) {
            requiredDistanceInterval = metres;
            return this;
        }

        /** A last known location counts only if its accuracy is within this many metres. */
        public Builder acceptableAccuracy(float metres) {
            acceptableAccuracy = metres;
            return this;
        }

        /** A last known location counts only if it is at most this old, in milliseconds. */
        public Builder acceptableTimePeriod(long millis) {
            acceptableTimePeriod = millis;
            return this;
        }

        /** providerType: ProviderType.GPS (2) or ProviderType.NETWORK (3). */
        public Builder setWaitPeriod(int providerType, long millis) {
            if (providerType != ProviderType.GPS && providerType != ProviderType.NETWORK) {
                throw new IllegalArgumentException("Unknown provider type " + providerType);
            }
            waitPeriods.put(providerType, millis);
            return this;
        }

        public DefaultProviderConfiguration build() {
            return new DefaultProviderConfiguration(this);
        }
    }
}
