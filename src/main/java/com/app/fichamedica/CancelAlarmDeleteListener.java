package com.app.fichamedica;

import android.content.DialogInterface;

/**
 * Listener de cancelamento de remocao de um alarme.
 *
 */

class CancelAlarmDeleteListener implements DialogInterface.OnClickListener{

    final infoAlarm activity;

    CancelAlarmDeleteListener(infoAlarm activity){
        this.activity = activity;
    }

    /**
     * No change is made until delete is chosen, so there is nothing to undo.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // User cancelled the dialog
    }
}
