package com.app.fichamedica;

import android.view.View;

import com.google.android.gms.maps.model.c;

/**
 * Only builds a confirmation dialog; removal lives in MarkerDeleteConfirmListener, for the marker
 * fixed at construction.
 */
class MarkerDeleteClickListener implements View.OnClickListener {

    final MapsActivity mapsActivity;
    final c marker;

    MarkerDeleteClickListener(MapsActivity mapsActivity,c marker){
        this.mapsActivity = mapsActivity;
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        android.support.v7.a.o.a alertDialogBuilder =
                new android.support.v7.a.o.a(mapsActivity, R.style.AppCompatAlertDialogStyle);
        alertDialogBuilder.b(mapsActivity.getString(R.string.prompt_delete_marker));
        alertDialogBuilder.a(mapsActivity.getString(R.string.delete_upercase),
                new MarkerDeleteConfirmListener(this));
        // Cancel has a null listener, so no app code runs for it.
        alertDialogBuilder.b(mapsActivity.getString(R.string.cancel_upercase), null);
        alertDialogBuilder.c();
    }
}
