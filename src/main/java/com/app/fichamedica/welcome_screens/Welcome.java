/*
 * Hosts the four-page intro shown on first launch. onCreate applies a saved language and colors
 * the status bar. It then hands control to StartupChecker on a worker thread, which either calls
 * setupViews on the UI thread or skips straight to PrincipalActivity. setupViews wires the pager,
 * toolbar and buttons to this package's listener classes, which read and write the package-visible
 * fields. Those fields stay null until setupViews runs.
 */
package com.app.fichamedica.welcome_screens;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.fichamedica.R;
import com.app.fichamedica.database.MedicalRecordDbHelper;

import java.util.Locale;

public class Welcome extends FragmentActivity {
    /**
     * Index of the page selected last. PageChangeListener reads it as the start of the fade and
     * then overwrites it.
     */
    int currentPage = 0;
    ImageView nextButton;
    TextView finishButton;
    /**
     * Color strings from R.array.backgroundColors, one for each page, parsed by
     * PageChangeListener.
     */
    String[] backgroundColors;
    Toolbar toolbar;
    ViewPager viewPager;
    private TextView skipButton;
    private PagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty string means no language is saved, and the system locale is kept. Otherwise the
        // default locale and the resource configuration are replaced before the layout is
        // inflated, so its strings use the saved language.
        String language = getSharedPreferences("com.app.fichamedica.", MODE_PRIVATE).getString("language", "");
        if (!language.equals("")) {
            Locale.setDefault(new Locale(language));
            Configuration configuration = new Configuration();
            configuration.locale = Locale.getDefault();
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }
        setContentView(R.layout.welcome_screen);
        // The window must draw the system bar background, with translucency cleared, for
        // setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        checkFirstLaunch();
    }

    private void checkFirstLaunch() {
        // Decides on a background thread whether to show the intro or skip to the main screen
        new Thread(new StartupChecker(this)).start();
    }


    /**
     * Called from StartupChecker's worker thread on launches after the first, so this database
     * call stays off the UI thread.
     */
    final void fillMissingCreatedAt() {
        MedicalRecordDbHelper.getInstance(getApplicationContext()).fillMissingCreatedAt();
    }

    /**
     * Must run on the UI thread. The page change listener is registered last, after the buttons it
     * toggles have been found.
     */
    final void setupViews() {
        backgroundColors = getApplicationContext().getResources().getStringArray(
                R.array.backgroundColors);
        viewPager = (ViewPager) findViewById(R.id.pager);
        adapter = new WelcomePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        this.toolbar = (Toolbar) findViewById(R.id.inc_tb_bottom);
        skipButton = (TextView) findViewById(R.id.pular);
        finishButton = (TextView) findViewById(R.id.concluido);
        nextButton = (ImageView) findViewById(R.id.imageProximo);

        nextButton.setOnClickListener(new NextButtonListener(this));
        skipButton.setOnClickListener(new SkipClickListener(this));
        finishButton.setOnClickListener(new FinishClickListener(this));
        viewPager.setPageTransformer(true, new WelcomePageTransformer());
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    final void showNextButton() {
        finishButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);
    }

    final void showFinishButton() {
        nextButton.setVisibility(View.GONE);
        finishButton.setVisibility(View.VISIBLE);
    }

    void animateColors(int startColor, int endColor) {
        // Two separate animators with the same range and duration drive the toolbar and the status
        // bar, so both reach endColor together after 1000 ms.
        final ValueAnimator toolbarAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        final ValueAnimator statusBarAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);

        toolbarAnimation.addUpdateListener(new ToolbarColorListener(this));
        statusBarAnimation.addUpdateListener(new StatusBarColorListener(this));


        toolbarAnimation.setDuration(1000);
        toolbarAnimation.setStartDelay(0);
        toolbarAnimation.start();
        statusBarAnimation.setDuration(1000);
        statusBarAnimation.setStartDelay(0);
        statusBarAnimation.start();
    }

    @Override
    public void onBackPressed() {
        // viewPager is null until setupViews has run. In that state Back goes to the system
        // handler instead of the pager.
        if (viewPager == null || viewPager.getCurrentItem() == 0) {
            // Se o usuário está na primeira página, permitir que o sistema gerencie a tecla de voltar normalmente
            super.onBackPressed();
        } else {
            // Caso contrário, navegar para a página anterior
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    /**
     * Creates each page fragment when the pager first needs it. Positions 0 to 3 map in order to
     * the four screen fragments, which matches getCount.
     */
    private class WelcomePagerAdapter extends FragmentPagerAdapter {

        public WelcomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new FirstScreenFragment();
            } else if (position == 1) {
                return new SecondScreenFragment();
            } else if (position == 2) {
                return new ThirdScreenFragment();
            } else if (position == 3) {
                return new FourthScreenFragment();
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            // This count must agree with getItem and with the page indices used in
            // PageChangeListener and NextPageRunnable.
            return 4;
        }
    }
}
