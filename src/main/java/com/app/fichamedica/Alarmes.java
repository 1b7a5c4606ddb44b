package com.app.fichamedica;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.app.fichamedica.adapter.AlarmAdapter;
import com.app.fichamedica.database.AlarmDatabase;
import com.app.fichamedica.model.Alarm;

import java.util.ArrayList;

public class Alarmes extends BaseActivity {

    // fab de novo alarme
    private FloatingActionButton fab;
    // lista que exibe todos os alarmes criados
    private RecyclerView recyclerView;
    // adaptador que preenche a recycler view
    private AlarmAdapter adapter;

    // acesso ao db onde estão salvos os alarmes
    private AlarmDatabase alarmDao;
    // lista usada para popular o recycler view
    private ArrayList<Alarm> alarms;

    private final String extraKeyAlarm = "[ALARM-OBJECT]";

    // horas e minutos
    int hour, minute;
    // caixa de dialogo que será exibida
    static final int DIALOG_ID = 0;

    // listener do horario selecionado pelo usuário
    private TimePickerDialog.OnTimeSetListener timeSetListener = new AlarmTimeSetListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarmes);

        // seta a barra de menu lateral esquerdo (nav drawer)
        super.setupNavHeader();
        // inicializa o recycler view
        setupRecycler();
        // inicializa o fab de novo alarme
        setupAddAlarmFab();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_alarmes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.

        return super.onOptionsItemSelected(item);
    }

    // inicializa o fab de novo alarme
    public void setupAddAlarmFab()
    {
        // pega as referencias dos componentes da view
        fab = (FloatingActionButton)findViewById(R.id.fab);

        // seta o evento de click do botao de novo alarme
        fab.setOnClickListener(new AlarmesAddClickListener(this));
    }

    // define o dialog com timepicker
    @Override
    protected Dialog onCreateDialog(int id)
    {
        // any id other than DIALOG_ID returns null, so no dialog is shown.
        Dialog dialog = null;
        switch (id) {
            case DIALOG_ID:
                // true selects the 24-hour picker; hour and minute are read only when the dialog
                // is first built, and they start at 00:00 unless set earlier.
                dialog = new TimePickerDialog(this, R.style.DialogTheme, timeSetListener, hour, minute, true);
                break;
        }
        return dialog;
    }


    // chamado quando o usuario pressiona voltar
    @Override
    public void onBackPressed()
    {
        // volta para a tela principal
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // same back behavior as the other screens: MainActivity is reopened and this one is
        // finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }

    /**
     * onResume also runs right after onCreate, so the first visit reads the database twice; later
     * visits pick up alarms changed on other screens.
     */
    @Override
    protected void onResume() {
        // atualiza a lista de alarmes
        reloadAlarms();
        super.onResume();
    }

    // preenche o recycler view
    private void setupRecycler()
    {
        // inicializa o recycler view
        recyclerView = (RecyclerView)findViewById(R.id.recyclerViewAlarm);

        // pega o banco de dados de alarmes
        alarmDao = new AlarmDatabase(getApplicationContext());
        // le os alarmes
        alarms = alarmDao.getAllAlarms();

        // inicializa o adaptador para o recycler view
        adapter = new AlarmAdapter(alarms);
        // seta o adapter para o recyclerview
        recyclerView.setAdapter(adapter);
        // cria um layout manager vertical
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    // recarrega os alarmes do banco de dados no adapter
    private void reloadAlarms()
    {
        // pega a lista atualizada de alarmes
        alarms = alarmDao.getAllAlarms();
        // limpa a lista do adapter
        adapter.clearAlarms();
        // adiciona todos os alarmes
        adapter.replaceAlarms(alarms);
    }
}
