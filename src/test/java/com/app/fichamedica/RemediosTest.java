/*
 * Tests the medicine screens: the Remedios list, the NewRemedios form and infoRemedio. MEDICINE
 * and FIELDS are parallel arrays, MEDICINE[i] being the text of field FIELDS[i], and they are used
 * both to type into the form and to check what the screens show. openFirst seeds one medicine and
 * keeps the list's controller in remedios, so that a test can pause and resume it later.
 */
package com.app.fichamedica;

import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.fichamedica.database.MedicineDbHelper;
import com.app.fichamedica.model.Medicine;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static com.app.fichamedica.FichaMedicaTest.assertShown;
import static org.junit.Assert.*;

public class RemediosTest extends AppTestCase {

    /**
     * Same order as the setters in openFirst, from name to overdose: seven entries to match
     * FIELDS.
     */
    static final String[] MEDICINE = {"Dipirona", "Dor e febre", "Alergia a pirazolonas", "500 mg a cada 6 h",
            "Dipirona monoidratada", "Hipotensao", "Procurar socorro"};
    static final int[] FIELDS = {R.id.editTextNomeRemedio, R.id.editTextIndicacao, R.id.editTextContraIndicacao,
            R.id.editTextPosologia, R.id.editTextComposicao, R.id.editTextEfeitoColateral, R.id.editTextSuperDosagem};

    /**
     * JUnit builds a new instance per test, so each test has its own helper and controller.
     */
    final MedicineDbHelper db = new MedicineDbHelper(RuntimeEnvironment.getApplication());
    ActivityController<Remedios> remedios;

    static ListView list(Remedios screen) {
        return (ListView) screen.findViewById(R.id.listViewRemedios);
    }

    /**
     * Call before using remedios. It inserts through the helper rather than the form, then taps
     * row 0.
     */
    infoRemedio openFirst() {
        Medicine m = new Medicine();
        m.setName(MEDICINE[0]); m.setIndication(MEDICINE[1]); m.setContraindication(MEDICINE[2]);
        m.setDosage(MEDICINE[3]); m.setComposition(MEDICINE[4]); m.setSideEffects(MEDICINE[5]);
        m.setOverdose(MEDICINE[6]);
        db.insert(m);
        remedios = Robolectric.buildActivity(Remedios.class).setup();
        settle();
        ListView list = list(remedios.get());
        list.performItemClick(list.getChildAt(0), 0, 0);
        return next(remedios.get(), infoRemedio.class);
    }

    @Test
    public void addedMedicineIsListedByName() {
        Remedios screen = start(Remedios.class);
        click(screen, R.id.fab);
        NewRemedios form = next(screen, NewRemedios.class);

        menu(form, R.id.action_ok);
        assertEquals(form.getString(R.string.inserir_nome_remedio),
                ((TextInputLayout) form.findViewById(R.id.input_nome_remedio)).getError().toString());
        assertTrue(db.getAll().isEmpty());

        // Fills all seven fields from the parallel arrays, name first.
        for (int i = 0; i < FIELDS.length; i++) type(form, FIELDS[i], MEDICINE[i]);
        menu(form, R.id.action_ok);
        assertTrue(form.isFinishing());

        ListView list = list(next(form, Remedios.class));
        assertEquals(1, list.getCount());
        assertEquals(MEDICINE[0], ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void openedMedicineShowsAllValues() {
        assertShown(openFirst(), FIELDS, MEDICINE);
    }

    @Test
    public void editFromInfoFillsTheFormAndSaves() {
        infoRemedio info = openFirst();
        click(info, R.id.fab);
        NewRemedios form = next(info, NewRemedios.class);
        assertShown(form, FIELDS, MEDICINE);

        // Only the dosage changes. One row that still has the old name and overdose shows that the
        // edit updated the record in place.
        type(form, R.id.editTextPosologia, "1 g a cada 8 h");
        menu(form, R.id.action_ok);

        List<Medicine> all = db.getAll();
        assertEquals(1, all.size());
        assertEquals(MEDICINE[0], all.get(0).getName());
        assertEquals("1 g a cada 8 h", all.get(0).getDosage());
        assertEquals(MEDICINE[6], all.get(0).getOverdose());
    }

    @Test
    public void deleteAfterConfirm() {
        infoRemedio info = openFirst();
        menu(info, R.id.action_delete);
        // Cancelling leaves the screen open and the row stored.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(info.isFinishing());
        assertEquals(1, db.getAll().size());

        menu(info, R.id.action_delete);
        answerDialog(DialogInterface.BUTTON_POSITIVE);

        assertTrue(info.isFinishing());
        assertTrue(db.getAll().isEmpty());
        // The list is read after a pause and resume, where it is expected to reload from the
        // database.
        remedios.pause().resume();
        settle();
        assertEquals(0, list(remedios.get()).getCount());
    }
}
