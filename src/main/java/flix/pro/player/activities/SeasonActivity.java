/*
 * Shows one series and plays its episodes season by season. onCreate finds the stored series
 * matching the series_id extra, fills the header and favourite button, and requests the series
 * info from the provider with this activity as callback. onResponse parses the seasons, adds one
 * button per season and selects the first. selectSeason refills the shared episodes list from the
 * saved reply and gives each episode its stream URL. selectSeason depends on seriesInfo, seasons
 * and the buttons that onResponse creates, so it cannot run before a successful reply.
 */
package flix.pro.player.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ContentRepository;
import app.handlers.BasePlayerActivity;
import app.handlers.EpisodeSelectListener;
import app.handlers.SeasonListToken;
import app.network.ApiServiceFactory;
import app.tv.adapters.EpisodeAdapter;

import base.BaseActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import flix.pro.player.components.RemoteImageView;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EpisodeInfoModel;
import flix.pro.player.models.EpisodeModel;
import flix.pro.player.models.SeasonModel;
import flix.pro.player.models.SeriesModel;
import flix.pro.tv.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The series of the series_id extra: its seasons from the provider and the chosen season's episodes; a
 * click on an episode plays it with the rest of the season (EpisodeSelectListener → playEpisode).
 */
public final class SeasonActivity extends BaseActivity implements Callback<JsonObject> {
    /**
     * Null when no stored series has the extra's id; the header and favourite button are then left
     * as the layout has them.
     */
    public SeriesModel series;
    public JsonObject seriesInfo;
    public List<SeasonModel> seasons;
    /**
     * The same list object is held by episodeAdapter and passed to the player, so it is cleared
     * and refilled rather than replaced.
     */
    public final ArrayList<EpisodeModel> episodes = new ArrayList<>();
    /**
     * Also the index of the activated button in seasonList, since buttons are added in season
     * order.
     */
    public int seasonIndex;
    public Integer selectedPosition = 0;
    public EpisodeAdapter episodeAdapter;
    public ViewGroup seasonList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_season);
        hideSystemUi();
        String seriesId = getIntent().getStringExtra("series_id");
        // All stored series are listed and filtered here by id; the loop does not stop at a match,
        // so with duplicate ids the last one wins.
        for (Object o : ContentRepository.searchSeries(this, CategoryModel.ALL_ID, "", 0)) {
            if (((SeriesModel) o).getSeries_id().equals(seriesId)) series = (SeriesModel) o;
        }
        if (series != null) {
            ((TextView) findViewById(R.id.txt_name)).setText(series.getName());
            ((TextView) findViewById(R.id.txt_plot)).setText(series.getPlot());
            ((RemoteImageView) findViewById(R.id.series_image)).loadImage(series.getStream_icon(), ImageView.ScaleType.CENTER_CROP);
            TextView favorite = findViewById(R.id.btn_favorite);
            favorite.setText(wordModel.getFavorites());
            favorite.setActivated(series.isIs_favorite());
            // The flag returned by toggleFavorite becomes the button's activated state.
            favorite.setOnClickListener(v -> favorite.setActivated(ContentRepository.toggleFavorite(this, series)));
        }
        seasonList = findViewById(R.id.season_list);
        RecyclerView episodeList = findViewById(R.id.episode_list);
        episodeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        episodeAdapter = new EpisodeAdapter(this, episodes, new EpisodeSelectListener(this));
        episodeList.setAdapter(episodeAdapter);
        // The three account entries are used in order: the first picks the service, and the next
        // two go into the request with the series id.
        String[] account = MovieInfoActivity.account(this);
        ApiServiceFactory.createService(account[0]).getSeriesInfo(account[1], account[2], seriesId).enqueue(this);
    }

    /** One button per season of the provider's series info; the first season shows at once. */
    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // A null body, or one without "seasons", leaves the screen with no season buttons and no
        // episodes.
        seriesInfo = response.body();
        if (seriesInfo == null || !seriesInfo.has("seasons")) return;
        // Gson needs the token's generic type to build SeasonModel objects rather than raw maps.
        seasons = new Gson().fromJson(seriesInfo.get("seasons"), new SeasonListToken().getType());
        for (int i = 0; i < seasons.size(); i++) {
            TextView button = (TextView) LayoutInflater.from(seasonList.getContext()).inflate(R.layout.item_season, seasonList, false);
            button.setText(seasons.get(i).getName());
            // A fresh effectively-final copy per pass, so each button's lambda selects its own
            // season.
            int index = i;
            button.setOnClickListener(v -> selectSeason(index));
            seasonList.addView(button);
        }
        // An empty seasons array adds no buttons, and getChildAt(0) would then be null, so
        // selection is skipped.
        if (!seasons.isEmpty()) {
            selectSeason(0);
            seasonList.getChildAt(0).requestFocus();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
    }

    public void selectSeason(int index) {
        // On the first call seasonIndex is 0, so child 0 is deactivated and then activated again
        // when index is 0.
        seasonList.getChildAt(seasonIndex).setActivated(false);
        seasonList.getChildAt(index).setActivated(true);
        seasonIndex = index;
        episodes.clear();
        // Episodes are looked up by the season's number, not by its list position; season_number 3
        // reads episodes["3"].
        for (EpisodeModel e : parseEpisodes(seriesInfo, seasons.get(index).getSeason_number())) {
            // Each episode's playable URL is built here from the "series" kind, its stream id and
            // its container extension.
            e.setUrl(MovieInfoActivity.streamUrl(this, "series", e.getStream_id(), e.getContainer_extension()));
            episodes.add(e);
        }
        // Both resets put the highlight on the first episode of the newly chosen season.
        selectedPosition = 0;
        episodeAdapter.selectedPosition = 0;
        episodeAdapter.notifyDataSetChanged();
    }

    /** Plays episode i of the chosen season on the player screen, with the season's list. */
    public void playEpisode(int i) {
        if (series != null) ContentRepository.addRecent(this, series);
        // The player receives the whole season list and start index i, not only the chosen
        // episode.
        BasePlayerActivity.start(this, seasons.get(seasonIndex).getName(), episodes, i);
    }

    /** The episodes of one season of a get_series_info reply, each with its info (length, plot, still). */
    public static List<EpisodeModel> parseEpisodes(JsonObject body, int seasonNumber) {
        // body must be non-null. A missing or non-object "episodes", or a season key without an
        // array, yields an empty list. For example, {"episodes":{"1":[...]}} with seasonNumber 1
        // parses that array.
        Gson gson = new Gson();
        List<EpisodeModel> episodes = new ArrayList<>();
        JsonElement all = body.get("episodes");
        JsonElement list = all instanceof JsonObject ? ((JsonObject) all).get(String.valueOf(seasonNumber)) : null;
        if (!(list instanceof JsonArray)) return episodes;
        for (JsonElement element : (JsonArray) list) {
            EpisodeModel episode = gson.fromJson(element, EpisodeModel.class);
            // Each element is cast to an object; when "info" is absent or not an object,
            // setEpisodeInfoModel is not called.
            JsonElement info = ((JsonObject) element).get("info");
            if (info instanceof JsonObject) episode.setEpisodeInfoModel(gson.fromJson(info, EpisodeInfoModel.class));
            episodes.add(episode);
        }
        return episodes;
    }
}
