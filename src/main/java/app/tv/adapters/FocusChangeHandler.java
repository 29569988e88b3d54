/*
 * Shared focus listener for many row adapters. Each instance captures an adapter, holder, item and
 * position, and mode decides which concrete adapter, holder and model types they are cast to when
 * focus changes. Most modes mark the title selected for marquee, some enlarge the card, and then
 * they forward the item to the adapter's listener with a false flag, which tells focus apart from
 * the true flag ItemClickListener sends on click. Modes 9 and 12 hand the event to the adapter's
 * own onItemFocusChanged instead. A mode that doesn't match the adapter and holder passed throws
 * ClassCastException on the first focus change.
 */
package app.tv.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import catchup.CatchUpAdapter;
import flix.pro.player.models.CastModel;
import flix.pro.player.models.CastMovieModel;
import flix.pro.player.models.CatchUpEpg;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.EpisodeModel;
import flix.pro.player.models.MovieModel;
import flix.pro.player.models.SeriesModel;
import flix.pro.player.models.SettingItemModel;
import app.handlers.ChannelSelectHandler;
import callbacks.SelectionListener;

import io.realm.RealmModel;

public final class FocusChangeHandler
        implements View.OnFocusChangeListener {
    /**
     * Picks the case in onFocusChange. Its numbering is separate from ItemClickListener's kind:
     * episode rows, for example, use 3 here and 4 for clicks.
     */
    public final int mode;
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;
    public final Object item;

    /**
     * Series cards always get mode 11.
     */
    public FocusChangeHandler(SeriesRowAdapter adapter, int pos,
                              SeriesViewHolder holder, SeriesModel model) {
        this.mode = 11;
        this.adapter = adapter;
        this.position = pos;
        this.holder = holder;
        this.item = model;
    }

    /**
     * Takes position before item. The other general constructor takes item before position, and
     * both fill the same fields.
     */
    public FocusChangeHandler(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, RecyclerView.ViewHolder holder, int position, RealmModel item, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    public FocusChangeHandler(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, RecyclerView.ViewHolder holder, Object item, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (mode) {
            case 0: {
                CastEpisodeAdapter ad = (CastEpisodeAdapter) adapter;
                CastMovieViewHolder h = (CastMovieViewHolder) holder;
                CastMovieModel m = (CastMovieModel) item;
                int pos = position;
                h.name.setSelected(hasFocus);
                // Focused cards are drawn 6% larger. Losing focus resets the scale to 1.0 and
                // skips the listener.
                float scale = 1.06F;
                if (hasFocus) {
                    ad.listener.onItemSelected(m, pos, false);
                } else {
                    scale = 1.0F;
                }
                h.itemView.setScaleX(scale);
                h.itemView.setScaleY(scale);
                return;
            }
            case 1: {
                CastRowAdapter ad = (CastRowAdapter) adapter;
                CastViewHolder h = (CastViewHolder) holder;
                CastModel m = (CastModel) item;
                int pos = position;
                // Cast cards grow by 10%, more than the 6% the other card modes use.
                h.itemView.setScaleX(hasFocus ? 1.1F : 1.0F);
                h.itemView.setScaleY(hasFocus ? 1.1F : 1.0F);
                h.nameView.setSelected(hasFocus);
                if (hasFocus) {
                    ad.listener.onItemSelected(m, pos, false);
                }
                return;
            }
            case 2: {
                CategoryAdapter ad = (CategoryAdapter) adapter;
                CategoryViewHolder h = (CategoryViewHolder) holder;
                CategoryModel m = (CategoryModel) item;
                int pos = position;
                h.nameView.setSelected(hasFocus);
                // Runs on both gain and loss of focus, so the listener also hears about the
                // category as focus leaves it.
                ad.listener.onItemSelected(m, pos, false);
                return;
            }
            case 3: {
                CastEpisodeAdapter ad = (CastEpisodeAdapter) adapter;
                EpisodeViewHolder h = (EpisodeViewHolder) holder;
                EpisodeModel m = (EpisodeModel) item;
                int pos = position;
                h.nameView.setSelected(hasFocus);
                if (hasFocus) {
                    ad.listener.onItemSelected(m, pos, false);
                }
                return;
            }
            case 4: {
                CategoryTabAdapter ad = (CategoryTabAdapter) adapter;
                CategoryTabViewHolder h = (CategoryTabViewHolder) holder;
                CategoryModel m = (CategoryModel) item;
                int pos = position;
                h.nameView.setSelected(hasFocus);
                // As in mode 2, the listener fires whether focus is gained or lost.
                ad.listener.onItemSelected(m, pos, false);
                return;
            }
            case 5: {
                EpgChannelAdapter ad = (EpgChannelAdapter) adapter;
                ChannelViewHolder h = (ChannelViewHolder) holder;
                EPGChannel m = (EPGChannel) item;
                int pos = position;
                h.nameView.setSelected(hasFocus);
                h.nameView.setActivated(hasFocus);
                float scale = 1.06F;
                // The listener is cast to ChannelSelectHandler to pass the two extra flags. A
                // listener of any other type throws here.
                if (hasFocus) {
                    ((ChannelSelectHandler) ad.listener).onChannelSelected(m, pos, false, false);
                } else {
                    scale = 1.0F;
                }
                h.itemView.setScaleX(scale);
                h.itemView.setScaleY(scale);
                return;
            }
            case 6: {
                LiveChannelAdapter ad = (LiveChannelAdapter) adapter;
                EpgChannelViewHolder h = (EpgChannelViewHolder) holder;
                EPGChannel m = (EPGChannel) item;
                int pos = position;
                // Unlike mode 5, the channel is also reported on loss of focus, and the card is
                // not scaled.
                h.nameView.setSelected(hasFocus);
                ((ChannelSelectHandler) ad.listener).onChannelSelected(m, pos, false, false);
                return;
            }
            case 7: {
                ModalListAdapter ad = (ModalListAdapter) adapter;
                CheckableItemHolder h = (CheckableItemHolder) holder;
                String m = (String) item;
                int pos = position;
                h.name.setSelected(hasFocus);
                // The plain string is reported on both gain and loss of focus.
                ad.listener.onItemSelected(m, pos, false);
                return;
            }
            case 8: {
                MovieRowAdapter ad = (MovieRowAdapter) adapter;
                MovieViewHolder h = (MovieViewHolder) holder;
                MovieModel m = (MovieModel) item;
                int pos = position;
                h.name.setSelected(hasFocus);
                h.name.setActivated(hasFocus);
                float scale = 1.06F;
                if (hasFocus) {
                    ad.listener.onItemSelected(m, pos, false);
                } else {
                    scale = 1.0F;
                }
                h.itemView.setScaleX(scale);
                h.itemView.setScaleY(scale);
                return;
            }
            case 9: {
                CatchUpSelector ad = (CatchUpSelector) adapter;
                MovieProgressViewHolder h = (MovieProgressViewHolder) holder;
                MovieModel m = (MovieModel) item;
                int pos = position;
                h.nameView.setSelected(hasFocus);
                h.nameView.setActivated(hasFocus);
                // Scaling and reporting are left to the catch-up selector, which receives the
                // holder and the focus state.
                ad.onItemFocusChanged(h, pos, m, hasFocus);
                return;
            }
            case 10: {
                CatchUpAdapter ad = (CatchUpAdapter) adapter;
                CatchUpViewHolder h = (CatchUpViewHolder) holder;
                CatchUpEpg m = (CatchUpEpg) item;
                int pos = position;
                // Catch-up rows show or hide a separate indicator view instead of scaling.
                h.focusIndicator.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                if (hasFocus) {
                    ((SelectionListener) ad.listener).onItemSelected(m, pos, Boolean.FALSE);
                }
                return;
            }

            case 11: {
                SeriesRowAdapter ad = (SeriesRowAdapter) adapter;
                SeriesViewHolder h = (SeriesViewHolder) holder;
                SeriesModel m = (SeriesModel) item;
                int pos = position;
                // Runs on both gain and loss: it records this position as focused, clears the
                // adapter's pending-focus flag and asks the adapter to rebind the row.
                ad.focusRequested = false;
                ad.focusedPosition = pos;
                ad.notifyItemChanged(pos);
                h.titleView.setSelected(hasFocus);
                TextView name = h.titleView;
                name.setActivated(hasFocus);
                if (hasFocus) {
                    ad.listener.onItemSelected(m, pos, false);
                    h.itemView.setScaleX(1.06F);
                    h.itemView.setScaleY(1.06F);
                    // Forces the title visible and scrolling while focused. Loss of focus only
                    // resets the scale.
                    name.setVisibility(View.VISIBLE);
                    name.setSelected(true);
                } else {
                    h.itemView.setScaleX(1.0F);
                    h.itemView.setScaleY(1.0F);
                }
                return;
            }
            case 12: {
                CategoryTabAdapter ad = (CategoryTabAdapter) adapter;
                MovieCardViewHolder h = (MovieCardViewHolder) holder;
                SeriesModel m = (SeriesModel) item;
                int pos = position;
                h.titleView.setSelected(hasFocus);
                h.titleView.setActivated(hasFocus);
                // Same adapter type as mode 4, but with a movie card holder and a series item. The
                // tab adapter handles the rest itself.
                ad.onItemFocusChanged(h, pos, hasFocus, m);
                return;
            }
            // Every mode not listed above, including 13 and higher, is treated as a settings row.
            default: {
                SettingItemAdapter ad = (SettingItemAdapter) adapter;
                SettingItemViewHolder h = (SettingItemViewHolder) holder;
                SettingItemModel m = (SettingItemModel) item;
                int pos = position;
                h.nameView.setSelected(hasFocus);
                // Settings rows are reported on both gain and loss of focus.
                ad.listener.onItemSelected(m, pos, false);
                return;
            }
        }
    }
}
