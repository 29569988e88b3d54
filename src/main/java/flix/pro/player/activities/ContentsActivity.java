/*
 * Hosts the live TV, movie and series browsing screens under one top bar and routes remote-control
 * keys to whichever of them is showing. onCreate wires the top-bar buttons, creates one
 * ContentsNavigator and opens the section named by the "selected_menu" intent extra, defaulting to
 * live TV. selectMenu builds a fresh fragment on each section change, hands it the shared search
 * box and navigator, and stores it in the matching field. dispatchKeyEvent then reads selectedMenu
 * to pick a branch, and that branch relies on the matching fragment field having been filled by
 * selectMenu.
 */
package flix.pro.player.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.tv.adapters.CatchUpSelector;
import app.tv.adapters.CategoryTabAdapter;

import base.BaseActivity;

import app.ui.OptionsDialog;

import flix.pro.tv.R;

import fragments.BaseContentFragment;
import app.fragments.LiveTvFragment;
import fragments.MovieFragment;
import fragments.MovieOptionsListener;
import app.fragments.PlayerFragment;
import fragments.SeriesFragment;
import fragments.SeriesOptionsListener;

import navigation.ContentsNavigator;

import playback.PlaybackController;

import utils.LocaleHelper;

/**
 * Listens for clicks on its own top-bar views, so a single onClick dispatches on the view id.
 */
