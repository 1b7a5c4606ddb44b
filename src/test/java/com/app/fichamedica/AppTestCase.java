/*
 * Base class for Robolectric screen tests, run with Brazilian Portuguese resources. Before every
 * test it clears the database singletons and the static flags on BaseActivity, so nothing carries
 * over from an earlier test. Helpers start activities, follow the intents they fire, click views
 * and menu items, and answer dialogs. Each helper calls settle afterwards, so work the app posts
 * has run before the test asserts.
 */
package com.app.fichamedica;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.app.fichamedica.database.AlarmDatabase;
import com.app.fichamedica.database.MarkerDatabase;
import com.app.fichamedica.database.MedicalRecordDbHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the screen tests: a fresh app state, and driving screens as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pt-rBR")
public abstract class AppTestCase {

    @Before
    public void resetAppState() throws Exception {
        // the app keeps its databases and screen flags in statics, which outlive one test here
        for (Class<?> type : new Class<?>[] {AlarmDatabase.class, MarkerDatabase.class, MedicalRecordDbHelper.class}) {
            // Nulls the static field named instance in each class; getDeclaredField throws
            // NoSuchFieldException if a class has no field by that name.
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Sets the BaseActivity statics to fixed values so a value changed by one test cannot leak
        // into the next.
        BaseActivity.avatarIndex = 0;
        BaseActivity.confirmDelete = false;
        BaseActivity.isFirstRun = false;
    }

    /** Runs the main looper's due work, waiting a little for background threads and AsyncTasks. */
    protected static void settle() {
        // Ten rounds of idling with a 10 ms sleep give background threads about 100 ms to post
        // results back to the main looper.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // Then the paused looper's clock moves 2 seconds ahead, so main-thread work delayed up to
        // that long also runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives create, start, postCreate, resume and visible, so the screen is ready for
        // clicks.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    /** Opens the screen that the given one started, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the recorded intent, so each started screen can be
        // followed once; the test fails if none was started or it is another class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertNotNull("no screen was started", intent);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    protected static void menu(Activity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        settle();
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE, ...) of the dialog shown last. */
    protected static void answerDialog(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // AppCompat and framework AlertDialog are separate classes, so the cast follows whichever
        // kind the screen showed.
        if (dialog instanceof android.support.v7.app.AlertDialog)
            ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        else
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        settle();
    }
}
