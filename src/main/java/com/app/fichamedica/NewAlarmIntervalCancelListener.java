/*
 * Dialog button handler that puts back the interval text and index captured at construction,
 * undoing any pick made while the interval dialog was open.
 */
package com.app.fichamedica;

import android.content.DialogInterface;

class NewAlarmIntervalCancelListener implements DialogInterface.OnClickListener{
    final NewAlarm newAlarm;
    final int index;
    final String text;

    NewAlarmIntervalCancelListener(NewAlarm newAlarm,String text, int index){
        this.newAlarm = newAlarm;
        this.text = text;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        newAlarm.intervalText.setText(text);
        newAlarm.interval = index;
    }
}
