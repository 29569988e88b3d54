/*
 * Builds the settings list from the stored labels and settings. onCreate takes the base activity's
 * preference helper, reads the settings and sets up a vertical list. refreshSettings then pairs
 * each SettingsOption with its label in the current language and installs a fresh
 * SettingItemAdapter. Because refreshSettings re-reads the labels and replaces the inherited
 * wordModel, calling it again relabels the screen. selectedPosition carries the highlighted row
 * over to each new adapter.
 */
package flix.pro.player.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.SelectionHandler;
import app.handlers.SettingsOption;
import app.tv.adapters.SettingItemAdapter;
import app.utils.AppSettings;

import flix.pro.player.models.SettingItemModel;
import flix.pro.player.models.WordModels;
import flix.pro.tv.R;

import session.BaseSessionActivity;

import storage.AppDataStore;

import java.util.ArrayList;

/**
 * The settings list: one row per SettingsOption, in ordinal order; SelectionHandler(this, 3) opens each row's dialog.
 */
public final class SettingsActivity extends BaseSessionActivity {
    public WordModels labels;
    public AppDataStore preferences;
    public AppSettings settings;
    /**
     * The highlighted row, copied into every adapter that refreshSettings builds.
     */
    public int selectedPosition;
    public TextView titleView;
    public RecyclerView listView;
    public SettingItemAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        hideSystemUi();
        preferences = preferenceHelper;
        settings = preferences.getSettings();
        titleView = findViewById(R.id.txt_title);
        listView = findViewById(R.id.setting_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        refreshSettings(true);
    }

    /**
     * Rebuilds the rows from the labels of the current language; focus asks the selected row to take focus when bound.
     */
    public final void refreshSettings(boolean focus) {
        labels = preferences.getWords();
        // Later reads of the inherited wordModel then use the labels just loaded.
        wordModel = labels;
        titleView.setText(labels.getSettings());
        WordModels w = labels;
        // Labels must stay in SettingsOption declaration order, because names[i] pairs with
        // values()[i]. There are 18 labels; more enum constants than that would make the loop
        // throw.
        String[] names = {w.getParent_control(), w.getLive_settings(), w.getGeneral_settings(), w.getChange_language(),
                w.getChange_theme(), w.getSubtitle_settings(), w.getTime_format(), w.getAutomatic(), w.getContact_us(),
                w.getHide_live_category(), w.getHide_vod_category(), w.getHide_series_category(), w.getClear_recent_channels(),
                w.getClear_recent_movies(), w.getClear_recent_series(), w.getBuilt_in_player(), w.getUpdate_now(), w.getClear_cache()};
        ArrayList items = new ArrayList();
        SettingsOption[] ids = SettingsOption.values();
        for (int i = 0; i < ids.length; i++) {
            items.add(new SettingItemModel(ids[i], names[i]));
        }
        // A new adapter and handler are built on every refresh rather than updating the old
        // adapter.
        adapter = new SettingItemAdapter(items, new SelectionHandler(this, 3));
        adapter.selectedPosition = selectedPosition;
        // When true, the adapter is asked to focus the selected row once it is bound.
        adapter.focusPending = focus;
        listView.setAdapter(adapter);
    }
}
