/*
 * Shows the stored medicines in a ListView and wires tap, long-tap and add-button listeners that
 * each receive this activity. onResume rebuilds the medicines list from MedicineDbHelper on every
 * visit. setSelectedIndex stores a position in that list, so a stored index only lines up with the
 * rows currently shown.
 */
package com.app.fichamedica;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.fichamedica.database.MedicineDbHelper;
import com.app.fichamedica.model.Medicine;

import java.util.List;

// tela com a lista de remédios
public class Remedios extends BaseActivity {

    // lista de remédios exibida, na ordem da ListView
    List<Medicine> medicines;
    // lista que exibe os remédios
    private ListView listView;
    // indice do último remédio tocado
    private int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remedios);

        // seta a barra de menu lateral esquerdo (nav drawer)
        setupNavHeader();

        // listView must be set here because onResume only replaces its adapter and assumes the
        // view already exists.
        listView = (ListView) findViewById(R.id.listViewRemedios);
        listView.setOnItemClickListener(new RemediosItemClickListener(this));
        listView.setOnItemLongClickListener(new RemediosItemLongClickListener(this));

        // fab de novo remédio
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new RemediosAddClickListener(this));
    }

    /**
     * onResume also runs right after onCreate, so the list is read here only; later visits pick up
     * medicines changed on other screens.
     */
    @Override
    protected void onResume() {
        medicines = new MedicineDbHelper(this).getAll();
        // ArrayAdapter renders each Medicine with its toString text, and row positions equal
        // indices in medicines.
        listView.setAdapter(new ArrayAdapter<Medicine>(this, android.R.layout.simple_list_item_1, medicines));
        super.onResume();
    }

    // guarda o indice do remédio tocado
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }
}
