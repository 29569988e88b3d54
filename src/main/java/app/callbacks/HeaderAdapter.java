package app.callbacks;

import app.fragments.LiveTvFragment;

/**
 * Runs once a locked category's PIN was right: opens that category.
 */
public final class HeaderAdapter implements Runnable {
    public final LiveTvFragment fragment;
    public final int position;

    /** Kind 24 is the live tab's unlock, the only kind. */
    public HeaderAdapter(int kind, LiveTvFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        // position is an index into the fragment's categories as they are when this runs;
        // selectCategory also reloads the channels.
        fragment.selectCategory(position);
    }
}
