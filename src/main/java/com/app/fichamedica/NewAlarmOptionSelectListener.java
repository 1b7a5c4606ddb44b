/*
 * Handles a pick in the interval list: the clicked position becomes NewAlarm.interval and selects
 * the label from intervalNames, so list positions must match intervalNames indices.
 */
package com.app.fichamedica;

import android.content.DialogInterface;

class NewAlarmOptionSelectListener implements DialogInterface.OnClickListener {
    final NewAlarm newAlarm;

    NewAlarmOptionSelectListener(NewAlarm newAlarm){
        this.newAlarm = newAlarm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        newAlarm.interval = which;
        newAlarm.intervalText.setText(newAlarm.intervalNames[which]);
    }
}
