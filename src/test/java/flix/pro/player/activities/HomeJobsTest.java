/*
 * Robolectric tests cover what HomeActivity does at start and from its menus against the stub
 * servers. These are login and expiry, content loading, when content counts as stale, which screen
 * each menu opens, the account and exit dialogs, refresh, clear cache, update and playlist
 * switching, and settings applied while paused. Each test seeds the app and empties
 * ContentRepository first, so content exists only after a load. home() resets toasts, builds the
 * activity and waits until a toast has shown and pendingLoads is back to 0. Both the success and
 * the failure paths in these tests end with a toast.
 */
package flix.pro.player.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.data.ContentRepository;
import app.ui.SelectionDialog;

import flix.pro.player.models.CategoryModel;
import flix.pro.tv.R;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import storage.AppDataStore;
import stubs.StubServers;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private StubServers servers;
    private final Application app = RuntimeEnvironment.getApplication();
    private SharedPreferences prefs;

    @Before
    public void start() {
        servers = StubServers.start();
        servers.seed(app);
        prefs = new AppDataStore(app).prefs;
        ContentRepository.clearAll(app);
    }

    @After
    public void stop() {
        servers.stop();
    }


    private HomeActivity home() throws InterruptedException {
        ShadowToast.reset();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Await.until(() -> ShadowToast.getLatestToast() != null && home.pendingLoads == 0);
        return home;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Confirms the most recent dialog through its btn_yes button.
     */
    private static void yes() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
    }

    @Test
    public void startLogsInSavesExpiryAndLoadsContent() throws InterruptedException {
        HomeActivity home = home();
        // A successful login shows the success word as a toast and the expiry date. It also fills
        // four live channels and two series in category "21".
        assertEquals(home.wordModel.getSuccess(), ShadowToast.getTextOfLatestToast());
        assertEquals("2030-01-01", text(home.expireText.getRootView(), R.id.txt_expire));
        assertEquals(4, ContentRepository.searchChannels(app, CategoryModel.ALL_ID, "", 0).size());
        assertEquals(2, ContentRepository.searchSeries(app, "21", "", 0).size());
    }

    @Test
    public void refusedOrUnreachableLoginAsksToCheckTheUrl() throws InterruptedException {
        String info = prefs.getString("app_info", "");
        // Two failing variants are tried in turn: a wrong password, and a provider on port 1 of
        // localhost where nothing answers. Each must toast the check-URL message and load no
        // content.
        for (String bad : new String[]{info.replace("secret", "wrong"), info.replace(servers.providerUrl(), "http://127.0.0.1:1/")}) {
            prefs.edit().putString("app_info", bad).commit();
            home();
            assertEquals(app.getString(R.string.pls_check_your_url), ShadowToast.getTextOfLatestToast());
            assertTrue(ContentRepository.isEmpty(app));
        }
    }

    @Test
    public void startReloadsContentOnlyWhenStalePerAutomaticChoice() throws InterruptedException {
        HomeActivity home = home();
        long now = System.currentTimeMillis(), hour = 3600_000L;
        // hours since the last load, automatic_pos, stale
        int[][] cases = {{25, 0, 1}, {1, 0, 1}, {25, 1, 1}, {1, 1, 0}, {49, 2, 1}, {47, 2, 0}};
        for (int[] c : cases) {
            prefs.edit().putLong("last_loaded_time", now - c[0] * hour).putInt("automatic_pos", c[1]).commit();
            assertEquals(c[2] == 1, home.isContentStale());
            home();
            // A reload stamps last_loaded_time at or after now, which was captured before the
            // loop, so this tells whether home() reloaded.
            assertEquals(c[2] == 1, prefs.getLong("last_loaded_time", 0) >= now);
        }
        ContentRepository.clearAll(app);
        // Empty content counts as stale whatever the last load time.
        assertTrue(home.isContentStale());
    }

    @Test
    public void menusOpenTheirScreensAccountAndExit() throws InterruptedException {
        HomeActivity home = home();
        int[] menus = {R.id.menu_live, R.id.menu_movie, R.id.menu_series, R.id.menu_favorites, R.id.menu_search, R.id.menu_catch_up, R.id.menu_settings};
        Class<?>[] screens = {ContentsActivity.class, ContentsActivity.class, ContentsActivity.class, ContentsActivity.class,
                SearchActivity.class, CatchUpActivity.class, SettingsActivity.class};
        for (int i = 0; i < menus.length; i++) {
            home.findViewById(menus[i]).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Only the four ContentsActivity menus carry selected_menu. Favourites opens with the
            // live menu selected and the favourites category, and no other menu sends a
            // category_id.
            if (i < 4) assertEquals(i == 3 ? R.id.menu_live : menus[i], intent.getIntExtra("selected_menu", 0));
            assertEquals(i == 3 ? CategoryModel.FAVORITES_ID : null, intent.getStringExtra("category_id"));
        }
        home.findViewById(R.id.menu_account).performClick();
        View account = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("482913", text(account, R.id.txt_device));
        assertEquals("2030-01-01", text(account, R.id.txt_playlist_expiry_date));

        // Back asks for confirmation before finishing. The turn-off button on a second instance
        // finishes without asking.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        yes();
        assertTrue(home.isFinishing());
        HomeActivity other = home();
        other.findViewById(R.id.btn_turn_off).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void refreshClearCacheUpdateAndPlaylistChoiceReload() throws InterruptedException {
        HomeActivity home = home();
        home.findViewById(R.id.btn_refresh).performClick();
        yes();
        // After confirmation, refresh starts six loads at once.
        assertEquals(6, home.pendingLoads);
        Await.until(() -> home.pendingLoads == 0);
        home.findViewById(R.id.menu_clear_cache).performClick();
        yes();
        // Clearing the cache empties content immediately and then reloads it. Update starts six
        // loads without asking.
        assertTrue(ContentRepository.isEmpty(app));
        Await.until(() -> home.pendingLoads == 0 && !ContentRepository.isEmpty(app));
        home.findViewById(R.id.btn_update).performClick();
        assertEquals(6, home.pendingLoads);
        Await.until(() -> home.pendingLoads == 0);

        String backup = ",{\"name\":\"Backup\",\"url\":\"" + servers.providerUrl() + "get.php?username=demo&password=old\"}]";
        // replace swaps every ']' in the string, so this relies on app_info holding only the
        // closing bracket of its playlist array.
        prefs.edit().putString("app_info", prefs.getString("app_info", "").replace("]", backup)).commit();
        ShadowToast.reset();
        home.findViewById(R.id.menu_playlist).performClick();
        // Choosing item 1 makes Backup the current playlist, shows its name and clears content.
        // Its old password then fails login, so the check-URL toast appears.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("Backup", new AppDataStore(app).getCurrentUrlModel().getName());
        assertEquals("Backup", text(home.expireText.getRootView(), R.id.txt_playlist_name));
        assertTrue(ContentRepository.isEmpty(app));
        Await.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.pls_check_your_url), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timeFormatAndLanguageChosenInSettingsShowAfterResume() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Home is paused while the settings dialogs apply mode 1 at position 1 and mode 2 at
        // position 0.
        controller.pause();
        for (int mode : new int[]{1, 2}) {
            SelectionDialog dialog = new SelectionDialog(settings, mode);
            dialog.show();
            dialog.selectedPosition = mode == 1 ? 1 : 0;
            dialog.applySelection();
        }
        // The changes show only after resume: the clock uses the 12-hour "hh:mm a" format, and the
        // live menu label uses the second language's word.
        controller.resume();
        assertEquals("hh:mm a", controller.get().clock.getFormat12Hour());
        assertEquals(new AppDataStore(app).getLanguages().get(1).words.getLive_tv(), text(controller.get().liveMenu, R.id.menu_name));
    }
}
