/*
 * Opens the alarm details screen for the tapped card, passing the Alarm under the same key string
 * that AlarmAdapter keeps in alarmObjectKey.
 */
package com.app.fichamedica.adapter;

import android.content.Intent;
import android.view.View;

import com.app.fichamedica.infoAlarm;

class AlarmInfoClickListener implements View.OnClickListener {
    final AlarmAdapter adapter;
    final AlarmAdapter.AlarmViewHolder holder;

    AlarmInfoClickListener(AlarmAdapter adapter, AlarmAdapter.AlarmViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(holder.context, infoAlarm.class);
        // Uses the holder's position at click time, so it follows inserts and removals made after
        // binding.
        intent.putExtra("[ALARM-OBJECT]", adapter.alarms.get(holder.getAdapterPosition()));
        holder.context.startActivity(intent);
    }
}
