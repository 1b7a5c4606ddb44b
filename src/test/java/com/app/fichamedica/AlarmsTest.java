/*
 * Robolectric tests of the alarm feature end to end: listing alarms, creating, editing, toggling
 * and deleting them, firing them, and rescheduling after boot. save writes alarms straight to
 * AlarmDatabase, and schedule puts them on the shadow AlarmManager the way the app does. scheduled
 * finds an alarm by its PendingIntent request code, which is the alarm id, and assertScheduled
 * checks type, interval and trigger time. fire stands in for the system delivering an alarm: it
 * fires it, checks the SchedulingService intent, runs its work and returns notification 1. Tests
 * that depend on the clock pick hours relative to the current hour.
 */
package com.app.fichamedica;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.app.fichamedica.alarm.AlarmReceiver;
import com.app.fichamedica.alarm.RingtonePlayingService;
import com.app.fichamedica.alarm.SchedulingService;
import com.app.fichamedica.database.AlarmDatabase;
import com.app.fichamedica.model.Alarm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AlarmsTest extends AppTestCase {

    /**
     * Milliseconds in an hour; the expected repeat intervals are multiples of it.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    @Test
    public void alarmesScreenListsAlarmsAndItsFabOpensNewAlarmAtThePickedTime() {
        // Arguments are name, active, hour, minute, interval index and vibrate: Dipirona is active
        // at 07:05 and Xarope inactive at 21:30, which the row switches must show.
        save("Dipirona", 1, 7, 5, 7, 1);
        save("Xarope", 0, 21, 30, 7, 0);
        PrincipalActivity principal = start(PrincipalActivity.class);
        ((NavigationView) principal.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_lembretes, 0);
        settle();
        Alarmes alarmes = next(principal, Alarmes.class);

        // Times show zero-padded as HH:mm followed by h.
        assertRow(alarmes.findViewById(R.id.recyclerViewAlarm), 0, "Dipirona", "07:05h", true);
        assertRow(alarmes.findViewById(R.id.recyclerViewAlarm), 1, "Xarope", "21:30h", false);

        click(alarmes, R.id.fab);
        // The fab opens a time picker, and the picked time reaches NewAlarm as the HORA and MINUTO
        // extras.
        pickTime(8, 15);
        Intent newAlarm = shadowOf(alarmes).getNextStartedActivity();
        assertEquals(NewAlarm.class.getName(), newAlarm.getComponent().getClassName());
        assertEquals(8, newAlarm.getIntExtra("HORA", -1));
        assertEquals(15, newAlarm.getIntExtra("MINUTO", -1));

        // Back from Alarmes must start MainActivity and finish this screen.
        alarmes.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(alarmes).getNextStartedActivity().getComponent().getClassName());
        assertTrue(alarmes.isFinishing());
    }

    @Test
    public void alarmsPageListsAlarmsAndItsTutorialOpensTheTimePickerOrIsDismissedForGood() {
        save("Dipirona", 1, 7, 5, 7, 1);
        PrincipalActivity principal = start(PrincipalActivity.class);
        // assertRow only needs the row view ids, so it checks the main page's alarm list the same
        // way.
        assertRow(principal.findViewById(R.id.recyclerViewAlarmes), 0, "Dipirona", "07:05h", true);
        assertEquals(View.VISIBLE, principal.findViewById(R.id.cardViewAlarmeTutorial).getVisibility());

        click(principal, R.id.cardOkShowMe);
        pickTime(22, 0);
        Intent newAlarm = shadowOf(principal).getNextStartedActivity();
        assertEquals(NewAlarm.class.getName(), newAlarm.getComponent().getClassName());
        assertEquals(22, newAlarm.getIntExtra("HORA", -1));
        assertEquals(0, newAlarm.getIntExtra("MINUTO", -1));

        // Clearing the PREFERENCE_ALARME file drops whatever the OK tap stored, so the card shows
        // again; after Dispensar it stays hidden even on a fresh start, which shows that choice is
        // stored.
        app.getSharedPreferences("PREFERENCE_ALARME", Context.MODE_PRIVATE).edit().clear().commit();
        principal = start(PrincipalActivity.class);
        assertEquals(View.VISIBLE, principal.findViewById(R.id.cardViewAlarmeTutorial).getVisibility());
        click(principal, R.id.cardDispensar);
        assertEquals(View.GONE, principal.findViewById(R.id.cardViewAlarmeTutorial).getVisibility());
        principal = start(PrincipalActivity.class);
        assertEquals(View.GONE, principal.findViewById(R.id.cardViewAlarmeTutorial).getVisibility());
    }

    @Test
    public void newAlarmSavesTheAlarmAndSchedulesIt() {
        // One hour before now, wrapping with +23 mod 24, so at 00:xx it gives 23; that time has
        // usually passed today, so the alarm must land tomorrow, still within assertScheduled's
        // next-24-hours window.
        int hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 23) % 24;
        NewAlarm screen = start(NewAlarm.class, new Intent().putExtra("HORA", 7).putExtra("MINUTO", 0));
        assertEquals("07:00h", text(screen, R.id.textAlarmTime));

        // Saving with an empty name must show the name error, store nothing and keep the screen
        // open.
        menu(screen, R.id.action_ok);
        TextInputLayout name = (TextInputLayout) screen.findViewById(R.id.input_nome_alarme);
        assertEquals(screen.getString(R.string.nome_alarme_erro), name.getError().toString());
        assertTrue(db().getAllAlarms().isEmpty());
        assertFalse(screen.isFinishing());

        // The trailing space must be trimmed, because the stored name below has none.
        name.getEditText().setText("Amoxicilina ");
        click(screen, R.id.textAlarmTime);
        pickTime(hour, 40);
        assertEquals(String.format("%02d:40h", hour), text(screen, R.id.textAlarmTime));
        click(screen, R.id.textIntervaloAlarme);
        // Index 5 is confirmed and index 0 then cancelled; the cancelled choice must not stick, so
        // the label keeps the 8-hour text and the stored interval stays 5.
        chooseInterval(5, DialogInterface.BUTTON_POSITIVE);
        click(screen, R.id.textIntervaloAlarme);
        chooseInterval(0, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(screen.getString(R.string.interval_8hour), text(screen, R.id.textIntervaloAlarme));
        // One click leaves vibrate stored as 0, so the switch starts checked on a new alarm.
        click(screen, R.id.switchAlarmeVibrar);
        type(screen, R.id.editObservacaoAlarme, "Depois do almoço");
        menu(screen, R.id.action_ok);

        assertTrue(screen.isFinishing());
        List<Alarm> rows = db().getAllAlarms();
        assertEquals(1, rows.size());
        Alarm alarm = rows.get(0);
        // Fields are joined with | so one comparison covers name, active flag, interval, vibrate,
        // time and note; a new alarm is stored active (1).
        assertEquals("Amoxicilina|1|5|0|" + hour + ":40|Depois do almoço", alarm.getName() + "|" + alarm.getActive() + "|"
                + alarm.getInterval() + "|" + alarm.getVibrate() + "|" + alarm.getHour() + ":" + alarm.getMinute() + "|" + alarm.getObs());
        // Interval index 5 must be scheduled as an 8-hour repeat.
        assertScheduled(alarm.getId(), hour, 40, 8 * HOUR);
    }

    @Test
    public void infoAlarmShowsEditsAndDeletesTheAlarm() {
        // The alarm is already on the AlarmManager, so the edit below can be checked to replace it
        // rather than add a second.
        int id = schedule(save("Dipirona", 1, 7, 5, 2, 1));
        Alarmes alarmes = start(Alarmes.class);
        ((RecyclerView) alarmes.findViewById(R.id.recyclerViewAlarm)).findViewHolderForAdapterPosition(0).itemView.performClick();
        infoAlarm info = next(alarmes, infoAlarm.class);
        assertEquals("Dipirona", ((TextInputLayout) info.findViewById(R.id.input_nome_alarme)).getEditText().getText().toString());
        assertEquals("07:05h", text(info, R.id.textAlarmTime));
        // Interval index 2 shows as the 3-hour text and is rescheduled every 3 hours below.
        assertEquals(info.getString(R.string.interval_3hour), text(info, R.id.textIntervaloAlarme));
        assertTrue(((Switch) info.findViewById(R.id.switchAlarmeVibrar)).isChecked());

        click(info, R.id.fab);
        NewAlarm edit = next(info, NewAlarm.class);
        assertEquals("Dipirona", ((TextInputLayout) edit.findViewById(R.id.input_nome_alarme)).getEditText().getText().toString());
        assertEquals("07:05h", text(edit, R.id.textAlarmTime));
        assertEquals(edit.getString(R.string.interval_3hour), text(edit, R.id.textIntervaloAlarme));
        type(edit, R.id.editObservacaoAlarme, "Com água");
        click(edit, R.id.textAlarmTime);
        pickTime(9, 30);
        menu(edit, R.id.action_ok);
        Alarm stored = db().getAlarm(id);
        assertEquals("Dipirona|1|9:30|Com água", stored.getName() + "|" + stored.getActive() + "|" + stored.getHour() + ":" + stored.getMinute() + "|" + stored.getObs());
        assertScheduled(id, 9, 30, 3 * HOUR);
        // Only one scheduled alarm after the edit, so rescheduling under the same request code
        // replaced the old one.
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());

        // The updated alarm goes in the [ALARM-OBJECT] extra, which is how infoAlarm receives its
        // alarm here.
        info = start(infoAlarm.class, new Intent().putExtra("[ALARM-OBJECT]", stored));
        menu(info, R.id.action_delete);
        // Confirming the delete must remove the row, cancel the scheduled alarm and close the
        // screen.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(db().getAllAlarms().isEmpty());
        assertNull(scheduled(id));
        assertTrue(info.isFinishing());
    }

    @Test
    public void rowSwitchTurnsTheAlarmOffAndOnAgain() {
        // One hour ahead, wrapping at midnight, so hour:10 is still to come within 24 hours when
        // the alarm is turned back on; index 4 repeats every 6 hours.
        int hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) % 24;
        int id = schedule(save("Dipirona", 1, hour, 10, 4, 1));
        Alarmes alarmes = start(Alarmes.class);
        RecyclerView list = (RecyclerView) alarmes.findViewById(R.id.recyclerViewAlarm);
        Switch toggle = (Switch) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switchAlarmItem);

        // The first click turns the alarm off: it leaves the AlarmManager and its active flag
        // becomes 0.
        toggle.performClick();
        assertNull(scheduled(id));
        assertEquals(0, db().getAlarm(id).getActive());

        // The second click schedules it again at the same time and interval and sets active back
        // to 1.
        toggle.performClick();
        assertScheduled(id, hour, 10, 6 * HOUR);
        assertEquals(1, db().getAlarm(id).getActive());
    }

    @Test
    public void firedAlarmPostsTheNotificationAndRingsAndVibrates() throws Exception {
        // Both use interval index 7; Xarope has vibrate 0 and Dipirona vibrate 1, so only the
        // second firing may vibrate.
        int quiet = schedule(save("Xarope", 1, 8, 0, 7, 0));
        int id = schedule(save("Dipirona", 1, 7, 5, 7, 1));
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        // Registers the default alarm sound with ShadowMediaPlayer (60 s long, no preparation
        // delay) so a ringtone for it can play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, alarmSound), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);

        // Fire the vibrate-0 alarm and run the service it starts; the vibrator must stay off.
        fire(quiet);
        // Robolectric only records started services, so the service is built and started by hand
        // with flags 0 and start id 1.
        Robolectric.buildService(RingtonePlayingService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertFalse(shadowOf(vibrator).isVibrating());

        Notification notification = fire(id);
        assertEquals(app.getString(R.string.ficha_medica), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.alarme_remedio), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Firing also started RingtonePlayingService, which is run the same way so its sound and
        // vibration can be checked.
        Intent ringing = shadowOf(app).getNextStartedService();
        assertEquals(RingtonePlayingService.class.getName(), ringing.getComponent().getClassName());
        RingtonePlayingService service = Robolectric.buildService(RingtonePlayingService.class, ringing).create().startCommand(0, 1).get();
        assertTrue(shadowOf(vibrator).isVibrating());
        // only the default alarm sound is known to the media player, so a ringtone playing is that one
        Field ringtone = RingtonePlayingService.class.getDeclaredField("ringtone");
        ringtone.setAccessible(true);
        Ringtone first = (Ringtone) ringtone.get(service);
        assertTrue(first.isPlaying());

        // a second alarm rings on the same service; stopping it silences both
        service.onStartCommand(ringing, 0, 2);
        service.onDestroy();
        assertFalse(first.isPlaying());
        // After the second start the field may hold a new Ringtone, so the first one and the
        // current one are both checked.
        assertFalse(((Ringtone) ringtone.get(service)).isPlaying());
    }

    @Test
    public void stopOnTheRingingScreenSilencesTheAlarmAndShowsIt() throws Exception {
        int id = schedule(save("Dipirona", 1, 7, 5, 7, 1));
        // The notification's content intent is opened as a tap on it would, starting
        // AlarmeRinging.
        Intent tap = shadowOf(fire(id).contentIntent).getSavedIntent();
        AlarmeRinging ringing = start(AlarmeRinging.class, tap);

        // Stop must clear every notification, stop RingtonePlayingService and open infoAlarm for
        // the fired alarm.
        click(ringing, R.id.fabStopAlarm);
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        assertEquals(RingtonePlayingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        infoAlarm info = next(ringing, infoAlarm.class);
        assertEquals("07:05h", text(info, R.id.textAlarmTime));
        assertEquals("Dipirona", ((TextInputLayout) info.findViewById(R.id.input_nome_alarme)).getEditText().getText().toString());
    }

    @Test
    public void bootSchedulesEveryActiveAlarmAgain() {
        // Nothing is scheduled here, so everything on the AlarmManager afterwards comes from the
        // boot broadcast.
        int on = save("Dipirona", 1, 7, 5, 7, 1).getId();
        int off = save("Xarope", 0, 8, 0, 7, 1).getId();
        int on2 = save("Amoxicilina", 1, 20, 0, 5, 0).getId();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        settle();

        // Index 7 repeats every 24 hours and index 5 every 8; the inactive Xarope is skipped,
        // leaving exactly two alarms.
        assertScheduled(on, 7, 5, 24 * HOUR);
        assertScheduled(on2, 20, 0, 8 * HOUR);
        assertNull(scheduled(off));
        assertEquals(2, shadowOf(alarmManager).getScheduledAlarms().size());
    }

    private AlarmDatabase db() {
        // AppTestCase clears this singleton before each test, so it is rebuilt for the current
        // test's application.
        return AlarmDatabase.getInstance(app);
    }

    /**
     * Stores an alarm with no note and copies the id from insertAlarm back into it, so scheduling
     * and lookups use the row id.
     */
    private Alarm save(String name, int active, int hour, int minute, int interval, int vibrate) {
        Alarm alarm = new Alarm();
        alarm.setName(name);
        alarm.setActive(active);
        alarm.setHour(hour);
        alarm.setMinute(minute);
        alarm.setInterval(interval);
        alarm.setVibrate(vibrate);
        alarm.setId(db().insertAlarm(alarm));
        return alarm;
    }

    private int schedule(Alarm alarm) {
        // Schedules as the app does, with the alarm id as request code, which scheduled and
        // assertScheduled match on.
        new AlarmReceiver().scheduleAlarm(app, alarm.getInterval(), alarm.getHour(), alarm.getMinute(), alarm.getId());
        return alarm.getId();
    }

    /** Fires the scheduled alarm of this id and runs the service it wakes; returns the posted notification. */
    private Notification fire(int id) throws Exception {
        // The shadow sends the alarm's PendingIntent, and settle lets the receiver run and start
        // SchedulingService.
        shadowOf(alarmManager).fireAlarm(scheduled(id));
        settle();
        Intent work = shadowOf(app).getNextStartedService();
        assertEquals(SchedulingService.class.getName(), work.getComponent().getClassName());
        assertEquals(id, work.getIntExtra("[REQUEST-CODE]", -1));
        SchedulingService service = Robolectric.buildService(SchedulingService.class, work).create().get();
        // onHandleIntent is invoked directly by reflection, so the work runs once, synchronously
        // on the test thread.
        Method handle = SchedulingService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, work);
        // The alarm notification is read under id 1; this is null if nothing was posted with that
        // id.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    private ScheduledAlarm scheduled(int id) {
        for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms())
            if (shadowOf(alarm.operation).getRequestCode() == id) return alarm;
        return null;
    }

    /** A repeating RTC_WAKEUP alarm at the next hour:minute to come, with that interval. */
    private void assertScheduled(int id, int hour, int minute, long interval) {
        ScheduledAlarm alarm = scheduled(id);
        assertNotNull("alarm " + id + " not scheduled", alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(interval, alarm.interval);
        // The trigger may lie up to a minute in the past and no more than a day ahead; at 10:30,
        // an alarm for 07:05 must fire tomorrow, 20 h 35 min ahead.
        long now = System.currentTimeMillis();
        assertTrue(alarm.triggerAtTime > now - 60000 && alarm.triggerAtTime <= now + 24 * HOUR);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // Seconds must be 0, so the trigger falls exactly on the minute.
        assertEquals(hour + ":" + minute + ":0", at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE) + ":" + at.get(Calendar.SECOND));
        // The saved intent must carry the id under [REQUEST-CODE], the extra fire expects
        // SchedulingService to get.
        assertEquals(id, shadowOf(alarm.operation).getSavedIntent().getIntExtra("[REQUEST-CODE]", -1));
    }

    private static void assertRow(View list, int position, String name, String time, boolean on) {
        View row = ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
        assertEquals(name, ((TextView) row.findViewById(R.id.textAlarmItem)).getText().toString());
        assertEquals(time, ((TextView) row.findViewById(R.id.textAlarmTime)).getText().toString());
        assertEquals(on, ((Switch) row.findViewById(R.id.switchAlarmItem)).isChecked());
    }

    private static void pickTime(int hour, int minute) {
        // Assumes the last dialog is the time picker; updateTime then OK hands that time to the
        // screen's listener.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static void chooseInterval(int position, int button) {
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The interval list must hold 8 entries, indices 0 to 7; performItemClick passes no view
        // and uses the position as the id too.
        assertEquals(8, dialog.getListView().getCount());
        dialog.getListView().performItemClick(null, position, position);
        answerDialog(button);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
