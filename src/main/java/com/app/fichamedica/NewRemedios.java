/*
 * Shows a form for creating or editing a medicine entry (name, indication, contraindication,
 * dosage, composition, side effects and overdose) and saves it with MedicineDbHelper. A
 * serializable "Remedio" extra switches the form to edit mode, and fillFields loads its values. On
 * OK, readMedicineFromForm builds a fresh object, or null when the name is blank. The save then
 * either updates the original id or inserts a new row, closes this screen and opens the Remedios
 * activity.
 */
package com.app.fichamedica;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.app.fichamedica.database.MedicineDbHelper;
import com.app.fichamedica.model.Medicine;

public class NewRemedios extends BaseActivity {

    private EditText nameEdit, indicationEdit, contraindicationEdit, dosageEdit;
    private EditText compositionEdit, sideEffectsEdit, overdoseEdit;
    private TextInputLayout nameLayout;
    /**
     * Non-null only in edit mode; the OK handler branches on it to choose update or insert.
     */
    private Medicine remedio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_remedios);

        setupToolbar();
        initViews();

        // A missing Bundle or extra is swallowed without logging, leaving remedio null and the
        // form in create mode.
        Bundle extras = getIntent().getExtras();
        try {
            remedio = (Medicine) extras.getSerializable("Remedio");
        } catch (Exception e) {
        }
        if (remedio != null) {
            fillFields();
        }
    }

    private void fillFields() {
        getSupportActionBar().setTitle(getResources().getString(R.string.edit_remedios));
        nameEdit.setText(remedio.getName().toString());
        indicationEdit.setText(remedio.getIndication().toString());
        contraindicationEdit.setText(remedio.getContraindication().toString());
        dosageEdit.setText(remedio.getDosage().toString());
        compositionEdit.setText(remedio.getComposition().toString());
        sideEffectsEdit.setText(remedio.getSideEffects().toString());
        overdoseEdit.setText(remedio.getOverdose().toString());
    }

    private void initViews() {
        nameEdit = (EditText) findViewById(R.id.editTextNomeRemedio);
        indicationEdit = (EditText) findViewById(R.id.editTextIndicacao);
        contraindicationEdit = (EditText) findViewById(R.id.editTextContraIndicacao);
        dosageEdit = (EditText) findViewById(R.id.editTextPosologia);
        compositionEdit = (EditText) findViewById(R.id.editTextComposicao);
        sideEffectsEdit = (EditText) findViewById(R.id.editTextEfeitoColateral);
        overdoseEdit = (EditText) findViewById(R.id.editTextSuperDosagem);
        nameLayout = (TextInputLayout) findViewById(R.id.input_nome_remedio);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_new_remedios, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_ok) {
            // Read before the mode check so both paths share the same name validation and null
            // result.
            Medicine formRemedio = readMedicineFromForm();
            if (this.remedio != null) {
                if (formRemedio != null) {
                    // The form object is new, so the stored id is copied onto it to make the
                    // update target the same row.
                    formRemedio.setId(this.remedio.getId());
                    MedicineDbHelper database = new MedicineDbHelper(this);
                    database.update(formRemedio);
                    database.close();
                    // finish only marks this activity to close, so the startActivity call after it
                    // still opens the Remedios screen.
                    finish();
                    startActivity(new Intent(this, Remedios.class));
                } else {
                    nameLayout.setErrorEnabled(true);
                    nameLayout.setError(getResources().getString(R.string.inserir_nome_remedio));
                    nameLayout.requestFocus();
                }


            } else {
                if (formRemedio != null) {
                    MedicineDbHelper database = new MedicineDbHelper(this);
                    database.insert(formRemedio);
                    database.close();
                    finish();
                    startActivity(new Intent(this, Remedios.class));
                } else {
                    nameLayout.setErrorEnabled(true);
                    nameLayout.setError(getResources().getString(R.string.inserir_nome_remedio));
                    nameLayout.requestFocus();

                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public Medicine readMedicineFromForm() {

        Medicine remedio = new Medicine();
        // A blank or whitespace-only name yields null, which the menu handler turns into the name
        // error; a valid name is stored untrimmed.
        if (nameEdit.getText().toString().trim().length() == 0) {
            remedio = null;
        } else {
            remedio.setName(nameEdit.getText().toString());
            remedio.setIndication(indicationEdit.getText().toString());
            remedio.setContraindication(contraindicationEdit.getText().toString());
            remedio.setDosage(dosageEdit.getText().toString());
            remedio.setComposition(compositionEdit.getText().toString());
            remedio.setSideEffects(sideEffectsEdit.getText().toString());
            remedio.setOverdose(overdoseEdit.getText().toString());
        }
        return remedio;
    }

}
