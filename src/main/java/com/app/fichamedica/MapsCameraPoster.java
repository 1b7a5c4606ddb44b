/*
 * Runnable that can run on any thread and hands a MoveCameraToSavedTask to the activity's UI
 * thread.
 */
package com.app.fichamedica;

class MapsCameraPoster implements Runnable{
    final MapsActivity mapsActivity;

    MapsCameraPoster(MapsActivity mapsActivity) {
        this.mapsActivity = mapsActivity;
    }

    @Override
    public void run() {
        mapsActivity.runOnUiThread(new MoveCameraToSavedTask(this));

    }
}
