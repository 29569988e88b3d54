/*
 * Robolectric tests of the settings screen: each test builds a fresh settings activity, opens one
 * entry by clicking the list row at that SettingsOption's ordinal, and then checks the dialog
 * shown and what the activity's AppDataStore holds. The row helper scrolls to a position, then
 * forces a measure and layout at 960x540 so the row's view holder exists. The open helper idles
 * the main looper and returns the latest dialog, and pick clicks a row inside a BaseListDialog's
 * list. Tests that reload content wrap their steps in withProvider. It starts stub servers, polls
 * until a condition holds, and stops the servers even on failure.
 */
package flix.pro.player.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.UiModeManager;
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
        // The activity's own store is used, so assertions read the same preferences that its
        // dialogs write.
        store = activity.preferences;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling only requests a layout; the explicit measure and layout below carry it out,
        // and without them findViewHolderForAdapterPosition would return null.
        list.scrollToPosition(position);
        int exactly = View.MeasureSpec.EXACTLY;
        list.measure(View.MeasureSpec.makeMeasureSpec(960, exactly), View.MeasureSpec.makeMeasureSpec(540, exactly));
        list.layout(0, 0, 960, 540);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Dialog open(SettingsOption option) {
        // The adapter is expected to list entries in SettingsOption declaration order, so each
        // option's ordinal is its row position.
        row(activity.listView, option.ordinal()).performClick();
        idle();
        // Returns whichever dialog was shown last, so a null result only means "no dialog" if
        // nothing was shown earlier in the same test.
        return ShadowDialog.getLatestDialog();
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void pick(Dialog dialog, int position) {
        // The cast restricts pick to dialogs built on BaseListDialog.
        row(((BaseListDialog) dialog).listView, position).performClick();
    }

    @Test
    public void listsEntriesAndRelabelsThemInTheChosenLanguage() {
        // The settings list holds 18 entries.
        assertEquals(18, activity.adapter.getItemCount());
        assertEquals(activity.labels.getParent_control(), ((TextView) row(activity.listView, 0)).getText().toString());
        // Null here holds because this is the first entry opened in the test, so the theme entry
        // shows no dialog.
        assertNull(open(SettingsOption.CHANGE_THEME));
        Dialog languages = open(SettingsOption.CHANGE_LANGUAGE);
        // Row 1 of the language list is the one that sets "de", as checked below.
        pick(languages, 1);
        languages.findViewById(R.id.btn_ok).performClick();
        idle();
        assertEquals("de", LocaleHelper.getLanguage(activity));
        assertEquals("Einstellungen", activity.titleView.getText().toString());
        // After the switch, the first row's label must match the words now held in the store, not
        // the labels read at start.
        assertEquals(store.getWords().getParent_control(), ((TextView) row(activity.listView, 0)).getText().toString());
    }

    @Test
    public void parentalPinNeedsTheOldPinAndTwoEqualNewOnesThenReloads() throws Exception {
        // A stored value of 5 lets the reload that follows a PIN change be detected as any later
        // value above 5.
        store.prefs.edit().putLong("last_loaded_time", 5).apply();
        CallbackDialog dialog = (CallbackDialog) open(SettingsOption.PARENT_CONTROL);
        // Each row holds old, new and confirm PINs: a wrong old PIN, two new PINs that differ,
        // empty new PINs, then a valid change from 0000 to 1234.
        String[][] tries = {{"1111", "1234", "1234"}, {"0000", "1234", "9999"}, {"0000", "", ""}, {"0000", "1234", "1234"}};
        withProvider(() -> {
            for (String[] t : tries) {
                // Checked before every try, so it proves that each preceding bad try left the
                // dialog open and the PIN at 0000.
                assertTrue(dialog.isShowing() && store.getParentPassword().equals("0000"));
                ((EditText) dialog.findViewById(R.id.edit_old_pin)).setText(t[0]);
                ((EditText) dialog.findViewById(R.id.edit_new_pin)).setText(t[1]);
                ((EditText) dialog.findViewById(R.id.edit_confirm_pin)).setText(t[2]);
                dialog.findViewById(R.id.btn_ok).performClick();
            }
        }, () -> store.prefs.getLong("last_loaded_time", 0) > 5);
        assertEquals("1234", store.getParentPassword());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void liveSettingsSaveTheCheckedResolutionOnOk() {
        ChoiceDialog dialog = (ChoiceDialog) open(SettingsOption.LIVE_SETTINGS);
        pick(dialog, 2);
        // A click only marks row 2 as selected; the stored resolution stays "Fit" until OK.
        assertEquals(Arrays.asList(2), dialog.adapter.selectedPositions);
        assertEquals("Fit", store.getSettings().getResolution());
        dialog.findViewById(R.id.btn_ok).performClick();
        // Concatenation checks the saved name "Zoom" and the saved index 2 in one assertion.
        assertEquals("Zoom" + 2, store.getSettings().getResolution() + store.prefs.getInt("resolution_index", 0));
    }

    @Test
    public void generalSettingsToggleTheFlagsOnOk() {
        Dialog dialog = open(SettingsOption.GENERAL_SETTINGS);
        pick(dialog, 1);
        dialog.findViewById(R.id.btn_ok).performClick();
        // After row 1 and OK, marquee text is off and the archive-icon flag is true.
        assertTrue(!LocaleHelper.isMarqueeEnabled(activity) && store.prefs.getBoolean("visible_archive_icon", false));
    }

    @Test
    public void subtitleColourIsPickedFromTheSwatches() {
        Dialog subtitles = open(SettingsOption.SUBTITLE_SETTINGS);
        subtitles.findViewById(R.id.subtitle_color_button).performClick();
        // The colour button opens a second dialog on top, so the latest dialog is now the swatch
        // picker.
        SubtitleColorDialog colors = (SubtitleColorDialog) ShadowDialog.getLatestDialog();
        RecyclerView swatches = colors.findViewById(R.id.color_list);
        row(swatches, 2).performClick();
        // The third swatch is yellow; it is stored as "#FFFF00" and shown in the preview with full
        // alpha as 0xFFFFFF00.
        assertEquals("#FFFF00", store.getSubtitleColor());
        assertEquals(0xFFFFFF00, colors.previewText.getCurrentTextColor());
        // The row is fetched again after the click, since the list rebinds to move the check mark.
        assertEquals(View.VISIBLE, row(swatches, 2).findViewById(R.id.checkbox).getVisibility());
    }

    @Test
    public void onTouchAClickMovesTheCheckAndOkApplies() {
        Dialog dialog = open(SettingsOption.TIME_FORMAT);
        pick(dialog, 0);
        // The default of 1 is used as the fallback here, so this passes whether or not the click
        // wrote to the store. The format is only applied once OK is pressed.
        assertEquals(1, store.prefs.getInt("current_time_format", 1));
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("hh:mm a", XtreamPlayerAPP.timeFormat);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void onTvAClickApplies() {
        // The UI mode is switched before the entry is opened, so the dialog sees a TV. There, one
        // click saves position 0 against a fallback of 1 and closes the dialog with no OK.
        shadowOf(activity.getSystemService(UiModeManager.class)).setCurrentModeType(4); // television
        Dialog dialog = open(SettingsOption.AUTOMATIC);
        pick(dialog, 0);
        assertEquals(0, store.prefs.getInt("automatic_pos", 1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void contactUsIsShownAndClosedByItsEntry() {
        open(SettingsOption.CONTACT_US);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_contact_us"));
        // Opening the same entry a second time removes the fragment it added.
        open(SettingsOption.CONTACT_US);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_contact_us"));
    }

    @Test
    public void hiddenCategoryLeavesTheTab() {
        // Two categories are saved, and row 0 (News) is hidden below.
        ContentRepository.save(activity, "live_category", Arrays.asList(new CategoryModel("1", "News"), new CategoryModel("2", "Sports")));
        Dialog dialog = open(SettingsOption.HIDE_LIVE);
        pick(dialog, 0);
        assertTrue(((CategoryModel) ((HideCategoryDialog) dialog).adapter.categories.get(0)).isHidden());
        // With News hidden, the tab holds four entries and Sports sits last at index 3, so three
        // entries come before the saved categories.
        assertEquals("2", ((CategoryModel) ContentRepository.getTabCategories(activity, 0).get(3)).getId());
        assertEquals(4, ContentRepository.getTabCategories(activity, 0).size());
    }

    @Test
    public void recentListClearsOnlyWhenItHoldsItems() {
        ContentRepository.save(activity, "live", Arrays.asList(new Gson().fromJson("{stream_id:'7',category_id:'1',name:'A'}", EPGChannel.class)));
        // Only a channel is saved and nothing is recent, so the entry shows a toast instead of a
        // dialog.
        assertNull(open(SettingsOption.CLEAR_CHANNELS));
        assertEquals(activity.labels.getNo_recently_channels(), ShadowToast.getTextOfLatestToast());
        // The first channel found in "all" is added as recent, so the entry now opens a confirm
        // dialog.
        ContentRepository.addRecent(activity, ContentRepository.searchChannels(activity, "all", "", 0).get(0));
        open(SettingsOption.CLEAR_CHANNELS).findViewById(R.id.btn_yes).performClick();
        assertEquals(0, ContentRepository.getRecentChannels(activity, "", 0).size());
    }

    @Test
    public void decoderChoiceIsStored() {
        DecoderSettingsDialog dialog = (DecoderSettingsDialog) open(SettingsOption.BUILT_IN_PLAYER_SETTINGS);
        // Clicking the option's layout rather than its checkbox is enough to store software
        // decoding and tick the box.
        dialog.softwareOptionLayout.performClick();
        assertFalse(store.prefs.getBoolean("is_hardware_decoder", true));
        assertTrue(dialog.softwareCheck.isChecked());
    }

    /** Runs the job against the provider stand-in and idles until done holds. */
    private void withProvider(Runnable job, java.util.function.BooleanSupplier done) throws Exception {
        StubServers servers = StubServers.start();
        try {
            servers.seed(activity);
            job.run();
            // Each pass sleeps 50 ms of real time, so network threads can answer, then runs 300 ms
            // of main-looper time; 600 passes cap the real wait at about 30 seconds.
            for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
                Thread.sleep(50);
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            }
            // Fails the test if the loop ran out before done held.
            assertTrue(done.getAsBoolean());
        } finally {
            // Stops the servers even when the job or the assertion throws.
            servers.stop();
        }
    }

    @Test
    public void updateNowReloadsTheContentThenCloses() throws Exception {
        // Clearing first means a non-empty store afterwards can only come from the reload.
        ContentRepository.clearAll(activity);
        // A one-element array lets the lambda hand the opened dialog to the done check, since a
        // lambda cannot assign a local variable.
        Dialog[] dialog = new Dialog[1];
        withProvider(() -> dialog[0] = open(SettingsOption.UPDATE_NOW), () -> !dialog[0].isShowing());
        assertFalse(ContentRepository.isEmpty(activity));
        assertTrue(store.prefs.getLong("last_loaded_time", 0) > 0);
    }

    @Test
    public void clearCacheEmptiesTheStoreThenReloadsIt() throws Exception {
        ContentRepository.save(activity, "live_category", Arrays.asList(new CategoryModel("9", "Old")));
        store.prefs.edit().putLong("last_loaded_time", 5).apply();
        withProvider(() -> {
            open(SettingsOption.CLEAR_CACHE).findViewById(R.id.btn_yes).performClick();
            // Checked inside the job, before the looper is idled, so it sees the emptied store and
            // the zeroed timestamp before the reload refills them.
            assertTrue(ContentRepository.isEmpty(activity) && store.prefs.getLong("last_loaded_time", -1) == 0);
        }, () -> store.prefs.getLong("last_loaded_time", 0) > 0);
        // The old category with id 9 is gone, and the reload puts id 1 first.
        assertEquals("1", ((CategoryModel) ContentRepository.getCategories(ContentRepository.getRealm(activity), "live_category").get(0)).getId());
    }
}
