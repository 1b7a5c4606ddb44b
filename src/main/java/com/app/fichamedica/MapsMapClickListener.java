package com.app.fichamedica;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class MapsMapClickListener implements GoogleMap.OnMapClickListener {
    final MapsActivity activity;

    MapsMapClickListener(MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        activity.fabDeleteMarker.setEnabled(false);
        activity.fabCreateShortcut.setEnabled(false);
        if (!activity.fabSearchHospital.i()) {activity.fabMenu.a(true);}
        if (!activity.fabStartNavigation.i()) {activity.fabStartNavigation.c(true);}
    }
}
