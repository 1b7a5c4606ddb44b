/*
 * Receives the result of HospitalMapFragment.checkLocationSettings and acts on its status code. On
 * success it needs the map to exist and both fine and coarse location to be granted. It then turns
 * on the my-location layer and centers on the current fix; without the permissions it requests
 * them. When settings need changing it shows the system resolution dialog, and it does nothing for
 * any other code.
 */
package com.app.fichamedica;

import android.Manifest;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

class LocationSettingsCallback implements ResultCallback<LocationSettingsResult> {
    final HospitalMapFragment fragment;

    LocationSettingsCallback(HospitalMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                // The delayed check can finish before onMapReady; with no map yet, a successful
                // result is dropped.
                if (fragment.mapFragment != null && fragment.googleMap != null) {
                    if (PackageManager.PERMISSION_GRANTED
                            == ActivityCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                            && PackageManager.PERMISSION_GRANTED
                            == ActivityCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        fragment.googleMap.setMyLocationEnabled(true);
                        // getMyLocation returns null until the layer has a fix, so the camera may
                        // not move right after the layer is enabled.
                        Location location = fragment.googleMap.getMyLocation();
                        if (location != null) {
                            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                            fragment.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
                        }
                    } else { fragment.requestLocationPermission();}
                }
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // Location settings are not satisfied. Show the user a dialog to
                // upgrade location settings
                try {
                    // The dialog's answer goes to the activity's onActivityResult with request
                    // code 99, not to this fragment.
                    status.startResolutionForResult(fragment.getActivity(), 99);
                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                }
                break;
            // This case has no body and reaches the end of the switch, leaving the settings as
            // they are.
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
        }
    }
}
