/*
 * Tests PrincipalActivity's three-page pager: alarms on page 0, medical records on 1 and hospitals
 * on 2. It covers each page's toolbar title, what the fab does per page, the fab hiding while a
 * list scrolls down, and lists reloading on resume after the data changed elsewhere. It also
 * checks that pages keep their items after the map fragment and after a view rebuild. Data is
 * seeded through the AlarmDatabase and MedicalRecordDbHelper singletons before the activity
 * starts. The controller is kept so a test can pause and resume the same activity instance.
 */
package com.app.fichamedica;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.app.fichamedica.database.AlarmDatabase;
import com.app.fichamedica.database.MedicalRecordDbHelper;
import com.app.fichamedica.model.Alarm;
import com.app.fichamedica.model.MedicalRecord;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PrincipalActivityTest extends AppTestCase {

    AlarmDatabase alarms;
    MedicalRecordDbHelper records;
    ActivityController<PrincipalActivity> controller;
    PrincipalActivity principal;

    @Before
    public void openDatabases() {
        alarms = AlarmDatabase.getInstance(RuntimeEnvironment.getApplication());
        records = MedicalRecordDbHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * An active alarm at 08:00. The id returned by insertAlarm is stored back so deleteAlarm can
     * later find this alarm.
     */
    Alarm alarm(String name) {
        Alarm a = new Alarm();
        a.setName(name); a.setActive(1); a.setHour(8); a.setMinute(0);
        a.setId(alarms.insertAlarm(a));
        return a;
    }

    MedicalRecord record(String name) {
        MedicalRecord r = new MedicalRecord();
        r.setName(name); r.setSymptoms("Febre");
        records.insert(r);
        // insert returns nothing here, so the last row of getAll is taken as the one just saved,
        // carrying whatever the database assigned.
        return records.getAll().get(records.getAll().size() - 1);
    }

    void startPrincipal() {
        // setup drives the activity through create, start and resume; the controller is kept for
        // pause and resume later.
        controller = Robolectric.buildActivity(PrincipalActivity.class).setup();
        settle();
        principal = controller.get();
    }

    void page(int page) {
        ((ViewPager) principal.findViewById(R.id.pager)).setCurrentItem(page);
        settle();
    }

    String title() {
        return ((Toolbar) principal.findViewById(R.id.toolbar_actionbar)).getTitle().toString();
    }

    boolean fabShown() {
        return principal.findViewById(R.id.fab).getVisibility() == View.VISIBLE;
    }

    /**
     * Reads only rows that are laid out, not the whole adapter, so on a long list it returns just
     * the visible items.
     */
    List<String> shown(int listId, int textId) {
        RecyclerView list = (RecyclerView) principal.findViewById(listId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        return names;
    }

    @Test
    public void opensOnAlarmsAndEachPageSetsItsTitle() {
        startPrincipal();
        assertEquals(0, ((ViewPager) principal.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(principal.getString(R.string.alarmes), title());
        page(1);
        assertEquals(principal.getString(R.string.registro_medico), title());
        page(2);
        assertEquals(principal.getString(R.string.hospitais), title());
        page(0);
        assertEquals(principal.getString(R.string.alarmes), title());
        assertTrue(fabShown());
    }

    @Test
    public void fabOnAlarmsPicksATimeAndOpensNewAlarm() {
        startPrincipal();
        click(principal, R.id.fab);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picked time travels as HORA and MINUTO extras; the -1 defaults make a missing extra
        // fail the checks.
        picker.updateTime(7, 45);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent intent = shadowOf(principal).getNextStartedActivity();
        assertEquals(NewAlarm.class.getName(), intent.getComponent().getClassName());
        assertEquals(7, intent.getIntExtra("HORA", -1));
        assertEquals(45, intent.getIntExtra("MINUTO", -1));
    }

    @Test
    public void fabOnRecordsOpensChartChooser() {
        startPrincipal();
        page(1);
        click(principal, R.id.fab);
        next(principal, EscolherFichaMedica.class);
    }

    @Test
    public void fabOnHospitalsOpensMapAndBackClosesIt() {
        startPrincipal();
        page(2);
        click(principal, R.id.fab);
        HospitalMapFragment map = (HospitalMapFragment) principal.getSupportFragmentManager().findFragmentByTag("TAG_HOSPITAL_MAP");
        assertTrue(map.isVisible());
        // The map fragment's view is placed in the hospital list's layout.
        assertEquals(R.id.hospitaisListLayout, ((View) map.getView().getParent()).getId());
        assertFalse(fabShown());
        // Back hides the map and shows the fab again without finishing the activity.
        principal.onBackPressed();
        settle();
        assertFalse(map.isVisible());
        assertTrue(fabShown());
        assertFalse(principal.isFinishing());
    }

    @Test
    public void scrollingAListHidesAndShowsTheFab() {
        for (int i = 0; i < 30; i++) alarm("Alarme " + i);
        for (int i = 0; i < 30; i++) record("Registro " + i);
        startPrincipal();
        for (int[] ids : new int[][] {{0, R.id.recyclerViewAlarmes}, {1, R.id.recyclerViewRegistros}}) {
            page(ids[0]);
            RecyclerView list = (RecyclerView) principal.findViewById(ids[1]);
            // Scrolling down 300 hides the fab, and scrolling back only 100 shows it, so direction
            // decides and not reaching the top; this is checked on both list pages.
            list.scrollBy(0, 300);
            settle();
            assertFalse(fabShown());
            list.scrollBy(0, -100);
            settle();
            assertTrue(fabShown());
        }
    }

    @Test
    public void changesMadeElsewhereShowWhenBack() {
        Alarm oldAlarm = alarm("Losartana");
        MedicalRecord oldRecord = record("Gripe");
        startPrincipal();
        assertEquals(Arrays.asList("Losartana"), shown(R.id.recyclerViewAlarmes, R.id.textAlarmItem));
        assertEquals(Arrays.asList("Gripe"), shown(R.id.recyclerViewRegistros, R.id.textViewNome));

        // While paused, both lists change and both static flags are set; resuming must reload the
        // lists and clear confirmDelete and isFirstRun.
        controller.pause();
        alarms.deleteAlarm(oldAlarm);
        alarm("Insulina");
        BaseActivity.confirmDelete = true;
        records.delete(oldRecord);
        record("Dengue");
        BaseActivity.isFirstRun = true;
        controller.resume();
        settle();

        assertEquals(Arrays.asList("Insulina"), shown(R.id.recyclerViewAlarmes, R.id.textAlarmItem));
        assertEquals(Arrays.asList("Dengue"), shown(R.id.recyclerViewRegistros, R.id.textViewNome));
        assertFalse(BaseActivity.confirmDelete);
        assertFalse(BaseActivity.isFirstRun);
    }

    @Test
    public void pagesKeepTheirItemsAfterTheMapPage() {
        alarm("Losartana");
        record("Gripe");
        startPrincipal();
        page(2);
        click(principal, R.id.fab);
        // Leaving the hospitals page with the map open must pop the map, leaving an empty back
        // stack, and show the fab again.
        page(0);
        assertEquals(0, principal.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(fabShown());
        assertEquals(Arrays.asList("Losartana"), shown(R.id.recyclerViewAlarmes, R.id.textAlarmItem));
        page(1);
        assertEquals(Arrays.asList("Gripe"), shown(R.id.recyclerViewRegistros, R.id.textViewNome));

        // a page's view rebuilt while its fragment stays, as a pager that drops pages does
        android.support.v4.app.FragmentManager fragments = principal.getSupportFragmentManager();
        android.support.v4.app.Fragment alarmsPage = fragments.findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        // Detach then attach keeps the fragment but rebuilds its view, and the rebuilt alarms page
        // must still list its item.
        fragments.beginTransaction().detach(alarmsPage).commitNow();
        fragments.beginTransaction().attach(alarmsPage).commitNow();
        page(0);
        assertEquals(Arrays.asList("Losartana"), shown(R.id.recyclerViewAlarmes, R.id.textAlarmItem));
    }
}
