package com.app.fichamedica;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.app.fichamedica.database.MedicalRecordDatabase;
import com.app.fichamedica.model.MedicalChart;

/**
 * Read-only view of the chart passed as extra "FichaMedica", with edit and delete actions.
 */
public class FichaMedica extends BaseActivity {

    MedicalChart chart;
    MedicalRecordDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ficha_medica);

        setupToolbar();
        chart = (MedicalChart) getIntent().getSerializableExtra("FichaMedica");

        ((TextView) findViewById(R.id.textViewNome)).setText(chart.getName());
        ((TextView) findViewById(R.id.textViewDataNascimento)).setText(chart.getBirthDate());
        ((TextView) findViewById(R.id.textViewTipoSanguineo)).setText(chart.getBloodType());
        ((TextView) findViewById(R.id.textViewAlergias)).setText(chart.getAllergies());
        ((TextView) findViewById(R.id.textViewObservacoes)).setText(chart.getObservations());

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new FichaMedicaEditClickListener(this));
    }

    @Override
    public Intent getSupportParentActivityIntent() {
        if ("HistoricoPessoa".equals(getIntent().getStringExtra("historicoFrom")))
            return new Intent(this, Historico.class);
        return super.getSupportParentActivityIntent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ficha_medica, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            // Confirm deletes the chart and closes the screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            builder.setMessage(getString(R.string.dialog_delete_ficha));
            builder.setPositiveButton(getString(R.string.delete_upercase), new FichaMedicaDeleteDialogListener(this));
            builder.setNegativeButton(getString(R.string.cancel_upercase), new FichaMedicaCancelDialogListener(this));
            builder.create().show();
        }
        return super.onOptionsItemSelected(item);
    }
}
