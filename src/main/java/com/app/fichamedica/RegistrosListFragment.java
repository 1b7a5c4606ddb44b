/*
 * Shows the saved medical records in a RecyclerView, with a tutorial card that can be dismissed.
 * onCreateView inflates the layout, starts RegistrosLoadTask to read the records off the main
 * thread, and wires the scroll and tutorial listeners; the task's onPostExecute builds or refills
 * the adapter. The database helper and adapter are set only by that task, and the
 * SharedPreferences object only by showTutorialIfEnabled, so refreshRegistros and
 * hideTutorialForever depend on those having run. The host activity must implement
 * OnFragmentInteractionListener.
 */
package com.app.fichamedica;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.fichamedica.adapter.RegistroAdapter;
import com.app.fichamedica.database.MedicalRecordDbHelper;
import com.app.fichamedica.model.MedicalRecord;

import java.util.ArrayList;
import java.util.List;

public class RegistrosListFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String argument1;
    private String argument2;

    private OnFragmentInteractionListener listener;

    private RecyclerView recyclerView;
    private RegistroAdapter adapter;
    /**
     * Set by the load task's background step; refreshRegistros needs it to be non-null.
     */
    private MedicalRecordDbHelper registroDao;
    private View rootView;
    private CardView tutorialCard;
    private TextView dispensarButton;
    private TextView showMeButton;

    /**
     * Opened on the PREFERENCE_REGISTRO file, where key_registro records whether the tutorial card
     * shows.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public RegistrosListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When getArguments() returns null, argument1 and argument2 stay null.
        if (getArguments() != null) {
            argument1 = getArguments().getString(ARG_PARAM1);
            argument2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_registros_list, container,false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerViewRegistros);
        tutorialCard = (CardView) rootView.findViewById(R.id.cardViewRegistroTutorial);
        dispensarButton = (TextView) rootView.findViewById(R.id.cardDispensarRegistro);
        showMeButton = (TextView) rootView.findViewById(R.id.cardOkShowMeRegistro);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The task starts before the listeners are attached, and the records appear only once
        // onPostExecute runs on the main thread.
        new RegistrosLoadTask(getContext()).execute();
        recyclerView.addOnScrollListener(new RegistrosScrollListener(this));
        showMeButton.setOnClickListener(new RegistrosAddClickListener(this));
        dispensarButton.setOnClickListener(new RegistrosDismissClickListener(this));
        // This call also assigns preferences, which both tutorial buttons need when they call
        // hideTutorialForever.
        showTutorialIfEnabled();
        return rootView;
    }

    // Hides tutorial card and stores setting
    final void hideTutorialForever(){
        // Store the user selected setting
        editor = preferences.edit();
        // Writing false makes showTutorialIfEnabled hide the card on every later view creation;
        // apply saves without blocking the UI thread.
        editor.putBoolean("key_registro",false);
        editor.apply();
        tutorialCard.setVisibility(View.GONE);
    }

    private void showTutorialIfEnabled(){
        preferences =
                getContext().getSharedPreferences("PREFERENCE_REGISTRO", Context.MODE_PRIVATE);
        // Show or hide the tutorial card
        if (preferences.getBoolean("key_registro",true)){
            tutorialCard.setVisibility(View.VISIBLE);
        } else {
            tutorialCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            // Throwing here stops the fragment from attaching to any host that lacks the
            // interface.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to a host it has left.
        listener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {

    }

    public void refreshRegistros(){
                // Reloads every record synchronously and redraws the list. This needs the adapter
                // and registroDao from a finished load, and getAll must return an ArrayList for
                // the cast to succeed.
                adapter.setRegistros((ArrayList<MedicalRecord>) registroDao.getAll());
                adapter.notifyDataSetChanged();

    }

    public class RegistrosLoadTask extends AsyncTask<Object,Object,List<MedicalRecord>>
    {
        private Context context;

        RegistrosLoadTask(Context context){
            this.context = context;
        }
        @Override
        protected List<MedicalRecord> doInBackground(Object[] params) {
            // Runs off the main thread; params go to load, which does not read them.
            return load(params);
        }

        protected List<MedicalRecord> load(Object... params){
            // Kept on the fragment so that refreshRegistros can query the same helper later.
            registroDao = MedicalRecordDbHelper.getInstance(context);
            return registroDao.getAll();
        }

        @Override
        protected void onPostExecute(List<MedicalRecord> registros) {
            // onPostExecute runs on the main thread, where the RecyclerView may be changed.
            showRegistros(registros);
        }

        protected void showRegistros(List<MedicalRecord> registros){
            // The first load creates the adapter, and later loads give it the new list and attach
            // it again.
            if(adapter == null) {
                adapter = new RegistroAdapter((ArrayList<MedicalRecord>) registros);
                recyclerView.setAdapter(adapter);
            }
            else {
                adapter.replaceRegistros((ArrayList<MedicalRecord>) registros);
                recyclerView.setAdapter(adapter);
            }
        }
    }

}
