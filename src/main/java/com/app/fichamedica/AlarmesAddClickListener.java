/*
 * Click handler that asks the Alarmes activity to open the dialog registered under
 * Alarmes.DIALOG_ID.
 */
package com.app.fichamedica;

import android.view.View;

class AlarmesAddClickListener implements View.OnClickListener {

    final Alarmes alarmes;

    AlarmesAddClickListener(Alarmes alarmes){
        this.alarmes = alarmes;
    }

    @Override
    public void onClick(View v) {
        alarmes.showDialog(Alarmes.DIALOG_ID);
    }
}
