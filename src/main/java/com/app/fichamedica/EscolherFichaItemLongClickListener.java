/*
 * Stores the long-pressed row as the activity's selection. It returns false, so the long press is
 * not consumed and any further long-press handling still runs.
 */
package com.app.fichamedica;

import android.view.View;
import android.widget.AdapterView;

class EscolherFichaItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final EscolherFichaMedica activity;

    EscolherFichaItemLongClickListener(EscolherFichaMedica activity){
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.setSelectedIndex( position);
        return false;
    }
}