public class ContentsActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Top-bar views are public because fragments reach them through the navigator's activity, for
     * example to move focus to the search box, the live button or the settings button.
     */
    public ImageView backButton;
    public TextView titleText;
    public ImageView liveMenuButton;
    public ImageView settingsButton;
    public EditText searchInput;

    /**
     * One navigator is created per activity and shared by every fragment selectMenu creates, so
     * focus moves to the top bar go through the same object.
     */
    public ContentsNavigator navigator;

    /**
     * Holds the id of the menu view whose section is showing; 0 means none yet. It decides which
     * branch dispatchKeyEvent runs.
     */
    public int selectedMenu = 0;

    /**
     * Only the fragment for the current section is freshly assigned; the other two fields keep
     * whatever was last created, so key handling reads only the field that matches selectedMenu.
     */
    public LiveTvFragment liveFragment;

    public MovieFragment movieFragment;

    public SeriesFragment seriesFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or the lookups return null.
        setContentView(R.layout.activity_contents);
        LocaleHelper.applyLocale(this);
        hideSystemUi();
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        titleText = findViewById(R.id.txt_title);
        liveMenuButton = findViewById(R.id.menu_live);
        liveMenuButton.setOnClickListener(this);
        ImageView movieMenu = findViewById(R.id.menu_movie);
        movieMenu.setOnClickListener(this);
        ImageView seriesMenu = findViewById(R.id.menu_series);
        seriesMenu.setOnClickListener(this);
        settingsButton = findViewById(R.id.menu_settings);
        settingsButton.setOnClickListener(this);
        EditText editText  = findViewById(R.id.search_input);
        this.searchInput = editText;
        // The hint comes from the localized word set supplied by the base activity.
        editText.setHint(wordModel.getSearch());

        // The navigator keeps a reference to this activity, which the key handling later casts
        // back to ContentsActivity to reach the top-bar views.
        navigator = new ContentsNavigator(17, this);

        // Without the extra the live section opens. Because selectedMenu starts at 0 and view ids
        // are non-zero, this first call always builds a fragment.
        selectMenu(getIntent().getIntExtra("selected_menu", R.id.menu_live));
    }

    /**
     * Replaces whatever fragment occupies the contents container with the given one, with no
     * back-stack entry, so Back does not return to the previous section.
     */
    public final void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.contents_fragment, fragment, null);
        fragmentTransaction.commit();
    }

    /**
     * Choosing the section already shown does nothing, so the current fragment and its state
     * survive a repeated click. Any id other than the movie or series menu falls through to the
     * live branch.
     */
    public final void selectMenu(int menuId) {
        if (this.selectedMenu != menuId) {
            this.selectedMenu = menuId;
            LiveTvFragment liveTvFragment = this.liveFragment;
            // Playback is stopped before the live fragment is replaced so audio does not continue
            // after switching to movies or series. Re-selecting live skips this because the guard
            // above already returned.
            if (liveTvFragment != null && menuId != R.id.menu_live) {
                PlayerFragment playerFragment = liveTvFragment.playerFragment;
                if (playerFragment != null) {
                    playerFragment.stop();
                }
            }
            // Every branch assigns a new fragment here, so showFragment always receives a non-null
            // value.
            BaseContentFragment fragment;
            if (menuId != R.id.menu_movie) {
                if (menuId != R.id.menu_series) {
                    this.titleText.setText(wordModel.getLive_tv());
                    EditText editText = this.searchInput;
                    ContentsNavigator navigator = this.navigator;
                    LiveTvFragment liveTvFragment2 = new LiveTvFragment();
                    fragment = liveTvFragment2;
                    // The search box and navigator are set directly on the new fragment before it
                    // is shown, so they are in place by the time the fragment's own setup runs.
                    liveTvFragment2.searchInput = editText;
                    liveTvFragment2.navigator = navigator;
                    this.liveFragment = liveTvFragment2;
                } else {
                    this.titleText.setText(wordModel.getSeries());
                    EditText editText = this.searchInput;
                    ContentsNavigator navigator = this.navigator;
                    SeriesFragment seriesFragment2 = new SeriesFragment();
                    fragment = seriesFragment2;
                    seriesFragment2.searchInput = editText;
                    seriesFragment2.navigator = navigator;
                    this.seriesFragment = seriesFragment2;
                }
            } else {
                this.titleText.setText(wordModel.getMovies());
                EditText editText = this.searchInput;
                ContentsNavigator navigator = this.navigator;
                MovieFragment movieFragment2 = new MovieFragment();
                fragment = movieFragment2;
                movieFragment2.searchInput = editText;
                movieFragment2.navigator = navigator;
                this.movieFragment = movieFragment2;
            }
            showFragment(fragment);
        }
    }

    /**
     * Handles only key-down events for the current section; anything not marked consumed falls
     * through to the default dispatch at the end.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        boolean consumed = false;
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // Swallows Left while the back button has focus, which keeps focus from leaving the
            // left end of the top bar.
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && this.backButton.hasFocus()) {
                return true;
            }
            switch (this.selectedMenu) {
                case R.id.menu_live: {
                    LiveTvFragment liveTvFragment = this.liveFragment;
                    // Outside full screen, keys move focus between the live fragment's views and
                    // the top bar; in full screen they control the player instead.
                    if (!liveTvFragment.isFullScreen) {
                        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                            int keyCode = keyEvent.getKeyCode();
                            // Stops the player but leaves consumed false, so Back still reaches
                            // the default handling after playback stops.
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                PlayerFragment playerFragment = liveTvFragment.playerFragment;
                                if (playerFragment != null) {
                                    playerFragment.stop();
                                }
                            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                                // Up leaves the grid for the category row only when pageIndex is
                                // 0.
                                if (liveTvFragment.gridView.hasFocus() && liveTvFragment.pageIndex == 0) {
                                    liveTvFragment.categoryView.requestFocus();
                                    consumed = true;
                                } else if (liveTvFragment.sidebarView.hasFocus() && liveTvFragment.columnIndex == 0) {
                                    ContentsNavigator contentsNavigator = liveTvFragment.navigator;
                                    Log.e("onFocusSearch", "" + ((ContentsActivity) contentsNavigator.activity).selectedMenu);
                                    ((ContentsActivity) contentsNavigator.activity).searchInput.requestFocus();
                                    consumed = true;
                                } else if (liveTvFragment.categoryView.hasFocus()) {
                                    liveTvFragment.navigator.focusTopBar();
                                    consumed = true;
                                } else if (liveTvFragment.listView.hasFocus() || liveTvFragment.epgView.hasFocus()) {
                                    ContentsNavigator contentsNavigator2 = liveTvFragment.navigator;
                                    Log.e("onFocusLive", "" + ((ContentsActivity) contentsNavigator2.activity).selectedMenu);
                                    ((ContentsActivity) contentsNavigator2.activity).liveMenuButton.requestFocus();
                                    consumed = true;
                                }
                            } else if (keyCode == KeyEvent.KEYCODE_PROG_RED) {
                                liveTvFragment.showOptions(liveTvFragment.selectedRow);
                            } else if (keyCode == KeyEvent.KEYCODE_PROG_BLUE) {
                                liveTvFragment.togglePlayback();
                            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                                // Left from the sidebar expands the side menu rather than moving
                                // focus out of it.
                                if (liveTvFragment.sidebarView.hasFocus()) {
                                    liveTvFragment.setMenuExpanded(true);
                                    consumed = true;
                                } else if (liveTvFragment.listView.hasFocus()) {
                                    liveTvFragment.focusNextPanel();
                                    consumed = true;
                                } else if (liveTvFragment.gridView.hasFocus()) {
                                    liveTvFragment.navigator.focusTopBar();
                                    consumed = true;
                                }
                            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                // Right from the sidebar enters the list; from the grid or
                                // category row it advances to the next panel.
                                if (liveTvFragment.sidebarView.hasFocus()) {
                                    liveTvFragment.listView.requestFocus();
                                    consumed = true;
                                } else if (liveTvFragment.gridView.hasFocus() || liveTvFragment.categoryView.hasFocus()) {
                                    liveTvFragment.focusNextPanel();
                                    consumed = true;
                                }
                            }
                        }
                    } else if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                        consumed = true;
                    } else {
                        // Player mode: media keys control playback, up/down switch channels
                        switch (keyEvent.getKeyCode()) {
                            // Back and center both leave full screen and put focus on the sidebar.
                            case KeyEvent.KEYCODE_BACK:
                            case KeyEvent.KEYCODE_DPAD_CENTER:
                                liveTvFragment.setFullScreen(false);
                                liveTvFragment.sidebarView.requestFocus();
                                consumed = true;
                                break;
                            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                            case KeyEvent.KEYCODE_MEDIA_PLAY:
                            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                                PlayerFragment playerFragment = liveTvFragment.playerFragment;
                                if (playerFragment != null) {
                                    PlaybackController playbackController = playerFragment.player;
                                    if (playbackController != null) {
                                        // Toggles by asking the controller for its current state
                                        // and requesting the opposite; if there is no player
                                        // fragment or controller, the key is still consumed and
                                        // nothing happens.
                                        boolean isPlaying = playbackController.isPlaying();
                                        liveTvFragment.playerFragment.player.setPlayWhenReady(!isPlaying);
                                    }
                                }
                                consumed = true;
                                break;
                            // Up means next channel and Down previous, matching the channel and
                            // media track keys.
                            case KeyEvent.KEYCODE_DPAD_UP:
                            case KeyEvent.KEYCODE_MEDIA_NEXT:
                            case KeyEvent.KEYCODE_CHANNEL_UP:
                                liveTvFragment.nextChannel();
                                consumed = true;
                                break;
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                                liveTvFragment.previousChannel();
                                consumed = true;
                                break;
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                liveTvFragment.onHorizontalKey();
                                consumed = true;
                                break;
                            case KeyEvent.KEYCODE_VOLUME_UP:
                            case KeyEvent.KEYCODE_VOLUME_DOWN:
                                break;
                            default:
                                consumed = true;
                                break;
                        }
                    }
                    break;
                }
                case R.id.menu_movie: {
                    MovieFragment fragment = this.movieFragment;
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        int keyCode2 = keyEvent.getKeyCode();
                        // The red key opens the options dialog; every other key goes through the
                        // focus rules below.
                        if (keyCode2 != KeyEvent.KEYCODE_PROG_RED) {
                            // The grid's column count drives the edge tests below and must be
                            // positive for the modulo checks. With 5 columns, positions 0 to 4
                            // form the first row, positions 0, 5 and 10 are on the left edge, and
                            // positions 4, 9 and 14 are on the right edge.
                            int columns = fragment.columns;
                            switch (keyCode2) {
                                case KeyEvent.KEYCODE_DPAD_UP:
                                    // Up from the first grid row moves to topView, and Up from
                                    // topView moves to the top bar, so two presses are needed to
                                    // leave the grid.
                                    if (fragment.gridView.hasFocus() && fragment.selectedRow == 0) {
                                        fragment.topView.requestFocus();
                                        consumed = true;
                                    } else if (fragment.topView.hasFocus()) {
                                        fragment.navigator.focusTopBar();
                                        consumed = true;
                                    } else if (fragment.leftView.hasFocus() && fragment.position < columns) {
                                        fragment.bottomView.requestFocus();
                                        consumed = true;
                                    }
                                    break;
                                case KeyEvent.KEYCODE_DPAD_DOWN:
                                    // Down from bottomView does not move focus itself; it marks
                                    // the current position as selected in the adapter, sets
                                    // focusPending, and rebinds the old item, unless it was -1 for
                                    // none, and the new item so both redraw their selection state.
                                    if (fragment.bottomView.hasFocus()) {
                                        CatchUpSelector catchUpSelector = fragment.categoryAdapter;
                                        int position = fragment.position;
                                        int oldSelected = catchUpSelector.selectedPosition;
                                        catchUpSelector.selectedPosition = position;
                                        catchUpSelector.focusPending = true;
                                        if (oldSelected != -1) {
                                            catchUpSelector.notifyItemChanged(oldSelected);
                                        }
                                        catchUpSelector.notifyItemChanged(catchUpSelector.selectedPosition);
                                        consumed = true;
                                    }
                                    break;
                                case KeyEvent.KEYCODE_DPAD_LEFT:
                                    // Left from the left edge of leftView scrolls the grid to
                                    // pageIndex, focuses it and selects that entry, so focus
                                    // returns to the matching row; Left from the grid itself goes
                                    // to the top bar.
                                    if (fragment.leftView.hasFocus() && fragment.position % columns == 0) {
                                        fragment.gridView.smoothScrollToPosition(fragment.pageIndex);
                                        fragment.gridView.requestFocus();
                                        fragment.gridView.setSelectedPosition(fragment.pageIndex);
                                        consumed = true;
                                    } else if (fragment.gridView.hasFocus()) {
                                        fragment.navigator.focusTopBar();
                                        consumed = true;
                                    }
                                    break;
                                case KeyEvent.KEYCODE_DPAD_RIGHT:
                                    // Right from the right edge, where (position + 1) is a
                                    // multiple of columns, sends focus to the settings button in
                                    // the top bar.
                                    if (fragment.leftView.hasFocus() && (fragment.position + 1) % columns == 0) {
                                        ((ContentsActivity) fragment.navigator.activity).settingsButton.requestFocus();
                                        consumed = true;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            // The dialog is created with 1 here and 2 in the series branch, and
                            // its listener forwards choices to the current fragment.
                            OptionsDialog optionsDialog = new OptionsDialog(fragment.context, 1);
                            optionsDialog.listener = new MovieOptionsListener(fragment);
                            optionsDialog.show();
                            consumed = true;
                        }
                    }
                    break;
                }
                // Uses the same focus rules as the movie branch, applied to the series fragment
                // and its tab adapter.
                case R.id.menu_series: {
                    SeriesFragment fragment2 = this.seriesFragment;
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        int keyCode3 = keyEvent.getKeyCode();
                        if (keyCode3 != KeyEvent.KEYCODE_PROG_RED) {
                            int columns = fragment2.columns;
                            switch (keyCode3) {
                                case KeyEvent.KEYCODE_DPAD_UP:
                                    if (fragment2.gridView.hasFocus() && fragment2.selectedRow == 0) {
                                        fragment2.topView.requestFocus();
                                        consumed = true;
                                    } else if (fragment2.topView.hasFocus()) {
                                        fragment2.navigator.focusTopBar();
                                        consumed = true;
                                    } else if (fragment2.leftView.hasFocus() && fragment2.position < columns) {
                                        fragment2.bottomView.requestFocus();
                                        consumed = true;
                                    }
                                    break;
                                case KeyEvent.KEYCODE_DPAD_DOWN:
                                    if (fragment2.bottomView.hasFocus()) {
                                        CategoryTabAdapter categoryTabAdapter = fragment2.categoryAdapter;
                                        int position = fragment2.position;
                                        int oldSelected = categoryTabAdapter.selectedPosition;
                                        categoryTabAdapter.selectedPosition = position;
                                        categoryTabAdapter.focusPending = true;
                                        if (oldSelected != -1) {
                                            categoryTabAdapter.notifyItemChanged(oldSelected);
                                        }
                                        categoryTabAdapter.notifyItemChanged(categoryTabAdapter.selectedPosition);
                                        consumed = true;
                                    }
                                    break;
                                case KeyEvent.KEYCODE_DPAD_LEFT:
                                    if (fragment2.leftView.hasFocus() && fragment2.position % columns == 0) {
                                        fragment2.gridView.smoothScrollToPosition(fragment2.pageIndex);
                                        fragment2.gridView.requestFocus();
                                        fragment2.gridView.setSelectedPosition(fragment2.pageIndex);
                                        consumed = true;
                                    } else if (fragment2.gridView.hasFocus()) {
                                        fragment2.navigator.focusTopBar();
                                        consumed = true;
                                    }
                                    break;
                                case KeyEvent.KEYCODE_DPAD_RIGHT:
                                    if (fragment2.leftView.hasFocus() && (fragment2.position + 1) % columns == 0) {
                                        ((ContentsActivity) fragment2.navigator.activity).settingsButton.requestFocus();
                                        consumed = true;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            OptionsDialog optionsDialog2 = new OptionsDialog(fragment2.context, 2);
                            optionsDialog2.listener = new SeriesOptionsListener(fragment2);
                            optionsDialog2.show();
                            consumed = true;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // Consumed keys stop here; all others, including every key-up, get the default dispatch.
        return consumed  ? true : super.dispatchKeyEvent(keyEvent);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back closes this screen. The three section buttons switch the fragment in place, and
            // settings opens another activity.
            case R.id.btn_back:
                finish();
                break;
            case R.id.menu_live:
            case R.id.menu_movie:
            case R.id.menu_series:
                selectMenu(view.getId());


                break;
            case R.id.menu_settings:
                openActivity(SettingsActivity.class);
                break;
        }

    }
}
