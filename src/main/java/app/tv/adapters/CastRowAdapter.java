package app.tv.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.c1_2;
import androidx.recyclerview.widget.f0_2;

import app.handlers.SelectionHandler;
import flix.pro.player.models.CastModel;
import flix.pro.tv.R;

import java.util.List;

import kotlinx.coroutines.internal.n_2;

import callbacks.SelectionListener;
import utils.LocaleHelper;

/**
 * Cast row adapter; casts starts as null and must be set before items show, because a() reports
 * zero until then.
 */
public final class CastRowAdapter extends f0_2 {
    public final Context context;
    public List casts;
    public final SelectionListener listener;

    public CastRowAdapter(Context context, SelectionHandler listener) {
        this.context = context;
        this.listener = listener;
        this.casts = null;
    }

    @Override
    public CastViewHolder g(final RecyclerView parent) {
        return new CastViewHolder(n_2.f(parent, R.layout.item_cast, parent, false));
    }

    @Override
    public void f(c1_2 viewHolder, int position) {
        CastViewHolder holder = (CastViewHolder) viewHolder;
        // The position is only valid while casts is unchanged since the last size report.
        final CastModel item = (CastModel) casts.get(position);
        holder.nameView.setText(item.getName());
        if (LocaleHelper.isTv(context)) holder.nameView.setSelected(true);
        String poster_path = item.getProfile_path();
        // A blank profile path passes a null URL so no image request is made; otherwise the path
        // is appended to the w300 image base.
        holder.photoView.setImageUrl(LocaleHelper.isBlank(poster_path) ? null : n_2.g("https://image.tmdb.org/t/p/w300", poster_path), ImageView.ScaleType.CENTER_CROP);

        holder.a.setOnFocusChangeListener(new FocusChangeHandler(this, holder, item, position, 1));
        holder.a.setOnClickListener(new ItemClickListener(this, item, position, 1));
        // The background is reset on every bind so a recycled holder keeps no earlier background.
        holder.a.setBackground(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public int a() {
        return (casts == null) ? 0 : casts.size();
    }
}
