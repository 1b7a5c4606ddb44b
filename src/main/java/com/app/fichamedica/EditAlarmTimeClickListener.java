/*
 * Click handler that opens the NewAlarm dialog with id 0 through showDialog when its view is
 * tapped.
 */
package com.app.fichamedica;

import android.view.View;

class EditAlarmTimeClickListener implements View.OnClickListener {
    final NewAlarm newAlarm;

    EditAlarmTimeClickListener(NewAlarm newAlarm){
        this.newAlarm = newAlarm;
    }

    @Override
    public void onClick(View v) {
        newAlarm.showDialog(0);
    }
}
