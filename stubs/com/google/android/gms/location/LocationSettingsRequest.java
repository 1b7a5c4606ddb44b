// Stand-in for Google Play services (not served for the support library): the settings check looks at the providers alone.
package com.google.android.gms.location;

public final class LocationSettingsRequest {
    LocationSettingsRequest() {}

    public static final class Builder {
        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public Builder setAlwaysShow(boolean show) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
