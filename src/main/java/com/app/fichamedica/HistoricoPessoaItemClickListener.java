/*
 * Handles a tap on a row of the per-person history. It saves the position on the fragment and
 * opens infoRegistro with the record at that position under "Registro". It reads the fragment's
 * registros directly, so the index must match the list last loaded.
 */
package com.app.fichamedica;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HistoricoPessoaItemClickListener implements AdapterView.OnItemClickListener {

    final HistoricoPessoaFragment fragment;

    HistoricoPessoaItemClickListener(HistoricoPessoaFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            fragment.setSelectedPosition(position);

            Intent intent = new Intent(fragment.getActivity(),
                    infoRegistro.class);

            intent.putExtra("Registro", fragment.registros.get(fragment
                    .getSelectedPosition()));

            fragment.startActivity(intent);

    }
}
