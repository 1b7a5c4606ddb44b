/*
 * Handles the tutorial's dismiss button by calling hideTutorialForever, which hides the card and
 * saves that choice.
 */
package com.app.fichamedica;

import android.view.View;

class RegistrosDismissClickListener implements View.OnClickListener {

    final RegistrosListFragment fragment;

    RegistrosDismissClickListener(RegistrosListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideTutorialForever();
    }
}
