/*
 * Robolectric tests of the movie and series tabs of the contents screen, and of the movie info and
 * season screens, against stub servers. Before each test the servers are started and seeded, and
 * ProviderContent loads their content into the app. The contents helper builds the contents screen
 * on a chosen menu tab, and the item helper lays a list out at 1000x1000 so that its rows exist.
 * The next helper idles, takes the next started intent and checks which screen it targets. The
 * played helper reads the first episode handed to the player. Tests chain these by clicking a row,
 * catching the intent and building the screen it names.
 */
package fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.ContentRepository;
import app.handlers.BasePlayerActivity;

import app.ui.OptionsDialog;
import app.utils.AppSettings;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;

import flix.pro.player.activities.CastMoviesActivity;
import flix.pro.player.activities.ContentsActivity;
import flix.pro.player.activities.MovieInfoActivity;
import flix.pro.player.activities.SeasonActivity;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EpisodeModel;
import flix.pro.player.models.EpisodePositionModel;
import flix.pro.player.models.MovieModel;
import flix.pro.tv.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import storage.AppDataStore;
import stubs.StubServers;
import testsupport.Await;
import testsupport.ProviderContent;

@RunWith(RobolectricTestRunner.class)
public class MoviesSeriesTest {
    private StubServers servers;
    private Application app;

    @Before
    public void load() throws Exception {
        servers = StubServers.start();
        app = RuntimeEnvironment.getApplication();
        servers.seed(app);
        // Content is loaded after seeding, so each test starts with the provider's categories,
        // movies and series in the store.
        ProviderContent.load(app, servers);
    }

    @After
    public void stop() {
        servers.stop();
    }


