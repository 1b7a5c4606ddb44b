/*
 * Clears the marker selection on MapsActivity when empty map space is tapped by disabling the
 * delete and shortcut buttons. The FAB menu is toggled when its search button is showing, and the
 * navigation button is toggled only while it is showing.
 */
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
        if (!activity.fabSearchHospital.isHidden()) {activity.fabMenu.toggle(true);}
        if (!activity.fabStartNavigation.isHidden()) {activity.fabStartNavigation.toggle(true);}
    }
}
