/*
 * Lists live categories and, for the selected one, only the channels whose tv_archive flag is "1".
 * onCreate loads the categories that match the category search text. It wires both search boxes
 * through SearchTextWatcher (0 category, 1 channel) and preselects the first category.
 * loadChannels rebuilds the channel list from selectedCategory, channelSearchText and the live
 * sort order, and other handlers change those fields and call it again.
 */
package flix.pro.player.activities;

import android.os.Bundle;
import android.widget.EditText;

import androidx.leanback.widget.VerticalGridView;

import app.data.ContentRepository;
import app.handlers.ChannelSelectHandler;
import app.handlers.SearchTextWatcher;
import app.handlers.SelectionHandler;
import app.tv.adapters.CatchUpChannelAdapter;
import app.tv.adapters.CategoryAdapter;
import app.utils.AppSettings;
import base.BaseActivity;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;
import flix.pro.tv.R;
import io.realm.RealmResults;
import storage.AppDataStore;
import utils.LocaleHelper;

/**
 * Catch-up: live categories on the left, the chosen category's channels with an archive on the right.
 */
public class CatchUpActivity extends BaseActivity {
    public AppDataStore dataStore;
    public RealmResults categoryList;
    public CategoryModel selectedCategory;
    public CategoryAdapter categoryAdapter;
    public CatchUpChannelAdapter channelAdapter;
    public VerticalGridView categoryView;
    public VerticalGridView channelView;
    public EditText categorySearchEdit;
    public EditText channelSearchEdit;
    public String categorySearchText = "";
    public String channelSearchText = "";
    public int categoryPosition;
    public int channelPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catch_up);
        LocaleHelper.applyLocale(this);
        hideSystemUi();
        dataStore = new AppDataStore(this);
        categoryView = findViewById(R.id.category_list);
        channelView = findViewById(R.id.channel_list);
        categorySearchEdit = findViewById(R.id.category_search);
        channelSearchEdit = findViewById(R.id.channel_search);
        categorySearchEdit.setHint(wordModel.getSearch());
        channelSearchEdit.setHint(wordModel.getSearch());
        categoryList = ContentRepository.searchCategories(this, categorySearchText);
        // SelectionHandler kind 1 receives category focus and clicks from this list.
        categoryAdapter = new CategoryAdapter(this, categoryList, new SelectionHandler(this, 1));
        categoryView.setAdapter(categoryAdapter);
        categorySearchEdit.addTextChangedListener(new SearchTextWatcher(this, 0));
        channelSearchEdit.addTextChangedListener(new SearchTextWatcher(this, 1));
        // Starts with an empty result; loadChannels later replaces the adapter's channels list.
        channelAdapter = new CatchUpChannelAdapter(this, new RealmResults(), new ChannelSelectHandler(0, this));
        channelView.setAdapter(channelAdapter);
        // With no categories nothing is selected, so the channel list stays empty.
        if (categoryList.size() > 0) {
            selectedCategory = (CategoryModel) categoryList.get(0);
            loadChannels();
            categoryView.requestFocus();
        }
    }

    public void loadChannels() {
        // Guards the case where no category exists or none has been chosen yet.
        if (selectedCategory == null) {
            return;
        }
        // Built fresh on each call, so channels from an earlier category or search never carry
        // over.
        RealmResults channels = new RealmResults();
        for (Object o : ContentRepository.searchChannels(this, selectedCategory.getId(), channelSearchText, AppSettings.getLiveSortOrder(this))) {
            // The literal comes first, so a null tv_archive compares false instead of throwing;
            // such channels are left out.
            if ("1".equals(((EPGChannel) o).getTv_archive())) {
                channels.add(o);
            }
        }
        // The whole list is swapped and the adapter is told to redraw everything.
        channelAdapter.channels = channels;
        channelAdapter.notifyDataSetChanged();
    }
}
