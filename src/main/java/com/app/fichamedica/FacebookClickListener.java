package com.app.fichamedica;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class FacebookClickListener implements View.OnClickListener {

    final About activity;

    FacebookClickListener(About activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // abre a página do app no facebook
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.facebook_url))));
    }
}
