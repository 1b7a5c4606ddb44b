package com.app.fichamedica;

import android.view.View;
import android.widget.AdapterView;

class HistoricoPessoaItemLongClickListener implements AdapterView.OnItemLongClickListener{

    final HistoricoPessoaFragment fragment;

    HistoricoPessoaItemLongClickListener(HistoricoPessoaFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Only stores the position; returning false lets the context menu open for this row.
        fragment.setSelectedPosition(position);
        return false;
    }
}
