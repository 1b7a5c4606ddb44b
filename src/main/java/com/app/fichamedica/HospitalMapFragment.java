/*
 * Shows the hospital map tab: a map child fragment with the hospital markers saved in
 * MarkerDatabase, plus a floating action menu. The menu adds a hospital through the Place Picker,
 * deletes a marker, creates a home-screen shortcut, starts navigation and centers on the user.
 * onCreateView wires the views and listeners, builds the GoogleApiClient and requests the map
 * asynchronously; onMapReady then configures the map, and setUpMap centers it and draws the stored
 * markers. Clicking a marker arms the delete, shortcut and navigation buttons with listener
 * objects that hold that marker. The fields are package-visible so those listener classes can read
 * and change them.
 */
package com.app.fichamedica;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.app.fichamedica.database.MarkerDatabase;
import com.app.fichamedica.model.MapMarker;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * The host activity must implement OnFragmentInteractionListener, or onAttach throws. It is also
 * cast to PrincipalActivity to read its latitude, longitude and viewPager fields.
 */
public class HospitalMapFragment extends Fragment implements LocationListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        GoogleMap.OnMarkerClickListener, OnMapReadyCallback {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request code given to startActivityForResult in openPlacePicker and matched again in
     * onActivityResult.
     */
    private static final int PLACE_PICKER_REQUEST = 1;

    // Fragment variables
    protected String param1Value;
    protected String param2Value;
    protected View rootView;
    protected OnFragmentInteractionListener listener;
    private HospitalListFragment hospitalListFragment;
    /**
     * Set true when a hospital is added here or deleted by DeleteMarkerConfirmListener; nothing in
     * this class reads it or resets it.
     */
    protected boolean markersChanged = false;

    // Marker database
    protected MarkerDatabase hospitalDatabase;

    // Buttons on map
    protected FloatingActionButton fabSearchHospital, fabCreateShortcut, fabMyLocation, fabStartNavigation, fabDeleteMarker;
    protected FloatingActionMenu fabMenu;

    // Used to stop location updates
    private LocationManager locationManager;

    // Retrieve the last location for the map
    private FusedLocationProviderApi fusedLocationApi = LocationServices.FusedLocationApi;
    /**
     * Filled by setUpMap from the fused provider. It stays null when fine location permission is
     * missing or no location is known.
     */
    protected Location lastLocation;
    protected GoogleApiClient googleApiClient;
    protected GoogleMap googleMap;
    protected SupportMapFragment mapFragment;

    /**
     * Declares no methods; it only serves as the type check in onAttach.
     */
    public interface OnFragmentInteractionListener {
    }

    /**
     * Empty public constructor, which the framework needs in order to recreate the fragment.
     */
    public HospitalMapFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both param fields stay null.
        if (getArguments() != null) {
            param1Value = getArguments().getString(ARG_PARAM1);
            param2Value = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_hospital, container, false);
        hospitalDatabase = MarkerDatabase.getInstance(getContext());
        fabMyLocation = (FloatingActionButton) rootView.findViewById(R.id.fabMyLocation);
        fabMenu = (FloatingActionMenu) rootView.findViewById(R.id.fabMenu);
        fabDeleteMarker = (FloatingActionButton) rootView.findViewById(R.id.fabDeleteMarker);
        fabSearchHospital = (FloatingActionButton) rootView.findViewById(R.id.fabSearchHospital);
        fabCreateShortcut = (FloatingActionButton) rootView.findViewById(R.id.fabCreateShortcut);
        fabStartNavigation = (FloatingActionButton) rootView.findViewById(R.id.fabStartNavigation);
        // Delete and shortcut need a marker to act on, so they stay disabled until onMarkerClick
        // enables them.
        fabDeleteMarker.setEnabled(false);
        fabCreateShortcut.setEnabled(false);
        // Flips the navigation button's visibility at start. onMarkerClick flips it back when it
        // reports hidden, and MapClickListener flips it again when it is showing.
        fabStartNavigation.toggle(true);
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        fabMenu.setOnMenuButtonClickListener(new FabMenuClickListener(this));
        fabSearchHospital.setOnClickListener(new SearchHospitalClickListener(this));
        fabMyLocation.setOnClickListener(new MyLocationClickListener(this));

        // The client is built here, before the map is requested, because setUpMap and
        // checkLocationSettings pass it to the location APIs.
        buildGoogleApiClient();

