/*
 * Sends clicks on the Home screen's menus and buttons to a screen, a dialog or an action, chosen
 * by the kind fixed at construction. Most kinds open a screen through HomeActivity, refresh and
 * clear cache ask for confirmation first, and the playlist kind shows a picker that switches the
 * current playlist and then reloads through the home screen.
 */
package app.handlers;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.core.MultiWrapper;
import app.data.ContentRepository;
import app.tv.adapters.PlaylistAdapter;
import app.ui.AccountInfoDialog;
import app.ui.ActionConfirmDialog;

import flix.pro.player.activities.CatchUpActivity;
import flix.pro.player.activities.ContentsActivity;
import flix.pro.player.activities.HomeActivity;
import flix.pro.player.activities.SearchActivity;
import flix.pro.player.activities.SettingsActivity;
import flix.pro.player.models.AppInfoModel;
import flix.pro.player.models.CategoryModel;
import flix.pro.tv.R;

import java.util.List;

/**
 * A Home menu or button; kind: 0 live, 5 movies, 6 series, 7 favourites, 8 search, 11 catch-up, 1 settings,
 * 13 account, 12 playlists, 3 refresh, 9 clear cache, 2 update, 4 turn off.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final HomeActivity home;
    public final int kind;

    public MenuClickListener(HomeActivity home, int kind) {
        this.home = home;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                home.openContents(R.id.menu_live);
                return;
            case 5:
                home.openContents(R.id.menu_movie);
                return;
            case 6:
                home.openContents(R.id.menu_series);
                return;
            case 7:
                // Favourites open the contents screen on the live menu with the favourites
                // category preselected.
                home.startActivity(new Intent(home, ContentsActivity.class).putExtra("selected_menu", R.id.menu_live)
                        .putExtra("category_id", CategoryModel.FAVORITES_ID));
                return;
            case 8:
                home.openActivity(SearchActivity.class);
                return;
            case 11:
                home.openActivity(CatchUpActivity.class);
                return;
            case 1:
                home.openActivity(SettingsActivity.class);
                return;
            case 13:
                new AccountInfoDialog(home).show();
                return;
            case 12:
                showPlaylists();
                return;
            case 3:
            // Both kinds share one confirmation dialog, and passing kind to MultiWrapper lets its
            // callback tell refresh from clear cache.
            case 9:
                ActionConfirmDialog dialog = new ActionConfirmDialog(home, kind == 9 ? ActionConfirmDialog.CLEAR_CACHE : ActionConfirmDialog.REFRESH);
                dialog.callback = new MultiWrapper(kind, home);
                dialog.show();
                return;
            case 2:
                // Update runs without asking for confirmation.
                new MultiWrapper(kind, home).resetLoadedTime();
                return;
            default:
                // Kind 4 and any kind not listed above end up here and close the Home screen.
                home.finish();
        }
    }

    /** The chosen playlist becomes current; its old content goes, then login and reload follow. */
    private void showPlaylists() {
        List<AppInfoModel.UrlModel> urls = home.preferenceHelper.getAppInfo().urls;
        AppInfoModel.UrlModel current = home.preferenceHelper.getCurrentUrlModel();
        // Without a current playlist no picker is shown.
        if (current == null) return;
        PlaylistAdapter adapter = new PlaylistAdapter(home, urls);
        // Marks the row whose URL equals the current one; if several match, the last one stays
        // selected, and if none matches the adapter keeps its default.
        for (int i = 0; i < urls.size(); i++) {
            if (urls.get(i).getUrl().equals(current.getUrl())) adapter.selectedPosition = i;
        }
        new AlertDialog.Builder(home).setTitle(home.wordModel.getPlaylists()).setAdapter(adapter, (d, which) -> {
            AppInfoModel.UrlModel chosen = urls.get(which);
            // The choice is stored first, so it is already the current playlist when the old
            // content is cleared and loadUserInfo runs.
            home.preferenceHelper.putString("current_playlist", chosen.getUrl());
            ((TextView) home.findViewById(R.id.txt_playlist_name)).setText(chosen.getName());
            home.expireText.setText(home.preferenceHelper.getExpireDate(chosen.getUrl()));
            ContentRepository.clearAll(home);
            home.loadUserInfo();
        }).show();
    }
}
