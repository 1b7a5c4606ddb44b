/*
 * Handles the tutorial's show-me button. It hides the records tutorial for good, then starts
 * EscolherFichaMedica with the same creation extra that the main add button sends on page 1.
 */
package com.app.fichamedica;

import android.content.Intent;
import android.view.View;

class RegistrosAddClickListener implements View.OnClickListener {
    final RegistrosListFragment fragment;

    RegistrosAddClickListener(RegistrosListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideTutorialForever();
        Intent intent = new Intent(fragment.getContext(), EscolherFichaMedica.class);
        intent.putExtra("CRIAR_REGISTRO_FROM_REGISTRO_VIEW_PAGER_FRAGMENT",true);
        fragment.startActivity(intent);
    }
}
