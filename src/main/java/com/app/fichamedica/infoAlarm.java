/*
 * Read-only screen for one alarm, passed in the launching intent as a serialized Alarm. onCreate
 * reads the alarm first, because bindViews copies its name, time, vibrate flag, note and interval
 * into the views. The floating button hands the alarm to EditAlarmFabListener for editing. The
 * delete menu item opens a dialog whose confirm listener cancels and deletes the alarm, using the
 * package-private fields shared with it.
 */
package com.app.fichamedica;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.app.fichamedica.alarm.AlarmReceiver;
import com.app.fichamedica.database.AlarmDatabase;
import com.app.fichamedica.model.Alarm;

/**
 * Activity para apresacao de alarmes.
 *
 */

public class infoAlarm extends BaseActivity {

    private TextInputLayout nameInputLayout;
    private TextView timeView;
    private TextView intervalView;
    private Switch vibrateSwitch;
    private EditText noteEdit;
    private FloatingActionButton fab;
    private String intervalText;
    private Animation fabAnimation;

    Alarm alarme;
    /**
     * The launching intent must have extras holding an Alarm under this key, because onCreate
     * dereferences both without checks.
     */
    private final String alarmObjectKey = "[ALARM-OBJECT]";
    AlarmDatabase alarmeDao;
    AlarmReceiver alarmReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.info_alarm);

        alarme = (Alarm) getIntent().getExtras().getSerializable(alarmObjectKey);
        // Writes the alarm's description to standard output.
        System.out.println(alarmObjectKey + " - " + alarme.describe());

        bindViews();
        setupEditFab();
        setupToolbar();
    }

    private void bindViews() {
        nameInputLayout = (TextInputLayout) findViewById(R.id.input_nome_alarme);
        timeView = (TextView) findViewById(R.id.textAlarmTime);
        intervalView = (TextView) findViewById(R.id.textIntervaloAlarme);
        vibrateSwitch = (Switch) findViewById(R.id.switchAlarmeVibrar);
        noteEdit = (EditText) findViewById(R.id.editObservacaoAlarme);

        nameInputLayout.getEditText().setText(alarme.getName());

        // Vibrate is stored as an int: 0 means off and any other value means on.
        if(alarme.getVibrate() == 0)
            vibrateSwitch.setChecked(false);
        else
            vibrateSwitch.setChecked(true);

        // The switch is for display only and cannot be toggled here.
        vibrateSwitch.setClickable(false);

        // Both parts are zero-padded to two digits, so hour 7 and minute 5 show as "07:05h".
        timeView.setText(String.format("%02d",  alarme.getHour()) + ":" +
                String.format("%02d", alarme.getMinute()) + "h");

        noteEdit.setText(alarme.getObs());

        // Interval codes 0 to 7 map to the eight interval strings. Any other code leaves
        // intervalText at its previous value, which is null on the first bind.
        switch (alarme.getInterval()) {
            case 0:
                intervalText = getResources().getString(R.string.interval_hour);
                break;

            case 1:
                intervalText = getResources().getString(R.string.interval_2hour);
                break;

            case 2:
                intervalText = getResources().getString(R.string.interval_3hour);
                break;

            case 3:
                intervalText = getResources().getString(R.string.interval_4hour);
                break;

            case 4:
                intervalText = getResources().getString(R.string.interval_6hour);
                break;

            case 5:
                intervalText = getResources().getString(R.string.interval_8hour);
                break;

            case 6:
                intervalText = getResources().getString(R.string.interval_12hour);
                break;

            case 7:
                intervalText = getResources().getString(R.string.interval_day);
                break;
        }

        intervalView.setText(intervalText);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info_alarm, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The delete item opens the confirmation dialog, and every item, delete included, still
        // goes on to the base class.
        if (id == R.id.action_delete) {
                showDeleteDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    private void showDeleteDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getResources().getString(R.string.dialog_delete_alarm));
        // Only the positive button deletes. The negative listener does nothing, and the dialog
        // closes either way.
        builder.setPositiveButton(getResources().getString(R.string.delete_upercase), new DeleteAlarmConfirmListener(infoAlarm.this));

        builder.setNegativeButton(getResources().getString(R.string.cancel_upercase),
                new CancelAlarmDeleteListener(infoAlarm.this));

        builder.create().show();
    }

    public void setupEditFab(){
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new EditAlarmFabListener(infoAlarm.this));

        // The button grows in with the fab_grow animation when the screen opens.
        fabAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_grow);
        fab.startAnimation(fabAnimation);
    }

}
