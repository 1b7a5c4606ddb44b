package com.app.fichamedica;

import android.view.View;

import java.util.Random;

/**
 * Listener de ao clicar na imagem do avatar.
 *
 */

class AvatarImageClickListener implements View.OnClickListener{

    final BaseActivity activity;

    AvatarImageClickListener(BaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        int number = 0;
        int max = 8;
        Random r = new Random();
        // nextInt(8 - 0) + 0 gives 0 to 7, so avatarResources needs at least eight entries.
        BaseActivity.avatarIndex = r.nextInt(max - number) + number;
        activity.avatarImage.setImageResource(activity.avatarResources[BaseActivity.avatarIndex]);
        // The new index is passed to AvatarTask as a string.
        activity.new AvatarTask().execute(String.valueOf(BaseActivity.avatarIndex));
    }
}
