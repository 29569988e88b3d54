package app.handlers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.EpisodesDialogFragment;
import app.dialogs.ItemPickerDialogFragment;
import app.dialogs.VideoInfoDialog;
import app.data.ContentRepository;
import app.network.ApiServiceFactory;
import flix.pro.player.activities.MovieInfoActivity;
import flix.pro.player.activities.SearchActivity;
import flix.pro.player.activities.SeasonActivity;
import flix.pro.player.models.EpisodeModel;
import flix.pro.player.models.EpisodePositionModel;
import flix.pro.tv.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import storage.AppDataStore;
import stubs.StubServers;
import x2.s_2;

@RunWith(RobolectricTestRunner.class)
public class BasePlayerActivityTest {
    private StubServers servers;
    private Application app;

    @Before
    public void start() {
        servers = StubServers.start();
        app = RuntimeEnvironment.getApplication();
        servers.seed(app);
    }

    @After
    public void stop() {
        servers.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static BasePlayerActivity player(ArrayList<EpisodeModel> items, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BasePlayerActivity.class)
                .putExtra("episodes", items).putExtra("position", position);
        return Robolectric.buildActivity(BasePlayerActivity.class, intent).setup().get();
    }

    /** The first season of series 301 (episodes of 2700 s and 2640 s), as SeasonActivity lists it. */
    private BasePlayerActivity episodes(int position) throws Exception {
        ArrayList<EpisodeModel> items = new ArrayList<>();
        for (EpisodeModel e : SeasonActivity.parseEpisodes(ApiServiceFactory.createService(servers.providerUrl())
                .getSeriesInfo("demo", "secret", "301").execute().body(), 1)) {
            e.setUrl(MovieInfoActivity.streamUrl(app, "series", e.getStream_id(), e.getContainer_extension()));
            items.add(e);
        }
        BasePlayerActivity player = player(items, position);
        await(() -> player.playbackStarted);
        return player;
    }

