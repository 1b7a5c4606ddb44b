/*
 * Shows a list of Alarm objects as cards with a name, an HH:mm time and an on/off switch, and
 * hands each card to listeners in this package. The adapter holds the list, and the listeners read
 * it through the holder's current adapter position. Any change to the list therefore needs a
 * notify call to keep those positions in step. Each view holder carries its own AlarmReceiver and
 * AlarmDatabase, which the toggle listener uses to schedule or cancel the alarm and to store it.
 */
package com.app.fichamedica.adapter;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.app.fichamedica.R;
import com.app.fichamedica.alarm.AlarmReceiver;
import com.app.fichamedica.database.AlarmDatabase;
import com.app.fichamedica.model.Alarm;

import java.util.ArrayList;

public class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.AlarmViewHolder> {

    private final String alarmObjectKey = "[ALARM-OBJECT]";
    /**
     * Filled in by AlarmToggleListener when a switch is turned off; nothing in this class sets it.
     */
    NotificationManager notificationManager;

    ArrayList<Alarm> alarms;

    public AlarmAdapter(ArrayList<Alarm> alarms) {

        this.alarms = alarms;

    }

    @Override
    public AlarmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alarm_item, parent, false);

        return new AlarmViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlarmViewHolder holder, int position) {

        holder.nameText.setText(alarms.get(position).getName());
        // Both parts are zero-padded to two digits: hour 7 and minute 5 give "07:05h".
        holder.timeText.setText(String.format("%02d:%02dh", alarms.get(position).getHour(), alarms.get(position).getMinute()));

        // Only 0 and 1 are handled; any other value leaves the switch as the recycled view last
        // had it.
        if (alarms.get(position).getActive() == 0) {
            holder.alarmSwitch.setChecked(false);
        }
        else if (alarms.get(position).getActive() == 1) {
            holder.alarmSwitch.setChecked(true);
        }

        // New listeners are made on every bind and replace those from the item this view showed
        // before.
        holder.cardView.setOnClickListener(new AlarmInfoClickListener(this, holder));

        holder.alarmSwitch.setOnClickListener(new AlarmToggleListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return alarms.size();
    }

    /**
     * Empties the list in place with no notify call, so the RecyclerView is not told until one
     * follows.
     */
    public void clearAlarms() {

        alarms.clear();
    }

    public void replaceAlarms(ArrayList<Alarm> alarms) {

        this.alarms = alarms;
        notifyDataSetChanged();
    }

    /**
     * Unlike replaceAlarms, this swaps the list without notifying, so visible rows keep their old
     * data until a notify call is made.
     */
    public void setAlarms(ArrayList<Alarm> alarms) {

        this.alarms = alarms;
    }

    public static class AlarmViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public Switch alarmSwitch;
        private final TextView timeText;
        private CardView cardView;
        /**
         * Each holder builds its own receiver and, below, its own database helper from the item
         * view's context.
         */
        AlarmReceiver alarmReceiver = new AlarmReceiver();

        Context context;
        final AlarmDatabase alarmDao;

        public AlarmViewHolder(View view) {
            super(view);

            nameText = (TextView) view.findViewById(R.id.textAlarmItem);
            alarmSwitch = (Switch) view.findViewById(R.id.switchAlarmItem);
            cardView = (CardView) view.findViewById(R.id.cardViewAlarmItem);
            timeText = (TextView) view.findViewById(R.id.textAlarmTime);
            context = view.getContext();
            alarmDao = new AlarmDatabase(context);
        }
    }
}
