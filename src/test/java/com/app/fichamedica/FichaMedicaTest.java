/*
 * Robolectric tests of the medical chart screens: creating a chart, showing it from a card tap or
 * the card menu, editing it, deleting it from the chart or the card menu, and creating one from
 * the chooser. CHART holds one chart's values in a fixed order, and FORM and SHOWN hold the
 * matching view ids on the form and the chart screen, so assertShown compares them pairwise.
 * MainActivity is kept in a controller so backToMain can pause and resume the same instance,
 * checking that its list refreshes on return.
 */
package com.app.fichamedica;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.fichamedica.database.MedicalRecordDatabase;
import com.app.fichamedica.model.MedicalChart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class FichaMedicaTest extends AppTestCase {

    static final String[] CHART = {"Ana Souza", "12/05/1980", "AB-", "Penicilina", "Asma"};
    /**
     * 0 marks the blood type, which is picked with radio buttons, so assertShown and the typing
     * loop skip it.
     */
    static final int[] FORM = {R.id.editText1, R.id.editText2, 0, R.id.editText3, R.id.editText4};
    static final int[] SHOWN = {R.id.textViewNome, R.id.textViewDataNascimento, R.id.textViewTipoSanguineo,
            R.id.textViewAlergias, R.id.textViewObservacoes};

    /**
     * A separate database object used to seed charts and read rows directly.
     */
    final MedicalRecordDatabase db = new MedicalRecordDatabase(RuntimeEnvironment.getApplication());
    ActivityController<MainActivity> main;

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void assertShown(Activity a, int[] ids, String[] values) {
        // Ids and values are matched by index, so both arrays must follow CHART's order.
        for (int i = 0; i < ids.length; i++)
            if (ids[i] != 0) assertEquals(values[i], text(a, ids[i]));
    }

    void seed() {
        MedicalChart c = new MedicalChart();
        c.setName(CHART[0]); c.setBirthDate(CHART[1]); c.setBloodType(CHART[2]);
        c.setAllergies(CHART[3]); c.setObservations(CHART[4]);
        db.insertMedicalRecord(c);
    }

    RecyclerView startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return (RecyclerView) main.get().findViewById(R.id.recyclerViewFichas);
    }

    RecyclerView backToMain() {
        // Resuming the same instance, rather than starting a new one, checks that the list reloads
        // on resume.
        main.pause().resume();
        settle();
        return (RecyclerView) main.get().findViewById(R.id.recyclerViewFichas);
    }

    void cardMenu(RecyclerView list, int title) {
        // Only the first card's menu is opened; these tests keep at most one chart.
        list.getChildAt(0).findViewById(R.id.imageViewDots).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The items are picked by position, view profile first and delete second, and the title
        // check fails if that order changes.
        MenuItem item = popup.getMenu().getItem(title == R.string.ver_perfil ? 0 : 1);
        assertEquals(main.get().getString(title), item.getTitle());
        // Calls the menu's click listener with the item, as a tap on it would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        settle();
    }

    FichaMedica openFirst() {
        seed();
        // Taps the first card, which must start FichaMedica.
        startMain().getChildAt(0).performClick();
        return next(main.get(), FichaMedica.class);
    }

    @Test
    public void createdChartIsStoredAndListed() {
        startMain();
        click(main.get(), R.id.fab);
        NewFichaMedica form = next(main.get(), NewFichaMedica.class);

        // Saving with an empty name must show the name error and store nothing.
        menu(form, R.id.action_ok);
        assertEquals(form.getString(R.string.inserir_nome_ficha),
                ((TextInputLayout) form.findViewById(R.id.input_nome_completo)).getError().toString());
        assertTrue(db.getAllMedicalRecords().isEmpty());

        for (int i = 0; i < FORM.length; i++) if (FORM[i] != 0) type(form, FORM[i], CHART[i]);
        // AB plus Negative must be stored as AB-.
        click(form, R.id.radioAB);
        click(form, R.id.Negative);
        menu(form, R.id.action_ok);
        assertTrue(form.isFinishing());

        // The columns are listed in CHART order, so column i must hold CHART[i], and exactly one
        // row may exist.
        Cursor row = db.getReadableDatabase().rawQuery(
                "select nome, plano_saude, tipo_sanguineo, alergia, tel_emergencia from FichaMedica", null);
        assertTrue(row.moveToFirst());
        for (int i = 0; i < CHART.length; i++) assertEquals(CHART[i], row.getString(i));
        assertFalse(row.moveToNext());
        row.close();

        RecyclerView list = backToMain();
        assertEquals(1, list.getChildCount());
        assertEquals(CHART[0], text(main.get(), R.id.textViewNome));
    }

    @Test
    public void cardTapAndVerPerfilShowTheChart() {
        // openFirst seeds one chart, so the main list has a single card to tap.
        assertShown(openFirst(), SHOWN, CHART);

        cardMenu(backToMain(), R.string.ver_perfil);
        assertShown(next(main.get(), FichaMedica.class), SHOWN, CHART);
    }

    @Test
    public void editFromChartFillsTheFormAndSaves() {
        FichaMedica ficha = openFirst();
        click(ficha, R.id.fab);
        NewFichaMedica form = next(ficha, NewFichaMedica.class);

        // The edit form must come filled from the chart, including the AB and Negative radio
        // buttons.
        assertShown(form, FORM, CHART);
        assertTrue(((RadioButton) form.findViewById(R.id.radioAB)).isChecked());
        assertTrue(((RadioButton) form.findViewById(R.id.Negative)).isChecked());

        type(form, R.id.editText3, "Nenhuma");
        click(form, R.id.radioO);
        click(form, R.id.Positive);
        menu(form, R.id.action_ok);

        List<MedicalChart> all = db.getAllMedicalRecords();
        assertEquals(1, all.size());
        assertEquals(CHART[0], all.get(0).getName());
        // O plus Positive gives O+; the name and note were not touched and keep their values.
        assertEquals("O+", all.get(0).getBloodType());
        assertEquals("Nenhuma", all.get(0).getAllergies());
        assertEquals(CHART[4], all.get(0).getObservations());
    }

    @Test
    public void deleteFromChartAfterConfirm() {
        FichaMedica ficha = openFirst();
        menu(ficha, R.id.action_delete);
        // Cancelling the confirm dialog must keep both the chart and the screen.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ficha.isFinishing());
        assertEquals(1, db.getAllMedicalRecords().size());

        menu(ficha, R.id.action_delete);
        answerDialog(DialogInterface.BUTTON_POSITIVE);

        assertTrue(ficha.isFinishing());
        assertTrue(db.getAllMedicalRecords().isEmpty());
        // After the main screen resumes, its list must have no cards.
        assertEquals(0, backToMain().getChildCount());
    }

    @Test
    public void deleteFromCardMenu() {
        seed();
        RecyclerView list = startMain();
        // The card menu deletes without a confirm dialog, and the adapter and list must empty at
        // once, without a resume.
        cardMenu(list, R.string.excluir);

        assertTrue(db.getAllMedicalRecords().isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void chooserFabCreatesChartAndListsIt() {
        EscolherFichaMedica chooser = start(EscolherFichaMedica.class);
        click(chooser, R.id.fabNovaFichaMedica);
        // The fab starts the form for a result; peeking leaves the intent recorded so next can
        // still open the form.
        Intent request = shadowOf(chooser).peekNextStartedActivityForResult().intent;
        NewFichaMedica form = next(chooser, NewFichaMedica.class);

        type(form, R.id.editText1, CHART[0]);
        menu(form, R.id.action_ok);
        // Saved from this path, the form sets RESULT_OK before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());

        // The form's result goes back to the chooser as the system would deliver it, and the list
        // must then show the new chart's name.
        shadowOf(chooser).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        settle();
        ListView list = (ListView) chooser.findViewById(R.id.listView1);
        assertEquals(CHART[0], ((TextView) list.getChildAt(0)).getText().toString());
    }
}
