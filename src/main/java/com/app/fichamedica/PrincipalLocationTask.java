/*
 * Runs on the UI thread, posted by PrincipalPermissionRunner, and either asks for location
 * permission or centres the hospital map on the user's current position.
 */
package com.app.fichamedica;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

class PrincipalLocationTask implements Runnable{
    final PrincipalPermissionRunner runner;

    PrincipalLocationTask(PrincipalPermissionRunner runner){
        this.runner = runner;
    }

    @Override
    public void run() {
        // Permission is requested only when both fine and coarse location are denied; either grant
        // alone lets the map code run.
        if (ActivityCompat.checkSelfPermission(runner.principal.getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION )
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(runner.principal.getApplicationContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            runner.principal.requestLocationPermission();
        } else {
            // Found by the same TAG_HOSPITAL_MAP tag that PrincipalAddClickListener uses when it
            // adds the map fragment.
            HospitalMapFragment hospitalMapFragment =
                    (HospitalMapFragment) runner.principal.getSupportFragmentManager()
                            .findFragmentByTag("TAG_HOSPITAL_MAP");
            // The my-location layer is enabled first because getMyLocation reads its position from
            // that layer.
            hospitalMapFragment.googleMap.setMyLocationEnabled(true);
            Location location = hospitalMapFragment.googleMap.getMyLocation();
            // Before a fix exists the location is null and the camera stays put; otherwise it
            // moves with zoom 12, tilt 30 and bearing 0.
            if (location != null) {
                LatLng myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                hospitalMapFragment.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(myLatLng, 12, 30, 0)));
            }
        }

    }
}
