package com.app.fichamedica;

import android.view.View;

/**
 * Listener for my location FAB on map, it checks current location settings on device
 */
class MyLocationClickListener implements View.OnClickListener {
    final HospitalMapFragment fragment;

    MyLocationClickListener(HospitalMapFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * LocationSettingsCallback centres the map later, when settings and permissions allow.
     */
    @Override
    public void onClick(View v) {fragment.checkLocationSettings();}
}
