/*
 * Click listener that holds a BaseActivity. Its onClick is empty, so clicks do nothing.
 */
package com.app.fichamedica;

import android.view.View;

class AvatarNameClickListener implements View.OnClickListener{

    final BaseActivity activity;

    AvatarNameClickListener(BaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
