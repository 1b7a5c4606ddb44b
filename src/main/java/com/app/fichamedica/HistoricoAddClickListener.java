/*
 * Add-button listener on Historico that opens EscolherFichaMedica to pick a chart. Historico is
 * not finished, so back returns to the history.
 */
package com.app.fichamedica;

import android.content.Intent;
import android.view.View;

class HistoricoAddClickListener implements View.OnClickListener{

    final Historico activity;

    HistoricoAddClickListener(Historico activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), EscolherFichaMedica.class);
        activity.startActivity(intent);
    }
}
