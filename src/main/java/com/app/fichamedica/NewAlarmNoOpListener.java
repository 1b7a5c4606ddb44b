/*
 * Dialog button handler whose onClick leaves NewAlarm untouched, so its button changes no alarm
 * state when pressed.
 */
package com.app.fichamedica;

import android.content.DialogInterface;

class NewAlarmNoOpListener implements DialogInterface.OnClickListener{
    final NewAlarm newAlarm;

    NewAlarmNoOpListener(NewAlarm newAlarm){
        this.newAlarm = newAlarm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Intentionally does nothing
    }
}
