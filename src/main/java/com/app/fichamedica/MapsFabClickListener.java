package com.app.fichamedica;

import android.view.View;

/**
 * Listener for the FAB menu button on the maps screen
 */
class MapsFabClickListener implements View.OnClickListener {
    final MapsActivity activity;

    MapsFabClickListener(MapsActivity activity) {
        this.activity = activity;
    }

    /**
     * Maps-screen counterpart of FabMenuClickListener, without the my-location button.
     */
    @Override
    public void onClick(View v) {
        activity.fabMenu.toggle(true);
    }
}
