/*
 * Handles the location settings result for MapsActivity by status code. On success it needs the
 * map fragment to exist and both fine and coarse location to be granted; it then enables the
 * my-location layer and moves the camera to the current fix at zoom 12. When permission is
 * missing, no request is made here. When settings need changing it shows the system dialog, and it
 * does nothing for SETTINGS_CHANGE_UNAVAILABLE.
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
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

class MapsLocationSettingsCallback implements ResultCallback<LocationSettingsResult> {
    final MapsActivity activity;

    MapsLocationSettingsCallback(MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                // googleMap must already be set when this branch runs, since only mapFragment is
                // checked for null.
                if (activity.mapFragment != null
                        && PackageManager.PERMISSION_GRANTED
                        == ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                        && PackageManager.PERMISSION_GRANTED
                        == ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    activity.googleMap.setMyLocationEnabled(true);
                    // getMyLocation returns null until the layer has a fix, and the camera then
                    // stays where it is.
                    Location location = activity.googleMap.getMyLocation();
                    if (location != null) {
                        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(
                                location.getLatitude(),
                                location.getLongitude()), 12.0F);
                        activity.googleMap.moveCamera(update);
                    }
                }
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // Location settings are not satisfied. Show the user a dialog to
                // upgrade location settings
                try {
                    // The dialog's answer is delivered to this activity's onActivityResult with
                    // request code 99.
                    status.startResolutionForResult(activity, 99);
                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                }
                break;
            // This case has no body and falls to the end of the switch.
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
        }
    }
}
