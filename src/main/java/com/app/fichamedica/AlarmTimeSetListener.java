/*
 * Time-picker callback for the Alarmes activity. It stores the picked hour and minute on the
 * activity, then opens NewAlarm with them as the "HORA" and "MINUTO" extras, so the new alarm form
 * starts at that time.
 */
package com.app.fichamedica;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.widget.TimePicker;

/**
 * Listener de acao ao confirmar o horario do timepicker.
 *
 */

class AlarmTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final Alarmes activity;

    AlarmTimeSetListener(Alarmes activity){
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        activity.hour = hourOfDay;
        activity.minute = minute;

        Intent intent = new Intent(activity.getApplicationContext(), NewAlarm.class);
        intent.putExtra("HORA", activity.hour);
        intent.putExtra("MINUTO", activity.minute);
        activity.startActivity(intent);
    }
}
