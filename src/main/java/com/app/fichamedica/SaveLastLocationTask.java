/*
 * Runs on the UI thread, posted by MapsLocationPoster. It centres the map on the current location
 * at zoom 12 and remembers that location in the activity's private preferences.
 */
package com.app.fichamedica;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

class SaveLastLocationTask implements Runnable{
    final MapsLocationPoster runner;

    SaveLastLocationTask(MapsLocationPoster runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        Location location = runner.mapsActivity.googleMap.getMyLocation();
        // Without a fix yet, the camera does not move and nothing is saved.
        if (location!= null) {
            runner.mapsActivity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                    location.getLongitude()), 12));
            SharedPreferences.Editor editor = runner.mapsActivity.getPreferences(Context.MODE_PRIVATE).edit();
            // Coordinates are saved as decimal text under keys read from string resources, so 12.5
            // becomes "12.5"; apply writes them in the background.
            editor.putString(runner.mapsActivity.getString(R.string.user_last_latitude), String.valueOf(location.getLatitude()));
            editor.putString(runner.mapsActivity.getString(R.string.user_last_longitude), String.valueOf(location.getLongitude()));
            editor.apply();
        }
    }
}
