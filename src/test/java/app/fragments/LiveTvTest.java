/*
 * Robolectric tests drive the live TV screen of ContentsActivity through its fragment. They cover
 * category and search filtering, a PIN-locked category, playing and zapping channels, the player's
 * control dialogs, long-press channel options, opening from a search, and the player's buffering
 * and error retry rules. Each test starts fresh stub servers and loads provider content before it
 * runs, and stops the servers after it. Helpers force a layout so recycler rows exist before they
 * are clicked. They also drain the main looper after each action so that posted work has run
 * before the asserts, while playback that finishes off the main thread is waited for with
 * Await.until.
 */
package app.fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.ContentRepository;
import app.dialogs.ItemPickerDialogFragment;
import app.dialogs.SearchDialog;
import app.dialogs.StreamInfoDialog;
import app.handlers.PlayerEventListener;

import app.ui.LockedCategoryDialog;
import app.ui.PickerDialog;
import flix.pro.player.activities.ContentsActivity;
import flix.pro.player.activities.SettingsActivity;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;
import flix.pro.tv.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServers;
import testsupport.Await;
import testsupport.ProviderContent;
import com.google.android.exoplayer2.PlaybackException;

@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {
    /**
     * Recreated for every test in load() and stopped in stop(), so no server state carries over
     * between tests.
     */
    private StubServers servers;
    private Application app;

    @Before
    public void load() throws Exception {
        servers = StubServers.start();
        app = RuntimeEnvironment.getApplication();
        servers.seed(app);
        ProviderContent.load(app, servers);
    }

    @After
    public void stop() {
        servers.stop();
    }


    /**
     * Callers pass either no strings or exactly two, because extras[1] is read whenever any are
     * given. With none, the activity opens on its defaults. With two, extras[0] goes in as "key",
     * extras[1] as "category_id", and "position" is fixed at 1.
     */
    private LiveTvFragment open(String... extras) {
        Intent intent = new Intent(app, ContentsActivity.class);
        if (extras.length > 0) intent.putExtra("key", extras[0]).putExtra("position", 1).putExtra("category_id", extras[1]);
        ContentsActivity activity = Robolectric.buildActivity(ContentsActivity.class, intent).setup().get();
        // Runs the fragment's posted work so that its categories, channels and views are filled
        // before the test reads them.
        shadowOf(getMainLooper()).idle();
        return activity.liveFragment;
    }

    /**
     * The whole root is measured and laid out at 1280x720 so the layout manager binds rows.
     * findViewByPosition returns null for a row outside that window, so index must be one that
     * fits on screen.
     */
    private static void click(RecyclerView list, int index) {
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 720);
        list.getLayoutManager().findViewByPosition(index).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * From the category view, DPAD_UP moves focus to the live menu button. The movie menu then
     * replaces the live fragment, settings starts SettingsActivity, and back finishes the
     * activity.
     */
    @Test
    public void tabsButtonsAndKeys() {
        LiveTvFragment live = open();
        ContentsActivity activity = (ContentsActivity) live.requireActivity();
        assertEquals("Live TV", activity.titleText.getText().toString());
        live.categoryView.requestFocus();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertTrue(activity.liveMenuButton.hasFocus());
        activity.findViewById(R.id.menu_movie).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(R.id.menu_movie, activity.selectedMenu);
        assertTrue(activity.movieFragment.isAdded() && !live.isAdded());
        activity.settingsButton.performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void categoriesFilterAndParentalPin() {
        LiveTvFragment live = open();
        // Six categories and four channels come from the content loaded in load(). Grid index 3 is
        // the News category, which holds two channels.
        assertEquals(6, live.categories.size());
        assertEquals(4, live.channels.size());
        click(live.gridView, 3);
        assertEquals("News", live.categoryView.getText().toString());
        assertEquals(2, live.channels.size());
        // The search text narrows the current category's channels as it changes: "city" leaves one
        // of News's two.
        live.searchInput.setText("city");
        assertEquals(1, live.channels.size());
        // The filter is emptied before leaving News so that the Adult list checked below is the
        // whole category.
        live.searchInput.setText("");
        // Index 5 is the locked category. Clicking it opens a PIN dialog instead of switching at
        // once.
        click(live.gridView, 5);
        LockedCategoryDialog pin = (LockedCategoryDialog) ShadowDialog.getLatestDialog();
        pin.pinInput.setText("1234");
        // checkPin is called directly rather than through a button. A wrong PIN sets the error
        // text and leaves the previous category selected.
        pin.checkPin();
        assertEquals("Wrong PIN", pin.errorText.getText().toString());
        assertEquals("News", live.category.getName());
        pin.pinInput.setText("0000");
        pin.checkPin();
        assertEquals("Adult", live.category.getName());
        assertEquals("Night Club", ((EPGChannel) live.channels.get(0)).getName());
    }

    /**
     * The first click on a sidebar row plays it, and a second click on the playing row switches to
     * full screen, which hides the top bar.
     */
    @Test
    public void clickPlaysThenFullScreenKeysAndControls() throws Exception {
        LiveTvFragment live = open();
        PlayerFragment player = live.playerFragment;
        click(live.sidebarView, 0);
        Await.until(() -> player.player != null && player.player.isPlaying() && player.loadingView.getVisibility() == View.GONE);
        assertEquals("101", live.currentStreamId);
        click(live.sidebarView, 0);
        assertTrue(live.isFullScreen);
        ContentsActivity activity = (ContentsActivity) live.requireActivity();
        assertEquals(View.GONE, activity.findViewById(R.id.top_bar).getVisibility());
        // In full screen the D-pad zaps channels: DOWN from 101 lands on 104, and UP moves back
        // again.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals("104", live.currentStreamId);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        Await.until(() -> player.player.isPlaying());
        // PLAY_PAUSE and BACK are sent through the activity, so this also checks that full-screen
        // key handling is routed to the player.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        assertFalse(player.player.isPlaying());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(live.isFullScreen);

        // Control buttons are reached by child index (1 search, 4 resolution, 3 speed, 2 tracks, 6
        // movie tab), so changing the order of children in the controls layout breaks these lines.
        player.controlsView.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        SearchDialog search = (SearchDialog) activity.getSupportFragmentManager().findFragmentByTag("fragment_search");
        search.searchInput.setText("goal");
        assertEquals(1, search.adapter.getItemCount());
        // Picking the one "goal" result plays stream 103 and dismisses the search dialog.
        click(search.getView().findViewById(R.id.list), 0);
        assertEquals("103", live.currentStreamId);
        assertFalse(search.isAdded());

        player.controlsView.getChildAt(4).performClick();
        PickerDialog picker = (PickerDialog) ShadowDialog.getLatestDialog();
        // selectedPosition is set directly and applySelection stores it as resolution_index in the
        // "PREF" preferences, bypassing the dialog's list.
        picker.selectedPosition = 3;
        picker.applySelection();
        assertEquals(3, app.getSharedPreferences("PREF", 0).getInt("resolution_index", 0));
        player.controlsView.getChildAt(3).performClick();
        shadowOf(getMainLooper()).idle();
        ItemPickerDialogFragment speeds = (ItemPickerDialogFragment) player.getChildFragmentManager().findFragmentByTag("fragment_picker");
        // Row 2 of the speed picker sets 1.5x. oneLineRows first checks that every row's label
        // fits on one line.
        oneLineRows(speeds).performItemClick(null, 2, 0);
        assertEquals(1.5f, player.player.speed, 0);
        player.controlsView.getChildAt(2).performClick();
        shadowOf(getMainLooper()).idle();
        ItemPickerDialogFragment tracks = (ItemPickerDialogFragment) player.getChildFragmentManager().findFragmentByTag("fragment_picker");
        ListView trackList = tracks.getView().findViewById(R.id.list);
        // Two tracks are listed, and row 1 sets the player's track to 1.
        assertEquals(2, trackList.getCount());
        trackList.performItemClick(null, 1, 0);
        assertEquals(1, player.player.track);
        // The first frame makes the channel the most recent one; leaving the tab clears the selection.
        Await.until(() -> "103".equals(((EPGChannel) ContentRepository.getRecentChannels(app, "", 0).get(0)).getStream_id()));
        player.controlsView.getChildAt(6).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(R.id.menu_movie, activity.selectedMenu);
        assertEquals(null, live.selectedChannel);
    }

    /**
     * On the playing channel, long-press option 0 adds it to category 1, whose count becomes 1.
     * Option 1 opens the stream info dialog. Option 0 a second time removes it again, leaving that
     * category empty.
     */
    @Test
    public void optionsFavouriteAndStreamInfo() throws Exception {
        LiveTvFragment live = open();
        click(live.sidebarView, 0);
        Await.until(() -> live.playerFragment.player.isPlaying());
        pick(live, 0);
        assertEquals(1, ((CategoryModel) live.categories.get(1)).count);
        click(live.gridView, 1);
        assertEquals("World News", ((EPGChannel) live.channels.get(0)).getName());
        pick(live, 1);
        StreamInfoDialog info = (StreamInfoDialog) ShadowDialog.getLatestDialog();
        assertEquals("1920x1080", info.resolutionText.getText().toString());
        info.dismiss();
        pick(live, 0);
        assertEquals(0, live.channels.size());
    }

    /**
     * Always long-presses sidebar row 0, which is the first channel of whichever category is
     * showing. The options picker lives in the fragment's child fragment manager under
     * "fragment_options".
     */
    private static void pick(LiveTvFragment live, int option) {
        live.sidebarView.getLayoutManager().findViewByPosition(0).performLongClick();
        shadowOf(getMainLooper()).idle();
        ItemPickerDialogFragment options = (ItemPickerDialogFragment) live.getChildFragmentManager().findFragmentByTag("fragment_options");
        oneLineRows(options).performItemClick(null, option, 0);
        shadowOf(getMainLooper()).idle();
    }

    /** The picker's list, once each of its rows shows its label on one line. */
    private static ListView oneLineRows(ItemPickerDialogFragment picker) {
        // Only rows currently attached as children are checked. Each row needs its label width
        // plus left and right compound padding to be no larger than its own width.
        ListView list = picker.getView().findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            float label = row.getPaint().measureText(row.getText().toString());
            assertTrue(row.getText() + " wraps", row.getCompoundPaddingLeft() + label + row.getCompoundPaddingRight() <= row.getWidth());
        }
        // Needs at least two rows, so the width check above can never pass on an empty list.
        assertTrue(list.getChildCount() > 1);
        return list;
    }

    @Test
    public void openedFromSearchPlaysThatPosition() throws Exception {
        // Opening with key "news" and category "all" fills the search box, leaves two matches, and
        // plays position 1, the second match, which is stream 102.
        LiveTvFragment live = open("news", "all");
        assertEquals("news", live.searchInput.getText().toString());
        assertEquals(2, live.channels.size());
        assertEquals("102", live.currentStreamId);
        Await.until(() -> live.playerFragment.player.isPlaying());
    }

    @Test
    public void bufferingAfterTheStartRetriesAfterFiveSeconds() throws Exception {
        LiveTvFragment live = open();
        PlayerFragment player = live.playerFragment;
        click(live.sidebarView, 0);
        Await.until(() -> player.playbackStarted);
        // State 2 is ExoPlayer's STATE_BUFFERING. Buffering after playback has started shows the
        // loading view, and a retry five seconds later of virtual time hides it.
        new PlayerEventListener(player).onPlaybackStateChanged(2);
        assertEquals(View.VISIBLE, player.loadingView.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        Await.until(() -> player.loadingView.getVisibility() == View.GONE);
    }

    @Test
    public void retryCounterAndLimit() throws Exception {
        LiveTvFragment live = open();
        PlayerFragment player = live.playerFragment;
        // The provider stub is stopped before the first click so the very first load fails.
        servers.provider.stop(0);
        click(live.sidebarView, 0);
        // Before the first start an error shows the error view and retries after 10 s.
        Await.until(() -> player.errorView.getVisibility() == View.VISIBLE);
        assertEquals(1, player.retryCount);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        Await.until(() -> player.retryCount == 2);
        // Once started, errors restart at once up to 5 times; the sixth shows the error view.
        player.errorView.setVisibility(View.GONE);
        player.playbackStarted = true;
        player.retryCount = 4;
        // 2001 is PlaybackException's network-connection-failed code. At retryCount 4 the error
        // restarts at once, so the error view stays hidden and playbackStarted is cleared.
        new PlayerEventListener(player).onPlayerError(new PlaybackException(2001));
        assertEquals(View.GONE, player.errorView.getVisibility());
        assertFalse(player.playbackStarted);
        // playbackStarted is set again so the next failure from the stopped server counts as after
        // the start. That takes retryCount to 6, past the limit of five, and shows the error view.
        player.playbackStarted = true;
        Await.until(() -> player.retryCount == 6 && player.errorView.getVisibility() == View.VISIBLE);
    }
}
