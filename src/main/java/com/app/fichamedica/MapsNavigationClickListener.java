/*
 * Asks for confirmation before starting navigation to the marker chosen on MapsActivity's map. OK
 * hands off to MapsNavigationConfirmListener, which reads this listener's activity and marker.
 * CANCEL has no listener and only closes the dialog.
 */
package com.app.fichamedica;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

class MapsNavigationClickListener implements View.OnClickListener {
    final MapsActivity activity;
    final Marker marker;

    MapsNavigationClickListener(MapsActivity activity, Marker marker) {
        this.activity = activity;
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity,
                R.style.AppCompatAlertDialogStyle);
        alert.setMessage(activity.getString(R.string.prompt_iniciar_navegacao));
        alert.setPositiveButton(activity.getString(R.string.ok_upper), new MapsNavigationConfirmListener(this));
        alert.setNegativeButton(activity.getString(R.string.cancel_upercase), null);
        alert.show();
    }
}
