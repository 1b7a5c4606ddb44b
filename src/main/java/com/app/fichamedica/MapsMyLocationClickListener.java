/*
 * When getMyLocation returns null, because the layer is off or has no fix yet, the click calls
 * requestLocationPermission instead of moving the camera.
 */
package com.app.fichamedica;

import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

/**
 * Listener for my location FAB on map, moves the camera to the current location when it is known
 */
class MapsMyLocationClickListener implements View.OnClickListener {
    final MapsActivity activity;

    MapsMyLocationClickListener(MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // googleMap must already be ready when the button is clicked.
        Location location = activity.googleMap.getMyLocation();
        if (location != null){
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(
                    new LatLng(
                            location.getLatitude(),
                            location.getLongitude()),
                    12.0F);
            activity.googleMap.moveCamera(update);
        } else {activity.requestLocationPermission();}
    }
}