    private static ContentsActivity contents(int menu) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentsActivity.class).putExtra("selected_menu", menu);
        return Robolectric.buildActivity(ContentsActivity.class, intent).setup().get();
    }

    private static View item(RecyclerView list, int index) {
        // A raw 1000 has no mode bits, so it is an unspecified spec of size 1000; the layout call
        // then fixes the 1000x1000 bounds that rows are placed in.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        // findViewByPosition returns null for rows outside the laid-out area.
        return list.getLayoutManager().findViewByPosition(index);
    }

    private static Intent next(Activity activity, Class<?> screen) {
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Throws if nothing was started, and fails if the intent targets another screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static EpisodeModel played(Activity activity) {
        // The player gets its episodes as a serialized list, and the first entry is the one
        // chosen.
        return (EpisodeModel) ((List) next(activity, BasePlayerActivity.class).getSerializableExtra("episodes")).get(0);
    }

    @Test
    public void moviesTabFiltersAndOpensTheSameMovie() {
        EpisodePositionModel seen = new EpisodePositionModel();
        seen.setPro(40);
        // The progress is stored as JSON under position_201, and the first movie row shows it as
        // 40.
        new AppDataStore(app).putString("position_201", new Gson().toJson(seen));
        ContentsActivity activity = contents(R.id.menu_movie);
        MovieFragment fragment = activity.movieFragment;
        // The grid holds five categories, and the first lists three movies.
        assertEquals(5, fragment.gridView.getAdapter().getItemCount());
        assertEquals(3, fragment.categoryAdapter.getItemCount());
        assertEquals(40, ((ProgressBar) item(fragment.leftView, 0).findViewById(R.id.progress_bar)).getProgress());
        // Opening grid category 3 narrows the list to two movies, and typing "sig" narrows it to
        // one.
        item(fragment.gridView, 3).performClick();
        assertEquals(2, fragment.categoryAdapter.getItemCount());
        activity.searchInput.setText("sig");
        assertEquals(1, fragment.categoryAdapter.getItemCount());
        item(fragment.leftView, 0).performClick();
        Intent intent = next(activity, MovieInfoActivity.class);
        // The info screen is built from the caught intent, to check it resolves the same movie.
        assertEquals("Blue Signal", Robolectric.buildActivity(MovieInfoActivity.class, intent).setup().get().movie.getName());
    }

    @Test
    public void cardFocusAndArrowKeysFollowTheGrid() {
        ContentsActivity activity = contents(R.id.menu_movie);
        MovieFragment fragment = activity.movieFragment;
        item(fragment.gridView, 3).performClick();
        item(fragment.gridView, 0).requestFocus();
        item(fragment.leftView, 1).requestFocus();
        // Focusing movie row 1 records 1 as the fragment's position.
        assertEquals(1, fragment.position);
        // Up moves focus to the search field; down returns it to the last focused movie once the
        // looper has run.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertTrue(activity.searchInput.hasFocus());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        shadowOf(getMainLooper()).idle();
        assertTrue(item(fragment.leftView, 1).hasFocus());
        item(fragment.leftView, 0).requestFocus();
        // Left from the first movie goes back to the category that was opened, grid item 3.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(item(fragment.gridView, 3).hasFocus());
    }

    @Test
    public void optionsKeySavesTheSortOrderOfItsSectionOnly() {
        ContentsActivity activity = contents(R.id.menu_movie);
        // Raw key code 183 opens the options dialog on the movie tab.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 183));
        OptionsDialog dialog = (OptionsDialog) ShadowDialog.getLatestDialog();
        item(dialog.listView, 2).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
        // Choosing row 2 saves sort order 2 for movies only, while series keep 0.
        assertEquals(2, AppSettings.getMovieSortOrder(app));
        assertEquals(0, AppSettings.getSeriesSortOrder(app));
        List movies = activity.movieFragment.categoryAdapter.items;
        // Under that order the list starts with "Aunt Mabel", and "Harbour Run" is third.
        assertEquals("Aunt Mabel", ((MovieModel) movies.get(0)).getName());
        assertEquals("Harbour Run", ((MovieModel) movies.get(2)).getName());
    }

    private static String favouritesCount(SeriesFragment fragment) {
        // A second of looper time lets delayed count updates run before grid item 1's size label
        // is read.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return ((TextView) item(fragment.gridView, 1).findViewById(R.id.txt_size)).getText().toString();
    }

    @Test
    public void seriesTabOpensSeasonsWhoseFavouriteButtonFillsTheFavouritesCategory() {
        Intent tab = new Intent(app, ContentsActivity.class).putExtra("selected_menu", R.id.menu_series);
        // The controller is kept so the tab can be paused and resumed, which refreshes it after
        // the favourite is changed on another screen.
        ActivityController<ContentsActivity> controller = Robolectric.buildActivity(ContentsActivity.class, tab).setup();
        SeriesFragment fragment = controller.get().seriesFragment;
        assertEquals(4, fragment.gridView.getAdapter().getItemCount());
        item(fragment.leftView, 1).performClick();
        Intent intent = next(controller.get(), SeasonActivity.class);
        // The second series row opens the season screen for series 302.
        assertEquals("302", intent.getStringExtra("series_id"));
        View favourite = Robolectric.buildActivity(SeasonActivity.class, intent).setup().get().findViewById(R.id.btn_favorite);
        favourite.performClick();
        assertTrue(favourite.isActivated());
        controller.pause().resume();
        // After resume, the favourites category counts one series.
        assertEquals("1", favouritesCount(fragment));
        // Opening that category shows the series with its favourite mark visible.
        item(fragment.gridView, 1).performClick();
        assertEquals(View.VISIBLE, item(fragment.leftView, 0).findViewById(R.id.image_fav).getVisibility());
        favourite.performClick();
        controller.pause().resume();
        assertEquals("0", favouritesCount(fragment));
        // A second click removes the favourite, so the count drops to 0 and the category lists
        // nothing.
        assertEquals(0, fragment.categoryAdapter.getItemCount());
    }

    @Test
    public void movieInfoShowsDetailsAndCastPlaysAndTogglesFavourite() throws Exception {
        // The info screen finds its movie by category 11, position 0 and an empty key; here that
        // is movie 201, as the play URL shows.
        Intent intent = new Intent(app, MovieInfoActivity.class).putExtra("key", "").putExtra("position", 0).putExtra("category_id", "11");
        MovieInfoActivity info = Robolectric.buildActivity(MovieInfoActivity.class, intent).setup().get();
        // Cast details arrive asynchronously, so the test waits for both cast entries.
        Await.until(() -> info.castAdapter.getItemCount() == 2);
        // Release date and running time are joined by a middle dot with two spaces on each side.
        assertEquals("2020-05-01  ·  01:42:00", info.infoText.getText().toString());
        assertEquals("A courier races the tide.", info.plotText.getText().toString());
        item(info.findViewById(R.id.cast_list), 0).performClick();
        assertEquals("101", next(info, CastMoviesActivity.class).getStringExtra("cast_id"));
        info.findViewById(R.id.btn_play).performClick();
        // Play builds the stream URL from the provider base URL, the movie path and id 201, and
        // records the movie as recently watched.
        assertEquals(servers.providerUrl() + "movie/demo/secret/201.mp4", played(info).getUrl());
        assertEquals(1, ContentRepository.getRecentMovies(app, "", 0).size());
        info.favoriteButton.performClick();
        // The favourite button adds the movie to the favourites category on the first click and
        // removes it on the second.
        assertEquals(1, ContentRepository.searchMovies(app, CategoryModel.FAVORITES_ID, "", 0).size());
        info.favoriteButton.performClick();
        assertEquals(0, ContentRepository.searchMovies(app, CategoryModel.FAVORITES_ID, "", 0).size());
    }

    @Test
    public void seasonScreenSwitchesSeasonsAndPlaysTheClickedEpisode() throws Exception {
        Intent intent = new Intent(app, SeasonActivity.class).putExtra("series_id", "301");
        SeasonActivity season = Robolectric.buildActivity(SeasonActivity.class, intent).setup().get();
        // Season views load asynchronously, so the test waits until both exist.
        Await.until(() -> season.seasonList.getChildCount() == 2);
        season.seasonList.getChildAt(1).performClick();
        // Switching to the second season replaces the episode list, whose first entry is "Return".
        assertEquals("Return", season.episodes.get(0).getShortTitle());
        item(season.findViewById(R.id.episode_list), 0).performClick();
        assertEquals(servers.providerUrl() + "series/demo/secret/3021.mkv", played(season).getUrl());
    }

    @Test
    public void episodesOfASeasonCarryTheirInfo() {
        // Episodes are keyed by season number; the first episode has an info object, while the
        // second has an empty array.
        JsonObject body = JsonParser.parseString("{\"episodes\":{\"3\":[{\"id\":\"9\",\"title\":\"S - Pilot\","
                + "\"info\":{\"duration_secs\":60}},{\"id\":\"10\",\"title\":\"Two\",\"info\":[]}]}}").getAsJsonObject();
        // Parsing season 3 gives both episodes, and "S - Pilot" shortens to "Pilot".
        List<EpisodeModel> episodes = SeasonActivity.parseEpisodes(body, 3);
        assertEquals("Pilot", episodes.get(0).getShortTitle());
        assertEquals(60, episodes.get(0).getEpisodeInfoModel().getDuration_secs());
        // Info given as an array leaves the episode without info, and an absent season yields an
        // empty list.
        assertNull(episodes.get(1).getEpisodeInfoModel());
        assertEquals(0, SeasonActivity.parseEpisodes(body, 1).size());
    }
}
