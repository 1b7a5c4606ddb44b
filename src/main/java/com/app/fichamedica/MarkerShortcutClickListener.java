/*
 * On click, asks the user to confirm creating a home-screen shortcut for one map marker. OK hands
 * this listener to ShortcutCreateConfirmListener, which reads its activity and marker, while
 * Cancel has a null listener and only closes the dialog.
 */
package com.app.fichamedica;

import android.view.View;

import com.google.android.gms.maps.model.Marker;

class MarkerShortcutClickListener implements View.OnClickListener {
    final MapsActivity mapsActivity;
    final Marker marker;

    MarkerShortcutClickListener(MapsActivity mapsActivity,Marker marker){
        this.mapsActivity = mapsActivity;
        this.marker = marker;
    }
    @Override
    public void onClick(View v){
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder =
                new android.support.v7.app.AlertDialog.Builder(mapsActivity, R.style.AppCompatAlertDialogStyle);
        alertDialogBuilder.setMessage(mapsActivity.getString(R.string.prompt_criar_atalho));
        alertDialogBuilder.setPositiveButton(mapsActivity.getString(R.string.ok_upper),
                new ShortcutCreateConfirmListener(this));
        alertDialogBuilder.setNegativeButton(mapsActivity.getString(R.string.cancel_upercase), null);
        alertDialogBuilder.show();
    }
}
