/*
 * Read-only screen for one medical record, passed in the intent as the Serializable "Registro"
 * extra. onCreate loads the record before bindViews, which fills the text fields and turns the
 * stored creation timestamp into a locale date. The floating button hands the record to
 * EditRegistroFabListener. The delete menu item opens a dialog whose confirm listener deletes the
 * record through the package-private registro and registroDao.
 */
package com.app.fichamedica;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.app.fichamedica.database.MedicalRecordDbHelper;
import com.app.fichamedica.model.MedicalRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class infoRegistro extends BaseActivity {

    private FloatingActionButton fab;
    private Animation fabAnimation;

    private EditText diagnosisEdit;
    private EditText prescriptionEdit;
    private EditText symptomsEdit;
    private EditText temperatureEdit;
    private EditText pressureEdit;
    private EditText heartRateEdit;
    private EditText detailsEdit;
    private EditText dateEdit;

    MedicalRecord registro;
    MedicalRecordDbHelper registroDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_info_registro_medico);

        // setupEditFab may run before the record loads, because its listener reads registro only on
        // click.
        setupToolbar();
        setupEditFab();
        // This must come before bindViews, which reads registro for every field.
        loadRegistro();
        bindViews();
    }

    private void loadRegistro(){
        // getSerializableExtra returns null when the extra is absent, so the launching intent must
        // carry "Registro".
        registro = (MedicalRecord) getIntent().getSerializableExtra("Registro");
    }

    private void bindViews(){
        diagnosisEdit = (EditText) findViewById(R.id.editDiagnostico);
        prescriptionEdit = (EditText) findViewById(R.id.editPrescricaoMedica);
        symptomsEdit = (EditText) findViewById(R.id.editSintomas);
        temperatureEdit = (EditText) findViewById(R.id.editTemperatura);
        pressureEdit = (EditText) findViewById(R.id.editPressao);
        heartRateEdit = (EditText) findViewById(R.id.editBatimentos);
        detailsEdit = (EditText) findViewById(R.id.editDetalhes);
        dateEdit = (EditText) findViewById(R.id.editData);

        String dateFromDB = registro.getCreatedAt();
        // This stays empty when no date is stored or parsing fails, which leaves the date field
        // blank.
        String dateString = "";

        if(dateFromDB != null){

            // The stored text must match this pattern. The parsed date is then shown in the
            // device's short date format.
            SimpleDateFormat storedDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            Date dateObject = null;
            try {
                dateObject = storedDateFormat.parse(dateFromDB);
            } catch (ParseException e) {
                // A parse failure is only logged and swallowed, so the screen still opens.
                e.printStackTrace();
            }
            if (dateObject != null) {
                java.text.DateFormat df = android.text.format.DateFormat.getDateFormat(getApplicationContext());
                dateString = df.format(dateObject);
            }
        }

        diagnosisEdit.setText(registro.getDiagnosis());
        prescriptionEdit.setText(registro.getPrescription());
        symptomsEdit.setText(registro.getSymptoms());
        temperatureEdit.setText(registro.getTemperature());
        pressureEdit.setText(registro.getBloodPressure());
        heartRateEdit.setText(registro.getHeartRate());
        detailsEdit.setText(registro.getNotes());
        dateEdit.setText(dateString);

        // Focus goes to the symptoms field, not the first field in the layout.
        symptomsEdit.requestFocus();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info_registro, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item is left to the base class. Delete also reaches the base class after
        // showing the dialog.
        switch (item.getItemId()){
            case R.id.action_delete:
                showDeleteDialog();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    public void setupEditFab(){
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new EditRegistroFabListener(infoRegistro.this));

        // The edit button grows in with the fab_grow animation.
        fabAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_grow);
        fab.startAnimation(fabAnimation);
    }

    private void showDeleteDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getResources().getString(R.string.dialog_delete_registro));

        // Only the positive button deletes; the cancel listener's onClick is empty.
        builder.setPositiveButton(getResources().getString(R.string.delete_upercase), new DeleteRegistroConfirmListener(infoRegistro.this));

        builder.setNegativeButton(getResources().getString(R.string.cancel_upercase),
                new CancelRegistroDeleteListener(infoRegistro.this));

        builder.create().show();
    }

}
