/*
 * Listener for a dialog's cancel button. Its onClick takes no action and leaves the held activity
 * unchanged.
 */
package com.app.fichamedica;

import android.content.DialogInterface;

class FichaMedicaCancelDialogListener implements DialogInterface.OnClickListener {

    final FichaMedica activity;

    FichaMedicaCancelDialogListener(FichaMedica activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //DO NOTHING
    }
}
