/*
 * Robolectric tests check that HomeActivity shows its menu labels in the stored language, together
 * with the current playlist name and the version. They also check that every bundled language
 * fills every WordModels label. Stub servers are started before each test and stopped after it.
 */
package flix.pro.player.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import flix.pro.player.apps.XtreamPlayerAPP;
import flix.pro.player.models.LanguageModel;
import flix.pro.player.models.WordModels;
import flix.pro.tv.R;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import storage.AppDataStore;
import stubs.StubServers;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private StubServers servers;

    @Before
    public void startServers() {
        servers = StubServers.start();
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    @Test
    public void showsLabelsOfCurrentLanguagePlaylistAndVersion() {
        Application app = RuntimeEnvironment.getApplication();
        // Confirms Robolectric runs the app's own application class, which the activity relies on.
        assertTrue(app instanceof XtreamPlayerAPP);
        servers.seed(app);
        AppDataStore store = new AppDataStore(app);
        store.putString("current_language_code", "de");
        WordModels de = null;
        // If no language has code "de", de stays null and the assertions below fail with a
        // NullPointerException.
        for (LanguageModel language : store.getLanguages()) {
            if (language.getCode().equals("de")) de = language.words;
        }

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertEquals(de.getLive_tv(), text(home, R.id.menu_live));
        assertEquals(de.getSettings(), text(home, R.id.menu_settings));
        assertEquals(de.getCurrent_playlist(), ((TextView) home.findViewById(R.id.str_playlist_name)).getText().toString());
        assertEquals("Home provider", ((TextView) home.findViewById(R.id.txt_playlist_name)).getText().toString());
        assertEquals("V 2.2.6", ((TextView) home.findViewById(R.id.txt_version_name)).getText().toString());
    }

    @Test
    public void everyLanguageHasEveryLabel() throws Exception {
        List<LanguageModel> languages = new AppDataStore(RuntimeEnvironment.getApplication()).getLanguages();
        assertTrue(languages.size() >= 2);
        for (LanguageModel language : languages) {
            // Reflection picks the public no-argument getters declared on WordModels itself, which
            // leaves out inherited ones such as getClass. Every one must return a non-null,
            // non-empty value for every language.
            for (Method getter : WordModels.class.getMethods()) {
                if (getter.getName().startsWith("get") && getter.getParameterCount() == 0 && getter.getDeclaringClass() == WordModels.class) {
                    Object label = getter.invoke(language.words);
                    assertTrue(language.getCode() + " " + getter.getName(), label != null && !label.toString().isEmpty());
                }
            }
        }
    }

    /**
     * Each menu entry is a container whose label is the child with id menu_name.
     */
    private static String text(HomeActivity home, int menuId) {
        return ((TextView) home.findViewById(menuId).findViewById(R.id.menu_name)).getText().toString();
    }
}
