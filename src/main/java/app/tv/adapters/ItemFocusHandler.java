/*
 * Focus listener shared by three adapters, choosing its behaviour from the kind field: kind 0
 * serves StringListAdapter rows, kind 1 serves CatchUpSelector rows, and every other value serves
 * EpisodeAdapter rows. Each branch casts the stored owner and payload to the types its adapter
 * uses. A kind that does not match the owner therefore throws ClassCastException on the first
 * focus change. The branches report the item to the adapter's listener with a false flag, and the
 * string branch also enlarges the row while it holds focus.
 */
package app.tv.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import flix.pro.player.models.CatchupModel;
import flix.pro.player.models.EpisodeModel;

import java.io.Serializable;

public final class ItemFocusHandler implements View.OnFocusChangeListener {
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> owner;
    public final Object payload;
    public final int position;
    // selects which adapter this focus listener reports to
    public final int kind;

    /**
     * Fixes kind 0 and keeps the holder as payload so that the string branch can scale that row.
     */
    public ItemFocusHandler(StringListAdapter stringListAdapter, int position, CheckableViewHolder checkableViewHolder) {
        this.kind = 0;
        this.owner = stringListAdapter;
        this.position = position;
        this.payload = checkableViewHolder;
    }

    /**
     * Accepts any kind; values other than 0 and 1 all fall to the episode branch, so the owner
     * must then be an EpisodeAdapter.
     */
    public ItemFocusHandler(int position, int kind, RecyclerView.Adapter<RecyclerView.ViewHolder> owner, Serializable epgProgramModel) {
        this.kind = kind;
        this.owner = owner;
        this.payload = epgProgramModel;
        this.position = position;
    }

    @Override //  android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0:
                StringListAdapter stringListAdapter = (StringListAdapter) owner;
                CheckableViewHolder viewHolder = (CheckableViewHolder) payload;
                int stringIndex = position; {
                    // Only gaining focus is reported; losing focus just restores the scale below.
                    if (hasFocus) {
                        stringListAdapter.listener.onItemSelected((String) stringListAdapter.items.get(stringIndex), stringIndex, false);
                    }

                    // Scale is written on both gain and loss, growing the row to 1.2 times its
                    // size and then back to 1.0.
                    viewHolder.itemView.setScaleX(hasFocus ? 1.2f : 1.0f);
                    viewHolder.itemView.setScaleY(hasFocus ? 1.2f : 1.0f);
                } return;
            case 1:
                CatchUpSelector catchUpSelector = (CatchUpSelector) owner;
                CatchupModel catchupModel = (CatchupModel) payload;
                int catchupIndex = position;  {
                    // This branch reports on every focus change, whether focus is gained or lost.
                    catchUpSelector.listener.onItemSelected(catchupModel, catchupIndex, false);
                } return;
            default:
                EpisodeAdapter episodeAdapter = (EpisodeAdapter) owner;
                EpisodeModel episodeModel = (EpisodeModel) payload;
                int episodeIndex = position; {
                    if (hasFocus) {
                        episodeAdapter.listener.onItemSelected(episodeModel, episodeIndex, false);
                    }
                } return;
        }
    }
}
