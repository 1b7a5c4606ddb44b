/*
 * Starts NewFichaMedica on each click, using the application context and no extras. MainActivity
 * is not finished, so it stays on the back stack.
 */
package com.app.fichamedica;

import android.content.Intent;
import android.view.View;

/**
 * Listener for FAB to open add ficha medica activity
 */
class OpenNewFichaClickListener implements View.OnClickListener {
    final MainActivity activity;

    OpenNewFichaClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent newFicha = new Intent(activity.getApplicationContext(), NewFichaMedica.class);
        activity.startActivity(newFicha);
    }
}
