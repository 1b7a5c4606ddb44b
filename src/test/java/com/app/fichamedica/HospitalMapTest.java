/*
 * Drives PrincipalActivity's hospital page and its map fragment under Robolectric. It covers
 * adding hospitals through the place picker, deleting them, turning them into launcher shortcuts
 * or navigation intents, centring the camera on the device location, and the hospital list rows.
 * Hospitals are seeded into the MarkerDatabase singleton before the activity starts, and the tests
 * then read them back from the map, the list and the database. The map is reached by pressing the
 * fab on pager page 2 and reading googleMap from the fragment tagged TAG_HOSPITAL_MAP.
 * MapsActivityTest statically imports the static helpers here, so their fixed names and
 * coordinates must stay in step with both classes' assertions.
 */
package com.app.fichamedica;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.fichamedica.database.MarkerDatabase;
import com.app.fichamedica.model.MapMarker;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HospitalMapTest extends AppTestCase {

    /**
     * Set by startPage2; map is set only by openMap and stays null in tests that never open the
     * map.
     */
    PrincipalActivity principal;
    GoogleMap map;

    /**
     * Uses the application context, so hospitals inserted before an activity starts are in the
     * same store the activity reads.
     */
    static MarkerDatabase db() {
        return MarkerDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * One hospital at -23.5/-46.6 with a phone number; assertShortcut, assertNavigation and
     * listRowActions check these exact strings, so any change here must be made there too.
     */
    static void seed() {
        db().insertMarker(new MapMarker("Hospital Santa Cruz", "Rua Um, 10", "-23.5", "-46.6", 0, "1133334444"));
    }

    /**
     * Page 2 is the hospitals page; PrincipalActivityTest checks that this page sets the hospitals
     * title.
     */
    void startPage2() {
        principal = start(PrincipalActivity.class);
        ((ViewPager) principal.findViewById(R.id.pager)).setCurrentItem(2);
        settle();
    }

    void openMap() {
        startPage2();
        click(principal, R.id.fab);
        // Read straight after the click, so the fragment must already hold its GoogleMap by the
        // time click returns.
        map = ((HospitalMapFragment) principal.getSupportFragmentManager().findFragmentByTag("TAG_HOSPITAL_MAP")).googleMap;
    }

    RecyclerView list() {
        return (RecyclerView) principal.findViewById(R.id.recyclerViewHospitais);
    }

    /**
     * Takes the first marker, which is the seeded hospital in every caller. The enabled delete fab
     * shows the tap selected it, which the delete, shortcut and navigation fabs depend on.
     */
    static Marker tapMarker(Activity screen, GoogleMap map) {
        Marker marker = map.getMarkers().get(0);
        map.performMarkerClick(marker);
        assertTrue(screen.findViewById(R.id.fabDeleteMarker).isEnabled());
        return marker;
    }

    /**
     * Carries the extras a PlacePicker result holds; the coordinates go in as doubles, and the
     * test later expects them saved as strings such as "-22.9".
     */
    static Intent pick(String name) {
        return new Intent().putExtra(PlacePicker.EXTRA_NAME, name).putExtra(PlacePicker.EXTRA_ADDRESS, "Av. Dois, 200")
                .putExtra(PlacePicker.EXTRA_LATITUDE, -22.9).putExtra(PlacePicker.EXTRA_LONGITUDE, -43.2);
    }

    @Test
    public void placePickerAddsHospitalOnce() {
        openMap();
        ShadowActivity screen = shadowOf(principal);
        // The first activity started is the picker; its result is fed back with receiveResult, and
        // the same place is then picked a second time.
        click(principal, R.id.fabSearchHospital);
        Intent picker = screen.getNextStartedActivity();
        screen.receiveResult(picker, Activity.RESULT_OK, pick("Hospital Central"));
        settle();
        click(principal, R.id.fabSearchHospital);
        screen.receiveResult(screen.getNextStartedActivity(), Activity.RESULT_OK, pick("Hospital Central"));
        settle();

        // Picking the same name twice must leave a single marker and a single saved row.
        assertEquals(1, map.getMarkers().size());
        assertEquals("Hospital Central", map.getMarkers().get(0).getTitle());
        List<MapMarker> saved = db().getAllMarkers();
        assertEquals(1, saved.size());
        assertEquals("Av. Dois, 200", saved.get(0).getAddress());
        assertEquals("-22.9", saved.get(0).getLatitude());
        // The picker gives no phone, so the saved telephone is an empty string rather than null.
        assertEquals("", saved.get(0).getTelephone());

        // Back closes the map; the list page should then show a map snapshot and the new row.
        principal.onBackPressed();
        settle();
        assertNotNull(((ImageView) principal.findViewById(R.id.mapSnapshot)).getDrawable());
        assertEquals(1, list().getAdapter().getItemCount());
        View row = list().getChildAt(0);
        assertEquals("Hospital Central", ((TextView) row.findViewById(R.id.textViewNomeHospital)).getText().toString());
    }

    @Test
    public void deleteMarkerAfterConfirm() {
        seed();
        openMap();
        tapMarker(principal, map);
        // Deletion happens only after the positive dialog button, and it removes the marker from
        // the map, the database and, after back, the list.
        click(principal, R.id.fabDeleteMarker);
        answerDialog(BUTTON_POSITIVE);

        assertTrue(map.getMarkers().isEmpty());
        assertTrue(db().getAllMarkers().isEmpty());
        principal.onBackPressed();
        settle();
        assertEquals(0, list().getAdapter().getItemCount());
    }

    static void assertShortcut(Activity screen) {
        // Reads the last broadcast sent. It expects the launcher INSTALL_SHORTCUT action, the
        // seeded name, the marker_shortcut icon given by resource name, and an inner intent for
        // MapsActivity whose LATITUDE/LONGITUDE string extras are the ones
        // MapsActivityTest.openShortcut starts it with.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent install = sent.get(sent.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        assertEquals("Hospital Santa Cruz", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent.ShortcutIconResource icon = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals(screen.getResources().getResourceName(R.drawable.marker_shortcut), icon.resourceName);
        Intent open = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(MapsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("-23.5", open.getStringExtra("LATITUDE"));
        assertEquals("-46.6", open.getStringExtra("LONGITUDE"));
    }

    static void assertNavigation(Activity screen) {
        Intent nav = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        // Latitude and longitude are joined with a comma after "q=", for example -23.5 and -46.6
        // become q=-23.5,-46.6.
        assertEquals("google.navigation:q=-23.5,-46.6", nav.getDataString());
    }

    @Test
    public void shortcutToTappedMarker() {
        seed();
        openMap();
        tapMarker(principal, map);
        click(principal, R.id.fabCreateShortcut);
        answerDialog(BUTTON_POSITIVE);
        assertShortcut(principal);
    }

    @Test
    public void navigationToTappedMarkerAfterConfirm() {
        seed();
        openMap();
        tapMarker(principal, map);
        click(principal, R.id.fabStartNavigation);
        answerDialog(BUTTON_POSITIVE);
        assertNavigation(principal);
    }

    /**
     * Turns the GPS and network providers on or off together. The last GPS fix is set to (lat,
     * -46.63) only when on and cleared to null when off; assertCentredOnMe relies on that fixed
     * longitude.
     */
    static void location(boolean on, double lat) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Activity.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(-46.63);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, on ? here : null);
    }

    /**
     * Grants both fine and coarse location.
     */
    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Requires the my-location layer to be on and the camera target to equal the fake fix within
     * 1e-9.
     */
    static void assertCentredOnMe(GoogleMap map, double lat) {
        assertTrue(map.isMyLocationEnabled());
        LatLng target = map.getCameraPosition().target;
        assertEquals(lat, target.latitude, 1e-9);
        assertEquals(-46.63, target.longitude, 1e-9);
    }

    @Test
    public void myLocation() {
        location(true, -23.55);
        grant();
        openMap();
        assertCentredOnMe(map, -23.55);
        // Moving the fix to -23.6 shows that the my-location fab reads the location again instead
        // of reusing the first fix.
        location(true, -23.6);
        click(principal, R.id.fabMyLocation);
        assertCentredOnMe(map, -23.6);
    }

    @Test
    public void myLocationWithoutPermissionAsksForIt() {
        location(true, -23.55);
        openMap();
        // Without the permission, opening the map leaves my-location off and asks for FINE
        // location first.
        assertFalse(map.isMyLocationEnabled());
        ShadowActivity.PermissionsRequest asked = shadowOf(principal).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);

        grant();
        // The result goes to the activity, not the fragment, so the activity must forward it for
        // the map to centre.
        principal.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        assertCentredOnMe(map, -23.55);
    }

    @Test
    public void myLocationOffOpensSettings() {
        location(false, 0);
        grant();
        openMap();
        // With both providers off, opening the map starts the location-source settings screen for
        // a result, and the camera stays at latitude 0.
        ShadowActivity.IntentForResult settings = shadowOf(principal).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(0, map.getCameraPosition().target.latitude, 0);

        location(true, -23.55);
        // Returning from settings with the providers on must centre the map without reopening it.
        shadowOf(principal).receiveResult(settings.intent, Activity.RESULT_OK, null);
        settle();
        assertCentredOnMe(map, -23.55);
    }

    @Test
    public void scrolledRowsShowOnlyTheirOwnAddress() {
        // Twelve hospitals: even indexes have an address and odd ones an empty address.
        for (int i = 0; i < 12; i++)
            db().insertMarker(new MapMarker("Hospital " + i, i % 2 == 0 ? "Rua " + i : "", "-23.5", "-46.6", 0, ""));
        startPage2();
        // Scrolling 900 px makes the list recycle rows, so a row that showed an address may be
        // rebound to a hospital without one.
        list().scrollBy(0, 900);
        settle();
        for (int i = 0; i < list().getChildCount(); i++) {
            View row = list().getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.textViewNomeHospital)).getText().toString();
            // substring(9) drops the 9-character "Hospital " prefix, for example "Hospital 11"
            // gives 11, which is odd, so the address view must be GONE.
            boolean hasAddress = Integer.parseInt(name.substring(9)) % 2 == 0;
            assertEquals(name, hasAddress ? View.VISIBLE : View.GONE, row.findViewById(R.id.textViewEnderecoHospital).getVisibility());
        }
    }

    @Test
    public void listRowActions() {
        seed();
        startPage2();
        View row = list().getChildAt(0);
        ShadowActivity screen = shadowOf(principal);
        View more = row.findViewById(R.id.relativeContainerPlus);
        assertEquals(View.GONE, more.getVisibility());
        // Tapping a row expands its extra actions.
        row.performClick();
        assertEquals(View.VISIBLE, more.getVisibility());

        row.findViewById(R.id.imageViewPhone).performClick();
        assertEquals("tel:1133334444", screen.getNextStartedActivity().getDataString());

        row.findViewById(R.id.fabCompartilhar).performClick();
        Intent chooser = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The name is URL-encoded (spaces become %20) and followed by @lat,lng.
        assertEquals("http://maps.google.com/?q=Hospital%20Santa%20Cruz@-23.5,-46.6",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.fabNavegacao).performClick();
        // Navigation from a row starts nothing until the dialog is confirmed.
        assertNull(screen.getNextStartedActivity());
        answerDialog(BUTTON_POSITIVE);
        assertNavigation(principal);

        // Delete from a row needs no dialog and removes the hospital from both the adapter and the
        // database.
        row.findViewById(R.id.fabDeletar).performClick();
        settle();
        assertEquals(0, list().getAdapter().getItemCount());
        assertTrue(db().getAllMarkers().isEmpty());
    }
}
