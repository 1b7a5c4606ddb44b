package com.app.fichamedica;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RemediosItemClickListener implements AdapterView.OnItemClickListener {

    final Remedios remedios;

    RemediosItemClickListener(Remedios remedios){this.remedios = remedios;}

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Holds the last clicked index
        remedios.setSelectedIndex(position);
        // Pass the whole object to the next activity
        Intent i = new Intent(remedios, infoRemedio.class);
        // position indexes medicines directly, so the list must keep the same order as the shown
        // items.
        i.putExtra("Remedio", remedios.medicines.get(position));
        remedios.startActivity(i);
    }
}
