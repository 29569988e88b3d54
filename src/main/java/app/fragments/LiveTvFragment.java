/*
 * Drives the live tab. Selecting a category queries the repository for its channels with the
 * shared search text and the live sort order. Playing a channel hands its stream URL to the child
 * PlayerFragment, marks its row and requests its short EPG. The playing channel is kept as an
 * object and a stream id, and its row index is recomputed on every refresh, so it survives
 * category switches and searches. Categories reload when a favourite changes, and the EPG text is
 * keyed to the last requested stream so a late reply for another channel is dropped.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.data.ContentRepository;
import app.dialogs.ItemPickerDialogFragment;
import app.dialogs.StreamInfoDialog;
import app.handlers.ChannelSelectHandler;
import app.handlers.PlayerControlCallback;
import app.handlers.SelectionHandler;
import app.network.ApiServiceFactory;
import app.text.BaseTextWatcher;
import app.tv.adapters.CategoryAdapter;
import app.tv.adapters.LiveChannelAdapter;
import app.utils.AppSettings;
import flix.pro.player.activities.MovieInfoActivity;
import flix.pro.player.apps.XtreamPlayerAPP;
import flix.pro.player.models.CatchUpEpg;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.WordModels;
import flix.pro.tv.R;
import fragments.BaseContentFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The live tab: categories (gridView), the open category's channels (sidebarView) filtered by the
 * shared search field, the player (listView) and the EPG of the focused channel (epgView).
 */
public final class LiveTvFragment extends BaseContentFragment implements ItemPickerDialogFragment.Listener {
    /**
     * The activity, needed because StreamInfoDialog is a Dialog rather than a fragment.
     */
    public Context hostContext;
    public PlayerFragment playerFragment;
    public VerticalGridView gridView;
    public TextView categoryView;
    public VerticalGridView sidebarView;
    public View listView;
    public TextView epgView;
    public boolean isFullScreen;
    // Focused rows: pageIndex of the categories, columnIndex and selectedRow of the channels.
    public int pageIndex;
    public int columnIndex;
    public int selectedRow;
    /**
     * Index into categories of the open category; 0 is All, 1 favourites, 2 recent.
     */
    public int categoryPosition;
    public List categories;
    public CategoryModel category;
    public CategoryAdapter categoryAdapter;
    public LiveChannelAdapter channelAdapter;
    /**
     * Null until the first refreshChannels, including when the channel adapter is built below.
     */
    public List channels;
    /**
     * The text last seen in the shared search field; it filters channel names.
     */
    public String searchText;
    // The playing channel, its index in channels (-1 when filtered out) and its stream id.
    public EPGChannel selectedChannel;
    public int currentChannel = -1;
    public String currentStreamId;
    /**
     * The stream whose EPG was last requested. It skips repeat requests and lets a late response
     * for another channel be ignored.
     */
    public String epgStreamId;
    public final BaseTextWatcher searchWatcher = new BaseTextWatcher(1) {
        @Override
        public void afterTextChanged(Editable editable) {
            // Each edit re-queries the open category and re-marks the playing row.
            searchText = editable.toString();
            refreshChannels();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        hostContext = requireActivity();
        gridView = view.findViewById(R.id.category_list);
        categoryView = view.findViewById(R.id.txt_category);
        sidebarView = view.findViewById(R.id.channel_list);
        listView = view.findViewById(R.id.player_container);
        epgView = view.findViewById(R.id.txt_epg);
        // One callback serves the category label, the player area and the PlayerFragment's
        // controls.
        BasePlayerCallback callback = new PlayerControlCallback(1, this);
        categoryView.setOnClickListener(v -> callback.openSearch());
        listView.setOnClickListener(v -> callback.onFullscreenToggled());
        // Tracks the focused category row.
        gridView.setOnChildSelectedListener((parent, child, position, id) -> pageIndex = position);
        // Loaded once here; toggling a favourite reloads it because the counts change.
        categories = ContentRepository.getTabCategories(context, 0);
        categoryAdapter = new CategoryAdapter(context, categories, new SelectionHandler(this, 15));
        gridView.setAdapter(categoryAdapter);
        channelAdapter = new LiveChannelAdapter(context, channels, new ChannelSelectHandler(2, this));
        sidebarView.setAdapter(channelAdapter);
        // A long press on a channel opens its options.
        sidebarView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View row) {
                row.setOnLongClickListener(v -> {
                    int p = sidebarView.getChildAdapterPosition(v);
                    // Goes to the same listener as a click, with the last two flags set to false
                    // and true. Returning true consumes the press, so no click follows.
                    channelAdapter.listener.onChannelSelected((EPGChannel) channels.get(p), p, false, true);
                    return true;
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View row) {
            }
        });
        playerFragment = new PlayerFragment();
        playerFragment.callback = callback;
        // The player lives in player_container as a child fragment and receives the same callback.
        getChildFragmentManager().beginTransaction().replace(R.id.player_container, playerFragment).commit();

        // From the search screen: that category, filtered by that key, playing that position.
        Intent intent = requireActivity().getIntent();
        // The last category whose id matches the extra. A missing extra compares against null and
        // matches nothing, leaving 0, which is All.
        int start = 0;
        for (int i = 0; i < categories.size(); i++) {
            if (((CategoryModel) categories.get(i)).getId().equals(intent.getStringExtra("category_id"))) start = i;
        }
        // Set before the watcher is attached, so filling the field triggers no refresh;
        // selectCategory does the single refresh.
        if (intent.hasExtra("key")) searchInput.setText(intent.getStringExtra("key"));
        searchText = searchInput.getText().toString();
        searchInput.addTextChangedListener(searchWatcher);
        selectCategory(start);
        // A missing position gives -1, which playChannel ignores.
        playChannel(intent.getIntExtra("position", -1));
        return view;
    }

