/*
 * Click handler for the finish button on the last intro page. It opens PrincipalActivity with a
 * slide-left animation and finishes Welcome, so Back does not return to the intro.
 */
package com.app.fichamedica.welcome_screens;

import android.content.Intent;
import android.view.View;

import com.app.fichamedica.PrincipalActivity;
import com.app.fichamedica.R;

class FinishClickListener implements View.OnClickListener {
    final Welcome welcome;

    FinishClickListener(Welcome welcome) {
        this.welcome = welcome;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(welcome.getApplicationContext(), PrincipalActivity.class);
        welcome.startActivity(intent);
        // overridePendingTransition has to follow startActivity directly to apply to this switch.
        welcome.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        welcome.finish();
    }
}
