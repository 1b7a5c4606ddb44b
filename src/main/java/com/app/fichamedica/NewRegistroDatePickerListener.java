/*
 * On click, opens a date picker preset to the shared Calendar's year, month and day, and sends the
 * chosen date to NewRegistroDateSetListener.
 */
package com.app.fichamedica;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class NewRegistroDatePickerListener implements View.OnClickListener {

    final NewRegistroMedico newRegistro;
    final Calendar calendar;

    NewRegistroDatePickerListener(NewRegistroMedico newRegistro,Calendar calendar){
        this.newRegistro = newRegistro;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        // The calendar is only read here, so each opening starts from its date rather than from
        // the last pick.
        new DatePickerDialog (v.getContext(), new NewRegistroDateSetListener(this),
                calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
