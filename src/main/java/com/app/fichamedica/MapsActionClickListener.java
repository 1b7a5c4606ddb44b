/*
 * Forwards each click on its view to MapsActivity.checkLocationSettings, keeping nothing but the
 * activity.
 */
package com.app.fichamedica;

import android.view.View;

class MapsActionClickListener implements View.OnClickListener {
    final MapsActivity activity;

    MapsActionClickListener(MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {activity.checkLocationSettings();}
}
