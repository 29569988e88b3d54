/*
 * Reacts to typing in the two search boxes of the catch-up screen. Code 0 filters categories
 * through the repository, keeps the results on the activity and pushes them into the category
 * adapter. Any other code stores the channel filter and reloads the channel list.
 */
package app.handlers;

import android.text.Editable;

import flix.pro.player.activities.CatchUpActivity;

import io.realm.RealmResults;

import app.tv.adapters.CategoryAdapter;

import app.data.ContentRepository;

import app.text.BaseTextWatcher;

public final class SearchTextWatcher extends BaseTextWatcher {
    public final int action;
    public final CatchUpActivity activity;

    public SearchTextWatcher(CatchUpActivity catchUpActivity, int action) {
        super(1);
        this.action = action;
        this.activity = catchUpActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int action = this.action;
        CatchUpActivity catchUpActivity = this.activity;
        switch (action) {
            case 0:
                String text = editable.toString();
                catchUpActivity.categorySearchText = text;
                RealmResults results = ContentRepository.searchCategories(catchUpActivity, text);
                catchUpActivity.categoryList = results;
                CategoryAdapter categoryAdapter = catchUpActivity.categoryAdapter;
                // The adapter may not exist yet when text changes; the results are still kept on
                // the activity in that case.
                if (categoryAdapter != null) {
                    categoryAdapter.categories = results;
                    categoryAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                // The filter text is stored on the activity before loadChannels is called.
                catchUpActivity.channelSearchText = editable.toString();
                catchUpActivity.loadChannels();
                return;
        }
    }
}
