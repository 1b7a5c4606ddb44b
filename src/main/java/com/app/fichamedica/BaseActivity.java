package com.app.fichamedica;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

// tela de base do menu lateral
public class BaseActivity extends android.support.v7.app.AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    protected static boolean isLoading = false;

    // guarda o indice do avatar do usuario
    public static int avatarIndex = 0;
    public static boolean showAvatar = true;
    public static boolean confirmDelete = false;
    public static boolean isFirstRun = false;
    // configuração de data e horario
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault());

    // caixa de itens do menu lateral (navegação)
    private NavigationView navigationView;
    // drawer utilizado para fazer a animacao de cliclar no menu de navegação lateral
    private DrawerLayout drawerLayout;

    // barra de opcoes do app
    protected Toolbar toolbar;

    // email do usuario
    protected TextView emailText;
    // nome do usuario
    protected TextView nameText;
    // avatar do usuario
    protected ImageView avatarImage;

    // controla a animacao de toque no botao de menu
    private android.support.v7.app.ActionBarDrawerToggle drawerToggle;

	// avatares (imagens)
    protected int[] avatarResources = { R.drawable.avatar01,
                                        R.drawable.avatar02,
                                        R.drawable.avatar03,
                                        R.drawable.avatar04,
                                        R.drawable.avatar05,
                                        R.drawable.avatar06,
                                        R.drawable.avatar07,
                                        R.drawable.avatar08,
                                        R.drawable.avatar09 };


    // seta o header do nav drawer (email, nome e avatar do usuario)
    // TEMOS 9 AVATARES (0 A 8)
    protected void setupNavHeader()
    {
        // seta a toolbar
        setupToolbar();
        // seta o nav drawer (menu esquerdo)
        setupDrawer();

        // pega o header da caixa de itens do menu de navegação
        View headerView = navigationView.getHeaderView(0);

        // seta os componentes (referentes ao nome do usuario, email e circle view)
        emailText = (TextView)headerView.findViewById(R.id.textViewEmail);
        nameText = (TextView)headerView.findViewById(R.id.textViewNomeUsuario);
        avatarImage = (ImageView)headerView.findViewById(R.id.circleViewAvatar);
        restoreAvatar();

        // click no email, nome e avatar do usuario
        emailText.setOnClickListener(new AvatarEmailClickListener(this));
        nameText.setOnClickListener(new AvatarNameClickListener(this));
        avatarImage.setOnClickListener(new AvatarImageClickListener(this));

        // aplica o avatar
        if (avatarIndex != 0)
            applyAvatar();
    }

    // ler as preferencias do usuário salvas
    protected void restoreAvatar()
    {
        // pega o arquivo de preferencias
        SharedPreferences preferencias = this.getSharedPreferences("com.app.fichamedica.", Context.MODE_PRIVATE);

        // le o valor referente ao avatar
        avatarIndex = preferencias.getInt(getString(R.string.user_avatar), 0); // avatar 0 é o padrão

        // avatarIndex is static, so the value read here is shared by every screen; indexes outside
        // 0..8 leave the image as it is.
        switch (avatarIndex)
        {
            case 0:
                avatarImage.setImageResource(R.drawable.avatar01);
                break;

            case 1:
                avatarImage.setImageResource(R.drawable.avatar02);
                break;

            case 2:
                avatarImage.setImageResource(R.drawable.avatar03);
                break;

            case 3:
                avatarImage.setImageResource(R.drawable.avatar04);
                break;

            case 4:
                avatarImage.setImageResource(R.drawable.avatar05);
                break;

            case 5:
                avatarImage.setImageResource(R.drawable.avatar06);
                break;

            case 6:
                avatarImage.setImageResource(R.drawable.avatar07);
                break;

            case 7:
                avatarImage.setImageResource(R.drawable.avatar08);
                break;

            case 8:
                avatarImage.setImageResource(R.drawable.avatar09);
                break;
        }
    }

    // aplica o avatar correto ao ImageView avatarImage
    private void applyAvatar()
    {
        // atraves do indice dado, coloque a imagem correta no ImageView do avatar
        // avatarIndex é apenas o indice no array de avatares apenas, nao é o código do drawable
        switch (avatarIndex)
        {
            // case i shows avatarResources[i], so the array order and these cases must stay in
            // step.
            case 0:
                avatarImage.setImageResource(R.drawable.avatar01);
                break;

            case 1:
                avatarImage.setImageResource(R.drawable.avatar02);
                break;

            case 2:
                avatarImage.setImageResource(R.drawable.avatar03);
                break;

            case 3:
                avatarImage.setImageResource(R.drawable.avatar04);
                break;

            case 4:
                avatarImage.setImageResource(R.drawable.avatar05);
                break;

            case 5:
                avatarImage.setImageResource(R.drawable.avatar06);
                break;

            case 6:
                avatarImage.setImageResource(R.drawable.avatar07);
                break;

            case 7:
                avatarImage.setImageResource(R.drawable.avatar08);
                break;

            case 8:
                avatarImage.setImageResource(R.drawable.avatar09);
                break;
         }
    }

    // seta a toolbar como suporte a actionbar
    protected Toolbar setupToolbar()
    {
        // pega a barra de tarefas
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        // returns null when the layout has no toolbar_actionbar, and setupDrawer then builds the
        // toggle with a null toolbar.
        if (toolbar != null)
        {
            // seta a barra de tarefas como a barra de tarefas default (suporte)
            this.setSupportActionBar(toolbar);
            // seta que a barra de tarefas possui o botao home (android home)
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }
        }
        return toolbar;
    }

    // seta o menu lateral de navegação
    protected void setupDrawer()
    {
        // pega o layout do menu lateral
        drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        // controla a abertura e o fechamento do menu lateral pelo botao da toolbar
        drawerToggle = new android.support.v7.app.ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // seta o listener do drawer
        drawerLayout.setDrawerListener(drawerToggle);
        // ativa a animacao de click do menu de navegacao
        drawerToggle.syncState();

        // pega a view de navegacao (menu lateral esquerdo)
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        // seta o listener de itens selecionados
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * params[0] must be a decimal integer string, otherwise Integer.valueOf throws
     * NumberFormatException.
     */
    class SaveAvatarTask extends AsyncTask<String, String, Void>
    {
        @Override
        protected Void doInBackground(String... params) {
            return saveAvatar(params);
        }

        protected Void saveAvatar(String... params)
        {
            // This writes the same app-wide preferences file that restoreAvatar reads.
            SharedPreferences preferencias = getSharedPreferences("com.app.fichamedica.", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferencias.edit();
            editor.putInt(getString(R.string.user_avatar), Integer.valueOf(params[0]));
            // commit writes synchronously, which is why it runs on the background thread of the
            // task.
            editor.commit();
            return null;
        }
    }

    // fecha o menu lateral se estiver aberto, senao volta para tela anterior
    @Override
    public void onBackPressed()
    {
        // se o menu de navegação lateral está aberto, simplesmente o feche
        if (drawerLayout != null) {
            // drawerLayout stays null on screens that never call setupDrawer, such as
            // EscolherFichaMedica, and back then behaves normally.
            if (drawerLayout.isDrawerOpen(Gravity.START))
                drawerLayout.closeDrawer(Gravity.START);

            else
                super.onBackPressed();
        }
        // sem menu lateral, volte a activity
        else
            super.onBackPressed();
    }

    /**
     * drawerLayout must already be set here; the chosen item runs 200 ms later, after the drawer
     * has started closing.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem)
    {
        // pega o item que foi pressionado
        int id = menuItem.getItemId();

        // fecha o menu lateral de navegação
        drawerLayout.closeDrawer(Gravity.START);

        // delay de 200 milisegundos para realizar a tarefa desejada
        new Handler().postDelayed(new MenuNavigationTask(this, id), 200);

        return true;
    }

    // tranforma a data recebida em uma String de data formatada
    // a data recebida é lida com o formatador informado
    public static String parseAndFormat(String inputDate, SimpleDateFormat dateFormatter, Context context)
    {
        // se a data for nula, simplesmente ignore
        if (inputDate == null)
            return "";

        // construtor usado para pegar a data no formato desejado
        Date date = null;
        // tenta ler a data no formato especificado
        try { date = dateFormatter.parse(inputDate); }
        // caso a data nao esteja no formato do formatador
        catch (ParseException e) { e.printStackTrace(); return ""; }

        // retorna a string da data para ser exibida na caixa de texto de formato de data
        return DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(date);
    }

    // formata a string de data
    public static String formatDate(int year, int month, int day)
    {
        // localiza o formatador para o local do celular
        DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());

        // construtor usado para fazer a nova data baseado na data recebida como parametros
        Calendar cal = Calendar.getInstance();
        // limpa todos os dados do calendario antes de fazer a alteração
        cal.clear();
        // seta somente o ano, mes e dia
        cal.set(Calendar.MONTH, month);
        // month is the zero-based Calendar field (0 is January); clear() leaves the time at
        // midnight.
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.DATE, day);

        // retorna a data no formato desejado baseado na data informada pelo parâmetro
        return format.format(cal.getTime());
    }

    // transforma uma data em string (formato yyyy-MM-dd HH:mm:ss) e a retorna
    public static String formatIsoDate(int year, int month, int day)
    {
        // formato de data para o banco de dados
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        // construtor usado para fazer a nova data baseado na data recebida como parametros
        Calendar cal = Calendar.getInstance();
        // limpa todos os dados do calendario antes de fazer a alteração
        cal.clear();
        // seta somente o ano, mes e dia
        cal.set(Calendar.MONTH, month);
        // because of clear(), the result always ends in " 00:00:00".
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.DATE, day);

        // retorna a data formatada
        return sdf.format(cal.getTime());
    }
}
