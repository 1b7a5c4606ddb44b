/*
 * Shows a form for creating or editing a medical chart (name, birth date, allergies, notes and
 * blood type) and stores it with MedicalRecordDatabase. onCreate looks up the views first, then
 * reads an optional serializable "FichaMedica" extra. When that extra is present, fillFields loads
 * it into the form and saving becomes an update under that chart's id. The OK menu item builds a
 * fresh chart with readChartFromForm, which returns null for a blank name so the caller can show
 * the name error. The "ESCOLHER_FICHA" flag makes a successful insert report RESULT_OK to the
 * activity that started this one.
 */
package com.app.fichamedica;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.fichamedica.database.MedicalRecordDatabase;
import com.app.fichamedica.model.MedicalChart;

public class NewFichaMedica extends BaseActivity {

    private EditText nameEdit, birthDateEdit, allergiesEdit, observationsEdit;
    private RadioGroup bloodTypeGroup, signGroup;
    private RadioButton bloodTypeButton, signButton;
    private MedicalChart fichaMedica;
    /**
     * Set from the "ESCOLHER_FICHA" extra; only the create path reads it, to decide whether to
     * return a result.
     */
    private boolean chooseFicha = false;
    private TextInputLayout nameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ficha_medica);

        setupToolbar();
        initViews();

        // If the Intent has no extras, the first lookup throws and is printed, leaving fichaMedica
        // null and chooseFicha false, which means create mode.
        Bundle extras = getIntent().getExtras();
        try {
            fichaMedica = (MedicalChart) extras.getSerializable("FichaMedica");
            if (extras.getBoolean("ESCOLHER_FICHA", false)) {
                chooseFicha = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fichaMedica != null) {
            fillFields();
        }
    }

    private void fillFields() {
        getSupportActionBar().setTitle(getResources().getString(R.string.edit_ficha_medica));

        nameEdit.setText(fichaMedica.getName());
        birthDateEdit.setText(fichaMedica.getBirthDate());
        allergiesEdit.setText(fichaMedica.getAllergies());
        observationsEdit.setText(fichaMedica.getObservations());
        // A null blood type leaves both radio groups unchecked. Each known string checks its
        // letter button and then the sign button. A string outside the eight cases checks neither
        // group.
        if (fichaMedica.getBloodType() != null) {

            switch (fichaMedica.getBloodType()) {
                case "A+":
                    bloodTypeButton = (RadioButton) findViewById(R.id.radioA);
                    bloodTypeButton.setChecked(true);
                    ((RadioButton) findViewById(R.id.Positive)).setChecked(true);
                    break;
                case "A-":
                    bloodTypeButton = (RadioButton) findViewById(R.id.radioA);
                    bloodTypeButton.setChecked(true);
                    ((RadioButton) findViewById(R.id.Negative)).setChecked(true);
                    break;
                case "AB+":
                    bloodTypeButton = (RadioButton) findViewById(R.id.radioAB);
                    bloodTypeButton.setChecked(true);
                    ((RadioButton) findViewById(R.id.Positive)).setChecked(true);
                    break;
                case "AB-":
                    bloodTypeButton = (RadioButton) findViewById(R.id.radioAB);
                    bloodTypeButton.setChecked(true);
                    ((RadioButton) findViewById(R.id.Negative)).setChecked(true);
                    break;
                case "B+":
                    bloodTypeButton = (RadioButton) findViewById(R.id.radioB);
                    bloodTypeButton.setChecked(true);
                    ((RadioButton) findViewById(R.id.Positive)).setChecked(true);
                    break;
                case "B-":
                    bloodTypeButton = (RadioButton) findViewById(R.id.radioB);
                    bloodTypeButton.setChecked(true);
                    ((RadioButton) findViewById(R.id.Negative)).setChecked(true);
                    break;
                case "O+":
                    bloodTypeButton = (RadioButton) findViewById(R.id.radioO);
                    bloodTypeButton.setChecked(true);
                    ((RadioButton) findViewById(R.id.Positive)).setChecked(true);
                    break;
                case "O-":
                    bloodTypeButton = (RadioButton) findViewById(R.id.radioO);
                    bloodTypeButton.setChecked(true);
                    ((RadioButton) findViewById(R.id.Negative)).setChecked(true);
                    break;
            }

        }
    }

    private void initViews() {
        nameEdit = (EditText) findViewById(R.id.editText1);
        birthDateEdit = (EditText) findViewById(R.id.editText2);
        allergiesEdit = (EditText) findViewById(R.id.editText3);
        observationsEdit = (EditText) findViewById(R.id.editText4);
        nameLayout = (TextInputLayout) findViewById(R.id.input_nome_completo);
        bloodTypeGroup = (RadioGroup) findViewById(R.id.RadioSangue);
        signGroup = (RadioGroup) findViewById(R.id.PositiveNegative);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.new_ficha_medica, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_ok) {
            MedicalChart medicalChart = readChartFromForm();
            if (fichaMedica != null) {
                if (medicalChart != null) {
                    // The form builds a new object, so the stored chart's id is copied onto it to
                    // make the update target the same row.
                    medicalChart.setId(fichaMedica.getId());
                    MedicalRecordDatabase database = new MedicalRecordDatabase(this);
                    database.updateMedicalRecord(medicalChart);
                    Log.i("Update Ficha Medica", "Ficha Medica foi Editada");
                    database.close();
                    finish();
                } else {
                    nameLayout.setErrorEnabled(true);
                    nameLayout.setError(getResources().getString(R.string.inserir_nome_ficha));
                    nameLayout.requestFocus();
                }
            } else {
                if (medicalChart != null) {
                    MedicalRecordDatabase database = new MedicalRecordDatabase(this);
                    database.insertMedicalRecord(medicalChart);
                    Log.i("Salvar Ficha Medica", "Ficha Medica foi Salva");
                    // RESULT_OK tells a caller that asked for a chart to be chosen that one now
                    // exists; without the flag no result is set.
                    if (chooseFicha) {
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    }
                    finish();
                } else {
                    nameLayout.setErrorEnabled(true);
                    nameLayout.setError(getResources().getString(R.string.inserir_nome_ficha));
                    nameLayout.requestFocus();
                }


            }
        }

        return super.onOptionsItemSelected(item);
    }

    public MedicalChart readChartFromForm() {

        MedicalChart medicalChart = new MedicalChart();
        // getCheckedRadioButtonId gives -1 when nothing in the group is checked, so the blood type
        // is only built below when both ids are set.
        int bloodTypeId = bloodTypeGroup.getCheckedRadioButtonId();
        bloodTypeButton = (RadioButton) findViewById(bloodTypeId);
        int signId = signGroup.getCheckedRadioButtonId();
        signButton = (RadioButton) findViewById(signId);

        // A blank or whitespace-only name gives null instead of a chart; otherwise the name is
        // stored untrimmed.
        if (nameEdit.getText().toString().trim().length() == 0) {
            medicalChart = null;
        } else {
            medicalChart.setName(nameEdit.getText().toString());
            medicalChart.setBirthDate(birthDateEdit.getText().toString());
            medicalChart.setAllergies(allergiesEdit.getText().toString());
            medicalChart.setObservations(observationsEdit.getText().toString());

            if (bloodTypeId != -1 && signId != -1) {
                // The two button labels are joined as they read, so if the letter button reads
                // "AB" and the sign button "-", the stored value is "AB-", a form fillFields
                // switches on.
                medicalChart.setBloodType(bloodTypeButton.getText().toString() + signButton.getText().toString());
            }
        }

        return medicalChart;
    }
}
