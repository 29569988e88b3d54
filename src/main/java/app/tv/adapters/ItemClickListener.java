/*
 * Shared click listener for row adapters. Each instance stores an adapter, item and position, and
 * kind decides which adapter and model types they are cast to on click. Every case calls the
 * adapter's listener with a true flag, the counterpart of the false flag FocusChangeHandler sends
 * on focus. Cases 0, 2, 3 and 5 also write the adapter's selected position, and 2, 3 and 5 ask the
 * adapter to redraw both the old and the new row.
 */
package app.tv.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import catchup.CatchUpAdapter;
import flix.pro.player.models.CastModel;
import flix.pro.player.models.CastMovieModel;
import flix.pro.player.models.CatchUpEpg;
import flix.pro.player.models.CatchupModel;
import flix.pro.player.models.EpisodeModel;
import flix.pro.player.models.MovieModel;
import flix.pro.player.models.SeriesModel;
import flix.pro.player.models.SettingItemModel;
import callbacks.SelectionListener;

import java.io.Serializable;

public final class ItemClickListener
        implements View.OnClickListener {
    /**
     * Case label in onClick. Its values don't line up with FocusChangeHandler modes for the same
     * row type.
     */
    public final int kind;
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    public final int position;
    public final Object item;

    /**
     * Takes position and kind first and requires a Serializable item. The other constructor
     * accepts any Object.
     */
    public ItemClickListener(int pos, int mode, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, Serializable item) {
        this.kind = mode;
        this.adapter = adapter;
        this.position = pos;
        this.item = item;
    }
    public ItemClickListener(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, Object item, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                CastEpisodeAdapter ad = (CastEpisodeAdapter) adapter;
                CastMovieModel m = (CastMovieModel) item;
                int pos = position;
                // Stored so that a later bind with focusPending set can return focus to this cast
                // card.
                ad.selectedPosition = pos;
                ad.listener.onItemSelected(m, pos, true);
                return;
            }
            case 1: {
                CastRowAdapter ad = (CastRowAdapter) adapter;
                CastModel m = (CastModel) item;
                int pos = position;
                ad.listener.onItemSelected(m, pos, true);
                return;
            }
            case 10: {
                CategoryTabAdapter ad = (CategoryTabAdapter) adapter;
                SeriesModel m = (SeriesModel) item;
                int pos = position;
                ad.listener.onItemSelected(m, pos, true);
                return;
            }

            case 2: {
                StringListAdapter ad = (StringListAdapter) adapter;
                String selectedItem = (String) item;
                // The reported value is re-read from the adapter's list at this position, while
                // the item captured at bind time becomes selectedItem. The two differ if the list
                // changed without a rebind.
                String selectedValue = (String) ad.items.get(position);
                int pos = position;
                ad.listener.onItemSelected(selectedValue, pos, true);
                // Example: when the selection moves from 2 to 5, rows 2 and 5 are rebound, so the
                // old highlight clears and the new one shows. With no earlier selection (-1), only
                // the new row is refreshed.
                int oldPosition = ad.selectedPosition;
                ad.selectedItem = selectedItem;
                ad.selectedPosition = pos;
                if (oldPosition != -1) {
                    ad.notifyItemChanged(oldPosition);
                }
                ad.notifyItemChanged(ad.selectedPosition);
                return;
            }

            case 3: {
                CatchUpSelector ad = (CatchUpSelector) adapter;
                CatchupModel m = (CatchupModel) item;
                int pos = position;
                // focusPending is cleared before the rows are redrawn. The listener runs only
                // after the selection has moved, unlike cases 2 and 5, which report first.
                ad.focusPending = false;
                int oldPosition = ad.selectedPosition;
                ad.selectedPosition = pos;
                if (oldPosition != -1) {
                    ad.notifyItemChanged(oldPosition);
                }
                ad.notifyItemChanged(ad.selectedPosition);
                ad.listener.onItemSelected(m, pos, true);
                return;
            }
            case 4: {
                CastEpisodeAdapter ad = (CastEpisodeAdapter) adapter;
                EpisodeModel m = (EpisodeModel) item;
                int pos = position;
                // Episode clicks in CastEpisodeAdapter leave selectedPosition unchanged.
                ad.listener.onItemSelected(m, pos, true);
                return;
            }
            case 5: {
                EpisodeAdapter ad = (EpisodeAdapter) adapter;
                EpisodeModel m = (EpisodeModel) item;
                int pos = position;
                ad.listener.onItemSelected(m, pos, true);
                int oldPosition = ad.selectedPosition;
                ad.selectedPosition = pos;
                if (oldPosition != -1) {
                    ad.notifyItemChanged(oldPosition);
                }
                ad.notifyItemChanged(ad.selectedPosition);
                return;
            }
            case 6: {
                MovieRowAdapter ad = (MovieRowAdapter) adapter;
                MovieModel m = (MovieModel) item;
                int pos = position;
                ad.listener.onItemSelected(m, pos, true);
                return;
            }
            case 7: {
                CatchUpSelector ad = (CatchUpSelector) adapter;
                MovieModel m = (MovieModel) item;
                int pos = position;
                ad.listener.onItemSelected(m, pos, true);
                return;
            }
            case 8: {
                CatchUpAdapter ad = (CatchUpAdapter) adapter;
                // The listener is cast to SelectionListener and the flag is passed boxed as
                // Boolean.TRUE.
                CatchUpEpg m = (CatchUpEpg) item;
                ((SelectionListener) ad.listener).onItemSelected(m, position, Boolean.TRUE);
                return;
            }

            case 9: {
                SeriesRowAdapter ad = (SeriesRowAdapter) adapter;
                SeriesModel m = (SeriesModel) item;
                int pos = position;
                ad.listener.onItemSelected(m, pos, true);
                return;
            }

            // Any kind not matched above, including 11 and higher, is handled as a settings row.
            default: {
                SettingItemAdapter ad = (SettingItemAdapter) adapter;
                SettingItemModel m = (SettingItemModel) item;
                int pos = position;
                ad.listener.onItemSelected(m, pos, true);
                return;
            }
        }
    }
}
