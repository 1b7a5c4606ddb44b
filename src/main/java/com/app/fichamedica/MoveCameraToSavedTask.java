/*
 * Runs on the UI thread, posted by MapsCameraPoster, and moves the map camera to the activity's
 * stored latitude and longitude.
 */
package com.app.fichamedica;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

class MoveCameraToSavedTask implements Runnable{
    final MapsCameraPoster runner;

    MoveCameraToSavedTask(MapsCameraPoster runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        // Both coordinates must be nonzero, so latitude 0 with longitude 10 leaves the camera
        // where it is; the new position uses zoom 12, tilt 30 and bearing 0.
        if ((runner.mapsActivity.latitude != 0) && (runner.mapsActivity.longitude != 0))
            runner.mapsActivity.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition
                    (new CameraPosition(new LatLng(runner.mapsActivity.latitude,
                            runner.mapsActivity.longitude),12,30,0)));
    }
}
