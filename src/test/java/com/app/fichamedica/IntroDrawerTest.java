/*
 * Covers the Welcome intro and the navigation drawer shared by BaseActivity screens. The first
 * test moves through skip, the page-by-page intro with its done and back handling, and a start
 * that backfills a record's creation date. The drawer tests call onNavigationItemSelected directly
 * through choose, then check that the current screen finishes and which activity starts next. The
 * last test checks that a chosen avatar stays on every screen and after the static index is reset.
 */
package com.app.fichamedica;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.fichamedica.database.MedicalRecordDbHelper;
import com.app.fichamedica.model.MedicalRecord;
import com.app.fichamedica.welcome_screens.Welcome;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class IntroDrawerTest extends AppTestCase {

    /**
     * The fragment tag follows the FragmentPagerAdapter pattern "android:switcher:<pager
     * id>:<position>". The title is the first child of the page's root view, so this works only
     * for pages the pager has already created.
     */
    private static String pageTitle(Welcome welcome, int page) {
        ViewGroup view = (ViewGroup) welcome.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page).getView();
        return ((TextView) view.getChildAt(0)).getText().toString();
    }

    @Test
    public void firstStartShowsTheIntroAndLaterStartsGoStraightToTheMainScreen() {
        Welcome welcome = start(Welcome.class);
        // Skip goes straight to PrincipalActivity.
        click(welcome, R.id.pular);
        next(welcome, PrincipalActivity.class);

        // Clearing this preferences file makes the next Welcome start show the intro pages again.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE_WELCOME_KEY", 0).edit().clear().commit();
        welcome = start(Welcome.class);
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.pager);
        View nextButton = welcome.findViewById(R.id.imageProximo);
        TextView done = (TextView) welcome.findViewById(R.id.concluido);
        String[] titles = {"Registros médicos", "Remédios e alarmes", "Hospitais"};
        // Each next click moves one page, 0 to 1 to 2 to 3; titles[page - 1] matches page 1 to
        // "Registros médicos", and page 3 is the last one.
        for (int page = 1; page <= 3; page++) {
            click(welcome, R.id.imageProximo);
            assertEquals(page, pager.getCurrentItem());
            assertEquals(titles[page - 1], pageTitle(welcome, page));
        }
        assertEquals(View.GONE, nextButton.getVisibility());
        assertEquals(View.VISIBLE, done.getVisibility());
        assertEquals("CONCLUÍDO", done.getText().toString());
        // Back on the last page steps to page 2 and brings the next button back instead of leaving
        // the intro.
        welcome.onBackPressed();
        settle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, nextButton.getVisibility());
        click(welcome, R.id.imageProximo);
        click(welcome, R.id.concluido);
        next(welcome, PrincipalActivity.class);

        // A record saved without a creation date; after the following Welcome start it must read
        // back with one.
        MedicalRecord undated = new MedicalRecord();
        undated.setName("Ana");
        MedicalRecordDbHelper records = new MedicalRecordDbHelper(RuntimeEnvironment.getApplication());
        records.insert(undated);
        welcome = start(Welcome.class);
        welcome.onBackPressed();
        next(welcome, PrincipalActivity.class);
        assertNotNull(records.getAll().get(0).getCreatedAt());
    }

    private static NavigationView drawer(Activity screen) {
        return (NavigationView) screen.findViewById(R.id.nav_view);
    }

    /**
     * Calls the listener directly with the menu item, which skips opening the drawer.
     */
    private static void choose(BaseActivity screen, int itemId) {
        screen.onNavigationItemSelected(drawer(screen).getMenu().findItem(itemId));
        settle();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachDrawerItemOpensItsScreenInsteadOfTheCurrentOne() {
        // Pairs of a drawer item and the activity it must open. The loop chains them, each new
        // screen choosing the next item, and every hop must finish the screen it leaves.
        Object[][] hops = {{R.id.nav_ficha_medica, MainActivity.class}, {R.id.nav_feed_informacoes, PrincipalActivity.class},
                {R.id.nav_consultas, Historico.class}, {R.id.nav_remedios, Remedios.class}, {R.id.nav_lembretes, Alarmes.class},
                {R.id.nav_configuracoes, Configuracoes.class}, {R.id.nav_about, About.class}};
        BaseActivity screen = start(PrincipalActivity.class);
        for (Object[] hop : hops) {
            choose(screen, (Integer) hop[0]);
            assertTrue(screen.isFinishing());
            screen = next(screen, (Class<? extends BaseActivity>) hop[1]);
        }
    }

    @Test
    public void drawerRatesSendsFeedbackAndClosesOnBack() {
        MainActivity main = start(MainActivity.class);
        choose(main, R.id.nav_feedback);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // With activity checking on, an intent no activity resolves cannot start. The first pass
        // registers only the web page, so rating opens it. The second pass also registers the
        // market link, and rating must then open the market link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (String page : new String[] {"http://play.google.com/store/apps/details?id=com.app.fichamedica",
                "market://details?id=com.app.fichamedica"}) {
            shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), new ResolveInfo());
            choose(main, R.id.nav_avaliar);
            assertEquals(page, shadowOf(main).getNextStartedActivity().getDataString());
        }
        assertFalse(main.isFinishing());

        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        frame(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The first back only closes the open drawer; the second finishes the activity.
        main.onBackPressed();
        frame(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Robolectric draws no frames; one ends the drawer's slide. */
    private static void frame(DrawerLayout drawer) {
        settle();
        drawer.computeScroll();
        settle();
    }

    private static ImageView avatar(Activity screen) {
        return (ImageView) drawer(screen).getHeaderView(0).findViewById(R.id.circleViewAvatar);
    }

    /**
     * The resource id the shown drawable was created from, read through Robolectric's drawable
     * shadow.
     */
    private static int avatarShown(Activity screen) {
        return shadowOf(avatar(screen).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theChosenAvatarShowsOnEveryScreenAndAfterARestart() {
        MainActivity main = start(MainActivity.class);
        // Index 0 is avatar01, the one shown before any pick.
        assertEquals(R.drawable.avatar01, avatarShown(main));
        // the pick is random and may repeat the current avatar
        while (BaseActivity.avatarIndex == 0) {
            avatar(main).performClick();
            settle();
        }
        int chosen = main.avatarResources[BaseActivity.avatarIndex];
        assertEquals(chosen, avatarShown(main));
        assertEquals(chosen, avatarShown(start(Historico.class)));
        BaseActivity.avatarIndex = 0; // a restart clears the statics
        // About still shows the chosen avatar after the static index is reset, so the choice must
        // be kept outside that field.
        assertEquals(chosen, avatarShown(start(About.class)));
    }
}
