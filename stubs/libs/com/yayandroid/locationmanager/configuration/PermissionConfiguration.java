// Stand-in for LocationManager 2.x's PermissionConfiguration (library not served by the
// registry): the runtime permissions LocationManager asks for before it listens.
package com.yayandroid.locationmanager.configuration;

public class PermissionConfiguration {

    private final String[] requiredPermissions;

    private PermissionConfiguration(Builder builder) {
        requiredPermissions = builder.requiredPermissions;
    }

    public String[] requiredPermissions() {
        return requiredPermissions;
    }

    public static class Builder {

        private String[] requiredPermissions = new String[0];

        public Builder requiredPermissions(String[] permissions) {
            requiredPermissions = permissions;
            return this;
        }

        public PermissionConfiguration build() {
            return new PermissionConfiguration(this);
        }
    }
}
