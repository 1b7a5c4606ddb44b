package com.app.fichamedica;

import android.app.TimePickerDialog;
import android.view.View;

/**
 * Listener de acao ao clicar no botao do tutorial de alarmes, que apresenta o timepicker ao usuario.
 *
 */

class ShowTimePickerListener implements View.OnClickListener{

    final AlarmesFragment fragment;

    ShowTimePickerListener(AlarmesFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //CardView view is hidden and Shared Preferences are updated to false
        fragment.hideTutorial();
        //Time picker is showed up
        TimePickerDialog timePickerDialog = new TimePickerDialog(fragment.getContext(), fragment, fragment.hour, fragment.minute,
                true);
        timePickerDialog.show();
    }
}
