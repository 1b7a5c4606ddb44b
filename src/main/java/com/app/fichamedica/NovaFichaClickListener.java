/*
 * Button listener that opens NewFichaMedica to create a chart, with "ESCOLHER_FICHA" set to true.
 * It starts it for a result with request code 100, which the chooser activity must match when the
 * result comes back.
 */
package com.app.fichamedica;

import android.content.Intent;
import android.view.View;

class NovaFichaClickListener implements View.OnClickListener{

    final EscolherFichaMedica activity;

    NovaFichaClickListener(EscolherFichaMedica activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, NewFichaMedica.class);
        intent.putExtra("ESCOLHER_FICHA", true);
        activity.startActivityForResult(intent, 100);
    }
}
