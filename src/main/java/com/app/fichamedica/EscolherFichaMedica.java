package com.app.fichamedica;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.app.fichamedica.database.MedicalRecordDatabase;
import com.app.fichamedica.model.MedicalChart;

import java.util.List;

/**
 * this screen calls only setupToolbar, never setupNavHeader, so it has no drawer and back uses the
 * default behavior.
 */
public class EscolherFichaMedica extends BaseActivity {

    // fab de nova ficha médica
    private FloatingActionButton fab;
    // referencia do DAO responsavel por ler as fichas médicas do banco de dados
    private MedicalRecordDatabase fichaDao;
    // lista que exibe todas as fichas médicas criadas
    private ListView listView;
    // lista de fichas médicas que serão exibidas
    List<MedicalChart> fichas;
    // adaptador que transforma a lista de objetos MedicalChart para uma lista compreensivel pela ListView
    private ArrayAdapter<MedicalChart> adapter;

    /**
     * 0 until setSelectedIndex is called.
     */
    private int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_escolher_ficha_medica);

        // seta o evento de click no botão novaFichaMedica
        fab = (FloatingActionButton)findViewById(R.id.fabNovaFichaMedica);
        // fab must be assigned before setupList, because an empty list animates it there.
        fab.setOnClickListener(new NovaFichaClickListener(this));

        // cria a toolbar
        setupToolbar();
        // seta a lista de fichas medicas
        setupList();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_escolher_ficha_medica, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.

        return super.onOptionsItemSelected(item);
    }

    // preenche a lista de fichas médicas criadas
    private void setupList()
    {
        // referencia da lista de fichas medicas
        listView = (ListView)findViewById(R.id.listView1);
        // criamos o acesso ao banco de dados de fichas médicas (nosso DAO)
        fichaDao = new MedicalRecordDatabase(this.getApplicationContext());
        // pega todas as fichas médicas
        fichas = fichaDao.getAllMedicalRecords();
        // novo construtor para o adapter que irá pegar as fichas médicas criadas
        // e passar para a exibição correta dentro da ListView
        adapter = new ArrayAdapter<MedicalChart>(this, android.R.layout.simple_list_item_1, fichas);
        // seta o adapter
        listView.setAdapter(adapter);
        // avisa que temos menu de contexto
        this.registerForContextMenu(listView);

        // click simples e longo nos itens da lista
        listView.setOnItemClickListener(new EscolherFichaItemClickListener(this));
        // an empty list calls fab.show() and shows a toast once, when the screen is created.
        listView.setOnItemLongClickListener(new EscolherFichaItemLongClickListener(this));

        // se nao temos fichas criadas, faça alguma animacao no fab para lembrar ao usuário de criar uma ficha médica
        if (fichas.size() == 0)
        {
            // indica ao usuario para criar uma ficha médica
            fab.show();
            // exibe um aviso dizendo pra criar uma ficha médica
            Toast.makeText(getApplicationContext(), getString(R.string.crie_uma_ficha_medica), Toast.LENGTH_LONG).show();

        }
    }

    // pega o indice da ficha médica selecionada
    public int getSelectedIndex()
    {
        // devolve o indice
        return selectedIndex;
    }

    // index da ficha médica sendo analizada
    public void setSelectedIndex(int index)
    {
        // guarda o indice
        selectedIndex = index;
    }

    // método utilizado para pegar o retorno de uma activity (indicada pelo requestCode)
    // caso requestCode == 100 e o resultado seja OK, recarrega as fichas médicas
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // only request code 100 with RESULT_OK reloads; if the reload is empty, the old adapter
        // stays on screen and fab.hide() is not called.
        if (requestCode == 100)
        {
            if (resultCode == RESULT_OK)
            {
                // obtem todas as fichas médicas e a exibe na tela setando o novo adaptador
                fichas = fichaDao.getAllMedicalRecords();

                // se temos fichas agora, retire a animação de novo
                if (fichas.size() != 0)
                {
                    // novo construtor para o adapter que irá pegar as fichas médicas criadas
                    // e passar para a exibição correta dentro da ListView
                    adapter = new ArrayAdapter<MedicalChart>(this, android.R.layout.simple_list_item_1, fichas);
                    // seta o adapter
                    listView.setAdapter(adapter);

                    // ja existe uma ficha médica criada
                    fab.hide();
                }
            }
        }
    }
}
