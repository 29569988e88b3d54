/*
 * Supplies adapter-view rows for stored playlist entries and marks the row at selectedPosition as
 * active. Each row shows the playlist name and either its URL or the word Protected. Only the
 * active row shows an expiry date, looked up through AppDataStore by the entry's URL. The list
 * must be non-null, because count and item lookups use it without checking.
 */
package app.tv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import flix.pro.player.models.AppInfoModel;
import flix.pro.tv.R;

import java.util.List;

import storage.AppDataStore;

public final class PlaylistAdapter extends BaseAdapter {
    public final List playlistUrls;
    public final LayoutInflater inflater;
    public final AppDataStore urlHelper;

    /**
     * Defaults to 0, so the first playlist is active until a caller sets another index; rows show
     * a new value only when they are rebuilt by getView.
     */
    public int selectedPosition;
    /**
     * Overwritten by every getView call, so it refers to the expiry view of the most recently
     * built row, not necessarily the active one.
     */
    public TextView expiredTimeView;

    public PlaylistAdapter(Context context, List playlistUrls) {
        // The string "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.playlistUrls = playlistUrls;
        this.urlHelper = new AppDataStore(context);
    }

    @Override
    public int getCount() {
        return playlistUrls.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return playlistUrls.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Reuses the recycled row when one is given and inflates only when there is none; every
        // view is then rewritten, so no text from a previous row survives.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_playlist, parent, false);
        } else {
            view = convertView;
        }

        AppInfoModel.UrlModel item = (AppInfoModel.UrlModel) playlistUrls.get(position);
        boolean isActive = position == selectedPosition;

        TextView nameView = view.findViewById(R.id.txt_name);
        nameView.setText(item.getName());

        expiredTimeView = view.findViewById(R.id.txt_expired_time);
        // INVISIBLE keeps the view's space, so active and inactive rows keep the same layout.
        expiredTimeView.setVisibility(isActive ? View.VISIBLE : View.INVISIBLE);
        expiredTimeView.setText("Expired: " + urlHelper.getExpireDate(item.getUrl()));

        TextView urlView = view.findViewById(R.id.txt_url);
        // Protected playlists show the text Protected in place of their URL.
        urlView.setText(item.getIsProtect() ? "Protected" : item.getUrl());

        ImageView stateView = view.findViewById(R.id.active_state);
        // The enabled state marks the active row, so a state-based drawable can show it.
        stateView.setEnabled(isActive);

        return view;
    }
}
