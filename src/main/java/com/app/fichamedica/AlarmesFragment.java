/*
 * Shows the saved alarms in a RecyclerView, plus a tutorial card that leads to creating an alarm.
 * onCreateView starts LoadAlarmesTask, which reads all alarms from AlarmDatabase on a worker
 * thread and then fills or refreshes the adapter on the UI thread. The tutorial flag lives in the
 * "PREFERENCE_ALARME" preferences. Both card buttons call hideTutorial, and one also opens a time
 * picker whose result comes back to onTimeSet here. The host must implement
 * OnFragmentInteractionListener, and the scroll listener also expects a PrincipalActivity host.
 */
package com.app.fichamedica;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.TimePicker;

import com.app.fichamedica.adapter.AlarmAdapter;
import com.app.fichamedica.database.AlarmDatabase;
import com.app.fichamedica.model.Alarm;

import java.util.ArrayList;

public class AlarmesFragment extends Fragment implements TimePickerDialog.OnTimeSetListener {
    private String param1Value;
    private String param2Value;
    private OnFragmentInteractionListener listener;
    private View rootView;
    private TextView showMeButton, dismissButton;
    private CardView tutorialCard;
    private AlarmDatabase alarmeDao;
    private SharedPreferences.Editor preferencesEditor;
    private SharedPreferences preferences;

    private AlarmAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * These hold the last time picked, and the picker opens at them. As int fields they start at
     * 0:00 before any pick.
     */
    int hour, minute;

    public AlarmesFragment() {
    }

    // Reads the fragment arguments.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1Value = getArguments().getString( "param1");
            param2Value = getArguments().getString( "param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_alarmes_list, container, false);

        recyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerViewAlarmes);
        tutorialCard = (CardView)rootView.findViewById(R.id.cardViewAlarmeTutorial);
        dismissButton = (TextView)rootView.findViewById(R.id.cardDispensar);
        showMeButton = (TextView)rootView.findViewById(R.id.cardOkShowMe);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Loading is asynchronous, so the list stays empty until the task's onPostExecute sets the
        // adapter.
        new LoadAlarmesTask(getContext()).execute();

        // Registers the scroll listener that hides and shows the activity's button.
        recyclerView.addOnScrollListener(new AlarmesScrollListener(this));
        showMeButton.setOnClickListener(new ShowTimePickerListener(this));
        dismissButton.setOnClickListener(new DismissTutorialListener(this));

        // This also sets the preferences field that hideTutorial needs, so it must run before
        // either tutorial button can be clicked.
        showTutorialIfNeeded();

        return rootView;
    }

    /**
     * Stores false under "key_alarme" so later views keep the card hidden, then hides it now.
     * apply writes the change in the background.
     */
    final void hideTutorial(){
        preferencesEditor = preferences.edit();
        preferencesEditor.putBoolean("key_alarme", false);
        preferencesEditor.apply();
        tutorialCard.setVisibility(View.GONE);
    }

    /**
     * Called by the TimePickerDialog that ShowTimePickerListener opens with this fragment as its
     * listener.
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        this.hour = hourOfDay;
        this.minute = minute;

        Intent intent = new Intent( getContext(), NewAlarm.class);
        intent.putExtra("HORA", this.hour);
        intent.putExtra("MINUTO", this.minute);
        startActivity(intent);
    }

    /**
     * The flag defaults to true, so the card keeps showing until hideTutorial first stores false.
     */
    private void showTutorialIfNeeded(){
        preferences = getContext().getSharedPreferences("PREFERENCE_ALARME", Context.MODE_PRIVATE);

        //Shows tutorial if shared preference is true.
        if(preferences.getBoolean("key_alarme", true)){
            tutorialCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails here, at attach time, instead of
        // later.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    // Drops the reference to the host listener.
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface OnFragmentInteractionListener {

    }

    /**
     * Raw AsyncTask: doInBackground runs loadAlarmes off the UI thread, and onPostExecute casts
     * the result back to the list and passes it to updateAdapter on the UI thread.
     */
    public class LoadAlarmesTask extends AsyncTask {

        private Context context;

        LoadAlarmesTask(Context context){
            this.context = context;
        }

        protected ArrayList<Alarm> loadAlarmes(Object... args){
            // Also stores the database in the fragment's alarmeDao, which reloadAlarmes later
            // reuses.
            alarmeDao = AlarmDatabase.getInstance(context);
            return alarmeDao.getAllAlarms();
        }

        protected void updateAdapter(ArrayList<Alarm> alarms){
            // The first load creates the adapter; later loads reuse it and swap in the new list.
            if(adapter == null){
                adapter = new AlarmAdapter(alarms);
                recyclerView.setAdapter(adapter);
            }else{
                adapter.replaceAlarms(alarms);
                recyclerView.setAdapter(adapter);
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadAlarmes(params);
        }

        @Override
        protected void onPostExecute(Object o) {
            updateAdapter((ArrayList<Alarm>)o);
        }
    }

    /**
     * Queries the database on the calling thread. It needs adapter and alarmeDao, which are only
     * set after LoadAlarmesTask has finished once.
     */
    public void reloadAlarmes(){
        adapter.setAlarms(alarmeDao.getAllAlarms());
        adapter.notifyDataSetChanged();
    }


}
