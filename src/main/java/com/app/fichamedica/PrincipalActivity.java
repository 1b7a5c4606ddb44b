package com.app.fichamedica;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

// tela principal: alarmes, registros e hospitais em um ViewPager
public class PrincipalActivity extends BaseActivity implements AlarmesFragment.OnFragmentInteractionListener,
        RegistrosListFragment.OnFragmentInteractionListener, HospitalMapFragment.OnFragmentInteractionListener {

    // paginas: 0 alarmes, 1 registros, 2 hospitais
    ViewPager viewPager;
    // fab de adicionar (alarme, registro ou hospital, conforme a pagina)
    FloatingActionButton fab;
    // mapa aberto sobre a lista de hospitais
    HospitalMapFragment hospitalMapFragment;
    // ultima localizacao salva pelo mapa (0 = nenhuma)
    double latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal);

        // seta a barra de menu lateral esquerdo (nav drawer)
        setupNavHeader();
        setTitle(getString(R.string.alarmes));

        viewPager = (ViewPager) findViewById(R.id.pager);
        // as tres paginas ficam vivas: o mapa aberto na pagina 2 nao perde o seu lugar
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new PrincipalPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new PrincipalPageChangeListener(this));

        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new PrincipalAddClickListener(this));

        // SaveLastLocationTask grava com getPreferences da MapsActivity, ou seja no arquivo "MapsActivity"
        SharedPreferences preferences = getSharedPreferences(MapsActivity.class.getSimpleName(), MODE_PRIVATE);
        latitude = Double.parseDouble(preferences.getString(getString(R.string.user_last_latitude), "0"));
        longitude = Double.parseDouble(preferences.getString(getString(R.string.user_last_longitude), "0"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // recarrega os alarmes e os registros alterados em outras telas
        if (confirmDelete) {
            AlarmesFragment alarmesFragment = (AlarmesFragment) findPage(0);
            if (alarmesFragment != null) alarmesFragment.reloadAlarmes();
            confirmDelete = false;
        }
        if (isFirstRun) {
            RegistrosListFragment registrosFragment = (RegistrosListFragment) findPage(1);
            if (registrosFragment != null) registrosFragment.refreshRegistros();
            isFirstRun = false;
        }
        if (!isMapOpen()) hideAndShowFab(new PrincipalFabEnsureVisibleListener(this));
    }

    // paginas 0 e 1: fecha o mapa de hospitais se ficou aberto
    void closeHospitalMap() {
        getSupportFragmentManager().popBackStack();
    }

    // a cada troca de pagina o fab se esconde e volta
    void onPageChanged(int page) {
        hideAndShowFab(new PrincipalFabReshowListener(this));
    }

    void requestLocationPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && isMapOpen())
            new PrincipalPermissionRunner(this).run();
    }

    // o resultado do place picker segue para o HospitalMapFragment pelo super
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == RESULT_OK && isMapOpen())
            new PrincipalPermissionRunner(this).run();
    }

    // com o mapa aberto, voltar fecha o mapa (guardando sua imagem na lista) e o fab volta
    @Override
    public void onBackPressed() {
        if (isMapOpen() && !((DrawerLayout) findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
            hospitalMapFragment = (HospitalMapFragment) getSupportFragmentManager().findFragmentByTag("TAG_HOSPITAL_MAP");
            if (hospitalMapFragment.googleMap != null) hospitalMapFragment.takeMapSnapshot();
            getSupportFragmentManager().popBackStack();
            hideAndShowFab(new PrincipalFabRestoreListener(this));
        } else
            super.onBackPressed();
    }

    private boolean isMapOpen() {
        return getSupportFragmentManager().getBackStackEntryCount() > 0;
    }

    // hide() nada faz com o fab ja escondido, por isso ele fica visivel antes
    private void hideAndShowFab(FloatingActionButton.OnVisibilityChangedListener listener) {
        fab.setVisibility(View.VISIBLE);
        fab.hide(listener);
    }

    // fragment de uma pagina, pela tag que o FragmentPagerAdapter lhe da
    private Fragment findPage(int position) {
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    private static class PrincipalPagerAdapter extends FragmentPagerAdapter {

        PrincipalPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) return new AlarmesFragment();
            if (position == 1) return new RegistrosListFragment();
            return new HospitalListFragment();
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
