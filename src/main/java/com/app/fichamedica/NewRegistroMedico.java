/*
 * Shows a form for adding or editing an entry in a chart's medical history (symptoms, diagnosis,
 * prescription, vital signs, notes and date) and saves it with MedicalRecordDbHelper. onCreate
 * reads the owning chart from the "FichaMedica" extra and an optional "Registro" extra; a record
 * switches to edit mode and fillFields loads it. The date label defaults to today. selectedDay,
 * selectedMonth and selectedYear stay at -1 until something sets them, and the save path treats
 * that as no date picked. Symptoms are the one required field: readRecordFromForm and fillFromForm
 * both return null when it is blank.
 */
package com.app.fichamedica;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.app.fichamedica.database.MedicalRecordDbHelper;
import com.app.fichamedica.model.MedicalChart;
import com.app.fichamedica.model.MedicalRecord;

import java.util.Calendar;

public class NewRegistroMedico extends BaseActivity {

    private EditText diagnosisEdit, prescriptionEdit, symptomsEdit, temperatureEdit;
    private EditText pressureEdit, heartRateEdit, detailsEdit;
    private MedicalChart fichaMedica;
    private MedicalRecord registro;
    private TextInputLayout symptomsLayout;
    /**
     * Package-visible so other code in this package can set the picked date; -1 in any of the
     * three means no date was chosen.
     */
    int selectedDay = -1, selectedMonth = -1, selectedYear = -1;
    TextView dateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registro_medico);

        setupToolbar();
        initViews();

        Bundle extras = getIntent().getExtras();
        // If either lookup throws, both the exception and the rest of the block are skipped.
        // Creating still needs fichaMedica, because readRecordFromForm reads its name and id.
        try {
            fichaMedica = (MedicalChart) getIntent().getSerializableExtra("FichaMedica");
            registro = (MedicalRecord) extras.getSerializable("Registro");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (registro != null) {
            fillFields();
        }
    }

    private void fillFields() {
        getSupportActionBar().setTitle(getResources().getString(R.string.edit_historico));
        diagnosisEdit.setText(registro.getDiagnosis());
        prescriptionEdit.setText(registro.getPrescription());
        symptomsEdit.setText(registro.getSymptoms());
        temperatureEdit.setText(registro.getTemperature());
        pressureEdit.setText(registro.getBloodPressure());
        heartRateEdit.setText(registro.getHeartRate());
        detailsEdit.setText(registro.getNotes());
        // Replaces the today-date set by initViews with the record's stored creation date,
        // reformatted for display.
        dateText.setText(parseAndFormat(registro.getCreatedAt(), dateTimeFormat, getApplicationContext()));
        // Builds a minimal chart from the record's own chart id and name. This lets readRecordFromForm
        // and fillFromForm read the owner when editing without a "FichaMedica" extra.
        fichaMedica = new MedicalChart();
        fichaMedica.setId(registro.getFichaMedicaId());
        fichaMedica.setName(registro.getName());
    }

    private void initViews() {
        diagnosisEdit = (EditText) findViewById(R.id.editDiagnostico);
        prescriptionEdit = (EditText) findViewById(R.id.editPrescricaoMedica);
        symptomsEdit = (EditText) findViewById(R.id.editSintomas);
        temperatureEdit = (EditText) findViewById(R.id.editTemperatura);
        pressureEdit = (EditText) findViewById(R.id.editPressao);
        heartRateEdit = (EditText) findViewById(R.id.editBatimentos);
        detailsEdit = (EditText) findViewById(R.id.editDetalhes);
        dateText = (TextView) findViewById(R.id.textViewData);
        // Until a record is loaded, the label shows today's date; Calendar.MONTH is zero-based, so
        // January is passed as 0.
        Calendar c = Calendar.getInstance();
        dateText.setText(formatDate(c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)));
        symptomsLayout = (TextInputLayout) findViewById(R.id.input_sintomas);

        // The date picker listener receives this activity and a Calendar holding the current
        // moment.
        dateText.setOnClickListener(new NewRegistroDatePickerListener(this, Calendar.getInstance()));

        symptomsEdit.requestFocus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_registro_medico, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_ok) {
            // In edit mode this result only serves as a check: null means blank symptoms, and the
            // update instead writes fillFromForm's changes into registro itself.
            MedicalRecord medicalRecord = readRecordFromForm();
            if (registro != null) {
                if (medicalRecord != null) {
                    MedicalRecord updatedRecord = fillFromForm(registro);
                    // fillFromForm returns the same registro object, so its id is already set. The
                    // date is the picked one when all three parts are set, otherwise the original
                    // creation date is kept.
                    updatedRecord.setId(registro.getId());

                    if (selectedDay != -1 && selectedMonth != -1 && selectedYear != -1) {
                        updatedRecord.setCreatedAt(formatIsoDate(selectedYear, selectedMonth, selectedDay));
                    } else {
                        updatedRecord.setCreatedAt(registro.getCreatedAt());
                    }
                    new MedicalRecordDbHelper(this).update(updatedRecord);
                    isFirstRun = true;
                    finish();
                } else {
                    symptomsLayout.setErrorEnabled(true);
                    symptomsLayout.setError(getResources().getString(R.string.inserir_sintoma));
                    symptomsLayout.requestFocus();
                }
            } else {
                if (medicalRecord != null) {
                    // A new record's date comes from readRecordFromForm: the picked date, or today
                    // when none was picked.
                    new MedicalRecordDbHelper(this).insert(medicalRecord);
                    isFirstRun = true;
                    finish();
                } else {
                    symptomsLayout.setErrorEnabled(true);
                    symptomsLayout.setError(getResources().getString(R.string.inserir_sintoma));
                    symptomsLayout.requestFocus();
                }

            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a new record owned by fichaMedica. The date is the picked one, or today passed with
     * Calendar's zero-based month. For example, 5 March is passed as year, 2, 5.
     */
    public MedicalRecord readRecordFromForm() {

        MedicalRecord medicalRecord = new MedicalRecord();

        if (symptomsEdit.getText().toString().trim().length() == 0) {
            medicalRecord = null;
        } else {
            medicalRecord.setName(fichaMedica.getName());
            medicalRecord.setFichaMedicaId(fichaMedica.getId());
            medicalRecord.setDiagnosis(diagnosisEdit.getText().toString());
            medicalRecord.setPrescription(prescriptionEdit.getText().toString());
            medicalRecord.setSymptoms(symptomsEdit.getText().toString());
            medicalRecord.setTemperature(temperatureEdit.getText().toString());
            medicalRecord.setBloodPressure(pressureEdit.getText().toString());
            medicalRecord.setHeartRate(heartRateEdit.getText().toString());
            medicalRecord.setNotes(detailsEdit.getText().toString());
            if (selectedDay != -1 && selectedMonth != -1 && selectedYear != -1) {
                medicalRecord.setCreatedAt(formatIsoDate(selectedYear, selectedMonth, selectedDay));
            } else {
                Calendar c = Calendar.getInstance();
                medicalRecord.setCreatedAt(formatIsoDate(c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)));
            }

        }

        return medicalRecord;
    }

    /**
     * Unlike readRecordFromForm, this writes into the given record and leaves its id and creation
     * date as they were, so the caller decides the date.
     */
    public MedicalRecord fillFromForm(MedicalRecord medicalRecord) {

        if (symptomsEdit.getText().toString().trim().length() == 0) {
            medicalRecord = null;
        } else {
            medicalRecord.setName(fichaMedica.getName());
            medicalRecord.setFichaMedicaId(fichaMedica.getId());
            medicalRecord.setDiagnosis(diagnosisEdit.getText().toString());
            medicalRecord.setPrescription(prescriptionEdit.getText().toString());
            medicalRecord.setSymptoms(symptomsEdit.getText().toString());
            medicalRecord.setTemperature(temperatureEdit.getText().toString());
            medicalRecord.setBloodPressure(pressureEdit.getText().toString());
            medicalRecord.setHeartRate(heartRateEdit.getText().toString());
            medicalRecord.setNotes(detailsEdit.getText().toString());
        }
        return medicalRecord;
    }
}
