/*
 * Checks that the launch intent names Welcome, and that starting Welcome with that intent shows
 * the first intro page with its title.
 */
package com.app.fichamedica.welcome_screens;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.app.fichamedica.AppTestCase;
import com.app.fichamedica.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class LauncherTest extends AppTestCase {

    @Test
    public void launcherOpensTheFirstIntroPage() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Welcome.class.getName(), launch.getComponent().getClassName());

        Welcome welcome = start(Welcome.class, launch);

        assertEquals(0, welcome.viewPager.getCurrentItem());
        // Takes the first child of the pager's first page as the title, so it depends on that
        // layout's order.
        TextView title = (TextView) ((android.view.ViewGroup) welcome.viewPager.getChildAt(0)).getChildAt(0);
        assertEquals(context.getString(R.string.intro_titulo_1), title.getText().toString());
    }
}
