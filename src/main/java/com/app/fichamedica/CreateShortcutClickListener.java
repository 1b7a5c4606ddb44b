/*
 * Asks the user to confirm before a home-screen shortcut is made for the marker chosen on the
 * hospital map. OK hands off to CreateShortcutConfirmListener, which reads this listener's
 * fragment and marker fields. CANCEL has no listener, so it only closes the dialog.
 */
package com.app.fichamedica;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

class CreateShortcutClickListener implements View.OnClickListener {
    final HospitalMapFragment fragment;
    final Marker marker;

    CreateShortcutClickListener(HospitalMapFragment fragment, Marker marker) {
        this.fragment = fragment;
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alert = new AlertDialog.Builder(fragment.getActivity(),
                R.style.AppCompatAlertDialogStyle);
        alert.setMessage(fragment.getString(R.string.prompt_criar_atalho));
        // Passing this listener lets the confirm step use the fragment and marker that
        // onMarkerClick bound to the button.
        alert.setPositiveButton(fragment.getString(R.string.ok_upper), new CreateShortcutConfirmListener(this));
        alert.setNegativeButton(fragment.getString(R.string.cancel_upercase), null);
        alert.show();
    }
}
