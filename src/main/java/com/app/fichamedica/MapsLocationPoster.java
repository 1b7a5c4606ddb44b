/*
 * Runnable that can run on any thread and hands a SaveLastLocationTask to the activity's UI
 * thread.
 */
package com.app.fichamedica;

class MapsLocationPoster implements Runnable{
    final MapsActivity mapsActivity;

    MapsLocationPoster(MapsActivity mapsActivity) {
        this.mapsActivity = mapsActivity;
    }

    @Override
    public void run() {
        mapsActivity.runOnUiThread(new SaveLastLocationTask(this));

    }
}
