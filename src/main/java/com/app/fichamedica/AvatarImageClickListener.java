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

        // nextInt(activity.avatarResources.length) gives 0 to length - 1, one index for each
        // entry of avatarResources.
        BaseActivity.avatarIndex = new Random().nextInt(activity.avatarResources.length);
        activity.avatarImage.setImageResource(activity.avatarResources[BaseActivity.avatarIndex]);
        // The new index is passed to SaveAvatarTask as a string.
        activity.new SaveAvatarTask().execute(String.valueOf(BaseActivity.avatarIndex));
    }
}
