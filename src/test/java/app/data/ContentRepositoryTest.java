/*
 * Robolectric tests of ContentRepository against a store reseeded before each test with two live
 * categories and three channels. They check search by category, name and sort order, then hidden
 * categories, the fixed tabs, favourites and the recent list.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.transactions.CategoryVisibilityTransaction;

import com.google.gson.Gson;

import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private static final String ALL = CategoryModel.ALL_ID;

    @Before
    public void load() {
        Gson gson = new Gson();
        ContentRepository.clearAll(context);
        // Gson's lenient reading accepts these unquoted keys and single-quoted strings.
        ContentRepository.save(context, "live_category", Arrays.asList(gson.fromJson(
                "[{category_id:'1',category_name:'News'},{category_id:'2',category_name:'Night'}]", CategoryModel[].class)));
        ContentRepository.save(context, "live", Arrays.asList(gson.fromJson("[{stream_id:11,name:'b news',category_id:'1',added:'5',tv_archive:1},"
                + "{stream_id:12,name:'A news',category_id:'1',added:'9'},{stream_id:13,name:'Late',category_id:'2',added:'7'}]", EPGChannel[].class)));
    }

    private static List<String> names(List<Object> items) {
        List<String> out = new ArrayList<>();
        // Channels are named by name and categories by id, so one helper covers both.
        for (Object o : items) out.add(o instanceof EPGChannel ? ((EPGChannel) o).getName() : ((CategoryModel) o).getId());
        return out;
    }

    private List<String> channels(String category, String query, int sort) {
        return names(ContentRepository.searchChannels(context, category, query, sort));
    }

    @Test
    public void searchFiltersByCategoryAndNameAndSorts() {
        // Sort 0 keeps the seeded order, 2 is by name ignoring case and 3 is the reverse of 2;
        // sort 1 puts A news before Late before b news.
        String[] orders = {"[b news, A news, Late]", "[A news, Late, b news]", "[A news, b news, Late]", "[Late, b news, A news]"};
        for (int sort = 0; sort < 4; sort++) assertEquals(orders[sort], channels(ALL, "", sort).toString());
        // Upper-case NEWS still matches both news channels, so the name filter ignores case.
        assertEquals(Arrays.asList("b news", "A news"), channels(ALL, "NEWS", 0));
        assertEquals(Arrays.asList("Late"), channels("2", "", 0));
        // "ne" occurs in News but not in Night, so only category 1 is found.
        assertEquals(Arrays.asList("1"), names(ContentRepository.searchCategories(context, "ne")));
        assertTrue(ContentRepository.searchCategories(context, "x").isEmpty());
    }

    @Test
    public void hiddenCategoriesFavouritesAndRecentList() {
        // Hiding category 2 drops Late from All and removes 2 from the tabs.
        ContentRepository.getRealm(context).executeTransaction(new CategoryVisibilityTransaction("2", "live_category", true));
        assertEquals(Arrays.asList("b news", "A news"), channels(ALL, "", 0));
        List<Object> tabs = ContentRepository.getTabCategories(context, 0);
        // Tabs begin with All, Favourites and Recent, then each visible category; All counts only
        // the two visible channels.
        assertEquals(Arrays.asList(ALL, CategoryModel.FAVORITES_ID, CategoryModel.RECENT_ID, "1"), names(tabs));
        assertEquals(2, ((CategoryModel) tabs.get(0)).count);

        List<Object> all = ContentRepository.searchChannels(context, "1", "", 0);
        // toggleFavorite returns the new state: true when added, false when removed again.
        assertTrue(ContentRepository.toggleFavorite(context, all.get(1)));
        assertEquals(Arrays.asList("A news"), channels(CategoryModel.FAVORITES_ID, "", 0));
        assertFalse(ContentRepository.toggleFavorite(context, all.get(1)));
        assertTrue(channels(CategoryModel.FAVORITES_ID, "", 0).isEmpty());

        ContentRepository.addRecent(context, all.get(0));
        ContentRepository.addRecent(context, ContentRepository.searchChannels(context, "2", "", 0).get(0));
        // Newest first: Late was added last, so it heads the list.
        assertEquals(Arrays.asList("Late", "b news"), names(ContentRepository.getRecentChannels(context, "", 0)));
        ContentRepository.clearRecent(context, 0);
        assertTrue(ContentRepository.getRecentChannels(context, "", 0).isEmpty());
    }
}
