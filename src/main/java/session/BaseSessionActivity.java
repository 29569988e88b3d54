package session;

import android.os.Bundle;
import android.widget.TextView;

import app.data.ContentRepository;
import app.network.ApiServiceFactory;
import app.ui.ActionConfirmDialog;

import base.BaseActivity;

import flix.pro.player.apps.XtreamPlayerAPP;
import flix.pro.player.models.AppInfoModel;
import flix.pro.player.models.LoginModel;
import flix.pro.player.models.LoginResponse;
import flix.pro.tv.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import storage.AppDataStore;

/**
 * A screen that logs in to the current playlist's provider and keeps its content in the store.
 */
public class BaseSessionActivity extends BaseActivity {
    private static final long DAY = 24 * 3600 * 1000L;
    public AppDataStore preferenceHelper;
    /** Content calls of the running reload still to answer; 0 when none runs. */
    public int pendingLoads;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceHelper = new AppDataStore(this);
    }

    /** Told whether the login to the current playlist's provider worked. */
    public void onUrlChecked(boolean success) {
    }

    private ApiServiceFactory.ApiService service(String url) {
        return ApiServiceFactory.createService(ApiServiceFactory.serverUrl(url));
    }

    /** Logs in; on success saves and shows the playlist's expiry and reloads content that is stale. */
    public final void loadUserInfo() {
        AppInfoModel.UrlModel playlist = preferenceHelper.getCurrentUrlModel();
        if (playlist == null) {
            onUrlChecked(false);
            return;
        }
        String url = playlist.getUrl();
        service(url).login(ApiServiceFactory.param(url, "username"), ApiServiceFactory.param(url, "password")).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse body = response.body();
                LoginModel user = body == null ? null : body.getUser_info();
                if (user == null || user.getAuth() != 1) {
                    onUrlChecked(false);
                    return;
                }
                String expiry = "Unlimited";
                if (user.getExp_date() != null) {
                    expiry = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(Long.parseLong(user.getExp_date()) * 1000));
                }
                preferenceHelper.putExpireDate(url, expiry);
                TextView expireText = findViewById(R.id.txt_expire);
                if (expireText != null) {
                    expireText.setText(expiry);
                }
                if (body.getServerModel() != null && body.getServerModel().getTimezone() != null) {
                    long now = System.currentTimeMillis();
                    XtreamPlayerAPP.timeZoneOffset = TimeZone.getTimeZone(body.getServerModel().getTimezone()).getOffset(now) - TimeZone.getDefault().getOffset(now);
                }
                onUrlChecked(true);
                if (isContentStale()) {
                    reloadContent();
                }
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
        return ContentRepository.isEmpty(this) || automatic == 0 || age >= automatic * DAY;
    }

    /** Loads categories, channels, movies and series into the store; stamps last_loaded_time when all arrived. */
    public final void reloadContent() {
        AppInfoModel.UrlModel playlist = preferenceHelper.getCurrentUrlModel();
        if (playlist == null || pendingLoads > 0) {
            return;
        }
        String url = playlist.getUrl();
        String user = ApiServiceFactory.param(url, "username");
        String password = ApiServiceFactory.param(url, "password");
        ApiServiceFactory.ApiService api = service(url);
        pendingLoads = 6;
        boolean[] failed = {false};
        for (int i = 0; i < 3; i++) {
            String table = ContentRepository.TABLES[i];
            api.getCategories(user, password, "get_" + table + "_categories").enqueue(new ContentCallback<>(table + "_category", failed));
        }
        api.getLiveStreams(user, password).enqueue(new ContentCallback<>("live", failed));
        api.getMovies(user, password).enqueue(new ContentCallback<>("vod", failed));
        api.getSeries(user, password).enqueue(new ContentCallback<>("series", failed));
    }

    /** Stores one content list; the last answer of a reload stamps the load time unless a call failed. */
    private final class ContentCallback<T> implements Callback<List<T>> {
        private final String table;
        private final boolean[] failed;

        ContentCallback(String table, boolean[] failed) {
            this.table = table;
            this.failed = failed;
        }

        @Override
        public void onResponse(Call<List<T>> call, Response<List<T>> response) {
            if (response.body() == null) {
                failed[0] = true;
            } else {
                ContentRepository.save(BaseSessionActivity.this, table, response.body());
            }
            done();
        }

        @Override
        public void onFailure(Call<List<T>> call, Throwable t) {
            failed[0] = true;
            done();
        }

        private void done() {
            if (--pendingLoads == 0 && !failed[0]) {
                preferenceHelper.prefs.edit().putLong("last_loaded_time", System.currentTimeMillis()).apply();
            }
        }
    }

    /** Asks, then closes the app. */
    public final void showExitDialog() {
        new ActionConfirmDialog(this, ActionConfirmDialog.EXIT).show();
    }
}
