/*
 * Click handler that starts the NewRemedios activity from the Remedios activity.
 */
package com.app.fichamedica;

import android.content.Intent;
import android.view.View;

class RemediosAddClickListener implements View.OnClickListener {
    final Remedios remedios;

    RemediosAddClickListener(Remedios remedios){this.remedios = remedios;}

    @Override
    public void onClick(View v) {
        Intent newRemedios = new Intent(remedios.getApplicationContext(), NewRemedios.class);
        remedios.startActivity(newRemedios);
    }
}
