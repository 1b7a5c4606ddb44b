/*
 * Handles the main add button by branching on the ViewPager's current page. Page 0 opens a time
 * picker that leads to a new alarm, page 1 starts record creation in EscolherFichaMedica, and page
 * 2 opens the hospital map fragment and hides the button. Any other page does nothing.
 */
package com.app.fichamedica;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

class PrincipalAddClickListener implements View.OnClickListener {
    final PrincipalActivity principal;

    PrincipalAddClickListener(PrincipalActivity principal){
        this.principal = principal;
    }

    @Override
    public void onClick(View v) {
        switch(principal.viewPager.getCurrentItem()) {
            // The picker starts at 00:00 in 24-hour mode, and the chosen time goes to
            // PrincipalAlarmTimeSetListener.
            case 0:
                // Launch time picker dialog
                new TimePickerDialog(principal, new
                        PrincipalAlarmTimeSetListener(this),0,0,true).show();
                break;
            case 1:
                Intent intent = new Intent(principal.getApplicationContext(), EscolherFichaMedica.class);
                // Sends the same extra that RegistrosAddClickListener sends when it starts
                // EscolherFichaMedica.
                intent.putExtra("CRIAR_REGISTRO_FROM_REGISTRO_VIEW_PAGER_FRAGMENT",true);
                principal.startActivity(intent);
                break;
            case 2:
                // Looking the fragment up by tag reuses an existing map instead of adding a second
                // one; both branches go on the back stack, so Back reverses the add or show.
                principal.hospitalMapFragment = (HospitalMapFragment) principal.getSupportFragmentManager().findFragmentByTag("TAG_HOSPITAL_MAP");
                if (principal.hospitalMapFragment == null) {
                    principal.getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .add(R.id.hospitaisListLayout,new HospitalMapFragment(),"TAG_HOSPITAL_MAP")
                            .addToBackStack(null).commit();
                } else {
                    //This fragment already exists
                    principal.getSupportFragmentManager().beginTransaction().show(principal.hospitalMapFragment)
                            .addToBackStack(null).commit();
                }
                principal.fab.setVisibility(View.GONE);
                break;
        }
    }
}
