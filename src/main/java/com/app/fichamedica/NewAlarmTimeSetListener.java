/*
 * Stores a picked time on NewAlarm and shows it in timeText.
 */
package com.app.fichamedica;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class NewAlarmTimeSetListener implements TimePickerDialog.OnTimeSetListener{
    final NewAlarm newAlarm;

    NewAlarmTimeSetListener(NewAlarm newAlarm){
        this.newAlarm = newAlarm;
    }
    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        newAlarm.setHour(hour);
        newAlarm.setMinute(minute);
        // %02d pads each part to two digits, so hour 7 and minute 5 show as 07:05h.
        newAlarm.timeText.setText(String.format("%02d", hour) + ":" + String.format("%02d",
                minute) + "h");
    }
}
