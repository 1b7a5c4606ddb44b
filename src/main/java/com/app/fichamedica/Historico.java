package com.app.fichamedica;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;

// tela do histórico de registros, por pessoa e por data
public class Historico extends BaseActivity {

    // adaptador das duas abas
    TabPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historico);

        // seta a barra de menu lateral esquerdo (nav drawer)
        setupNavHeader();

        CharSequence[] titles = { getString(R.string.por_pessoa), getString(R.string.por_data) };
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), titles, 2);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new HistoricoPageChangeListener(this));

        // abas sobre o view pager
        SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        tabs.setCustomTabColorizer(new HistoricoTabColorListener(this));
        tabs.setViewPager(viewPager);

        // fab de novo registro
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new HistoricoAddClickListener(this));
    }
}
