package com.app.fichamedica;

import android.content.DialogInterface;

/**
 * Listener de cancelamento de remocao de remedio.
 *
 */

class CancelRemedioDeleteListener implements DialogInterface.OnClickListener{

    final infoRemedio activity;

    CancelRemedioDeleteListener(infoRemedio activity){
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
