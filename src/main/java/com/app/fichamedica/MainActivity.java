package com.app.fichamedica;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.app.fichamedica.adapter.FichaMedicaAdapter;
import com.app.fichamedica.database.MedicalRecordDatabase;

// tela com a lista de fichas médicas
public class MainActivity extends BaseActivity {

    // contexto lido pelo FirstRunPreferenceRunnable
    Context context;
    // acesso ao db das fichas médicas
    private MedicalRecordDatabase fichaDao;
    // adaptador que preenche o recycler view
    private FichaMedicaAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;

        // seta a barra de menu lateral esquerdo (nav drawer)
        setupNavHeader();

        // preenche o recycler view com as fichas médicas
        fichaDao = new MedicalRecordDatabase(getApplicationContext());
        adapter = new FichaMedicaAdapter(fichaDao.getAllMedicalRecords(), this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerViewFichas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // fab de nova ficha médica
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new OpenNewFichaClickListener(this));

        new FirstRunPreferenceRunnable(this).run();
    }

    @Override
    protected void onResume() {
        // atualiza a lista de fichas médicas
        adapter.replaceFichas(fichaDao.getAllMedicalRecords());
        adapter.notifyDataSetChanged();
        super.onResume();
    }
}
