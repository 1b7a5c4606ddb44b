// Stand-in for Google Play services (not served for the support library): no toolbar or my-location button is drawn, so there is nothing to turn off.
package com.google.android.gms.maps;

public final class UiSettings {
    UiSettings() {}

    public void setMapToolbarEnabled(boolean enabled) {}

    public void setMyLocationButtonEnabled(boolean enabled) {}
}