        FragmentManager fragmentManager = getChildFragmentManager();
        // Looking the map fragment up by tag first reuses one restored by the child fragment
        // manager instead of adding a second.
        mapFragment = (SupportMapFragment) fragmentManager.findFragmentByTag("mapFragment");
        if (mapFragment == null) {mapFragment = new SupportMapFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.map, mapFragment, "mapFragment");
            fragmentTransaction.commit();
            // executePendingTransactions runs the add at once, so the map fragment is attached
            // before getMapAsync is called on it.
            fragmentManager.executePendingTransactions();
        }
        // The map arrives later in onMapReady, so googleMap is null until then.
        mapFragment.getMapAsync(this);
        requestLocationPermission();
        // LocationStartRunnable calls checkLocationSettings one second later. The delay is not
        // tied to the user's answer to the permission request.
        new Handler().postDelayed(new LocationStartRunnable(this), 1000L);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public void requestLocationPermission() {
        // Only fine location is asked for. Because the activity's requestPermissions is used, the
        // answer goes to the activity's callback under request code 100.
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(
                getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 100);
        }
    }

    /**
     * googleMap must be set by onMapReady before this is called. The bitmap comes back later to
     * MapSnapshotCallback, which puts it into the hospital list page.
     */
    protected void takeMapSnapshot() {
        googleMap.snapshot(new MapSnapshotCallback(this));
    }

    /**
     * Asks the location services whether device settings meet a high-accuracy request.
     * LocationSettingsCallback gets the answer and either centers the map or shows the resolution
     * dialog.
     */
    public void checkLocationSettings() {
        // Rebuilds the client if it is missing, since the settings check needs one.
        if (googleApiClient == null) buildGoogleApiClient();
        LocationRequest lr = LocationRequest.create();
        lr.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Values are in milliseconds: 30 s normal and 5 s fastest. They only describe the request
        // being checked; no updates are requested with it.
        lr.setInterval(30000L);
        lr.setFastestInterval(5000L);
        LocationSettingsRequest.Builder lsr = new LocationSettingsRequest.Builder()
                .addLocationRequest(lr);
        // setAlwaysShow makes the resolution dialog offer only yes or no, without a never option.
        lsr.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, lsr.build());

        result.setResultCallback(new LocationSettingsCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Connection events are ignored; the methods that need the client call it directly.
     */
    @Override
    public void onConnected(Bundle bundle) {}

    @Override
    public void onConnectionSuspended(int cause) {}

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {}

    /**
     * Opens the Place Picker; the chosen place comes back in onActivityResult under
     * PLACE_PICKER_REQUEST.
     */
    final void openPlacePicker() {
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
        // Launch Place Picker.
        try {
            startActivityForResult(builder.build(getActivity()), PLACE_PICKER_REQUEST);
        } catch (com.google.android.gms.common.GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {
            Toast.makeText(getActivity(), getString(R.string.google_play_service_not_available),
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case (PLACE_PICKER_REQUEST):
                // Any result other than RESULT_OK, such as a cancelled pick, leaves the map
                // unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    fabMenu.toggle(false);
                    Place place = PlacePicker.getPlace(data, getActivity());
                    // The list page is found by the tag that pager adapters give their pages,
                    // built from the pager id and the current item. For example, item 1 gives
                    // "android:switcher:" + pager id + ":1". The result is null when no fragment
                    // is registered under that tag.
                    hospitalListFragment = (HospitalListFragment) getActivity().getSupportFragmentManager().
                            findFragmentByTag("android:switcher:" + R.id.pager + ":" + ((PrincipalActivity)getActivity()).viewPager.getCurrentItem());
                    // With no list fragment found, the picked place is dropped without a message.
                    if (hospitalListFragment != null) {
                        // A place whose name is already in the list is not added again, so the
                        // name acts as the duplicate key.
                        if (!hospitalListFragment.containsHospital(place.getName().toString())) {
                            Toast.makeText(getActivity(), place.getName().toString() + " " + getString(R.string.added),
                                    Toast.LENGTH_LONG).show();
                            googleMap.addMarker(new MarkerOptions()
                                    .position(place.getLatLng())
                                    .title(place.getName().toString()));
                            // Coordinates are stored as strings and draggable as 0.
                            // addHospitalMarkers parses the strings back with Double.parseDouble
                            // and treats only 1 as draggable.
                            hospitalDatabase.insertMarker(new MapMarker(place.getName().toString(), place.getAddress().toString(),
                                    String.valueOf(place.getLatLng().latitude),
                                    String.valueOf(place.getLatLng().longitude), 0,
                                    place.getPhoneNumber().toString()));
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place.getLatLng(), 12));
                            fabMyLocation.show(true);
                            markersChanged = true;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Creates the client but does not connect it; onStart connects it. Being synchronized on the
     * fragment, concurrent callers build one after another.
     */
    protected synchronized void buildGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .build();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onMapReady(GoogleMap localGoogleMap) {
        googleMap = localGoogleMap;
        if (googleMap != null) {
            googleMap.setOnMarkerClickListener(this);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            // The my-location layer is enabled only when both fine and coarse permission are
            // granted; otherwise fine location is requested again.
            if (PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(
                    getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) &&
                    PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(
                            getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                googleMap.setMyLocationEnabled(true);
            } else {requestLocationPermission();}

            // PrincipalActivity's coordinates are used as a starting center only when both are
            // non-zero. For example, (-23.5, 0.0) is skipped.
            if (((PrincipalActivity)getActivity()).latitude != 0
                    && ((PrincipalActivity)getActivity()).longitude != 0) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(((PrincipalActivity)
                                getActivity()).latitude, ((PrincipalActivity)getActivity()).longitude), 12));
            }
            googleMap.setOnMapClickListener(new MapClickListener(this));
        }
        // setUpMap may move the camera again to the last known location, which then takes the
        // place of the activity's coordinates.
        setUpMap();
    }

    @Override
    public void onStart() {
        // The client is connected while the fragment is started and disconnected in onStop, so
        // location calls made through it only work between the two.
        googleApiClient.connect();
        super.onStart();
    }

    @Override
    public void onStop() {
        googleApiClient.disconnect();
        super.onStop();
    }

    protected void setUpMap() {
        // mapFragment is normally set in onCreateView. This fallback looks the map up by view id
        // in the activity's fragment manager and requests it again.
        if (mapFragment == null) {
            mapFragment = (SupportMapFragment) getActivity().getSupportFragmentManager().
                    findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
        }
        if (PackageManager.PERMISSION_GRANTED
                == ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            // getLastLocation returns a cached fix and can return null when no location is known.
            lastLocation = fusedLocationApi.getLastLocation(googleApiClient);
        }
        LatLng latLng;
        if (lastLocation != null) {
            // Last known location, not necessarily the current one
            latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
        }
        // Markers are drawn whether or not a location was found.
        addHospitalMarkers();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Centers at zoom 13 on each update. It stops locationManager updates once fine permission
        // is granted, and asks for permission again otherwise.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        googleMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(latLng, 13));
        if (ContextCompat.checkSelfPermission(
                getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 100);
        } else {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Adds one map marker per database row without checking what is already on the map, so calling
     * it twice without clearMap draws each marker twice. A coordinate string that is not a number
     * makes parseDouble throw NumberFormatException.
     */
    public void addHospitalMarkers() {
        for (MapMarker mapMarker : hospitalDatabase.getAllMarkers()) {
            LatLng latLng = new LatLng(Double.parseDouble(mapMarker.getLatitude()),
                    Double.parseDouble(mapMarker.getLongitude()));
            boolean draggable = mapMarker.getDraggable() == 1;
            googleMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .title(mapMarker.getTitle())
                    .draggable(draggable));
        }
    }

    /**
     * Removes everything drawn on the map; the database keeps its rows.
     */
    public void clearMap() {googleMap.clear();}

    @Override
    public boolean onMarkerClick(Marker marker) {
        fabCreateShortcut.setEnabled(true);
        fabDeleteMarker.setEnabled(true);
        if (fabStartNavigation.isHidden()){
            fabStartNavigation.toggle(true);
        }
        fabDeleteMarker.setOnClickListener(new DeleteMarkerClickListener(this, marker));
        fabCreateShortcut.setOnClickListener(new CreateShortcutClickListener(this, marker));
        fabStartNavigation.setOnClickListener(new StartNavigationClickListener(this, marker));
        // Returning false keeps the map's default behavior, which centers the camera on the marker
        // and opens its info window.
        return false;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}

    @Override
    public void onProviderEnabled(String provider) {}

    @Override
    public void onProviderDisabled(String provider) {}
}
