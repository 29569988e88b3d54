package flix.pro.player.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.ContentRepository;
import app.handlers.SettingsOption;
import app.ui.*;

import com.google.gson.Gson;

import dialogbase.BaseListDialog;
import flix.pro.player.apps.XtreamPlayerAPP;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;
import flix.pro.tv.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import storage.AppDataStore;
import stubs.StubServers;
import utils.LocaleHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private SettingsActivity activity;
    private AppDataStore store;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        store = activity.preferences;
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 960, 540);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Dialog open(SettingsOption option) {
        row(activity.listView, option.ordinal()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void pick(Dialog dialog, int position) {
        row(((BaseListDialog) dialog).listView, position).performClick();
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.txt_name)).getText().toString();
    }

    @Test
    public void listsEntriesAndRelabelsThemInTheChosenLanguage() {
        assertEquals(18, activity.adapter.a());
        assertEquals(activity.labels.getParent_control(), text(row(activity.listView, 0)));
        assertNull(open(SettingsOption.CHANGE_THEME));
        Dialog languages = open(SettingsOption.CHANGE_LANGUAGE);
        pick(languages, 1);
        languages.findViewById(R.id.btn_ok).performClick();
        assertEquals("de", LocaleHelper.getLanguage(activity));
        assertEquals(store.getWords().getSettings(), activity.titleView.getText().toString());
        assertNotEquals("Settings", activity.titleView.getText().toString());
        assertEquals(store.getWords().getParent_control(), text(row(activity.listView, 0)));
    }

    @Test
    public void parentalPinNeedsTheOldPinAndTwoEqualNewOnes() {
        store.prefs.edit().putLong("last_loaded_time", 5).apply();
        CallbackDialog dialog = (CallbackDialog) open(SettingsOption.PARENT_CONTROL);
        String[][] tries = {{"1111", "1234", "1234"}, {"0000", "1234", "9999"}, {"0000", "", ""}, {"0000", "1234", "1234"}};
        for (String[] t : tries) {
            assertEquals("0000", store.getParentPassword());
            assertTrue(dialog.isShowing());
            ((EditText) dialog.findViewById(R.id.edit_old_pin)).setText(t[0]);
            ((EditText) dialog.findViewById(R.id.edit_new_pin)).setText(t[1]);
            ((EditText) dialog.findViewById(R.id.edit_confirm_pin)).setText(t[2]);
            dialog.findViewById(R.id.btn_ok).performClick();
        }
        assertEquals("1234", store.getParentPassword());
        assertEquals(0, store.prefs.getLong("last_loaded_time", -1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void liveSettingsSaveTheCheckedResolutionOnOk() {
        ChoiceDialog dialog = (ChoiceDialog) open(SettingsOption.LIVE_SETTINGS);
        pick(dialog, 2);
        assertEquals(Arrays.asList(2), dialog.adapter.selectedPositions);
        assertEquals("Fit", store.getSettings().getResolution());
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("Zoom", store.getSettings().getResolution());
        assertEquals(2, store.prefs.getInt("resolution_index", 0));
    }

    @Test
    public void generalSettingsToggleTheFlagsOnOk() {
        Dialog dialog = open(SettingsOption.GENERAL_SETTINGS);
        pick(dialog, 1);
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(LocaleHelper.isMarqueeEnabled(activity));
        assertTrue(store.prefs.getBoolean("visible_archive_icon", false));
    }

    @Test
    public void subtitleColourIsPickedFromTheSwatches() {
        Dialog subtitles = open(SettingsOption.SUBTITLE_SETTINGS);
        subtitles.findViewById(R.id.subtitle_color_button).performClick();
        SubtitleColorDialog colors = (SubtitleColorDialog) ShadowDialog.getLatestDialog();
        row(colors.findViewById(R.id.color_list), 2).performClick();
        assertEquals("#FFFF00", store.getSubtitleColor());
        assertEquals(0xFFFFFF00, colors.previewText.getCurrentTextColor());
        assertEquals(View.VISIBLE, row(colors.findViewById(R.id.color_list), 2).findViewById(R.id.checkbox).getVisibility());
    }

    @Test
    public void onTouchAClickMovesTheCheckAndOkApplies() {
        Dialog dialog = open(SettingsOption.TIME_FORMAT);
        pick(dialog, 0);
        assertEquals(1, store.prefs.getInt("current_time_format", 1));
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("hh:mm a", XtreamPlayerAPP.timeFormat);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void onTvAClickApplies() {
        shadowOf((UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        Dialog dialog = open(SettingsOption.AUTOMATIC);
        pick(dialog, 0);
        assertEquals(0, store.prefs.getInt("automatic_pos", 1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void contactUsIsShownAndClosedByItsEntry() {
        open(SettingsOption.CONTACT_US);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_contact_us"));
        open(SettingsOption.CONTACT_US);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_contact_us"));
    }

    @Test
    public void hiddenCategoryLeavesTheTab() {
        ContentRepository.save(activity, "live_category", Arrays.asList(new CategoryModel("1", "News"), new CategoryModel("2", "Sports")));
        Dialog dialog = open(SettingsOption.HIDE_LIVE);
        pick(dialog, 0);
        assertTrue(((HideCategoryDialog) dialog).adapter.categories.stream().anyMatch(c -> ((CategoryModel) c).isHidden()));
        assertEquals(4, ContentRepository.getTabCategories(activity, 0).size());
        assertFalse(ContentRepository.getTabCategories(activity, 0).stream().anyMatch(c -> ((CategoryModel) c).getId().equals("1")));
    }

    @Test
    public void recentListClearsOnlyWhenItHoldsItems() {
        ContentRepository.save(activity, "live", Arrays.asList(new Gson().fromJson("{stream_id:'7',category_id:'1',name:'A'}", EPGChannel.class)));
        assertNull(open(SettingsOption.CLEAR_CHANNELS));
        assertEquals(activity.labels.getNo_recently_channels(), ShadowToast.getTextOfLatestToast());
        ContentRepository.addRecent(activity, ContentRepository.searchChannels(activity, "all", "", 0).get(0));
        open(SettingsOption.CLEAR_CHANNELS).findViewById(R.id.btn_yes).performClick();
        assertEquals(0, ContentRepository.getRecentChannels(activity, "", 0).x());
    }

    @Test
    public void decoderChoiceIsStored() {
        DecoderSettingsDialog dialog = (DecoderSettingsDialog) open(SettingsOption.BUILT_IN_PLAYER_SETTINGS);
        dialog.softwareOptionLayout.performClick();
        assertFalse(store.prefs.getBoolean("is_hardware_decoder", true));
        assertTrue(dialog.softwareCheck.isChecked());
    }

    @Test
    public void updateNowReloadsTheContentThenCloses() throws Exception {
        StubServers servers = StubServers.start();
        try {
            servers.seed(activity);
            ContentRepository.clearAll(activity);
            Dialog dialog = open(SettingsOption.UPDATE_NOW);
            for (int i = 0; i < 100 && dialog.isShowing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            }
            assertFalse(dialog.isShowing());
            assertFalse(ContentRepository.isEmpty(activity));
            assertTrue(store.prefs.getLong("last_loaded_time", 0) > 0);
        } finally {
            servers.stop();
        }
    }

    @Test
    public void clearCacheEmptiesTheStoreAndMarksItStale() {
        ContentRepository.save(activity, "live_category", Arrays.asList(new CategoryModel("1", "News")));
        store.prefs.edit().putLong("last_loaded_time", 5).apply();
        open(SettingsOption.CLEAR_CACHE).findViewById(R.id.btn_yes).performClick();
        assertTrue(ContentRepository.isEmpty(activity));
        assertEquals(0, store.prefs.getLong("last_loaded_time", -1));
    }
}
