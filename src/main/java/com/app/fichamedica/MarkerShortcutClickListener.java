package com.app.fichamedica;

import android.view.View;

import com.google.android.gms.maps.model.c;

/**
 * Only builds a confirmation dialog; the shortcut is made in ShortcutCreateConfirmListener, for
 * the marker fixed at construction.
 */
class MarkerShortcutClickListener implements View.OnClickListener {
    final MapsActivity mapsActivity;
    final c marker;

    MarkerShortcutClickListener(MapsActivity mapsActivity,c marker){
        this.mapsActivity = mapsActivity;
        this.marker = marker;
    }
    @Override
    public void onClick(View v){
        android.support.v7.a.o.a alertDialogBuilder =
                new android.support.v7.a.o.a(mapsActivity, R.style.AppCompatAlertDialogStyle);
        alertDialogBuilder.b(mapsActivity.getString(R.string.prompt_criar_atalho));
        alertDialogBuilder.a(mapsActivity.getString(R.string.ok_upper),
                new ShortcutCreateConfirmListener(this));
        // Cancel has a null listener, so no app code runs for it.
        alertDialogBuilder.b(mapsActivity.getString(R.string.cancel_upercase), null);
        alertDialogBuilder.c();
    }
}
