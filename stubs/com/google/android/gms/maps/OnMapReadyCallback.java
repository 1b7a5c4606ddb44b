// Stand-in for Google Play services (not served for the support library): called with the map once the map view exists.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
