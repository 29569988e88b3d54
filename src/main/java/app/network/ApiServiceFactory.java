/*
 * Builds Retrofit services over one interface that covers the provider's player_api.php calls and
 * TMDB's relative paths, and splits a playlist URL into its server base and query parameters.
 * createService fixes the base URL, swapping TMDB's for a system property when one is set, and
 * makes Retrofit deliver callbacks through a main-looper Handler. The base is whatever the caller
 * passes, so provider calls and TMDB calls need separate service instances.
 */
package app.network;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import flix.pro.player.models.CastMoviesResponse;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.LoginResponse;
import flix.pro.player.models.MovieModel;
import flix.pro.player.models.SeriesModel;
import flix.pro.player.models.VideosResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** Retrofit services for the provider's player_api.php (short EPG and archive table: {"epg_listings": [...]}) and TMDB; callbacks on the main thread. */
public final class ApiServiceFactory {
    public static final String TMDB_URL = "https://api.themoviedb.org/3/";
    /** System property that points TMDB calls elsewhere (runs and tests point it at this machine). */
    public static final String TMDB_URL_PROPERTY = "tmdb_url";

    public interface ApiService {
        /**
         * Login sends only the credentials, with no action parameter.
         */
        @GET("player_api.php")
        Call<LoginResponse> login(@Query("username") String user, @Query("password") String password);

        /**
         * The caller's action value selects which category list the server returns.
         */
        @GET("player_api.php")
        Call<List<CategoryModel>> getCategories(@Query("username") String user, @Query("password") String password, @Query("action") String action);

        /**
         * The fixed action stays in the path, and Retrofit appends the credential parameters after
         * it.
         */
        @GET("player_api.php?action=get_live_streams")
        Call<List<EPGChannel>> getLiveStreams(@Query("username") String user, @Query("password") String password);

        @GET("player_api.php?action=get_vod_streams")
        Call<List<MovieModel>> getMovies(@Query("username") String user, @Query("password") String password);

        @GET("player_api.php?action=get_series")
        Call<List<SeriesModel>> getSeries(@Query("username") String user, @Query("password") String password);

        @GET("player_api.php?action=get_series_info")
        Call<JsonObject> getSeriesInfo(@Query("username") String user, @Query("password") String password, @Query("series_id") String seriesId);

        @GET("player_api.php?action=get_vod_info")
        Call<JsonObject> getVodInfo(@Query("username") String user, @Query("password") String password, @Query("vod_id") String vodId);

        @GET("player_api.php?action=get_short_epg")
        Call<JsonObject> getShortEpg(@Query("username") String user, @Query("password") String password, @Query("stream_id") String streamId, @Query("limit") int limit);

        @GET("player_api.php?action=get_simple_data_table")
        Call<JsonObject> getArchive(@Query("username") String user, @Query("password") String password, @Query("stream_id") String streamId);

        // TMDB: paths relative to its base, e.g. "movie/ID/videos?api_key=..", "person/ID/movie_credits?..", "movie/ID/credits?.."
        @GET
        Call<VideosResponse> getVideos(@Url String path);

        @GET
        Call<CastMoviesResponse> getPersonMovies(@Url String path);

        @GET
        Call<JsonObject> getMovieCredits(@Url String path);
    }

    /** TMDB's own base URL is replaced by the TMDB_URL_PROPERTY setting when one is given. */
    public static ApiService createService(String baseUrl) {
        // Only an exact match with TMDB_URL is redirected, and with the property unset the default
        // keeps TMDB_URL.
        if (baseUrl.equals(TMDB_URL)) {
            baseUrl = System.getProperty(TMDB_URL_PROPERTY, TMDB_URL);
        }
        Handler main = new Handler(Looper.getMainLooper());
        // Using main::post as the callback executor makes enqueued calls report back on the main
        // thread.
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post).build().create(ApiService.class);
    }

    /** "http://host:port/" of a get.php-style playlist URL. */
    public static String serverUrl(String playlistUrl) {
        Uri uri = Uri.parse(playlistUrl);
        return uri.getScheme() + "://" + uri.getEncodedAuthority() + "/";
    }

    public static String param(String playlistUrl, String name) {
        // Returns the decoded value of the first matching query parameter, or null when the URL
        // has none by that name.
        return Uri.parse(playlistUrl).getQueryParameter(name);
    }
}
