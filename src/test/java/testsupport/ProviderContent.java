/*
 * Fills the content store with blocking calls to the provider at the given URL: one category list
 * per entry of ContentRepository.TABLES, then the live, movie and series lists, each under its
 * table name.
 */
package testsupport;

import android.content.Context;

import app.data.ContentRepository;
import app.network.ApiServiceFactory;

import java.io.IOException;

import stubs.StubServers;

/** Puts the provider stand-in's categories, channels, movies and series into the store, as a reload would. */
public final class ProviderContent {
    public static void load(Context context, StubServers servers) throws IOException {
        ApiServiceFactory.ApiService api = ApiServiceFactory.createService(servers.providerUrl());
        for (String table : ContentRepository.TABLES) {
            // An entry such as live is stored as live_category and fetched with the action
            // get_live_categories.
            ContentRepository.save(context, table + "_category", api.getCategories("demo", "secret", "get_" + table + "_categories").execute().body());
        }
        ContentRepository.save(context, "live", api.getLiveStreams("demo", "secret").execute().body());
        ContentRepository.save(context, "vod", api.getMovies("demo", "secret").execute().body());
        ContentRepository.save(context, "series", api.getSeries("demo", "secret").execute().body());
    }
}