    @Override
    public void onDestroyView() {
        // The search field outlives this view, so the watcher is detached to keep edits from
        // refreshing a destroyed fragment.
        searchInput.removeTextChangedListener(searchWatcher);
        super.onDestroyView();
    }

    public void selectCategory(int position) {
        categoryPosition = position;
        category = (CategoryModel) categories.get(position);
        categoryAdapter.selectPosition(position, false);
        // The label goes through wordModels, which takes the id as well as the stored name.
        categoryView.setText(categoryAdapter.wordModels.getCategoryName(category.getId(), category.getName()));
        refreshChannels();
    }

    /** Lists the category's channels that match the search text, marking the playing one. */
    public void refreshChannels() {
        channels = ContentRepository.searchChannels(context, category.getId(), searchText, AppSettings.getLiveSortOrder(context));
        // The index is looked up again by stream id; -1 means the playing channel is not in this
        // list, for example when another category is open or the search hides it.
        currentStreamId = selectedChannel == null ? null : selectedChannel.getStream_id();
        currentChannel = indexOf(currentStreamId);
        channelAdapter.channels = channels;
        // The adapter gets both the new list and the playing row, so the mark follows the channel
        // to its new index.
        channelAdapter.selectedPosition = currentChannel;
        channelAdapter.notifyDataSetChanged();
    }

    private int indexOf(String streamId) {
        // Linear search by stream id; a null id matches nothing and gives -1.
        for (int i = 0; i < channels.size(); i++) {
            if (((EPGChannel) channels.get(i)).getStream_id().equals(streamId)) return i;
        }
        return -1;
    }

    public void playChannel(int position) {
        // Out-of-range positions, including -1, are ignored, so nothing plays and nothing changes.
        if (position < 0 || position >= channels.size()) return;
        selectedChannel = (EPGChannel) channels.get(position);
        currentChannel = position;
        currentStreamId = selectedChannel.getStream_id();
        channelAdapter.updateSelection(position, false);
        // The live stream URL is built from the stream id with the ts extension.
        playerFragment.play(MovieInfoActivity.streamUrl(context, "live", currentStreamId, "ts"));
        loadEpg(selectedChannel);
    }

    /** A search dialog result; the search text is cleared when it hides the channel. */
    public void playChannel(EPGChannel channel) {
        // Clearing the field fires the watcher, which refreshes with no filter before the index is
        // looked up again. A channel outside the open category is still -1 and ignored.
        if (indexOf(channel.getStream_id()) < 0) searchInput.setText("");
        playChannel(indexOf(channel.getStream_id()));
    }

    public void nextChannel() {
        // Wraps around: with 5 channels, 4 goes to 0, and -1 (nothing playing here) goes to 0.
        if (!channels.isEmpty()) playChannel((currentChannel + 1) % channels.size());
    }

    public void previousChannel() {
        // -1 counts as 0, so it goes to the last row: with 5 channels, (0 + 4) % 5 = 4, and 2
        // gives 1.
        if (!channels.isEmpty()) playChannel((Math.max(currentChannel, 0) + channels.size() - 1) % channels.size());
    }

    public void onChannelFocused(int position) {
        selectedRow = position;
        // selectedRow and columnIndex both follow the focused channel row.
        columnIndex = position;
        // A row removed by a refresh reports its old position as it loses focus.
        if (position < channels.size()) loadEpg((EPGChannel) channels.get(position));
    }

    /** A channel counts as recently viewed once its picture shows. */
    public void handleFirstFrame() {
        // Uses the object that playChannel set, not the focused row.
        ContentRepository.addRecent(context, selectedChannel);
    }

