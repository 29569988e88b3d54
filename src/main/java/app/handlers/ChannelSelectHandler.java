/*
 * Reacts to channel selection events from three screens, with the action code deciding which one.
 * The target is cast to that screen's type, so a code and target that don't match fail with
 * ClassCastException. Code 0 saves the clicked channel and opens its catch-up guide. Code 1 opens
 * the live section of the contents screen at the clicked search result. Any other code drives the
 * live TV fragment: a long click shows options, a click plays the channel or enlarges it, and a
 * focus change previews it.
 */
package app.handlers;

import android.content.Intent;

import flix.pro.player.activities.CatchUpActivity;
import flix.pro.player.activities.CatchUpEpgActivity;
import flix.pro.player.activities.ContentsActivity;
import flix.pro.player.activities.SearchActivity;
import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.SelectedChannel;
import flix.pro.tv.R;

import app.fragments.LiveTvFragment;

import app.listeners.ChannelSelectionListener;

public final class ChannelSelectHandler implements ChannelSelectionListener {
    public final int action;
    /**
     * Kept as Object because each action code expects a different screen type.
     */
    public final Object activity;

    public ChannelSelectHandler(int action, Object target) {
        this.action = action;
        this.activity = target;
    }

    @Override
    public final void onChannelSelected(EPGChannel channel, Integer position, Boolean clicked, Boolean longClicked) {
        int action = this.action;
        Object target = this.activity;
        switch (action) {
            case 0:
                CatchUpActivity catchUpActivity = (CatchUpActivity) target;
                // The position is recorded on every event, focus as well as click.
                catchUpActivity.channelPosition = position;
                if (clicked.booleanValue()) {
                    // The channel number is stored as text, and the fifth field is left empty. The
                    // selection is saved before the guide screen starts.
                    catchUpActivity.dataStore.saveSelectedChannel(new SelectedChannel(channel.getStream_id(), channel.getStream_icon(), channel.getName(), String.valueOf(channel.getNum()), "", channel.getId()));
                    catchUpActivity.startActivity(new Intent(catchUpActivity, CatchUpEpgActivity.class));
                    return;
                }
                return;
            case 1:
                SearchActivity searchActivity = (SearchActivity) target;
                if (clicked.booleanValue()) {
                    Intent intent = new Intent(searchActivity, ContentsActivity.class);
                    intent.putExtra("selected_menu", R.id.menu_live);
                    intent.putExtra("key", searchActivity.searchKey);
                    // The search key and category id go along with the position, because that
                    // position indexes the filtered search results rather than a full channel
                    // list.
                    intent.putExtra("position", position);
                    intent.putExtra("category_id", searchActivity.categoryId);
                    searchActivity.startActivity(intent);
                    return;
                }
                return;
            default:
                LiveTvFragment liveTvFragment = (LiveTvFragment) target;
                // The long click is checked first, so it takes precedence even if clicked is also
                // true.
                if (longClicked.booleanValue()) {
                    liveTvFragment.showOptions(position);
                    return;
                } else if (clicked.booleanValue()) {
                    // While the player is full screen, clicks and focus changes are ignored.
                    if (liveTvFragment.isFullScreen) {
                        return;
                    }
                    String streamId = liveTvFragment.currentStreamId;
                    // Clicking the channel that is already playing switches to full screen instead
                    // of restarting it; stream ids are compared ignoring case. For example, if
                    // stream 42 plays and the row for stream 42 is clicked, playback continues
                    // full screen. A null current stream goes to playChannel.
                    if (streamId != null && streamId.equalsIgnoreCase(((EPGChannel) liveTvFragment.channels.get(position.intValue())).getStream_id())) {
                        liveTvFragment.setFullScreen(true);
                        return;
                    } else {
                        liveTvFragment.playChannel(position);
                        return;
                    }
                } else if (liveTvFragment.isFullScreen) {
                    return;
                } else {
                    // A focus change that is neither a click nor a long click only updates the
                    // focused channel.
                    liveTvFragment.onChannelFocused(position);
                    return;
                }
        }
    }
}
