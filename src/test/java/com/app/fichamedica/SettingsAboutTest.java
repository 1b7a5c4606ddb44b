/*
 * Checks the language choice and feedback intent of the settings screen, and the version text,
 * page link and back behavior of the about screen. titles() joins the texts of the first two
 * settings rows into one string to compare, by default Idioma and Feedback.
 */
package com.app.fichamedica;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.fichamedica.welcome_screens.Welcome;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SettingsAboutTest extends AppTestCase {

    private static View row(Configuracoes settings, int position) {
        return ((RecyclerView) settings.findViewById(R.id.recyclerViewConfig)).getChildAt(position);
    }

    private static String titles(Configuracoes settings) {
        return ((TextView) row(settings, 0).findViewById(R.id.itemConfiguracoes)).getText() + ", "
                + ((TextView) row(settings, 1).findViewById(R.id.itemConfiguracoes)).getText();
    }

    @Test
    public void settingsChangeTheLanguageForGoodAndSendFeedback() {
        Configuracoes settings = start(Configuracoes.class);
        assertEquals("Idioma, Feedback", titles(settings));

        // Feedback goes out as a chooser wrapping an ACTION_SEND intent.
        row(settings, 1).findViewById(R.id.recyclerViewItem).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // shown[i] is the pair of titles expected after choosing list entry i; each choice
        // finishes the screen, and a new one is opened.
        String[] shown = {"Language, Feedback", "Idioma, Feedback", "Idioma, Comentarios"};
        for (int choice = 0; choice < 3; choice++) {
            row(settings, 0).findViewById(R.id.recyclerViewItem).performClick();
            settle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, 0);
            settle();
            assertTrue(settings.isFinishing());
            settings = next(settings, Configuracoes.class);
            assertEquals(shown[choice], titles(settings));
        }

        // a new process starts in the device's language
        Locale.setDefault(new Locale("pt", "BR"));
        RuntimeEnvironment.setQualifiers("pt-rBR");
        // The pt-BR resources now read Configurações, yet the drawer below shows Ajustes, so the
        // language picked last in the loop is kept over the device's.
        assertEquals("Configurações", RuntimeEnvironment.getApplication().getString(R.string.configuracoes));
        // Welcome is opened first, as on launch, before the main screen is checked.
        start(Welcome.class);
        NavigationView drawer = (NavigationView) start(PrincipalActivity.class).findViewById(R.id.nav_view);
        assertEquals("Ajustes", drawer.getMenu().findItem(R.id.nav_configuracoes).getTitle().toString());
    }

    @Test
    public void aboutShowsTheVersionOpensFacebookAndGoesBackToTheCharts() {
        About about = start(About.class);
        assertEquals("Versão 1.1.16.10.05.4", ((TextView) about.findViewById(R.id.textVersao)).getText().toString());
        click(about, R.id.imageFacebook);
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(about.getString(R.string.facebook_url), page.getDataString());
        // Back from About must start MainActivity and finish About.
        about.onBackPressed();
        next(about, MainActivity.class);
        assertTrue(about.isFinishing());
    }
}
