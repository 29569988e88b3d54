/*
 * Logs in to the current playlist's provider through Retrofit, reports the outcome through
 * onUrlChecked and refreshes stored content when it is stale. A successful loadUserInfo checks
 * isContentStale and may call reloadContent, which enqueues the category calls and the live, movie
 * and series lists. Each answer lands in a ContentCallback that saves it and counts down
 * pendingLoads. pendingLoads and loadFailed tie the calls of one reload together, and
 * last_loaded_time is stamped only when the countdown ends without a failure.
 */
package session;

import android.os.Bundle;
import android.widget.TextView;

import app.data.ContentRepository;
import app.network.ApiServiceFactory;
import app.ui.ActionConfirmDialog;

import base.BaseActivity;

import flix.pro.player.activities.MovieInfoActivity;
import flix.pro.player.apps.XtreamPlayerAPP;
import flix.pro.player.models.AppInfoModel;
import flix.pro.player.models.LoginModel;
import flix.pro.player.models.LoginResponse;
import flix.pro.tv.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import storage.AppDataStore;

/** A screen that logs in to the current playlist's provider and keeps its content in the store. */
public class BaseSessionActivity extends BaseActivity {
    public AppDataStore preferenceHelper;
    /** Content calls of the running reload still unanswered. */
    public int pendingLoads;
    /**
     * Set by any failed or bodiless call of the running reload and cleared when a new reload
     * starts.
     */
    private boolean loadFailed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceHelper = new AppDataStore(this);
    }

    /**
     * Called with false when there is no playlist, the call fails or the login is refused, and
     * with true after a successful login; empty here.
     */
    public void onUrlChecked(boolean success) {
    }

    /** Logs in; on success saves and shows the playlist's expiry, then reloads stale content. */
    public final void loadUserInfo() {
        AppInfoModel.UrlModel playlist = preferenceHelper.getCurrentUrlModel();
        if (playlist == null) {
            onUrlChecked(false);
            return;
        }
        String url = playlist.getUrl();
        String[] account = MovieInfoActivity.account(this);
        ApiServiceFactory.createService(account[0]).login(account[1], account[2]).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginModel user = response.body() == null ? null : response.body().getUser_info();
                // Only auth 1 counts as logged in; a missing body or missing user info is treated
                // as a refusal.
                if (user == null || user.getAuth() != 1) {
                    onUrlChecked(false);
                    return;
                }
                // exp_date is in seconds, hence the factor 1000; the date is formatted in the
                // device time zone.
                String expiry = user.getExp_date() == null ? "Unlimited" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(user.getExp_date()) * 1000));
                preferenceHelper.putExpireDate(url, expiry);
                ((TextView) findViewById(R.id.txt_expire)).setText(expiry);
                if (response.body().getServerModel() != null) {
                    long now = System.currentTimeMillis();
                    // Server zone offset minus device zone offset at this moment, in milliseconds:
                    // a server at UTC+2 and a device at UTC give 7,200,000.
                    XtreamPlayerAPP.timeZoneOffset = TimeZone.getTimeZone(response.body().getServerModel().getTimezone()).getOffset(now) - TimeZone.getDefault().getOffset(now);
                }
                onUrlChecked(true);
                if (isContentStale()) reloadContent();
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                onUrlChecked(false);
            }
        });
    }

    /** Stale when the store is empty or last_loaded_time is older than automatic_pos asks (0 every start, 1 a day, 2 two days). */
    public final boolean isContentStale() {
        long age = System.currentTimeMillis() - preferenceHelper.prefs.getLong("last_loaded_time", 0);
        int automatic = preferenceHelper.prefs.getInt("automatic_pos", 1);
        // automatic_pos 2 needs an age of 172,800,000 ms or more; 0 makes the bound 0, so every
        // check finds the content stale.
        return ContentRepository.isEmpty(this) || age >= automatic * 86400_000L;
    }

    /** Loads categories, channels, movies and series into the store; stamps last_loaded_time when all arrived. */
    public final void reloadContent() {
        // While a reload is still counting down, a second one is refused, so two reloads never
        // share the counter.
        if (preferenceHelper.getCurrentUrlModel() == null || pendingLoads > 0) return;
        String[] account = MovieInfoActivity.account(this);
        String user = account[1];
        String password = account[2];
        ApiServiceFactory.ApiService api = ApiServiceFactory.createService(account[0]);
        // Must equal the number of calls enqueued below, the category calls plus three, or the
        // countdown ends early or never.
        pendingLoads = 6;
        loadFailed = false;
        for (String table : ContentRepository.TABLES) {
            // A table name t gives the action get_t_categories and the store table t_category.
            api.getCategories(user, password, "get_" + table + "_categories").enqueue(new ContentCallback<>(table + "_category"));
        }
        api.getLiveStreams(user, password).enqueue(new ContentCallback<>("live"));
        api.getMovies(user, password).enqueue(new ContentCallback<>("vod"));
        api.getSeries(user, password).enqueue(new ContentCallback<>("series"));
    }

    private final class ContentCallback<T> implements Callback<List<T>> {
        private final String table;

        ContentCallback(String table) {
            this.table = table;
        }

        @Override
        public void onResponse(Call<List<T>> call, Response<List<T>> response) {
            // A null body, as Retrofit gives for an HTTP error, counts as a failure but still
            // counts down.
            if (response.body() == null) loadFailed = true;
            else ContentRepository.save(BaseSessionActivity.this, table, response.body());
            done();
        }

        @Override
        public void onFailure(Call<List<T>> call, Throwable t) {
            loadFailed = true;
            done();
        }

        private void done() {
            // After a failed reload last_loaded_time keeps its old value, so the next successful
            // login reloads again.
            if (--pendingLoads == 0 && !loadFailed) {
                preferenceHelper.prefs.edit().putLong("last_loaded_time", System.currentTimeMillis()).apply();
            }
        }
    }

    public final void showExitDialog() {
        new ActionConfirmDialog(this, ActionConfirmDialog.EXIT).show();
    }
}
