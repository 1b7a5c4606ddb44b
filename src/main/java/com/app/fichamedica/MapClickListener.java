/*
 * Tapping empty map space clears the marker selection on the hospital map by disabling the delete
 * and shortcut buttons. The visibility of fabSearchHospital decides whether the FAB menu is
 * toggled, and the navigation button is toggled only while it is showing.
 */
package com.app.fichamedica;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class MapClickListener implements GoogleMap.OnMapClickListener {
    final HospitalMapFragment fragment;

    MapClickListener(HospitalMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        fragment.fabDeleteMarker.setEnabled(false);
        fragment.fabCreateShortcut.setEnabled(false);
        if (!fragment.fabSearchHospital.isHidden()) {fragment.fabMenu.toggle(true);}
        if (!fragment.fabStartNavigation.isHidden()) {fragment.fabStartNavigation.toggle(true);}
    }
}
