/*
 * Runnable that carries out one navigation-drawer choice on a BaseActivity, chosen by comparing
 * itemId with each menu id in turn. Screen entries start the target without animation and finish
 * the current activity, so screens replace each other instead of stacking. The rate entry opens
 * the store listing and the feedback entry opens an email chooser; both keep the current activity
 * open. An id that matches no branch does nothing.
 */
package com.app.fichamedica;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class MenuNavigationTask implements Runnable{

    final BaseActivity activity;
    final int itemId;

    MenuNavigationTask(BaseActivity activity, int itemId){
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void run() {

        if (itemId == R.id.nav_ficha_medica) {
            Intent i = new Intent(activity,MainActivity.class);
            // FLAG_ACTIVITY_NO_ANIMATION drops the opening animation. The
            // overridePendingTransition(0, 0) call after finish drops the closing one, so the
            // switch looks instant.
            activity.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            activity.finish();
            activity.overridePendingTransition(0, 0);


        } else if (itemId == R.id.nav_feed_informacoes) {
            Intent i = new Intent(activity,PrincipalActivity.class);
            activity.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            activity.finish();
            activity.overridePendingTransition(0,0);

        } else if (itemId == R.id.nav_consultas) {
            Intent i = new Intent(activity,Historico.class);
            activity.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            activity.finish();
            activity.overridePendingTransition(0, 0);

        } else if (itemId == R.id.nav_remedios) {
            Intent i = new Intent(activity,Remedios.class);
            activity.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            activity.finish();
            activity.overridePendingTransition(0, 0);

        } else if (itemId == R.id.nav_lembretes) {
            Intent i = new Intent(activity,Alarmes.class);
            activity.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            activity.finish();
            activity.overridePendingTransition(0, 0);

        } else if (itemId == R.id.nav_avaliar) {
            // The market scheme opens the listing in an installed store app. If no activity
            // handles it, the catch retries with the web address of the same listing.
            Uri uri = Uri.parse("market://details?id="+"com.app.fichamedica");
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(i);
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + "com.app.fichamedica")));
            }

        } else if (itemId == R.id.nav_configuracoes) {
            Intent i = new Intent(activity,Configuracoes.class);
            activity.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            activity.finish();
            activity.overridePendingTransition(0, 0);

        }else if (itemId == R.id.nav_about) {
            Intent i = new Intent(activity,About.class);
            activity.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            activity.finish();
            activity.overridePendingTransition(0, 0);

        }else if (itemId == R.id.nav_feedback) {
            // ACTION_SEND with a text/html type lists apps that accept a send. The subject is the
            // app name and the feedback string joined with " - ".
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/html");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
            i.putExtra(Intent.EXTRA_SUBJECT, activity.getApplicationContext().getString(R.string.app_name) + " - " +
                    activity.getApplicationContext().getString(R.string.feedback));
            try {
                activity.startActivity(Intent.createChooser(i, activity.getApplicationContext().getString(R.string.escolha_app)));
            } catch (android.content.ActivityNotFoundException ex) {
                // Shown instead when no activity can take the chooser intent.
                Toast.makeText(activity.getApplicationContext(),
                        activity.getApplicationContext().getString(R.string.no_email_clients_installed),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
