/*
 * Runs the home menu screen, which launches the content sections, shows the current playlist name
 * and expiry date, and keeps its labels, date and clock in step with the app's language and time
 * format. onCreate reads stored preferences, binds each menu tile to a MenuClickListener with its
 * own code, and fills the labels through refreshLabels. onResume compares the saved language and
 * time format with the current ones and refreshes only what changed. A delayed runnable shows a
 * cover view 2 seconds after a section is opened, and onResume and onDestroy cancel it.
 */
package flix.pro.player.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import app.handlers.MenuClickListener;

import session.BaseSessionActivity;

import flix.pro.player.apps.XtreamPlayerAPP;
import flix.pro.player.components.Menu;
import flix.pro.player.models.AppInfoModel;
import flix.pro.tv.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import utils.LocaleHelper;

import toasts.ToastHelper;

public class HomeActivity extends BaseSessionActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The handler and runnable share one instance so removeCallbacks can cancel exactly the
     * pending cover display.
     */
    public final Handler handler = new Handler();
    public final Runnable coverRunnable = () -> this.coverView.setVisibility(View.VISIBLE);
    public TextClock clock;
    /**
     * Language and time format are cached so onResume can tell whether either changed while
     * another screen was open.
     */
    public String language;
    public String timeFormat;
    public Menu liveMenu;
    public Menu moviesMenu;
    public Menu seriesMenu;
    public Menu favoritesMenu;
    public Menu catchUpMenu;
    public Menu playlistsMenu;
    public Menu accountMenu;
    public Menu settingsMenu;
    public Menu searchMenu;
    public Menu clearCacheMenu;
    public View coverView;
    public SimpleDateFormat dateFormat;
    public TextView currentDateText;
    public TextView playlistNameLabel;
    public TextView currentExpiredText;
    public TextView expireText;

    /**
     * Opens ContentsActivity on the given section. The cover view appears 2000 ms later if this
     * activity has not resumed by then, because onResume cancels the runnable and hides the cover.
     */
    public final void openContents(int menuId) {
        Intent intent = new Intent(this, ContentsActivity.class);
        intent.putExtra("selected_menu", menuId);
        startActivity(intent);
        handler.postDelayed(this.coverRunnable, 2000L);
    }

    public final void updateTimeFormat() {
        // Only the exact pattern "hh:mm a" counts as 12-hour. Any other pattern goes to the
        // 24-hour slot, and the unused slot is cleared to null.
        boolean use12Hour = timeFormat.equals("hh:mm a");
        this.clock.setFormat12Hour(use12Hour ? timeFormat : null);
        this.clock.setFormat24Hour(!use12Hour ? timeFormat : null);
        // refreshTime exists only from API level 30, so older devices show the new format at the
        // clock's next tick.
        if (Build.VERSION.SDK_INT >= 30) {
            this.clock.refreshTime();
        }
    }

    /**
     * Reloads every localized label from wordModel and redraws the date in the current dateFormat;
     * it is called after onCreate and again after a language change.
     */
    public final void refreshLabels() {
        liveMenu.setName(wordModel.getLive_tv());
        moviesMenu.setName(wordModel.getMovies());
        seriesMenu.setName(wordModel.getSeries());
        favoritesMenu.setName(wordModel.getFavorites());
        searchMenu.setName(wordModel.getSearch());
        clearCacheMenu.setName(wordModel.getClear_cache());
        catchUpMenu.setName(wordModel.getCatch_up());
        playlistsMenu.setName(wordModel.getPlaylists());
        accountMenu.setName(wordModel.getUser_account());
        settingsMenu.setName(wordModel.getSettings());
        currentExpiredText.setText(wordModel.getCurrent_expired());
        currentDateText.setText(dateFormat.format(new Date()));
        playlistNameLabel.setText(wordModel.getCurrent_playlist());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        LocaleHelper.applyLocale(this);
        hideSystemUi();
        // Preferences are initialised before anything below reads the language, the URL model or
        // the expiry date.
        preferenceHelper.init();
        this.language = LocaleHelper.getLanguage(this);
        this.timeFormat = XtreamPlayerAPP.timeFormat;
        // The date pattern is kept so onResume can rebuild the formatter with the same pattern in
        // a new locale.
        this.dateFormat = new SimpleDateFormat("EEEE, MMM d, yyyy", Locale.getDefault());
        hideSystemUi();
        loadUserInfo();
        this.liveMenu = findViewById(R.id.menu_live);
        this.liveMenu.setOnClickListener(new MenuClickListener(this, 0));
        this.clock = findViewById(R.id.text_clock);
        this.coverView = findViewById(R.id.cover_view);
        this.coverView.setVisibility(View.GONE);
        // Needs clock and timeFormat to be set first, which happens above.
        updateTimeFormat();
        Menu menu = findViewById(R.id.menu_movie);
        moviesMenu = menu;
        moviesMenu.setName(wordModel.getMovies());
        moviesMenu.setOnClickListener(new MenuClickListener(this, 5));
        seriesMenu = findViewById(R.id.menu_series);
        seriesMenu.setOnClickListener(new MenuClickListener(this, 6));
        favoritesMenu = findViewById(R.id.menu_favorites);
        favoritesMenu.setOnClickListener(new MenuClickListener(this, 7));
        searchMenu = findViewById(R.id.menu_search);
        searchMenu.setOnClickListener(new MenuClickListener(this, 8));
        clearCacheMenu = findViewById(R.id.menu_clear_cache);
        clearCacheMenu.setOnClickListener(new MenuClickListener(this, 9));
        catchUpMenu = findViewById(R.id.menu_catch_up);
        catchUpMenu.setOnClickListener(new MenuClickListener(this, 11));
        playlistsMenu = findViewById(R.id.menu_playlist);
        playlistsMenu.setOnClickListener(new MenuClickListener(this, 12));
        accountMenu = findViewById(R.id.menu_account);
        accountMenu.setOnClickListener(new MenuClickListener(this, 13));
        settingsMenu = findViewById(R.id.menu_settings);
        settingsMenu.setOnClickListener(new MenuClickListener(this, 1));
        findViewById(R.id.btn_update).setOnClickListener(new MenuClickListener(this, 2));
        findViewById(R.id.btn_refresh).setOnClickListener(new MenuClickListener(this, 3));
        findViewById(R.id.btn_turn_off).setOnClickListener(new MenuClickListener(this, 4));
        currentDateText = findViewById(R.id.txt_current_date);
        playlistNameLabel = findViewById(R.id.str_playlist_name);
        AppInfoModel.UrlModel currentModel = preferenceHelper.getCurrentUrlModel();
        expireText = findViewById(R.id.txt_expire);
        TextView playlistNameText = findViewById(R.id.txt_playlist_name);
        // With no stored URL model, the playlist name and expiry fields keep their layout
        // defaults.
        if (currentModel != null) {
            playlistNameText.setText(currentModel.getName());
            expireText.setText(preferenceHelper.getExpireDate(currentModel.getUrl()));
        }
        currentExpiredText = findViewById(R.id.str_expire);
        ((TextView) findViewById(R.id.txt_version_name)).setText(String.format("V %s", "2.2.6"));
        // Runs last because it writes to views looked up throughout onCreate, including
        // currentExpiredText and playlistNameLabel.
        refreshLabels();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Back on key-down opens the exit dialog instead of closing the screen directly; every
        // other event follows the default path.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onUrlChecked(boolean success) {
        Toast toast;
        if (success) {
            toast = ToastHelper.createSuccessToast(this);
        } else {
            Typeface typeface = ToastHelper.typeface;
            toast = ToastHelper.createErrorToast(this, getString(R.string.pls_check_your_url), Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    @Override
    public final void onDestroy() {
        // Cancelling first stops the pending runnable from touching the cover view after the
        // activity is gone.
        handler.removeCallbacks(coverRunnable);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Returning to this screen cancels any pending cover display and hides the cover if it is
        // already showing.
        handler.removeCallbacks(coverRunnable);
        View view = this.coverView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        String language = LocaleHelper.getLanguage(this);
        // The language is compared with the value cached at creation or at the last change. On a
        // mismatch the default locale and resource configuration are updated, words are reloaded,
        // the date formatter is rebuilt with its old pattern in the new locale, and the labels are
        // redrawn.
        if (!this.language.equals(language)) {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Resources resources = getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            this.language = LocaleHelper.getLanguage(this);
            wordModel = preferenceHelper.getWords();
            this.dateFormat = new SimpleDateFormat(dateFormat.toPattern(), locale);
            refreshLabels();
        }
        // The clock is reformatted only when the app-wide time format differs from the cached one.
        if (!this.timeFormat.equals(XtreamPlayerAPP.timeFormat)) {
            this.timeFormat = XtreamPlayerAPP.timeFormat;
            updateTimeFormat();
        }
    }
}
