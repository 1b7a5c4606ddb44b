/*
 * Click handler for the interval icon that passes the tap on to NewAlarm.showIntervalDialog,
 * holding only the NewAlarm reference.
 */
package com.app.fichamedica;

import android.view.View;

class EditAlarmIntervalIconClickListener implements View.OnClickListener {
    final NewAlarm newAlarm;

    EditAlarmIntervalIconClickListener(NewAlarm newAlarm){
        this.newAlarm = newAlarm;
    }

    @Override
    public void onClick(View v) {
        newAlarm.showIntervalDialog();
    }
}
