// Stand-in for Google Play services (not served for the support library): the status codes, with the real values.
package com.google.android.gms.location;

public final class LocationSettingsStatusCodes {
    public static final int SUCCESS = 0;
    public static final int RESOLUTION_REQUIRED = 6;
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8056;

    private LocationSettingsStatusCodes() {}
}
