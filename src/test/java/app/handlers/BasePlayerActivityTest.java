/*
 * Robolectric tests cover BasePlayerActivity on a season of episodes: controls, the settings
 * picker, the episodes dialog, the countdown to the next episode with its saved progress, and how
 * player errors schedule retries. Further tests cover the catch-up screens, from CatchUpActivity's
 * filters through CatchUpEpgActivity's day and programme lists to CatchUpPlayActivity's timeshift
 * URL. Before each test the stub servers are started and seeded, and an AppDataStore and an API
 * service pointing at the provider URL are built. Provider content is then loaded. Helpers advance
 * the main looper's virtual clock, force layout so rows exist, and hand back the intent a click
 * started.
 */
package app.handlers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.ContentRepository;
import app.dialogs.EpisodesDialogFragment;
import app.dialogs.ItemPickerDialogFragment;
import app.dialogs.VideoInfoDialog;
import app.network.ApiServiceFactory;
import app.ui.PickerDialog;

import com.google.gson.Gson;

import flix.pro.player.activities.CatchUpActivity;
import flix.pro.player.activities.CatchUpEpgActivity;
import flix.pro.player.activities.CatchUpPlayActivity;
import flix.pro.player.activities.MovieInfoActivity;
import flix.pro.player.activities.SearchActivity;
import flix.pro.player.activities.SeasonActivity;
import flix.pro.player.models.CatchupModel;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.EpisodeModel;
import flix.pro.player.models.EpisodePositionModel;
import flix.pro.tv.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import storage.AppDataStore;
import stubs.StubServers;
import testsupport.Await;
import testsupport.ProviderContent;
import com.google.android.exoplayer2.PlaybackException;

@RunWith(RobolectricTestRunner.class)
public class BasePlayerActivityTest {
    private StubServers servers;
    private Application app;
    private AppDataStore store;
    private ApiServiceFactory.ApiService api;

    @Before
    public void start() throws Exception {
        servers = StubServers.start();
        app = RuntimeEnvironment.getApplication();
        servers.seed(app);
        store = new AppDataStore(app);
        api = ApiServiceFactory.createService(servers.providerUrl());
        ProviderContent.load(app, servers);
    }

    @After
    public void stop() {
        servers.stop();
    }


