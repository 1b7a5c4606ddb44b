package com.app.fichamedica;

import android.content.Intent;
import android.view.View;

class FichaMedicaEditClickListener implements View.OnClickListener{

    final FichaMedica activity;

    FichaMedicaEditClickListener(FichaMedica activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(),
                NewFichaMedica.class);

        // Sends the current chart under "FichaMedica"; finishing means back does not return to
        // this now-stale view.
        intent.putExtra("FichaMedica", activity.chart);

        activity.startActivity(intent);
        activity.finish();

    }
}