    /** Full screen hides the top bar, categories, channels and EPG, and shows the player's controls. */
    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
        int browse = fullScreen ? View.GONE : View.VISIBLE;
        for (View v : new View[]{getView().findViewById(R.id.category_panel), sidebarView, epgView,
                requireActivity().findViewById(R.id.top_bar)}) {
            // The top bar belongs to the activity; the other three are this fragment's panels.
            v.setVisibility(browse);
        }
        playerFragment.controlsView.setVisibility(fullScreen ? View.VISIBLE : View.GONE);
        // Leaving full screen puts focus back on the channel list at the playing row.
        if (!fullScreen) setMenuExpanded(false);
    }

    public void toggleFullscreen() {
        // Ignored until a channel has played, since currentStreamId stays null before then.
        if (currentStreamId != null) setFullScreen(!isFullScreen);
    }

    /** Left and right in full screen show or hide the player's controls. */
    public void onHorizontalKey() {
        View controls = playerFragment.controlsView;
        // Only flips the controls' visibility; playback is untouched.
        controls.setVisibility(controls.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void togglePlayback() {
        // Does nothing before the player exists; otherwise it flips play and pause.
        if (playerFragment.player != null) playerFragment.player.setPlayWhenReady(!playerFragment.player.isPlaying());
    }

    /** True focuses the categories at the open one, false the channels at the playing one. */
    public void setMenuExpanded(boolean expanded) {
        VerticalGridView grid = expanded ? gridView : sidebarView;
        // -1 for no playing row or no selected category becomes row 0.
        grid.setSelectedPosition(Math.max(expanded ? categoryAdapter.selectedIndex : currentChannel, 0));
        grid.requestFocus();
    }

    public void focusNextPanel() {
        setMenuExpanded(false);
    }

    /** A channel's options: favourite on/off and stream info. */
    public void showOptions(int position) {
        // The position also comes back as the picker's key, so it must be a valid row here.
        if (position < 0 || position >= channels.size()) return;
        WordModels words = categoryAdapter.wordModels;
        EPGChannel channel = (EPGChannel) channels.get(position);
        // Row 0 adds or removes the favourite, worded by the current state, and row 1 is stream
        // info. -1 preselects nothing, and the position is the key returned to onItemSelected.
        ItemPickerDialogFragment.create(channel.getName(), Arrays.asList(channel.is_favorite() ? words.getRemove_favorite()
                : words.getAdd_favorite(), words.getStream_info()), -1, position, this).show(getChildFragmentManager(), "fragment_options");
    }

    @Override
    public void onItemSelected(int option, int position) {
        // The key is the channel's row from showOptions.
        EPGChannel channel = (EPGChannel) channels.get(position);
        if (option == 1) {
            // The player is handed over only for the channel now playing, so other channels show
            // no frame size.
            new StreamInfoDialog(hostContext, channel, position == currentChannel ? playerFragment.player : null).show();
            return;
        }
        // Any option other than 1 toggles the favourite.
        ContentRepository.toggleFavorite(context, channel);
        // The favourites count changes, and so may the open category's channels.
        categoryAdapter.categories = categories = ContentRepository.getTabCategories(context, 0);
        categoryAdapter.notifyDataSetChanged();
        refreshChannels();
    }

    /** Shows the channel's coming programmes (the provider's short EPG). */
    public void loadEpg(EPGChannel channel) {
        String id = channel.getStream_id();
        // Repeated focus on the same channel sends no new request.
        if (id.equals(epgStreamId)) return;
        epgStreamId = id;
        // The name alone shows until the response arrives, and stays if it fails.
        epgView.setText(channel.getName());
        String[] account = MovieInfoActivity.account(context);
        // The first account value builds the service and the other two go to the call with the
        // stream id and 4.
        ApiServiceFactory.createService(account[0]).getShortEpg(account[1], account[2], id, 4).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Drops a reply for a channel that is no longer the last requested: focus A, then
                // B, and A's late reply is ignored.
                if (!id.equals(epgStreamId) || response.body() == null) return;
                List<CatchUpEpg> programmes = new Gson().fromJson(response.body().get("epg_listings"),
                        new TypeToken<List<CatchUpEpg>>() {}.getType());
                StringBuilder text = new StringBuilder(channel.getName());
                SimpleDateFormat format = new SimpleDateFormat(XtreamPlayerAPP.timeFormat);
                for (CatchUpEpg p : programmes) {
                    // Start times are multiplied by 1000 to give Date its milliseconds, then
                    // formatted with the app's time format.
                    text.append('\n').append(format.format(new Date(p.getStart_timestamp() * 1000))).append("  ").append(p.getTitle());
                }
                epgView.setText(text);
            }

            // On failure the text keeps just the channel name.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }
}
