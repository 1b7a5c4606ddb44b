/*
 * Stores the picked year, month and day on NewRegistroMedico and shows them in dateText through
 * BaseActivity.formatDate.
 */
package com.app.fichamedica;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class NewRegistroDateSetListener implements DatePickerDialog.OnDateSetListener {
    final NewRegistroDatePickerListener listener;

    NewRegistroDateSetListener(NewRegistroDatePickerListener listener){
        this.listener = listener;
    }


    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        listener.newRegistro.selectedYear = year;
        // The month arrives zero-based from the picker, 0 for January, and is stored and formatted
        // unchanged.
        listener.newRegistro.selectedMonth = month;
        listener.newRegistro.selectedDay = day;
        listener.newRegistro.dateText.setText(BaseActivity.formatDate(year,month,day));
    }
}
