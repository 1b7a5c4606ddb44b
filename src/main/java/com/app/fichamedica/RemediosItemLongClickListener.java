/*
 * Long-press handler that records the pressed position on Remedios through setSelectedIndex.
 */
package com.app.fichamedica;

import android.view.View;
import android.widget.AdapterView;

class RemediosItemLongClickListener implements AdapterView.OnItemLongClickListener{
    final Remedios remedios;

    RemediosItemLongClickListener(Remedios remedios){this.remedios = remedios;}

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                   long id) {
        // Hold the last clicked index
        remedios.setSelectedIndex(position);
        // Returning false leaves the long click unconsumed, so other handling, such as a
        // registered context menu, still runs.
        return false;
    }
}
