/*
 * Handles a tap on a row of the chart list. It stores the tapped position on the activity, then
 * sends the chart at that position to NewRegistroMedico under "FichaMedica". It finishes the
 * chooser, so back does not return to it.
 */
package com.app.fichamedica;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class EscolherFichaItemClickListener implements AdapterView.OnItemClickListener{

    final EscolherFichaMedica activity;

    EscolherFichaItemClickListener(EscolherFichaMedica activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // setSelectedIndex runs before getSelectedIndex(), so any use of the selection there sees the
        // tapped row.
        activity.setSelectedIndex(position);

        Intent intent = new Intent(activity,NewRegistroMedico.class);
        intent.putExtra("FichaMedica",activity.fichas.get(activity.getSelectedIndex()));
        activity.startActivity(intent);
        activity.finish();
    }
}
