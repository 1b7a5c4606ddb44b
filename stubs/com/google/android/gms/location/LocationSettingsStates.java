// Stand-in for Google Play services (not served for the support library): returned by LocationSettingsResult; the app reads nothing from it.
package com.google.android.gms.location;

public final class LocationSettingsStates {
    LocationSettingsStates() {}
}
