/*
 * Robolectric tests that drive the search screen and the cast-movies screen against local stub
 * servers, which are started and seeded into the application before each test and stopped after
 * it. The click helper idles the main looper first, so pending layout and adapter binding have run
 * before a row is looked up. It then takes the next started intent from the activity's shadow,
 * which is how each test checks where a button or row leads. The cast helper builds a cast screen
 * and blocks until it has either loaded a trailer or begun finishing.
 */
package flix.pro.player.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import flix.pro.player.apps.XtreamPlayerAPP;
import flix.pro.player.models.VideoModel;
import flix.pro.tv.R;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServers;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Shared by the before and after steps; one test stops only its TMDB server early, and the
     * after step still stops the whole set.
     */
    private StubServers servers;

    @Before
    public void startServers() {
        servers = StubServers.start();
        // Seeding happens before any activity is built, so every screen created in a test sees the
        // seeded application state.
        servers.seed(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServers() {
        servers.stop();
        // The offset is a static field that one test sets to minus one hour; resetting it keeps
        // that shift from leaking into later tests in the same run.
        XtreamPlayerAPP.timeZoneOffset = 0;
    }


    /** Clicks a button (row -1) or a list row; returns the intent started, or null. */
    private static Intent click(Activity activity, int id, int row) {
        // findViewHolderForAdapterPosition returns null for rows not yet bound, so idling first is
        // what lets the row lookup below succeed.
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.findViewById(id);
        (row < 0 ? view : ((RecyclerView) view).findViewHolderForAdapterPosition(row).itemView).performClick();
        // Returns null when the click started nothing, which tests use to assert that a button had
        // no effect.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeSearchFindsItemsAndOpensTheirScreens() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A positive last_loaded_time marks the end of the home screen's content load, so the
        // search runs over loaded data.
        Await.until(() -> home.preferenceHelper.prefs.getLong("last_loaded_time", 0) > 0);
        Intent opened = click(home, R.id.menu_search, -1);
        // Robolectric does not launch started activities, so the intent captured from the home
        // screen's search button is used to build the search screen by hand.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        search.searchInput.setText("NEWS");
        // Setting the text alone refilters, with no submit step, and the channel list holds two
        // matches for this query.
        assertEquals(2, search.channelAdapter.getItemCount());
        // A focused channel card grows.
        shadowOf(Looper.getMainLooper()).idle();
        View card = ((RecyclerView) search.findViewById(R.id.list_channels)).findViewHolderForAdapterPosition(1).itemView;
        card.requestFocus();
        // A delta of 0 demands the exact focus scale of 1.06.
        assertEquals(1.06f, card.getScaleX(), 0);
        Intent live = click(search, R.id.list_channels, 1);
        assertEquals(ContentsActivity.class.getName(), live.getComponent().getClassName());
        // The live intent carries the query as key, the clicked row's index 1 as position, and
        // "all" as the category.
        assertEquals("NEWS", live.getStringExtra("key"));
        assertEquals(1, live.getIntExtra("position", -1));
        assertEquals("all", live.getStringExtra("category_id"));
        search.searchInput.setText("harbour");
        assertEquals(MovieInfoActivity.class.getName(), click(search, R.id.list_movies, 0).getComponent().getClassName());
        search.searchInput.setText("street");
        assertEquals(SeasonActivity.class.getName(), click(search, R.id.list_series, 0).getComponent().getClassName());
        // "World News" holds a blank, yet a blank query lists nothing.
        search.searchInput.setText(" ");
        // All three lists are summed so that a single check covers channels, movies and series
        // together.
        assertEquals(0, search.channelAdapter.getItemCount() + search.movieAdapter.getItemCount() + search.seriesAdapter.getItemCount());
        // A key from the caller is the first query.
        search = Robolectric.buildActivity(SearchActivity.class, opened.putExtra("key", "Harbour Run")).setup().get();
        // putExtra changes the captured intent itself, so this screen starts with the title as its
        // query and lists exactly one movie.
        assertEquals(1, search.movieAdapter.getItemCount());
    }

    private static CastMoviesActivity cast(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CastMoviesActivity.class).putExtra("cast_id", id);
        CastMoviesActivity cast = Robolectric.buildActivity(CastMoviesActivity.class, intent).setup().get();
        // Waiting on either condition also returns for screens that close on a failed load, which
        // the failure checks below rely on.
        Await.until(() -> cast.trailerVideo != null || cast.isFinishing());
        return cast;
    }

    @Test
    public void castMoviesShowsFirstMovieAndButtonsAct() throws Exception {
        // The offset is in milliseconds, so -3600000 is one hour back; it must be set before the
        // screen is built so the date text is formatted with it.
        XtreamPlayerAPP.timeZoneOffset = -3600000L;
        CastMoviesActivity cast = cast("101");
        assertEquals("Harbour Run", text(cast, R.id.txt_title));
        // Released 2020-05-01, shown an hour earlier.
        assertEquals("2020-04-30 ", text(cast, R.id.txt_release_date));
        // The trailer button's intent carries a YouTube watch URL built from the video key.
        assertEquals("https://www.youtube.com/watch?v=hr5001trailer", click(cast, R.id.btn_trailer, -1).getDataString());
        // The search button passes the movie's title on as the query key.
        assertEquals("Harbour Run", click(cast, R.id.btn_search, -1).getStringExtra("key"));
        click(cast, R.id.btn_back, -1);
        assertTrue(cast.isFinishing());
    }

    @Test
    public void trailerFollowsItsSiteAndFailureCloses() throws Exception {
        CastMoviesActivity cast = cast("101");
        // The second movie has no videos: once it is chosen, the first one's trailer is gone.
        click(cast, R.id.list_movies, 1);
        // Details for the clicked movie load asynchronously, so the test waits for its title
        // before checking the trailer.
        Await.until(() -> "Glass Valley".equals(text(cast, R.id.txt_title)));
        assertEquals("Glass Valley", text(cast, R.id.txt_title));
        assertNull(click(cast, R.id.btn_trailer, -1));
        Gson gson = new Gson();
        // Gson accepts the single-quoted JSON, and assigning the field directly lets the test pick
        // the trailer's site and key.
        cast.trailerVideo = gson.fromJson("{site:'Vimeo',key:'76979871'}", VideoModel.class);
        assertEquals("https://vimeo.com/76979871", click(cast, R.id.btn_trailer, -1).getDataString());
        cast.trailerVideo = gson.fromJson("{site:'Vimeo',key:''}", VideoModel.class);
        // An empty key starts nothing and shows a toast instead.
        assertNull(click(cast, R.id.btn_trailer, -1));
        assertEquals("This movie does not have trailer", ShadowToast.getTextOfLatestToast());
        // Movie 5003 has no videos: TMDB's error reply leaves the trailer unset and the screen open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CastMoviesActivity.class).putExtra("cast_id", "102");
        CastMoviesActivity quiet = Robolectric.buildActivity(CastMoviesActivity.class, intent).setup().get();
        Await.until(() -> "Quiet Shore".equals(text(quiet, R.id.txt_title)));
        // No state signals that the videos request has finished, so the test waits a fixed two
        // seconds for the error reply before checking that nothing changed.
        long end = System.currentTimeMillis() + 2000;
        Await.until(() -> System.currentTimeMillis() > end);
        assertNull(quiet.trailerVideo);
        assertFalse(quiet.isFinishing());
        // An error reply for the person's movies closes the screen, as a failed request does.
        assertTrue(cast("999").isFinishing());
        // Only the TMDB server is stopped, so the next request fails outright while the other stub
        // servers keep running.
        servers.tmdb.stop(0);
        assertTrue(cast("101").isFinishing());
    }
}
