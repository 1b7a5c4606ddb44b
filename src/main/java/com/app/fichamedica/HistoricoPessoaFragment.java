/*
 * Lists every medical record in the order the dao's getAll returns and lets the user open a
 * record's chart or delete the record. The tap and long-press listener classes store the row index
 * in selectedPosition, and the context menu reads it. Opening the chart also tags the intent with
 * "historicoFrom" set to "HistoricoPessoa". refreshList reloads from the database on resume and
 * after each deletion, and it is also public for outside callers.
 */
package com.app.fichamedica;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.fichamedica.database.MedicalRecordDatabase;
import com.app.fichamedica.database.MedicalRecordDbHelper;
import com.app.fichamedica.model.MedicalChart;
import com.app.fichamedica.model.MedicalRecord;

import java.util.List;

public class HistoricoPessoaFragment extends Fragment {

	private ListView listView;
	private ArrayAdapter<MedicalRecord> adapter;
	private MedicalRecordDbHelper registroDao;
	/**
	 * Index into registros of the last tapped or long-pressed row. The context menu actions depend
	 * on a listener setting it before the menu opens.
	 */
	private int selectedPosition;
    private MedicalRecordDatabase fichaMedicaDao;
    private View rootView;

	List<MedicalRecord> registros;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.historico_pessoa,
				container, false);

		listView = rootView.findViewById(R.id.listViewPessoa);
		registroDao = new MedicalRecordDbHelper(getActivity().getApplicationContext());
		registros = registroDao.getAll();
		adapter = new ArrayAdapter<>(rootView.getContext(),
				android.R.layout.simple_list_item_1, registros);

		listView.setAdapter(adapter);
		// A long press on a row opens the menu inflated in onCreateContextMenu. The long-press
		// listener returns false, so it records the position without blocking the menu.
		registerForContextMenu(listView);

		listView.setOnItemClickListener(new HistoricoPessoaItemClickListener(this));
		listView.setOnItemLongClickListener(new HistoricoPessoaItemLongClickListener(this));

		return rootView;
	}

    @Override
    public void onCreateContextMenu(final ContextMenu menu, final View v,
                                    final ContextMenu.ContextMenuInfo menuInfo) { // Cria o menu de contexto
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.menu_contexto_historico_pessoa, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        switch (item.getItemId()) { // pega a opçao tocada
            case R.id.itemDetalhesPessoa: {
                Log.i("ContextMenu",
                        "itemDetalhesPaciente  from Pessoa was chosen");
                Intent intent = new Intent(getActivity().getApplicationContext(),
                        FichaMedica.class);
                // The index refers to registros as last loaded, which matches the adapter's order
                // after each refreshList.
                MedicalRecord record = registros.get(getSelectedPosition());

                fichaMedicaDao = new MedicalRecordDatabase(getActivity().getApplicationContext());
                // Looks up the full chart for the record's getFichaMedicaId and passes it under
                // "FichaMedica".
                MedicalChart ficha = fichaMedicaDao.getMedicalRecord(record.getFichaMedicaId());

                intent.putExtra("FichaMedica", ficha);
                // Marks this fragment as the origin of the request for the FichaMedica screen.
                intent.putExtra("historicoFrom", "HistoricoPessoa");
                startActivity(intent);

            }
                break;
            case R.id.itemRemoverItemPessoa: {
                Log.i("ContextMenu",
                        "itemRemoverItemRegistro from Pessoa was chosen");
                // Deletion is skipped when the list is empty. refreshList then reloads, so the
                // removed record leaves the list.
                if (registros.size() > 0) {
                    registroDao.delete(registros.get(getSelectedPosition()));
                    refreshList();
                }
            }
                break;
            default:
                break;
        }
        // Returns the superclass result whether or not a case above handled the item.
        return super.onContextItemSelected(item);
    }

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public void onResume() {
		// Reloads before super.onResume, so returning from another screen shows changes made
		// there.
		refreshList();
		super.onResume();
	}

	public void refreshList() {
		registros = registroDao.getAll();
		// The adapter still backs onto the list it was built with. clear and addAll copy the newly
		// loaded records into that list, so adapter positions match registros indexes.
		adapter.clear();
		adapter.addAll(registros);
		adapter.notifyDataSetChanged();
	}
}
