/*
 * Read-only screen for one medicine, passed in the intent as the Serializable "Remedio" extra.
 * onCreate loads it before bindViews, which copies its seven text fields into EditTexts and
 * focuses the name. The floating button hands the medicine to EditRemedioFabListener. The delete
 * menu item opens a confirm dialog whose positive listener deletes it.
 */
package com.app.fichamedica;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.app.fichamedica.database.MedicineDbHelper;
import com.app.fichamedica.model.Medicine;

public class infoRemedio extends BaseActivity {

    private FloatingActionButton fab;

    private EditText nomeEdit;
    private EditText indicacaoEdit;
    private EditText contraIndicacaoEdit;
    private EditText posologiaEdit;
    private EditText composicaoEdit;
    private EditText efeitoColateralEdit;
    private EditText superDosagemEdit;

    /**
     * Package-private, so the edit and delete listeners read it directly. It is set once, in
     * loadRemedio.
     */
    Medicine remedio;
    MedicineDbHelper remedioDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_info_remedio);

        // setupEditFab may run first, because its listener reads remedio only on click.
        setupToolbar();
        setupEditFab();
        // This must come before bindViews, which reads remedio.
        loadRemedio();
        bindViews();
    }

    private void loadRemedio(){
        // getSerializableExtra returns null without the extra, so callers must supply "Remedio".
        remedio = (Medicine) getIntent().getSerializableExtra("Remedio");
    }

    private void bindViews(){
        nomeEdit = (EditText) findViewById(R.id.editTextNomeRemedio);
        indicacaoEdit = (EditText) findViewById(R.id.editTextIndicacao);
        contraIndicacaoEdit = (EditText) findViewById(R.id.editTextContraIndicacao);
        posologiaEdit = (EditText) findViewById(R.id.editTextPosologia);
        composicaoEdit = (EditText) findViewById(R.id.editTextComposicao);
        efeitoColateralEdit = (EditText) findViewById(R.id.editTextEfeitoColateral);
        superDosagemEdit = (EditText) findViewById(R.id.editTextSuperDosagem);

        // Every getter must return non-null here, because toString is called on each result.
        nomeEdit.setText( remedio.getName().toString() );
        indicacaoEdit.setText( remedio.getIndication().toString() );
        contraIndicacaoEdit.setText( remedio.getContraindication().toString() );
        posologiaEdit.setText( remedio.getDosage().toString() );
        composicaoEdit.setText( remedio.getComposition().toString() );
        efeitoColateralEdit.setText( remedio.getSideEffects().toString() );
        superDosagemEdit.setText( remedio.getOverdose().toString() );

        // Focus starts on the name field.
        nomeEdit.requestFocus();
    }

    public void setupEditFab(){
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new EditRemedioFabListener(infoRemedio.this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_info_remedio, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Delete shows the dialog, and every item, delete included, then goes to the base class.
        switch (item.getItemId()){
            case R.id.action_delete:
                showDeleteDialog();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showDeleteDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getResources().getString(R.string.dialog_delete_remedio));

        // Only the positive button deletes. The negative listener's onClick is empty, so the
        // dialog just closes.
        builder.setPositiveButton(getResources().getString(R.string.delete_upercase), new DeleteRemedioConfirmListener(infoRemedio.this));

        builder.setNegativeButton(getResources().getString(R.string.cancel_upercase),
                new CancelRemedioDeleteListener(infoRemedio.this));

        builder.create().show();
    }
}
