/*
 * Click handler for the interval text that passes the tap on to NewAlarm.showIntervalDialog,
 * holding only the NewAlarm reference.
 */
package com.app.fichamedica;

import android.view.View;

class EditAlarmIntervalTextClickListener implements View.OnClickListener {
    final NewAlarm newAlarm;

    EditAlarmIntervalTextClickListener(NewAlarm newAlarm){
        this.newAlarm = newAlarm;
    }

    @Override
    public void onClick(View v) {
        newAlarm.showIntervalDialog();
    }
}
