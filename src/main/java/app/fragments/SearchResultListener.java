/*
 * Forwards search selections to the live tab and plays a channel only when the selection was a
 * click; focus-only selections do nothing, and the result is always null.
 */
package app.fragments;

import callbacks.SelectionListener;
import flix.pro.player.models.EPGChannel;

/**
 * The live tab's search dialog result: a clicked channel plays.
 */
public final class SearchResultListener implements SelectionListener {
    public final LiveTvFragment fragment;

    public SearchResultListener(LiveTvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object onItemSelected(Object item, Object position, Object clicked) {
        if ((Boolean) clicked) {
            fragment.playChannel((EPGChannel) item);
        }
        return null;
    }
}
