package com.app.fichamedica;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

public class About extends BaseActivity {

    // versão do app
    final String appVersion = "1.1.16.10.05.4";

    private TextView versionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // seta a barra de menu lateral esquerdo (nav drawer)
        setupNavHeader();
        setupAboutViews();
    }

    // mostra a versao do app e seta o click da imagem do facebook
    private void setupAboutViews()
    {
        // pega as referencias dos componentes da view
        ImageView facebookImage = (ImageView)findViewById(R.id.imageFacebook);
        // the footer reads the aboutVersao text, one space, then appVersion.
        versionView = (TextView)findViewById(R.id.textVersao);

        // seta a versão do app no rodape
        versionView.setText(getResources().getString(R.string.aboutVersao) + " " + appVersion);

        // seta o evento de click da imagem do facebook
        facebookImage.setOnClickListener(new FacebookClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_about, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    // chamado quando o usuario pressiona voltar
    @Override
    public void onBackPressed()
    {
        // volta para a tela principal
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // back always opens MainActivity and finishes this screen instead of returning to whatever
        // screen came before.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }
}
