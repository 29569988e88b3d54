package catchup;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.c1_2;
import androidx.recyclerview.widget.f0_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.handlers.EpgSelectionHandler;
import app.tv.adapters.CatchUpViewHolder;
import app.tv.adapters.FocusChangeHandler;
import app.tv.adapters.ItemClickListener;
import flix.pro.player.apps.XtreamPlayerAPP;
import flix.pro.player.components.RemoteImageView;
import flix.pro.player.models.CatchUpEpg;
import flix.pro.tv.R;
import kotlinx.coroutines.internal.n_2;

/**
 * The programmes of one archive day (FocusChangeHandler 10, ItemClickListener 8).
 */
public final class CatchUpAdapter extends f0_2 {
    public List<CatchUpEpg> items;
    public final EpgSelectionHandler listener;
    public final String channelIcon;

    public CatchUpAdapter(List<CatchUpEpg> items, EpgSelectionHandler listener, String channelIcon) {
        this.items = items;
        this.listener = listener;
        this.channelIcon = channelIcon;
    }

    @Override
    public c1_2 g(RecyclerView parent) {
        return new CatchUpViewHolder(n_2.f(parent, R.layout.item_catch_up, parent, false));
    }

    @Override
    public void f(c1_2 viewHolder, int position) {
        CatchUpViewHolder h = (CatchUpViewHolder) viewHolder;
        CatchUpEpg item = items.get(position);
        SimpleDateFormat format = new SimpleDateFormat(XtreamPlayerAPP.timeFormat, Locale.getDefault());
        long start = item.getStart_timestamp() * 1000L;
        long stop = item.getStop_timestamp() * 1000L;
        h.timeView.setText(format.format(new Date(start)) + " - " + format.format(new Date(stop)));
        h.programView.setText(item.getTitle());
        h.descriptionView.setText(item.getDescription());
        long now = System.currentTimeMillis();
        h.liveView.setVisibility(start <= now && now < stop ? View.VISIBLE : View.GONE);
        ((RemoteImageView) h.imageView).loadImage(channelIcon, ImageView.ScaleType.FIT_CENTER);
        h.focusIndicator.setVisibility(h.a.hasFocus() ? View.VISIBLE : View.GONE);
        h.a.setOnFocusChangeListener(new FocusChangeHandler(this, h, item, position, 10));
        h.a.setOnClickListener(new ItemClickListener(this, item, position, 8));
    }

    @Override
    public int a() {
        return items == null ? 0 : items.size();
    }
}
