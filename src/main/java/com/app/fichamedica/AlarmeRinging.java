package com.app.fichamedica;

import android.app.NotificationManager;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

// tela exibida quando o alarme toca
public class AlarmeRinging extends android.support.v7.app.AppCompatActivity {

    /**
     * these keys must match the ones the intent sender used when putting the extras.
     */
    private final String extraKeyRequestCode = "[REQUEST-CODE]";
    private final String extraKeyAlarm = "[ALARM-OBJECT]";

    // fab de parar despertador
    private FloatingActionButton fabStop;
    // animacao de crescer do fab
    private Animation growAnimation;

    // notification manager
    NotificationManager notificationManager;
    // codigo de requisicao do alarme
    int requestCode;

    /**
     * the launching intent must carry extras; requestCode reads 0 when the key is absent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // requestWindowFeature deve ser chamado antes de setContentView
        // remove a barra de titulo da activity
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        // deixa o app em fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // seta o conteudo da activity para o xml
        this.setContentView(R.layout.alarme_ringing);

        // pega o codigo de requisicao do alarme
        requestCode = this.getIntent().getExtras().getInt(extraKeyRequestCode);
        System.out.println("[STOP_ALARM - INFO_ALARM] requestCode : " + requestCode);

        setupFab();
    }

    // inicializa o fab de parar o alarme
    private void setupFab()
    {
        // pega a referencia do fab
        fabStop = (FloatingActionButton) findViewById(R.id.fabStopAlarm);

        // inicia a animacao de grow do fab
        startGrowAnimation();
        // seta o listener de click no fab
        fabStop.setOnClickListener(new AlarmDismissClickListener(this));
    }

    // começa a animacao de grow do fab
    public void startGrowAnimation()
    {
        // the animation is reloaded on every call, so calling this again restarts the grow from
        // the beginning.
        growAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_grow);
        fabStop.startAnimation(growAnimation);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_alarme_ringing, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // the settings item is consumed here without doing anything.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
