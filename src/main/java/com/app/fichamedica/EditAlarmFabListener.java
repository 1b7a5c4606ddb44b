/*
 * Opens NewAlarm with the shown alarm as the "Alarm" extra, then finishes infoAlarm so the info
 * screen is not left on the back stack behind the editor.
 */
package com.app.fichamedica;

import android.content.Intent;
import android.view.View;

/**
 * Listener de clique em editar um alarme.
 *
 */

class EditAlarmFabListener implements View.OnClickListener{

    final infoAlarm activity;

    EditAlarmFabListener(infoAlarm activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent( activity.getApplicationContext(), NewAlarm.class);
        intent.putExtra("Alarm", activity.alarme);
        activity.startActivity(intent);
        activity.finish();
    }
}
