/*
 * Routes player control events to one of two screens chosen by kind: a BasePlayerActivity (0) or a
 * LiveTvFragment. Most controls exist on both and are forwarded to the matching method there.
 * Option selection and stop apply only to the activity. Clearing the channel, the first frame and
 * the switches to the movie or series tab apply only to the fragment, so the other kind ignores
 * them. Fragment actions that need its PlayerFragment check for one first.
 */
package app.handlers;

import androidx.fragment.app.FragmentManager;

import flix.pro.player.activities.ContentsActivity;
import flix.pro.player.models.CategoryModel;
import flix.pro.tv.R;

import app.dialogs.SearchDialog;
import app.fragments.BasePlayerCallback;
import app.fragments.LiveTvFragment;
import app.fragments.PlayerFragment;
import app.fragments.SearchResultListener;
import app.ui.DialogFactory;
import app.utils.AppSettings;

public final class PlayerControlCallback extends BasePlayerCallback {
    /**
     * 0 means the target is a BasePlayerActivity and 1 a LiveTvFragment. Switch-based methods
     * treat every non-zero kind as the fragment, while single-kind methods act only on exactly 0
     * or exactly 1.
     */
    public final int kind;
    public final Object target;

    public PlayerControlCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // app.fragments.BasePlayerCallback
    public final void onOptionSelected(int i) {
        // Option selection is forwarded only for the activity.
        if (this.kind != 0) {
            return;
        }
        ((BasePlayerActivity) this.target).onOptionSelected(i);
    }

    @Override // app.fragments.BasePlayerCallback
    public final void clearSelection() {
        if (this.kind != 1) {
            return;
        }
        LiveTvFragment liveTvFragment = (LiveTvFragment) this.target;
        // The selection is cleared before refreshChannels, so the refresh runs with no channel
        // selected.
        liveTvFragment.selectedChannel = null;
        liveTvFragment.refreshChannels();
    }

    @Override // app.fragments.BasePlayerCallback
    public final void onBackPressed() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((BasePlayerActivity) obj).closePlayer();
                return;
            default:
                ((LiveTvFragment) obj).setFullScreen(false);
                return;
        }
    }

    @Override // app.fragments.BasePlayerCallback
    public final void onFirstFrameRendered() {
        // Only the fragment reacts to the first rendered frame.
        if (this.kind != 1) {
            return;
        }
        ((LiveTvFragment) this.target).handleFirstFrame();
    }

    @Override // app.fragments.BasePlayerCallback
    public final void onFullscreenToggled() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((BasePlayerActivity) obj).toggleFullscreen();
                return;
            default:
                ((LiveTvFragment) obj).toggleFullscreen();
                return;
        }
    }

    @Override // app.fragments.BasePlayerCallback
    public final void onPlayClicked() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((BasePlayerActivity) obj).showTrackSelection(1);
                return;
            default:
                PlayerFragment playerFragment = ((LiveTvFragment) obj).playerFragment;
                // The fragment's PlayerFragment can be null, and the press is then dropped.
                if (playerFragment != null) {
                    playerFragment.showTrackSelection(1);
                    return;
                }
                return;
        }
    }

    @Override // app.fragments.BasePlayerCallback
    public final void onPrevious() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((BasePlayerActivity) obj).playPrevious();
                return;
            default:
                ((LiveTvFragment) obj).previousChannel();
                return;
        }
    }

    @Override // app.fragments.BasePlayerCallback
    public final void onSettingsClicked() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((BasePlayerActivity) obj).showSettings();
                return;
            default:
                LiveTvFragment liveTvFragment = (LiveTvFragment) obj;
                // Options are opened for the fragment's current channel, passed as it stands.
                liveTvFragment.showOptions(liveTvFragment.currentChannel);
                return;
        }
    }

    @Override // app.fragments.BasePlayerCallback
    public final void onSpeedSelected() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((BasePlayerActivity) obj).showTrackSelection(3);
                return;
            default:
                PlayerFragment playerFragment = ((LiveTvFragment) obj).playerFragment;
                if (playerFragment != null) {
                    playerFragment.showTrackSelection(3);
                    return;
                }
                return;
        }
    }

    @Override // app.fragments.BasePlayerCallback
    public final void onStopped() {
        if (this.kind != 0) {
            return;
        }
        ((BasePlayerActivity) this.target).stopPlayback();
    }

    @Override // app.fragments.BasePlayerCallback
    public final void openMoviesTab() {
        if (this.kind != 1) {
            return;
        }
        ((ContentsActivity) ((LiveTvFragment) this.target).navigator.activity).selectMenu(R.id.menu_movie);
    }

    @Override // app.fragments.BasePlayerCallback
    public final void openSearch() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((BasePlayerActivity) obj).openSearch();
                return;
            default:
                LiveTvFragment liveTvFragment = (LiveTvFragment) obj;
                FragmentManager fragmentManager = liveTvFragment.requireActivity().getSupportFragmentManager();
                fragmentManager.getClass();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The tag makes search a toggle. If a dialog is already attached under
                // "fragment_search", it is removed and nothing opens. Otherwise a new one is shown
                // under that same tag, so the next call closes it.
                androidx.fragment.app.Fragment existing = fragmentManager.findFragmentByTag("fragment_search");
                if (existing != null) {
                    transaction.remove(existing);
                    transaction.commit();
                    return;
                }
                // The new dialog gets the fragment's category, mode 0 and a SearchResultListener
                // built around the fragment before it is shown.
                CategoryModel categoryModel = liveTvFragment.category;
                SearchDialog searchDialog = new SearchDialog();
                searchDialog.category = categoryModel;
                searchDialog.mode = 0;
                searchDialog.listener = new SearchResultListener(liveTvFragment);
                searchDialog.show(fragmentManager, "fragment_search");
                return;
        }
    }

    @Override // app.fragments.BasePlayerCallback
    public final void openResolutionDialog() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                BasePlayerActivity activity = (BasePlayerActivity) obj;
                // The dialog starts from the current resolution setting, the index saved under
                // "resolution_index" (0 if unset) and the full resolution list. The choice goes to
                // OptionSelectCallback kind 0 on the activity.
                DialogFactory.createResolutionDialog(activity, activity.preferences.getSettings().getResolution(),
                        activity.preferences.prefs.getInt("resolution_index", 0), AppSettings.getResolutions(),
                        new OptionSelectCallback(0, activity)).show();
                return;
            default:
                PlayerFragment playerFragment = ((LiveTvFragment) obj).playerFragment;
                // Without a player fragment no dialog opens. With one, its context and preferences
                // are used and the choice goes to OptionSelectCallback kind 5.
                if (playerFragment != null) {
                    DialogFactory.createResolutionDialog(playerFragment.requireContext(), playerFragment.preferences.getSettings().getResolution(),
                            playerFragment.preferences.prefs.getInt("resolution_index", 0), AppSettings.getResolutions(),
                            new OptionSelectCallback(5, playerFragment)).show();
                }
                return;
        }
    }

    @Override // app.fragments.BasePlayerCallback
    public final void openSeriesTab() {
        if (this.kind != 1) {
            return;
        }
        ((ContentsActivity) ((LiveTvFragment) this.target).navigator.activity).selectMenu(R.id.menu_series);
    }
}
