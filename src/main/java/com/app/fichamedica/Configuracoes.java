package com.app.fichamedica;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.app.fichamedica.adapter.SettingsAdapter;

// tela de configuracoes
public class Configuracoes extends BaseActivity {


    // recycler view que contem todas as configuracoes
    private RecyclerView recyclerView;
    // adapter para a recycler view
    private RecyclerView.Adapter adapter;
    // layout manager para a recycler view (vertical na list view)
    private RecyclerView.LayoutManager layoutManager;

    // definicao das configuracoes (icones, titulos e legendas)
    private int[] icons;
    /**
     * icons, titles and subtitles are parallel arrays; index i of each builds row i, so all three
     * must keep the same length and order.
     */
    private String[] titles, subtitles;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configuracoes);

        // seta a barra de menu lateral esquerdo (nav drawer)
        setupNavHeader();
        // setupNavHeader must run first because it binds the drawer and toolbar from the layout
        // set above.
        setupSettingsList();
    }

    // monta a lista de configuracoes
    private void setupSettingsList()
    {
        // lista de icones das configuracoes
        icons = new int[]{ R.drawable.item_linguagem,
                R.drawable.ic_message_text_outline_grey600_24dp };

        // cria os titulos para a recycler view
        titles = new String[]{ getResources().getString(R.string.linguagem),
                getResources().getString(R.string.feedback) };

        // cria as legendas para a recycler view
        subtitles = new String[]{ getResources().getString(R.string.contexto_config_linguagem),
                getResources().getString(R.string.contexto_config_feedback) };

        // pega a referencia do recyclerview e seta as necessidades para sua construcao: layout manager e adapter
        recyclerView = (RecyclerView)findViewById(R.id.recyclerViewConfig);
        // adiciona um divisor entre os itens da lista
        recyclerView.addItemDecoration(new com.app.fichamedica.decoration.DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // tamanho do recycler view nao será modificado durante a execucao do app
        recyclerView.setHasFixedSize(true);
        // seta o layout manager
        layoutManager = new LinearLayoutManager(this);
        // a LinearLayoutManager lays the rows out vertically by default.
        recyclerView.setLayoutManager(layoutManager);
        // seta o adapter: icones, titles, subtitles e o contexto da activity
        adapter = new SettingsAdapter(icons, titles, subtitles, this);
        // com todos os parametros faltantes preenchidos, coloque o adapter no recycler view
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.configuracoes, menu);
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
}