    /**
     * Advances the main looper's clock by whole seconds, running every delayed task that falls due
     * in that span, such as retries and countdown ticks.
     */
    private static void idle(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Scrolls before measuring so the target row is among those laid out. A raw 1000 has zero mode
     * bits, so it acts as an UNSPECIFIED measure spec of size 1000.
     */
    private static View row(RecyclerView list, int index) {
        list.scrollToPosition(index);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        return list.getLayoutManager().findViewByPosition(index);
    }

    /**
     * Returns and consumes the next activity intent queued on the activity's shadow, or null when
     * the click started none.
     */
    private static Intent click(Activity activity, RecyclerView list, int index) {
        row(list, index).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Season 1 of series 301 (2700 s, 2640 s) on the player, as SeasonActivity lists it. */
    private BasePlayerActivity episodes(int position) throws Exception {
        ArrayList<EpisodeModel> items = new ArrayList<>();
        // Season 1 is parsed from the series info response, and each episode's playable URL is
        // built from its stream id and container extension for the "series" type.
        for (EpisodeModel e : SeasonActivity.parseEpisodes(api.getSeriesInfo("demo", "secret", "301").execute().body(), 1)) {
            e.setUrl(MovieInfoActivity.streamUrl(app, "series", e.getStream_id(), e.getContainer_extension()));
            items.add(e);
        }
        // The list is passed as the "episodes" extra, and "position" picks the starting episode.
        BasePlayerActivity player = open(BasePlayerActivity.class, new Intent(app, BasePlayerActivity.class)
                .putExtra("episodes", items).putExtra("position", position));
        Await.until(() -> player.playbackStarted);
        return player;
    }

    private static void pick(BasePlayerActivity player, int index) {
        // Idling first lets the picker fragment's transaction commit so findFragmentByTag can see
        // it. The row index doubles as the item id in performItemClick.
        shadowOf(getMainLooper()).idle();
        ItemPickerDialogFragment picker = (ItemPickerDialogFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_picker");
        ((ListView) picker.getView().findViewById(R.id.list)).performItemClick(null, index, index);
        shadowOf(getMainLooper()).idle();
    }

    private static EpisodesDialogFragment episodesDialog(BasePlayerActivity player) {
        shadowOf(getMainLooper()).idle();
        // Returns null once the dialog has been dismissed, which the tests use to assert that it
        // closed.
        return (EpisodesDialogFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_episodes");
    }

    @Test
    public void controlsEpisodesAndInfo() throws Exception {
        // Starting at episode 1, the previous button moves the playlist to index 0.
        BasePlayerActivity player = episodes(1);
        player.findViewById(R.id.btn_previous).performClick();
        assertEquals(0, player.player.getCurrentMediaItemIndex());
        player.findViewById(R.id.btn_settings).performClick();
        // Settings row 1 opens the speed list, and its row 5 sets 2x. Row 2 opens the resolution
        // dialog, and row 3 the video info dialog.
        pick(player, 1);
        pick(player, 5);
        assertEquals(2f, player.player.speed, 0f);
        player.findViewById(R.id.btn_settings).performClick();
        pick(player, 2);
        PickerDialog resolutions = (PickerDialog) ShadowDialog.getLatestDialog();
        resolutions.selectedPosition = 3;
        resolutions.applySelection();
        assertEquals(3, store.prefs.getInt("resolution_index", 0));
        player.findViewById(R.id.btn_settings).performClick();
        pick(player, 3);
        assertEquals("1280x720", ((VideoInfoDialog) ShadowDialog.getLatestDialog()).resolutionText.getText().toString());
        player.findViewById(R.id.btn_episodes).performClick();
        // Choosing row 1 in the episodes panel jumps to that episode and closes the dialog.
        click(player, (RecyclerView) episodesDialog(player).panel, 1);
        assertEquals(1, player.player.getCurrentMediaItemIndex());
        assertNull(episodesDialog(player));
        // Tapping the player view hides the controls. MEDIA_STOP then leaves the player in state
        // 4.
        player.findViewById(R.id.player_view).performClick();
        assertEquals(View.GONE, player.controlsView.getVisibility());
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP));
        assertEquals(4, player.player.state);
        player.findViewById(R.id.btn_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(player.isFinishing());
    }

    @Test
    public void resumedEpisodeCountsDownToTheNextAndSavesItsPosition() throws Exception {
        EpisodePositionModel saved = new EpisodePositionModel();
        // 2560000 ms is 2560 s into episode 3011, which is 2700 s long, so playback resumes 140 s
        // before its end.
        saved.setTime(2560000);
        store.putString("position_3011", store.gson.toJson(saved));
        BasePlayerActivity player = episodes(0);
        // After 121 s, about 19 s remain, and the episodes dialog has appeared. Five seconds later
        // its countdown is below 10 and its controls are hidden.
        idle(121);
        EpisodesDialogFragment dialog = episodesDialog(player);
        idle(5);
        assertTrue(dialog.countdown.remaining < 10);
        assertFalse(dialog.controlsVisible);
        // Focusing a row resets the countdown to 10 and shows the controls. Ten more seconds then
        // move the player to episode index 1 and close the dialog.
        row((RecyclerView) dialog.panel, 0).requestFocus();
        assertEquals(10, dialog.countdown.remaining);
        assertTrue(dialog.controlsVisible);
        idle(10);
        assertEquals(1, player.player.getCurrentMediaItemIndex());
        assertNull(episodesDialog(player));
        // Leaving the episode saves its progress under "3011" with a pro value of 99.
        assertEquals(99, BasePlayerActivity.getSavedPosition(store, "3011").getPro());
    }

    @Test
    public void errorsRetryAsTheListenerSays() throws Exception {
        EpisodeModel missing = new EpisodeModel();
        // A stream id the provider does not serve makes the first load fail: retryCount becomes 1,
        // the error view shows, and a retry follows 10 s later.
        missing.setUrl(servers.providerUrl() + "movie/demo/secret/999.mp4");
        ArrayList<EpisodeModel> items = new ArrayList<>();
        items.add(missing);
        BasePlayerActivity player = open(BasePlayerActivity.class, new Intent(app, BasePlayerActivity.class).putExtra("episodes", items));
        Await.until(() -> player.retryCount == 1);
        assertEquals(View.VISIBLE, player.errorView.getVisibility());
        idle(10);
        Await.until(() -> player.retryCount == 2);
        // The pending retry is removed so the hasCallbacks checks below see only what the listener
        // schedules.
        player.handler.removeCallbacks(player.retryRunnable);
        PlayerEventListener events = new PlayerEventListener(player);
        player.playbackStarted = true;
        // 2001 is the network-connection-failed code. After playback has started it restarts
        // playback directly, leaving player state 2.
        events.onPlayerError(new PlaybackException(2001));
        assertEquals(2, player.player.state);
        // 1002 is PlaybackException's behind-live-window code. It posts no retryRunnable.
        events.onPlayerError(new PlaybackException(1002));
        assertFalse(player.handler.hasCallbacks(player.retryRunnable));
        player.playbackStarted = true;
        // With five retries already used, a further network error falls back to posting
        // retryRunnable.
        player.retryCount = 5;
        events.onPlayerError(new PlaybackException(2001));
        assertTrue(player.handler.hasCallbacks(player.retryRunnable));
    }

    @Test
    public void catchUpListsArchiveChannelsAndFilters() {
        // Adds channel 105, with tv_archive "1" in category "2", to the stored live channels and
        // saves the list back before the catch-up screen reads it.
        List<Object> live = new ArrayList<>(ContentRepository.searchChannels(app, CategoryModel.ALL_ID, "", 0));
        live.add(new Gson().fromJson("{\"stream_id\":\"105\",\"name\":\"Goal Replay\",\"category_id\":\"2\",\"tv_archive\":\"1\"}", EPGChannel.class));
        ContentRepository.save(app, "live", live);
        CatchUpActivity activity = open(CatchUpActivity.class, null);
        // Two categories and one channel are listed at first.
        assertEquals(2, activity.categoryAdapter.getItemCount());
        assertEquals(1, activity.channelAdapter.getItemCount());
        activity.channelSearchEdit.setText("zzz");
        assertEquals(0, activity.channelAdapter.getItemCount());
        // The category filter "spo" leaves the category that holds Goal Replay at row 0. Picking
        // it clears the channel search text and lists that channel.
        activity.categorySearchEdit.setText("spo");
        click(activity, activity.categoryView, 0);
        assertEquals("", activity.channelSearchEdit.getText().toString());
        assertEquals("Goal Replay", ((EPGChannel) activity.channelAdapter.channels.get(0)).getName());
    }

    @Test
    public void catchUpChannelOpensItsArchiveAndProgrammesPlay() throws Exception {
        CatchUpActivity activity = open(CatchUpActivity.class, null);
        // Clicking channel 0 stores channel 101 as the selected channel, and the returned intent
        // opens its EPG screen.
        CatchUpEpgActivity epg = open(CatchUpEpgActivity.class, click(activity, activity.channelView, 0));
        assertEquals("101", store.getSelectedChannel().stream_id);
        // Days arrive asynchronously. The first day's event list object is the one the programme
        // adapter shows, and day 0 starts later than day 1.
        Await.until(() -> epg.dayAdapter.getItemCount() == 4);
        List<CatchupModel> days = epg.dayAdapter.items;
        assertSame(days.get(0).getEpgEvents(), epg.epgAdapter.items);
        assertTrue(days.get(0).getEpgEvents().get(0).getStart_timestamp() > days.get(1).getEpgEvents().get(0).getStart_timestamp());
        // The last programme of the first day cannot be played and only raises a toast.
        click(epg, epg.epgList, epg.epgEvents.size() - 1);
        assertEquals("This program can not be play", ShadowToast.getTextOfLatestToast());
        click(epg, epg.dayList, 1);
        assertSame(days.get(1).getEpgEvents(), epg.epgEvents);
        // The focus listener is invoked by hand: it shows the row's focus indicator and records
        // the row in epgPosition.
        View focused = row(epg.epgList, 2);
        focused.getOnFocusChangeListener().onFocusChange(focused, true);
        assertEquals(View.VISIBLE, focused.findViewById(R.id.focus_indicator).getVisibility());
        assertEquals(2, epg.epgPosition);
        Intent intent = click(epg, epg.epgList, 0);
        assertEquals(0, intent.getIntExtra("item_pos", -1));
        CatchUpPlayActivity player = open(CatchUpPlayActivity.class, intent);
        Await.until(() -> player.playbackStarted);
        // Playing programme 0 builds a timeshift URL with duration 60, a start stamp of the form
        // year-month-day:hour-00, and stream 101.
        assertTrue(player.player.urls.get(0).matches(".*/timeshift/demo/secret/60/\\d{4}-\\d\\d-\\d\\d:\\d\\d-00/101\\.ts"));
    }
}
