/*
 * Receives the time picked after the main add button and starts NewAlarm with it.
 */
package com.app.fichamedica;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.widget.TimePicker;

class PrincipalAlarmTimeSetListener implements TimePickerDialog.OnTimeSetListener{
    final PrincipalAddClickListener listener;

    PrincipalAlarmTimeSetListener(PrincipalAddClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
        // Launch activity to create new alarm
        Intent intent = new Intent(listener.principal.getApplicationContext(), NewAlarm.class);
        // For example, hour 7 and minute 5 travel as HORA=7 and MINUTO=5, together with a true
        // CRIAR_ALARME_FROM_ALARME_VIEW_PAGER_FRAGMENT flag.
        intent.putExtra("HORA",hourOfDay);
        intent.putExtra("MINUTO",minuteOfHour);
        intent.putExtra("CRIAR_ALARME_FROM_ALARME_VIEW_PAGER_FRAGMENT",true);
        listener.principal.startActivity(intent);
    }
}
