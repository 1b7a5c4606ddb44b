package com.app.fichamedica;

/**
 * Runs the location settings check after a delay
 */
class LocationStartRunnable implements Runnable {
    final HospitalMapFragment fragment;

    LocationStartRunnable(HospitalMapFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Posted once from onCreateView with a 1000 ms delay.
     */
    @Override
    public void run() {fragment.checkLocationSettings();}
}
