/*
 * Drives the record screens under Robolectric. Charts and records are seeded straight into the
 * database, and the tests walk PrincipalActivity's records page, the chart chooser, the
 * NewRegistroMedico form, infoRegistro and Historico. Results are read back from both the views
 * and the database. Chart ids are passed as 1 and 2 in the order the charts are added, so each
 * test relies on an empty database at its start. UpNavigation.target is the only state the helpers
 * share, and up() clears it before every tap.
 */
package com.app.fichamedica;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.app.fichamedica.database.MedicalRecordDatabase;
import com.app.fichamedica.database.MedicalRecordDbHelper;
import com.app.fichamedica.model.MedicalChart;
import com.app.fichamedica.model.MedicalRecord;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class RecordsTest extends AppTestCase {

    /**
     * Builds a new helper on each call over the application context; tests use it both to seed
     * records and to read back what the screens saved.
     */
    private static MedicalRecordDbHelper records() {
        return new MedicalRecordDbHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Charts go through MedicalRecordDatabase, not the record helper; callers then refer to them
     * by id in the order added, the first being 1 and the second 2.
     */
    private static void addChart(String name) {
        MedicalChart chart = new MedicalChart();
        chart.setName(name);
        new MedicalRecordDatabase(RuntimeEnvironment.getApplication()).insertMedicalRecord(chart);
    }

    /**
     * Only the name, chart id and date vary; the clinical fields are fixed so the info screen can
     * be checked against them. Dates are stored year first with a time and shown day first, so
     * 2016-03-15 00:00:00 appears as 15/03/2016.
     */
    private static void addRecord(String name, int chartId, String date) {
        MedicalRecord r = new MedicalRecord();
        r.setName(name); r.setFichaMedicaId(chartId); r.setCreatedAt(date);
        r.setSymptoms("tosse"); r.setDiagnosis("gripe"); r.setPrescription("xarope");
        r.setTemperature("38"); r.setBloodPressure("12/8"); r.setHeartRate("80"); r.setNotes("repouso");
        records().insert(r);
    }

    /**
     * Must follow the click that opens the picker, since it takes the latest dialog shown. The
     * month is zero-based as in DatePickerDialog: (2016, 2, 15) shows as 15/03/2016 and (2017, 0,
     * 2) is saved as 2017-01-02 00:00:00.
     */
    private static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Texts come back in the order of the ids given; an id whose view is not a TextView throws
     * ClassCastException.
     */
    private static List<String> texts(View root, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids)
            texts.add(((TextView) root.findViewById(id)).getText().toString());
        return texts;
    }

    /**
     * Page 1 of the pager holds the records list and its tutorial card; settling lets that page
     * lay out before its views are looked up.
     */
    private static PrincipalActivity recordsPage(PrincipalActivity principal) {
        principal.viewPager.setCurrentItem(1);
        settle();
        return principal;
    }

    private static int card(PrincipalActivity principal) {
        return principal.findViewById(R.id.cardViewRegistroTutorial).getVisibility();
    }

    @Test
    public void createsARecordForTheChosenChart() {
        // With no chart yet, the chooser only gives this toast, which is why the chart is added
        // afterwards.
        start(EscolherFichaMedica.class);
        assertEquals("Crie uma ficha médica primeiro", ShadowToast.getTextOfLatestToast());

        addChart("Ana");
        // Built through a controller rather than start, so that this same activity can be paused
        // and resumed once the record is saved.
        ActivityController<PrincipalActivity> main = Robolectric.buildActivity(PrincipalActivity.class).setup();
        PrincipalActivity principal = recordsPage(main.get());
        click(principal, R.id.fab);
        EscolherFichaMedica chooser = next(principal, EscolherFichaMedica.class);
        ListView charts = (ListView) chooser.findViewById(R.id.listView1);
        assertEquals(Arrays.asList("Ana"), texts(charts, android.R.id.text1));
        shadowOf(charts).performItemClick(0);
        NewRegistroMedico form = next(chooser, NewRegistroMedico.class);

        // Saving with empty symptoms must flag that field and write nothing.
        menu(form, R.id.action_ok);
        assertEquals("Insira os sintomas", ((TextInputLayout) form.findViewById(R.id.input_sintomas)).getError().toString());
        assertTrue(records().getAll().isEmpty());

        type(form, R.id.editSintomas, "febre");
        type(form, R.id.editDiagnostico, "dengue");
        click(form, R.id.textViewData);
        pickDate(2016, 2, 15);
        menu(form, R.id.action_ok);
        assertTrue(form.isFinishing());

        // The new row is looked for only after a pause and resume, so the list is expected to
        // refresh when the screen returns.
        main.pause().resume();
        settle();
        View row = ((RecyclerView) principal.findViewById(R.id.recyclerViewRegistros)).getChildAt(0);
        assertEquals(Arrays.asList("Ana", "15/03/2016", "dengue"),
                texts(row, R.id.textViewNome, R.id.textViewData, R.id.textViewDiagnostico));
    }

    @Test
    public void tutorialCardHidesForGoodOrOpensTheChartChooser() {
        PrincipalActivity principal = recordsPage(start(PrincipalActivity.class));
        assertEquals(View.VISIBLE, card(principal));
        click(principal, R.id.cardOkShowMeRegistro);
        next(principal, EscolherFichaMedica.class);

        // Dismissal outlives the activity, as the last assertion shows, so this preference file is
        // emptied to give the next start a visible card, whatever the ok tap stored.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE_REGISTRO", 0).edit().clear().commit();
        principal = recordsPage(start(PrincipalActivity.class));
        assertEquals(View.VISIBLE, card(principal));
        click(principal, R.id.cardDispensarRegistro);
        assertEquals(View.GONE, card(principal));
        assertEquals(View.GONE, card(recordsPage(start(PrincipalActivity.class))));
    }

    @Test
    public void opensEditsAndDeletesARecord() {
        addChart("Ana");
        addRecord("Ana", 1, "2016-03-15 00:00:00");
        PrincipalActivity principal = recordsPage(start(PrincipalActivity.class));
        ((RecyclerView) principal.findViewById(R.id.recyclerViewRegistros)).getChildAt(0).performClick();
        infoRegistro info = next(principal, infoRegistro.class);
        assertEquals(Arrays.asList("gripe", "xarope", "tosse", "38", "12/8", "80", "repouso", "15/03/2016"),
                texts(info.getWindow().getDecorView(), R.id.editDiagnostico, R.id.editPrescricaoMedica, R.id.editSintomas,
                        R.id.editTemperatura, R.id.editPressao, R.id.editBatimentos, R.id.editDetalhes, R.id.editData));

        click(info, R.id.fab);
        NewRegistroMedico form = next(info, NewRegistroMedico.class);
        assertEquals(Arrays.asList("tosse", "repouso", "15/03/2016"),
                texts(form.getWindow().getDecorView(), R.id.editSintomas, R.id.editDetalhes, R.id.textViewData));
        type(form, R.id.editSintomas, "febre");
        type(form, R.id.editDetalhes, "voltar em uma semana");
        click(form, R.id.textViewData);
        pickDate(2017, 0, 2);
        menu(form, R.id.action_ok);
        // Read back as the first row; the table is empty after the single delete below, which
        // shows that the edit updated this record rather than adding one.
        MedicalRecord saved = records().getAll().get(0);
        assertEquals(Arrays.asList("febre", "voltar em uma semana", "2017-01-02 00:00:00"),
                Arrays.asList(saved.getSymptoms(), saved.getNotes(), saved.getCreatedAt()));

        // Reopens info with the record as read back from the database, so the delete acts on the
        // stored row.
        info = start(infoRegistro.class, new Intent().putExtra("Registro", saved));
        menu(info, R.id.action_delete);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(info.isFinishing());
        assertTrue(records().getAll().isEmpty());
    }

    /**
     * Each list child is itself a TextView. Only rows currently laid out are counted, not the
     * whole adapter.
     */
    private static List<String> rows(Historico historico, int listId) {
        ListView list = (ListView) historico.findViewById(listId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        return names;
    }

    /**
     * The long press opens a context menu, which shows as an AlertDialog listing MenuItems. The
     * entry is picked by item id, not by position; if no item has that id, nothing is clicked and
     * the test fails later.
     */
    private static void longPress(Historico historico, int listId, int position, int itemId) {
        ListView list = (ListView) historico.findViewById(listId);
        list.getChildAt(position).performLongClick();
        settle();
        ListView menu = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < menu.getCount(); i++)
            if (((MenuItem) menu.getItemAtPosition(i)).getItemId() == itemId) menu.performItemClick(null, i, 0);
        settle();
    }

    @Test
    public void historyListsByPersonAndByDate() {
        addChart("Bruno");
        addChart("Ana");
        // Bruno's record is on chart 1, and Ana's and Carla's are on chart 2. By name the order is
        // Ana, Bruno, Carla; by date, newest first, it is Carla (2017), Bruno (2016), Ana (2015).
        addRecord("Bruno", 1, "2016-01-10 00:00:00");
        addRecord("Ana", 2, "2015-05-01 00:00:00");
        addRecord("Carla", 2, "2017-02-02 00:00:00");
        Historico historico = start(Historico.class);
        assertEquals(Arrays.asList("Ana", "Bruno", "Carla"), rows(historico, R.id.listViewPessoa));

        ViewPager pager = (ViewPager) historico.findViewById(R.id.pager);
        ((ViewGroup) ((ViewGroup) historico.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(1).performClick();
        settle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Arrays.asList("Carla", "Bruno", "Ana"), rows(historico, R.id.listViewCronologia));

        shadowOf((ListView) historico.findViewById(R.id.listViewCronologia)).performItemClick(1);
        assertEquals("Bruno", next(historico, infoRegistro.class).registro.getName());

        longPress(historico, R.id.listViewCronologia, 1, R.id.itemDetalhesCronologia);
        FichaMedica chart = next(historico, FichaMedica.class);
        assertEquals(Arrays.asList("Bruno"), texts(chart.getWindow().getDecorView(), R.id.textViewNome));

        swipe(pager, 0.6f);
        assertEquals(0, pager.getCurrentItem());
        // Removing Bruno (position 1) from the person list must also drop him from the date list,
        // so both lists read the same data.
        longPress(historico, R.id.listViewPessoa, 1, R.id.itemRemoverItemPessoa);
        assertEquals(Arrays.asList("Ana", "Carla"), rows(historico, R.id.listViewPessoa));
        swipe(pager, -0.6f);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Arrays.asList("Carla", "Ana"), rows(historico, R.id.listViewCronologia));
    }

    @Test
    @Config(shadows = UpNavigation.class)
    public void chartUpArrowLeadsBackToWhereItWasOpened() {
        addChart("Ana");
        addRecord("Ana", 1, "2016-01-10 00:00:00");
        MainActivity main = start(MainActivity.class);
        ((RecyclerView) main.findViewById(R.id.recyclerViewFichas)).getChildAt(0).performClick();
        assertEquals(MainActivity.class.getName(), up(next(main, FichaMedica.class)));

        Historico historico = start(Historico.class);
        longPress(historico, R.id.listViewPessoa, 0, R.id.itemDetalhesPessoa);
        assertEquals(Historico.class.getName(), up(next(historico, FichaMedica.class)));
    }

    /** Taps the toolbar's up arrow; gives the screen that the system is asked to go up to. */
    private static String up(Activity screen) {
        // Cleared first, so a tap that never reaches navigateUpTo leaves null and fails below with
        // NullPointerException instead of returning an earlier screen.
        UpNavigation.target = null;
        Toolbar toolbar = (Toolbar) screen.findViewById(R.id.toolbar_actionbar);
        // The up arrow is the toolbar's ImageButton child; every ImageButton found is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        return UpNavigation.target.getComponent().getClassName();
    }

    /** The system's side of up navigation, which Robolectric leaves out: keeps the intent asked for. */
    @Implements(NavUtils.class)
    public static class UpNavigation {
        /**
         * Written by navigateUpTo and read by up(); it is static because the shadowed method is
         * static.
         */
        static Intent target;

        @Implementation
        public static void navigateUpTo(Activity screen, Intent upIntent) {
            // Only records the intent; no activity is started or finished.
            target = upIntent;
        }
    }

    /** Drags the pager by a part of its width, as a finger does. */
    private static void swipe(ViewPager pager, float part) {
        // beginFakeDrag must come first, and endFakeDrag lets the pager settle on a page. A
        // positive part goes back to page 0, a negative one forward to page 1.
        pager.beginFakeDrag();
        pager.fakeDragBy(pager.getWidth() * part);
        pager.endFakeDrag();
        settle();
    }
}
