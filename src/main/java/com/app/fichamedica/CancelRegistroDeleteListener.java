package com.app.fichamedica;

import android.content.DialogInterface;

/**
 * Listener de cancelamento de remocao de registro medico.
 *
 */

class CancelRegistroDeleteListener implements DialogInterface.OnClickListener{

    final infoRegistro activity;

    CancelRegistroDeleteListener(infoRegistro activity){
        this.activity = activity;
    }

    /**
     * No change is made until delete is chosen, so there is nothing to undo here.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // User cancelled the dialog
    }
}
