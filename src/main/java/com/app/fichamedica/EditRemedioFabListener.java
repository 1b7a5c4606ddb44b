/*
 * Opens NewRemedios with the shown medicine as the "Remedio" extra, then finishes infoRemedio so
 * the info screen is not left on the back stack behind the editor.
 */
package com.app.fichamedica;

import android.content.Intent;
import android.view.View;

/**
 * Listener de clique em editar um remedio.
 *
 */

class EditRemedioFabListener implements View.OnClickListener{

    final infoRemedio activity;

    EditRemedioFabListener(infoRemedio activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent( activity.getApplicationContext(), NewRemedios.class);
        intent.putExtra("Remedio", activity.remedio);
        activity.startActivity(intent);
        activity.finish();
    }
}
