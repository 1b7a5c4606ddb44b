package com.app.fichamedica;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import com.app.fichamedica.database.MarkerDatabase;
import com.app.fichamedica.model.MapMarker;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Mapa dos hospitais salvos em tela propria. Os atalhos da tela inicial a abrem com LATITUDE e
 * LONGITUDE (Strings); sem eles o mapa comeca na ultima localizacao salva.
 */
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    GoogleMap googleMap;
    SupportMapFragment mapFragment;
    FloatingActionMenu fabMenu;
    FloatingActionButton fabSearchHospital, fabDeleteMarker, fabCreateShortcut, fabStartNavigation;
    MarkerDatabase markerStore;
    // posicao em que o mapa abre (0 = nenhuma)
    double latitude, longitude;
    private GoogleApiClient googleApiClient;
    // aberta por um atalho: o mapa fica no hospital ate o usuario pedir a sua localizacao
    private boolean fromShortcut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        markerStore = MarkerDatabase.getInstance(this);

        // posicao do atalho, senao a ultima salva por SaveLastLocationTask
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        String lat = getIntent().getStringExtra("LATITUDE"), lng = getIntent().getStringExtra("LONGITUDE");
        fromShortcut = lat != null;
        latitude = Double.parseDouble(lat != null ? lat : preferences.getString(getString(R.string.user_last_latitude), "0"));
        longitude = Double.parseDouble(lng != null ? lng : preferences.getString(getString(R.string.user_last_longitude), "0"));

        fabMenu = (FloatingActionMenu) findViewById(R.id.fabMenu);
        fabSearchHospital = (FloatingActionButton) findViewById(R.id.fabSearchHospital);
        fabDeleteMarker = (FloatingActionButton) findViewById(R.id.fabDeleteMarker);
        fabCreateShortcut = (FloatingActionButton) findViewById(R.id.fabCreateShortcut);
        fabStartNavigation = (FloatingActionButton) findViewById(R.id.fabStartNavigation);
        // apagar, atalho e navegacao esperam o clique num marcador
        fabDeleteMarker.setEnabled(false);
        fabCreateShortcut.setEnabled(false);
        fabStartNavigation.toggle(true);
        fabMenu.setOnMenuButtonClickListener(new MapsFabClickListener(this));
        fabSearchHospital.setOnClickListener(new MapsActionClickListener(this));
        findViewById(R.id.fabMyLocation).setOnClickListener(new MapsMyLocationClickListener(this));

        googleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).build();
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentByTag("mapFragment");
        if (mapFragment == null) {
            mapFragment = new SupportMapFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.map, mapFragment, "mapFragment").commit();
        }
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        googleApiClient.connect();
    }

    @Override
    protected void onStop() {
        googleApiClient.disconnect();
        super.onStop();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.setOnMarkerClickListener(this);
        googleMap.setOnMapClickListener(new MapsMapClickListener(this));
        for (MapMarker mapMarker : markerStore.getAllMarkers()) {
            googleMap.addMarker(new MarkerOptions().title(mapMarker.getTitle()).position(new LatLng(
                    Double.parseDouble(mapMarker.getLatitude()), Double.parseDouble(mapMarker.getLongitude()))));
        }
        new Handler().post(new MapsCameraPoster(this));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) showMyLocation(!fromShortcut);
        else requestLocationPermission();
    }

    // liga a minha localizacao; MapsLocationPoster vai ate ela e a salva
    private void showMyLocation(boolean move) {
        if (googleMap != null && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
            if (move) new Handler().postDelayed(new MapsLocationPoster(this), 1000L);
        }
    }

    // o clique num marcador liga apagar, atalho e navegacao para ele
    @Override
    public boolean onMarkerClick(Marker marker) {
        fabDeleteMarker.setEnabled(true);
        fabCreateShortcut.setEnabled(true);
        if (fabStartNavigation.isHidden()) fabStartNavigation.toggle(true);
        fabDeleteMarker.setOnClickListener(new MarkerDeleteClickListener(this, marker));
        fabCreateShortcut.setOnClickListener(new MarkerShortcutClickListener(this, marker));
        fabStartNavigation.setOnClickListener(new MapsNavigationClickListener(this, marker));
        return false;
    }

    // o resultado chega em MapsLocationSettingsCallback
    void checkLocationSettings() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationServices.SettingsApi.checkLocationSettings(googleApiClient,
                new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build())
                .setResultCallback(new MapsLocationSettingsCallback(this));
    }

    void requestLocationPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) showMyLocation(!fromShortcut);
    }

    // localizacao ligada pelo dialogo de configuracoes (99)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == RESULT_OK) showMyLocation(true);
    }
}
