/*
 * Tests MapsActivity as a launcher shortcut opens it, with LATITUDE and LONGITUDE string extras,
 * and without them. Shared seeding, location and assertion helpers come from HospitalMapTest. It
 * checks the camera and markers on open, the shortcut, navigation and delete actions on a tapped
 * marker, and that a start without a shortcut centres on the device and keeps that camera for the
 * next start.
 */
package com.app.fichamedica;

import android.Manifest;
import android.content.Intent;

import com.app.fichamedica.model.MapMarker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.app.fichamedica.HospitalMapTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MapsActivityTest extends AppTestCase {

    /**
     * Saves the seeded hospital first and a second one after it. The extras repeat the seeded
     * coordinates, as a shortcut made for that hospital would carry them.
     */
    MapsActivity openShortcut() {
        seed();
        db().insertMarker(new MapMarker("Hospital Central", "", "-22.9", "-43.2", 0, ""));
        return start(MapsActivity.class, new Intent(RuntimeEnvironment.getApplication(), MapsActivity.class)
                .putExtra("LATITUDE", "-23.5").putExtra("LONGITUDE", "-46.6"));
    }

    @Test
    public void shortcutOpensCentredWithSavedHospitals() {
        GoogleMap map = openShortcut().googleMap;
        CameraPosition camera = map.getCameraPosition();
        assertEquals(-23.5, camera.target.latitude, 1e-9);
        assertEquals(-46.6, camera.target.longitude, 1e-9);
        // Opens at zoom 12, with markers in the order the hospitals were saved.
        assertEquals(12, camera.zoom, 0);
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMarkers()) titles.add(marker.getTitle());
        assertEquals(Arrays.asList("Hospital Santa Cruz", "Hospital Central"), titles);
    }

    @Test
    public void markerActions() {
        MapsActivity maps = openShortcut();
        // The first marker is the seeded hospital, whose values assertShortcut and
        // assertNavigation expect.
        Marker marker = tapMarker(maps, maps.googleMap);

        click(maps, R.id.fabCreateShortcut);
        answerDialog(BUTTON_POSITIVE);
        assertShortcut(maps);

        click(maps, R.id.fabStartNavigation);
        answerDialog(BUTTON_POSITIVE);
        assertNavigation(maps);

        click(maps, R.id.fabDeleteMarker);
        answerDialog(BUTTON_POSITIVE);
        // Only the tapped hospital goes, on the map and in the database; the second one stays.
        assertFalse(maps.googleMap.getMarkers().contains(marker));
        assertEquals(1, maps.googleMap.getMarkers().size());
        assertEquals("Hospital Central", db().getAllMarkers().get(0).getTitle());
        assertEquals(1, db().getAllMarkers().size());
    }

    @Test
    public void withoutShortcutGoesToMyLocationAndKeepsIt() {
        grant();
        location(true, -23.55);
        assertCentredOnMe(start(MapsActivity.class).googleMap, -23.55);

        // The second start has no permission and no fix, yet must show the first start's latitude
        // with a 30-degree tilt, so the last camera outlives the activity.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        location(false, 0);
        CameraPosition camera = start(MapsActivity.class).googleMap.getCameraPosition();
        assertEquals(-23.55, camera.target.latitude, 1e-9);
        assertEquals(30, camera.tilt, 0);
    }
}
