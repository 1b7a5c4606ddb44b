/*
 * Asks for confirmation before navigating to the marker chosen on the hospital map. OK hands off
 * to NavigationConfirmListener, which reads this listener's fragment and marker. CANCEL has no
 * listener, so it only closes the dialog.
 */
package com.app.fichamedica;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

class StartNavigationClickListener implements View.OnClickListener {
    final HospitalMapFragment fragment;
    final Marker marker;

    StartNavigationClickListener(HospitalMapFragment fragment, Marker marker) {
        this.fragment = fragment;
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alert = new AlertDialog.Builder(fragment.getActivity(),
                R.style.AppCompatAlertDialogStyle);
        alert.setMessage(fragment.getString(R.string.prompt_iniciar_navegacao));
        alert.setPositiveButton(fragment.getString(R.string.ok_upper), new NavigationConfirmListener(this));
        alert.setNegativeButton(fragment.getString(R.string.cancel_upercase), null);
        alert.show();
    }
}
