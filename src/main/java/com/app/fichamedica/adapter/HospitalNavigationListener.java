/*
 * Asks the user to confirm before starting turn-by-turn navigation to the tapped marker.
 */
package com.app.fichamedica.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.app.fichamedica.R;

class HospitalNavigationListener implements View.OnClickListener {
    final HospitalAdapter adapter;
    final HospitalAdapter.HospitalViewHolder holder;

    HospitalNavigationListener(HospitalAdapter adapter, HospitalAdapter.HospitalViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(holder.context, R.style.AppCompatAlertDialogStyle);
        alertDialog.setMessage(holder.context.getString(R.string.prompt_iniciar_navegacao));
        // Only the positive button acts. NavigationDialogListener reads the marker through this
        // listener's holder when the user confirms, not when the dialog opens.
        alertDialog.setPositiveButton(holder.context.getString(R.string.ok_upper), new NavigationDialogListener(this));
        // A null listener just closes the dialog.
        alertDialog.setNegativeButton(holder.context.getString(R.string.cancel_upercase), null);

        alertDialog.show();
    }
}
