/*
 * Shows a form for creating or editing a medication alarm, then saves it through AlarmDatabase and
 * schedules it with AlarmReceiver. onCreate picks the mode: a serializable "Alarm" extra means
 * editing, otherwise the "HORA" and "MINUTO" extras seed a new alarm's time. initViews must run
 * before fillAlarmFields or setupListeners, since both use the views it looks up. The hour, minute
 * and interval fields hold the form's current choice. The listener classes are given this
 * activity, whose public setters and package-visible fields can reach that state. The OK menu item
 * reads that state to build, store and schedule the alarm.
 */
package com.app.fichamedica;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.app.fichamedica.alarm.AlarmReceiver;
import com.app.fichamedica.database.AlarmDatabase;
import com.app.fichamedica.model.Alarm;

public class NewAlarm extends BaseActivity {

    /**
     * Non-null only in edit mode; onCreate and onOptionsItemSelected both branch on it.
     */
    private Alarm alarm;
    private Bundle extras;
    private ScrollView scrollView;
    private Switch vibrateSwitch;
    private EditText observationEdit;
    private TextInputLayout nameLayout;
    private ImageView intervalImage;
    private AlarmDatabase alarmDao;
    private AlarmReceiver alarmReceiver;
    private String intervalLabel;
    private int hour, minute;
    /**
     * Index into intervalNames; the default 7 selects the last entry, the one-day interval.
     */
    int interval = 7;
    private boolean editing = false;
    TextView timeText;
    TextView intervalText;
    /**
     * Labels in the same order as the interval indexes 0 to 7 that fillAlarmFields maps, so a list
     * position can be stored directly as the interval.
     */
    public CharSequence[] intervalNames;
    public CharSequence[] weekdayNames;
    /**
     * Created with this activity so the time picker built in onCreateDialog can report the chosen
     * time back to it.
     */
    private TimePickerDialog.OnTimeSetListener timeListener =
            new NewAlarmTimeSetListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_alarm);

        setupToolbar();

        // If there are no extras, the call on the null Bundle throws, the exception is printed and
        // alarm stays null, so the activity falls through to new-alarm mode.
        try {
            extras = getIntent().getExtras();
            alarm = (Alarm) extras.getSerializable("Alarm");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The edit path skips setupListeners, so the listeners attached by fillAlarmFields are the
        // only ones on the time and interval views.
        if (alarm != null) {
            System.out.println("[EDIT-ALARM]- " + alarm.describe());
            editing = true;
            initViews();
            fillAlarmFields();
        } else {
            editing = false;
            try {
                // The Bundle is read again here; if it is missing, hour and minute keep their
                // default 0, and the finally block still builds the form, which then shows 00:00.
                Bundle extras = getIntent().getExtras();
                hour = extras.getInt("HORA");
                minute = extras.getInt("MINUTO");
                System.out.println("[NEW-ALARM] - at: " + hour + ":" + minute);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                initViews();
                setupListeners();
            }

        }
    }

    private void initViews() {

        weekdayNames = new CharSequence[]{
                getString(R.string.sunday),
                getString(R.string.monday),
                getString(R.string.tuesday),
                getString(R.string.wednesday),
                getString(R.string.friday),
                getString(R.string.saturday)
        };

        intervalNames = new CharSequence[]{
                getString(R.string.interval_hour),
                getString(R.string.interval_2hour),
                getString(R.string.interval_3hour),
                getString(R.string.interval_4hour),
                getString(R.string.interval_6hour),
                getString(R.string.interval_8hour),
                getString(R.string.interval_12hour),
                getString(R.string.interval_day)
        };

        alarmDao = new AlarmDatabase(getApplicationContext());
        alarmReceiver = new AlarmReceiver();
        nameLayout = (TextInputLayout) findViewById(R.id.input_nome_alarme);
        timeText = (TextView) findViewById(R.id.textAlarmTime);
        intervalText = (TextView) findViewById(R.id.textIntervaloAlarme);
        intervalImage = (ImageView) findViewById(R.id.imageIntervaloAlarme);
        vibrateSwitch = (Switch) findViewById(R.id.switchAlarmeVibrar);
        observationEdit = (EditText) findViewById(R.id.editObservacaoAlarme);
        scrollView = (ScrollView) findViewById(R.id.scrollAlarme);
    }

    private void setupListeners() {

        // New alarms start with vibration on.
        vibrateSwitch.setChecked(true);

        // Zero-pads both parts, so hour 7 and minute 5 show as "07:05h".
        timeText.setText(String.format("%02d", hour) + ":" + String.format("%02d", minute) + "h");
        timeText.setOnClickListener(new NewAlarmShowDialogListener(this));

        intervalText.setOnClickListener(new NewAlarmIntervalTextClickListener(this));

        intervalImage.setOnClickListener(new NewAlarmIntervalIconClickListener(this));
    }

    private void fillAlarmFields() {
        getSupportActionBar().setTitle(getString(R.string.edit_alarmes));
        vibrateSwitch.setClickable(true);
        nameLayout.getEditText().setText(alarm.getName());
        timeText.setText(String.format("%02d", alarm.getHour()) + ":" + String.format("%02d", alarm.getMinute()) + "h");
        observationEdit.setText(alarm.getObs());

        // Copies the stored time into the fields the save path reads, so saving without picking a
        // new time keeps the old one.
        setHour(alarm.getHour());
        setMinute(alarm.getMinute());

        if (alarm.getVibrate() == 0) {
            vibrateSwitch.setChecked(false);
        } else
            vibrateSwitch.setChecked(true);

        interval = alarm.getInterval();

        // Maps the stored interval to its label; a value outside 0 to 7 matches no case and leaves
        // intervalLabel as it was, null on the first call.
        switch (alarm.getInterval()) {
            case 0:
                intervalLabel = getResources().getString(R.string.interval_hour);
                break;
            case 1:
                intervalLabel = getResources().getString(R.string.interval_2hour);
                break;
            case 2:
                intervalLabel = getResources().getString(R.string.interval_3hour);
                break;
            case 3:
                intervalLabel = getResources().getString(R.string.interval_4hour);
                break;
            case 4:
                intervalLabel = getResources().getString(R.string.interval_6hour);
                break;
            case 5:
                intervalLabel = getResources().getString(R.string.interval_8hour);
                break;
            case 6:
                intervalLabel = getResources().getString(R.string.interval_12hour);
                break;
            case 7:
                intervalLabel = getResources().getString(R.string.interval_day);
                break;
        }
        intervalText.setText(intervalLabel);

        timeText.setOnClickListener(new EditAlarmTimeClickListener(this));
        intervalText.setOnClickListener(new EditAlarmIntervalTextClickListener(this));
        intervalImage.setOnClickListener(new EditAlarmIntervalIconClickListener(this));

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_new_alarm, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any other item goes straight to the superclass handler. In both modes a blank or
        // whitespace-only name shows the error and scrolls to the top instead of saving.
        if (item.getItemId() == R.id.action_ok) {
            if (alarm != null) { //Editar alarme existente
                if (nameLayout.getEditText().getText().toString().trim().length() == 0) { //Verifica se nome está vazio
                    nameLayout.setErrorEnabled(true);
                    nameLayout.setError(getString(R.string.nome_alarme_erro));
                    scrollView.scrollTo(0, 0);

                } else { //Edição do Alarme
                    if (vibrateSwitch.isChecked()) { //Verificar estado do Switch
                        alarm.setVibrate(1);
                    } else {
                        alarm.setVibrate(0);
                    }
                    // Unlike saveNewAlarm, the name is stored as typed, without trimming.
                    alarm.setName(nameLayout.getEditText().getText().toString()); //Obter Nome do alarme
                    alarm.setInterval(interval); //Obter Intervalo
                    alarm.setHour(hour); //Obter Hora
                    alarm.setMinute(minute); //Obter Minuto
                    alarm.setObs(observationEdit.getText().toString());

                    // The row is updated first; only an active alarm (active == 1) is rescheduled
                    // under its existing id, and a scheduling failure is printed while the
                    // activity still closes.
                    alarmDao.updateAlarm(alarm);
                    confirmDelete = true;

                    if (alarm.getActive() == 1) { //Alarme ativo
                        try {
                            alarmReceiver.scheduleAlarm(this, interval, hour, minute, alarm.getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    finish();
                }
            } else { //Novo alarme
                if (nameLayout.getEditText().getText().toString().trim().length() == 0) { //Verifica se nome está vazio
                    nameLayout.setErrorEnabled(true);
                    nameLayout.setError(getString(R.string.nome_alarme_erro));
                    scrollView.scrollTo(0, 0);

                } else {
                    saveNewAlarm(); //Salvar novo alarme
                    confirmDelete = true;
                    finish();
                }

            }
        }

        return super.onOptionsItemSelected(item);
    }

    private void saveNewAlarm() {
        Alarm alarm = new Alarm();

        // A new alarm is always stored as active, which is why it is scheduled right after
        // insertion without checking.
        alarm.setActive(1); //Aplicar estado ativo
        alarm.setName(nameLayout.getEditText().getText().toString().trim());
        alarm.setInterval(interval);

        if (vibrateSwitch.isChecked()) {
            alarm.setVibrate(1);
        } else {
            alarm.setVibrate(0);
        }
        alarm.setHour(getHour());
        alarm.setMinute(getMinute());
        alarm.setObs(observationEdit.getText().toString());

        System.out.println("[ALARM INFO] - " + alarm.describe());

        // The id returned by insertAlarm is what identifies the alarm to AlarmReceiver, so
        // insertion has to come before scheduling.
        int id = alarmDao.insertAlarm(alarm);

        try {
            alarmReceiver.scheduleAlarm(this, interval, hour, minute, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {

        Dialog dialog = null;
        // Only dialog id 0 is handled, a 24-hour time picker opening at the current hour and
        // minute; any other id returns null.
        switch (id) {
            case 0:
                dialog = new TimePickerDialog(NewAlarm.this, R.style.DialogTheme, timeListener,
                        hour, minute, true);
        }
        return dialog;
    }

    //Mostrar a dialogo para definir novo intervalo
    final void showIntervalDialog() {

        // The label and index from before the dialog opens are saved and handed to the negative
        // button's listener.
        String oldLabel = intervalText.getText().toString();
        int oldInterval = interval;

        AlertDialog.Builder builder = new AlertDialog.Builder(NewAlarm.this);

        builder.setTitle(getResources().getString(R.string.escolher_intervalo));
        // The current interval preselects the matching row of intervalNames.
        builder.setSingleChoiceItems(intervalNames, interval, new NewAlarmOptionSelectListener(this));
        builder.setPositiveButton(getResources().getString(R.string.definir_upercase),
                new NewAlarmNoOpListener(this));
        builder.setNegativeButton(getResources().getString(R.string.cancel_upercase),
                new NewAlarmIntervalCancelListener(this, oldLabel, oldInterval));
        builder.create().show();
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }
}
