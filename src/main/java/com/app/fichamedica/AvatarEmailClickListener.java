/*
 * Click listener that holds a BaseActivity. Its onClick is empty, so clicks do nothing.
 */
package com.app.fichamedica;

import android.view.View;

class AvatarEmailClickListener implements View.OnClickListener{

    final BaseActivity activity;

    AvatarEmailClickListener(BaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
