/*
 * Loads the archive of the channel stored in AppDataStore from the provider, using the account
 * triple from MovieInfoActivity.account. The activity is its own Retrofit callback. onResponse
 * parses "epg_listings", groups them into days with groupByDay, and gives the days to the left
 * adapter and the first, latest day's programmes to CatchUpAdapter. A missing body or key goes to
 * onFailure, which only shows a no-data toast. EpgSelectionHandler kinds 0 and 1 serve the day and
 * programme lists.
 */
package flix.pro.player.activities;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.widget.VerticalGridView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.handlers.EpgSelectionHandler;
import app.network.ApiServiceFactory;
import app.tv.adapters.CatchUpSelector;
import base.BaseActivity;
import catchup.CatchUpAdapter;
import flix.pro.player.models.CatchUpEpg;
import flix.pro.player.models.CatchupModel;
import flix.pro.player.models.SelectedChannel;
import flix.pro.tv.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import storage.AppDataStore;
import toasts.ToastHelper;
import utils.LocaleHelper;

/**
 * The saved channel's archive from the provider: days on the left, the chosen day's programmes on the right.
 */
public class CatchUpEpgActivity extends BaseActivity implements Callback<JsonObject> {
    public AppDataStore dataStore;
    public SelectedChannel channel;
    /**
     * Shared by reference with epgAdapter until onResponse replaces both with the first day's
     * list.
     */
    public List<CatchUpEpg> epgEvents = new ArrayList<>();
    public CatchUpSelector dayAdapter;
    public CatchUpAdapter epgAdapter;
    public VerticalGridView dayList;
    public VerticalGridView epgList;
    public int catchupPosition;
    public int epgPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catch_up_epg);
        LocaleHelper.applyLocale(this);
        hideSystemUi();
        dataStore = new AppDataStore(this);
        channel = dataStore.getSelectedChannel();
        ((TextView) findViewById(R.id.txt_title)).setText(channel.name);
        dayList = findViewById(R.id.day_list);
        epgList = findViewById(R.id.epg_list);
        // Both adapters start empty, so the lists exist before the network reply arrives.
        dayAdapter = new CatchUpSelector(this, CatchUpSelector.DAYS, new ArrayList<>(), new EpgSelectionHandler(this, 0));
        dayList.setAdapter(dayAdapter);
        epgAdapter = new CatchUpAdapter(epgEvents, new EpgSelectionHandler(this, 1), channel.stream_icon);
        epgList.setAdapter(epgAdapter);
        String[] account = MovieInfoActivity.account(this);
        // account[0] is the base URL, [1] the username and [2] the password.
        ApiServiceFactory.createService(account[0]).getArchive(account[1], account[2], channel.stream_id).enqueue(this);
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // A null body and a body without epg_listings end in the same toast; the throwable passed
        // on is null.
        if (response.body() == null || !response.body().has("epg_listings")) {
            onFailure(call, null);
            return;
        }
        // Parsed with the store's Gson into CatchUpEpg objects, then grouped by day.
        List<CatchupModel> days = groupByDay(dataStore.gson.fromJson(response.body().get("epg_listings"),
                new TypeToken<List<CatchUpEpg>>() { }.getType()));
        dayAdapter.items = days;
        dayAdapter.notifyDataSetChanged();
        // If no programme has started yet, the day list stays empty and the programme list keeps
        // whatever it held.
        if (!days.isEmpty()) {
            epgEvents = days.get(0).getEpgEvents();
            epgAdapter.items = epgEvents;
            epgAdapter.notifyDataSetChanged();
            dayList.requestFocus();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        ToastHelper.createErrorToast(this, wordModel.getNo_data(), Toast.LENGTH_LONG).show();
    }

    /** Groups the programmes begun by now (listed in time order) by local day, the latest day first. */
    public static List<CatchupModel> groupByDay(List<CatchUpEpg> listings) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM", Locale.getDefault());
        List<CatchupModel> days = new ArrayList<>();
        String last = null;
        for (CatchUpEpg e : listings) {
            // Programmes that start after now are skipped; one starting exactly now is kept.
            if (e.getStart_timestamp() * 1000L > System.currentTimeMillis()) {
                continue;
            }
            String day = format.format(new Date(e.getStart_timestamp() * 1000L));
            // A new group starts whenever the formatted day differs from the previous entry's.
            // Because groups are inserted at index 0, days.get(0) is always the group being
            // filled. For example, Mon 20:00, Tue 01:00 and Tue 02:00 give [Tue with 2, Mon with
            // 1]. Out-of-order input such as Tue, Mon, Tue gives three groups.
            if (!day.equals(last)) {
                days.add(0, new CatchupModel(day, new ArrayList<>()));
                last = day;
            }
            days.get(0).getEpgEvents().add(e);
        }
        return days;
    }
}