    private static void pick(BasePlayerActivity player, int index) {
        shadowOf(getMainLooper()).idle();
        ItemPickerDialogFragment picker = (ItemPickerDialogFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_picker");
        ((ListView) picker.getView().findViewById(R.id.list)).performItemClick(null, index, index);
        shadowOf(getMainLooper()).idle();
    }

    private static EpisodesDialogFragment episodesDialog(BasePlayerActivity player) {
        shadowOf(getMainLooper()).idle();
        EpisodesDialogFragment dialog = (EpisodesDialogFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_episodes");
        if (dialog != null) {
            dialog.panel.measure(1000, 300);
            dialog.panel.layout(0, 0, 1000, 300);
        }
        return dialog;
    }

    @Test
    public void moviePlaysFromItsPlayButton() throws Exception {
        ContentRepository.save(app, "vod", ApiServiceFactory.createService(servers.providerUrl()).getMovies("demo", "secret").execute().body());
        Intent intent = new Intent(app, MovieInfoActivity.class).putExtra("key", "").putExtra("position", 0).putExtra("category_id", "11");
        MovieInfoActivity info = Robolectric.buildActivity(MovieInfoActivity.class, intent).setup().get();
        await(() -> info.info != null);
        info.findViewById(R.id.btn_play).performClick();
        BasePlayerActivity player = Robolectric.buildActivity(BasePlayerActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        await(() -> player.playbackStarted);
        assertEquals(View.GONE, player.loadingView.getVisibility());
        assertEquals("Harbour Run", player.titleText.getText().toString());
        assertTrue(player.player.isPlaying());
    }

    @Test
    public void controlsDriveThePlayer() throws Exception {
        BasePlayerActivity player = episodes(1);
        player.findViewById(R.id.btn_previous).performClick();
        assertEquals(0, player.player.x());
        assertEquals("Lighthouse - Arrival", player.titleText.getText().toString());
        player.findViewById(R.id.btn_settings).performClick();
        pick(player, 1);
        pick(player, 5);
        assertEquals(2f, player.player.speed, 0f);
        player.findViewById(R.id.player_view).performClick();
        assertEquals(View.GONE, player.controlsView.getVisibility());
        player.findViewById(R.id.btn_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(player.isFinishing());
    }

    @Test
    public void videoInfoShowsTheFrameSize() throws Exception {
        BasePlayerActivity player = episodes(0);
        player.findViewById(R.id.btn_settings).performClick();
        pick(player, 3);
        assertEquals("1280x720", ((VideoInfoDialog) ShadowDialog.getLatestDialog()).resolutionText.getText().toString());
    }

    @Test
    public void episodesListPlaysTheChosenOne() throws Exception {
        BasePlayerActivity player = episodes(0);
        player.findViewById(R.id.btn_episodes).performClick();
        EpisodesDialogFragment dialog = episodesDialog(player);
        ((RecyclerView) dialog.panel).getLayoutManager().findViewByPosition(1).performClick();
        assertEquals(1, player.player.x());
        assertNull(episodesDialog(player));
    }

    @Test
    public void countdownNearTheEndResetsOnFocusAndPlaysTheNextAtZero() throws Exception {
        EpisodePositionModel saved = new EpisodePositionModel();
        saved.setTime(2560000);
        AppDataStore store = new AppDataStore(app);
        store.putString("position_3011", store.gson.toJson(saved));
        BasePlayerActivity player = episodes(0);
        assertTrue(player.player.getCurrentPosition() >= 2560000);
        idle(121);
        EpisodesDialogFragment dialog = episodesDialog(player);
        idle(5);
        assertTrue(dialog.countdown.remaining < 10);
        assertFalse(dialog.controlsVisible);
        ((RecyclerView) dialog.panel).getLayoutManager().findViewByPosition(0).requestFocus();
        assertEquals(10, dialog.countdown.remaining);
        assertTrue(dialog.controlsVisible);
        assertEquals(0, player.player.x());
        idle(10);
        assertEquals(1, player.player.x());
        assertNull(episodesDialog(player));
    }

    @Test
    public void positionsAreSavedReadAndShownAsProgress() throws Exception {
        BasePlayerActivity player = episodes(0);
        idle(270);
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppDataStore store = new AppDataStore(app);
        assertEquals(10, BasePlayerActivity.getSavedPosition(store, "3011").getPro());
        assertEquals(10, store.getMovieProgress("3011"));
        assertTrue(episodes(0).player.getCurrentPosition() >= 270000);
        EpisodePositionModel done = new EpisodePositionModel();
        done.setTime(2650000);
        done.setPro(98);
        store.putString("position_3011", store.gson.toJson(done));
        assertTrue(episodes(0).player.getCurrentPosition() < 2650000);
    }

    @Test
    public void errorsRetryAsTheListenerSays() throws Exception {
        EpisodeModel missing = new EpisodeModel();
        missing.setUrl(servers.providerUrl() + "movie/demo/secret/999.mp4");
        ArrayList<EpisodeModel> items = new ArrayList<>();
        items.add(missing);
        BasePlayerActivity broken = player(items, 0);
        await(() -> broken.errorView.getVisibility() == View.VISIBLE);
        assertEquals(1, broken.retryCount);
        idle(10);
        await(() -> broken.retryCount == 2);

        BasePlayerActivity player = episodes(0);
        PlayerEventListener events = new PlayerEventListener(player);
        events.r(new s_2(2001));
        assertEquals(View.GONE, player.errorView.getVisibility());
        assertFalse(player.playbackStarted);
        events.r(new s_2(1002));
        assertEquals(View.GONE, player.errorView.getVisibility());
        player.playbackStarted = true;
        player.retryCount = 5;
        events.r(new s_2(2001));
        assertEquals(View.VISIBLE, player.errorView.getVisibility());
    }
}
