/*
 * Dispatches list selection events for many screens and dialogs through one listener, and the
 * action code chooses both the branch and the type the held object is cast to. Each call gets an
 * item, its position and a flag that every branch reads as clicked. Most branches act only on a
 * click, while some also record the position on focus. The branches range from showing a movie's
 * details and requesting its videos, through loading catch-up channels and opening settings
 * dialogs, to updating choices in dialogs, toggling hidden categories in Realm, setting subtitle
 * colors, playing episodes and picking live TV categories. Every branch returns null.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import flix.pro.player.activities.CastMoviesActivity;
import flix.pro.player.activities.CatchUpActivity;
import flix.pro.player.activities.MovieInfoActivity;
import flix.pro.player.activities.SettingsActivity;
import flix.pro.player.apps.XtreamPlayerAPP;
import flix.pro.player.models.CastModel;
import flix.pro.player.models.CastMovieModel;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EpisodeModel;
import flix.pro.player.models.SettingItemModel;

import app.ui.SelectionDialog;
import app.ui.SubtitleSettingsDialog;
import app.ui.OptionsDialog;
import app.ui.CallbackDialog;
import app.ui.ChoiceDialog;
import app.ui.DecoderSettingsDialog;
import app.ui.PickerDialog;
import app.ui.ExtraSettingsDialog;
import app.ui.ActionConfirmDialog;
import app.ui.RecentHistoryDialog;
import app.ui.MultiSelectDialog;
import app.ui.HideCategoryDialog;
import app.ui.LockedCategoryDialog;
import app.ui.SubtitleColorDialog;

import app.tv.adapters.CategoryTabAdapter;
import app.tv.adapters.ModalListAdapter;

import app.core.MultiWrapper;

import app.network.ApiServiceFactory;

import app.fragments.LiveTvFragment;

import app.dialogs.ContactUsDialogFragment;
import app.dialogs.ItemPickerDialogFragment;
import app.dialogs.EpisodesDialogFragment;

import app.transactions.CategoryVisibilityTransaction;

import app.callbacks.HeaderAdapter;

import app.player.NextEpisodeCountdown;

import app.data.ContentRepository;
import app.utils.AppSettings;

import utils.LocaleHelper;

import toasts.ToastHelper;

import io.realm.RealmResults;

import callbacks.SelectionListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class SelectionHandler implements SelectionListener {
    public final int action;
    /**
     * Each branch casts this to the activity, dialog or fragment its action code expects, so
     * pairing a code with the wrong object fails with ClassCastException.
     */
    public final View.OnCreateContextMenuListener activity;

    public SelectionHandler(View.OnCreateContextMenuListener listener, int action) {
        this.action = action;
        this.activity = listener;
    }

    @Override
    public final Object onItemSelected(Object item, Object pos, Object flag) {
        int action = this.action;
        View.OnCreateContextMenuListener listener = this.activity;
        switch (action) {
            case 0: {
                CastMoviesActivity castMoviesActivity = (CastMoviesActivity) listener;
                CastMovieModel castMovieModel = (CastMovieModel) item;
                Integer position = (Integer) pos;
                Boolean clicked = (Boolean) flag;
                // On touch devices only a click shows details. On TV a focus change is enough, so
                // moving through the list with a remote updates the panel as it goes.
                if (!clicked.booleanValue() && !LocaleHelper.isTv(castMoviesActivity)) {
                    return null;
                }
                castMoviesActivity.selectedMovie = castMovieModel;
                castMoviesActivity.detailsLayout.setVisibility(View.VISIBLE);
                // The details panel is made visible and filled from selectedMovie, which the
                // trailer and search buttons also read.
                castMoviesActivity.titleText.setText(castMoviesActivity.selectedMovie.get_Title());
                castMoviesActivity.ratingBar.setRating(castMoviesActivity.selectedMovie.getRating_5based());
                castMoviesActivity.ratingText.setText(LocaleHelper.formatRating(String.valueOf(castMoviesActivity.selectedMovie.getRating_5based())));
                // The release date is parsed with the full timestamp pattern, shifted by the app's
                // time zone offset in milliseconds and printed as date only. For example,
                // 2020-05-01 23:30:00 with a one-hour offset shows 2020-05-02.
                castMoviesActivity.releaseDateText.setText(new SimpleDateFormat("yyyy-MM-dd ", Locale.getDefault()).format(new Date(LocaleHelper.parseDate("yyyy-MM-dd HH:mm:ss", castMoviesActivity.selectedMovie.get_Release_date()).getTime() + XtreamPlayerAPP.timeZoneOffset)));
                castMoviesActivity.posterView.setAttributes(castMoviesActivity.selectedMovie.getPoster_path());
                castMoviesActivity.overviewText.setText(castMoviesActivity.selectedMovie.get_Overview());
                com.bumptech.glide.Glide.with(castMoviesActivity).load(castMoviesActivity.selectedMovie.get_Backdrop_path()).into(castMoviesActivity.backdropImage);
                // The previous trailer is cleared before the request, so the trailer button does
                // nothing until this movie's videos arrive.
                castMoviesActivity.trailerVideo = null;
                // The reply goes to CastMoviesCallback with code 1, which stores the first
                // returned video as trailerVideo; the language comes from
                // LocaleHelper.getLanguage.
                ApiServiceFactory.createService("https://api.themoviedb.org/3/").getVideos("movie/" + castMoviesActivity.selectedMovie.getId() + "/videos?api_key=YOUR_TMDB_API_KEY&language=" + LocaleHelper.getLanguage(castMoviesActivity)).enqueue(new CastMoviesCallback(castMoviesActivity, 1));
                return null;
            }
            case 1: {
                CatchUpActivity catchUpActivity = (CatchUpActivity) listener;
                CategoryModel categoryModel = (CategoryModel) item;
                Integer position = (Integer) pos;
                Boolean clicked = (Boolean) flag;
                // The focused category is remembered on every event, but only a click changes the
                // selected category.
                catchUpActivity.categoryPosition = position;
                if (clicked.booleanValue()) {
                    // Clicking a category resets the channel position, the search text and the
                    // search box, so the new category's channels load without the old filter. If a
                    // text watcher is attached to that box, setText("") fires it as well.
                    catchUpActivity.channelPosition = -1;
                    // The category is looked up by position in the activity's current list, so the
                    // position must index the list that the last category search produced.
                    catchUpActivity.selectedCategory = (CategoryModel) catchUpActivity.categoryList.get(position.intValue());
                    catchUpActivity.channelSearchText = "";
                    catchUpActivity.channelSearchEdit.setText("");
                    catchUpActivity.loadChannels();
                    return null;
                }
                return null;
            }
            case 2: {
                MovieInfoActivity movieInfoActivity = (MovieInfoActivity) listener;
                CastModel castModel = (CastModel) item;
                Integer position = (Integer) pos;
                Boolean clicked = (Boolean) flag;
                if (clicked.booleanValue()) {
                    Intent intent = new Intent(movieInfoActivity, CastMoviesActivity.class);
                    // The cast member's id is passed as text, and the cast-movies screen that
                    // opens is the one whose callbacks are handled above.
                    intent.putExtra("cast_id", String.valueOf(castModel.getId()));
                    movieInfoActivity.startActivity(intent);
                    return null;
                }
                return null;
            }
            case 3: {
                SettingsActivity settingsActivity = (SettingsActivity) listener;
                SettingItemModel settingItemModel = (SettingItemModel) item;
                Integer position = (Integer) pos;
                Boolean clicked = (Boolean) flag;
                // The row position is recorded before the click check, so focus alone also updates
                // it.
                settingsActivity.selectedPosition = position;
                if (clicked.booleanValue()) {
                    // Rows are matched by the enum ordinal of the setting id, so reordering that
                    // enum changes which dialog each row opens.
                    switch (settingItemModel.getId().ordinal()) {
                        case 0:
                            new CallbackDialog(settingsActivity, new MultiWrapper(13, settingsActivity)).show();
                            return null;
                        case 1:
                            new ChoiceDialog(settingsActivity).show();
                            return null;
                        case 2:
                            new MultiSelectDialog(settingsActivity).show();
                            return null;
                        case 3:
                            SelectionDialog selectionDialog = new SelectionDialog(settingsActivity, 1);
                            // Only this selection dialog, type 1, reports its dismissal back to
                            // the settings screen, through DismissListener with code 0.
                            selectionDialog.setOnDismissListener(new DismissListener(0, settingsActivity));
                            selectionDialog.show();
                            return null;
                        case 4:
                        // Ordinal 4 and any ordinal not listed do nothing.
                        default:
                            return null;
                        case 5:
                            new SubtitleSettingsDialog(settingsActivity).show();
                            return null;
                        case 6:
                            new SelectionDialog(settingsActivity, 2).show();
                            return null;
                        case 7:
                            new SelectionDialog(settingsActivity, 0).show();
                            return null;
                        case 8:
                            FragmentManager fragmentManager = settingsActivity.getSupportFragmentManager();
                            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                            androidx.fragment.app.Fragment existing = fragmentManager.findFragmentByTag("fragment_contact_us");
                            // If the contact dialog is already showing under its tag it is
                            // removed, so a second click closes it instead of stacking a copy.
                            if (existing != null) {
                                transaction.remove(existing);
                                transaction.commit();
                                return null;
                            }
                            new ContactUsDialogFragment().show(fragmentManager, "fragment_contact_us");
                            return null;
                        case 9:
                            // The three hide-category rows open the same dialog with a different
                            // category type key.
                            new HideCategoryDialog(settingsActivity, "live_category").show();
                            return null;
                        case 10:
                            new HideCategoryDialog(settingsActivity, "vod_category").show();
                            return null;
                        case 11:
                            new HideCategoryDialog(settingsActivity, "series_category").show();
                            return null;
                        case 12:
                            // Each recent-history row opens its dialog only when the repository
                            // returns at least one item, using an empty search and the current
                            // sort order. Otherwise a toast shows the matching label text.
                            if (ContentRepository.getRecentChannels(settingsActivity, "", AppSettings.getLiveSortOrder(settingsActivity)).size() > 0) {
                                new RecentHistoryDialog(settingsActivity, 0).show();
                                return null;
                            }
                            ToastHelper.makeDefaultToast(settingsActivity, settingsActivity.labels.getNo_recently_channels()).show();
                            return null;
                        case 13:
                            if (ContentRepository.getRecentMovies(settingsActivity, "", AppSettings.getMovieSortOrder(settingsActivity)).size() > 0) {
                                new RecentHistoryDialog(settingsActivity, 1).show();
                                return null;
                            }
                            ToastHelper.makeDefaultToast(settingsActivity, settingsActivity.labels.getNo_recently_movies()).show();
                            return null;
                        case 14:
                            if (ContentRepository.getRecentSeries(settingsActivity, AppSettings.getSeriesSortOrder(settingsActivity)).size() > 0) {
                                new RecentHistoryDialog(settingsActivity, 2).show();
                                return null;
                            }
                            ToastHelper.makeDefaultToast(settingsActivity, settingsActivity.labels.getNo_recently_series()).show();
                            return null;
                        case 15:
                            new DecoderSettingsDialog(settingsActivity).show();
                            return null;
                        case 16:
                            new ExtraSettingsDialog(settingsActivity).show();
                            return null;
                        case 17:
                            ActionConfirmDialog confirmDialog = new ActionConfirmDialog(settingsActivity, 0);
                            // The confirmation callback receives both the settings screen and the
                            // dialog, with code 3.
                            confirmDialog.callback = new com.google.gson.internal.e_2(3, settingsActivity, confirmDialog);
                            confirmDialog.show();
                            return null;
                    }
                }
                return null;
            }
            case 4: {
                SelectionDialog selectionDialog = (SelectionDialog) listener;
                String value = (String) item;
                Integer position = (Integer) pos;
                Boolean clicked = (Boolean) flag;
                if (clicked.booleanValue()) {
                    // On TV a click applies the choice at once; on touch devices it only moves the
                    // adapter's highlight.
                    selectionDialog.selectedPosition = position;
                    if (LocaleHelper.isTv(selectionDialog.getContext())) {
                        selectionDialog.applySelection();
                        return null;
                    }
                    selectionDialog.adapter.setSelectedPosition(selectionDialog.selectedPosition);
                    return null;
                }
                return null;
            }
            case 5: {
                SelectionDialog selectionDialog = (SelectionDialog) listener;
                String value = (String) item;
                Integer position = (Integer) pos;
                Boolean clicked = (Boolean) flag;
                if (clicked.booleanValue()) {
                    // This is the same rule as action 4: a click on TV applies the choice
                    // directly, and elsewhere it only highlights it.
                    selectionDialog.selectedPosition = position;
                    if (LocaleHelper.isTv(selectionDialog.getContext())) {
                        selectionDialog.applySelection();
                        return null;
                    }
                    selectionDialog.adapter.setSelectedPosition(selectionDialog.selectedPosition);
                    return null;
                }
                return null;
            }
            case 6: {
                MultiSelectDialog multiSelectDialog = (MultiSelectDialog) listener;
                String value = (String) item;
                Integer position = (Integer) pos;
                Boolean clicked = (Boolean) flag;
                if (clicked.booleanValue()) {
                    // A position that is already chosen is removed at the index indexOf finds;
                    // otherwise it is appended, so the list keeps click order. For example,
                    // clicking 3, 1 and then 3 leaves [1].
                    if (multiSelectDialog.selectedItems.indexOf(position) > -1) {
                        ArrayList items = multiSelectDialog.selectedItems;
                        items.remove(items.indexOf(position));
                    } else {
                        multiSelectDialog.selectedItems.add(position);
                    }
                    ModalListAdapter modalListAdapter = multiSelectDialog.adapter;
                    // The adapter gets the same list object, and the refresh redraws the toggled
                    // set.
                    modalListAdapter.selectedPositions = multiSelectDialog.selectedItems;
                    modalListAdapter.notifyDataSetChanged();
                    return null;
                }
                return null;
            }
            case 7: {
                HideCategoryDialog hideCategoryDialog = (HideCategoryDialog) listener;
                CategoryModel categoryModel = (CategoryModel) item;
                Integer position = (Integer) pos;
                Boolean clicked = (Boolean) flag;
                if (clicked.booleanValue()) {
                    Context context = hideCategoryDialog.getContext();
                    String id = categoryModel.getId();
                    // The new hidden state inverts the clicked category's current one. The Realm
                    // from getRealm is also stored in ContentRepository.realm before the
                    // transaction writes the change.
                    boolean hidden = !categoryModel.isHidden();
                    String type = hideCategoryDialog.categoryType;
                    (ContentRepository.realm = ContentRepository.getRealm(context)).executeTransaction(new CategoryVisibilityTransaction(id, type, hidden));
                    // The categories are queried again after the write so the list shows the new
                    // hidden flags.
                    RealmResults categories = ContentRepository.getCategories(hideCategoryDialog.database, type);
                    hideCategoryDialog.categories = categories;
                    CategoryTabAdapter categoryTabAdapter = hideCategoryDialog.adapter;
                    categoryTabAdapter.categories = categories;
                    categoryTabAdapter.notifyDataSetChanged();
                    return null;
                }
                return null;
            }
            case 8: {
                ChoiceDialog choiceDialog = (ChoiceDialog) listener;
                String value = (String) item;
                Integer position = (Integer) pos;
                Boolean clicked = (Boolean) flag;
                // Unlike the other choice dialogs, this one also stores the position on focus, and
                // a click only moves the highlight, even on TV.
                choiceDialog.selectedPosition = position;
                if (clicked.booleanValue()) {
                    choiceDialog.adapter.setSelectedPosition(position);
                    return null;
                }
                return null;
            }
            case 9: {
                OptionsDialog optionsDialog = (OptionsDialog) listener;
                String value = (String) item;
                Integer position = (Integer) pos;
                Boolean clicked = (Boolean) flag;
                if (clicked.booleanValue()) {
                    // A click applies the option at once on TV and only highlights it on touch
                    // devices, as in the selection dialogs.
                    optionsDialog.selectedPosition = position;
                    if (LocaleHelper.isTv(optionsDialog.getContext())) {
                        optionsDialog.applySelection();
                        return null;
                    }
                    optionsDialog.adapter.setSelectedPosition(optionsDialog.selectedPosition);
                    return null;
                }
                return null;
            }
            case 10: {
                SubtitleColorDialog subtitleColorDialog = (SubtitleColorDialog) listener;
                String color = (String) item;
                Integer position = (Integer) pos;
                Boolean clicked = (Boolean) flag;
                if (clicked.booleanValue()) {
                    // Colour target 0 sets the subtitle text colour, and any other target sets the
                    // background. The background keeps the dialog's backgroundAlpha and takes only
                    // red, green and blue from the chosen colour. For example, #FF8000 with alpha
                    // 128 gives argb(128, 255, 128, 0). Color.parseColor throws
                    // IllegalArgumentException for a string it cannot read.
                    if (subtitleColorDialog.colorTarget == 0) {
                        subtitleColorDialog.preferences.putString("subtitle_color", color);
                        subtitleColorDialog.previewText.setTextColor(Color.parseColor(color));
                        return null;
                    }
                    subtitleColorDialog.preferences.putString("subtitle_background", color);
                    subtitleColorDialog.previewText.setBackground(new ColorDrawable(Color.argb(subtitleColorDialog.backgroundAlpha, Color.red(Color.parseColor(color)), Color.green(Color.parseColor(color)), Color.blue(Color.parseColor(color)))));
                    return null;
                }
                return null;
            }
            case 11: {
                SelectionDialog selectionDialog = (SelectionDialog) listener;
                String value = (String) item;
                Integer position = (Integer) pos;
                Boolean clicked = (Boolean) flag;
                if (clicked.booleanValue()) {
                    selectionDialog.selectedPosition = position;
                    // This follows the same click rule as actions 4 and 5 for another selection
                    // dialog.
                    if (LocaleHelper.isTv(selectionDialog.getContext())) {
                        selectionDialog.applySelection();
                        return null;
                    }
                    selectionDialog.adapter.setSelectedPosition(selectionDialog.selectedPosition);
                    return null;
                }
                return null;
            }
            case 12: {
                PickerDialog pickerDialog = (PickerDialog) listener;
                String value = (String) item;
                Integer position = (Integer) pos;
                Boolean clicked = (Boolean) flag;
                if (clicked.booleanValue()) {
                    // The picker follows the same click rule as the selection dialogs: it applies
                    // the choice on TV and highlights it elsewhere.
                    pickerDialog.selectedPosition = position;
                    if (LocaleHelper.isTv(pickerDialog.getContext())) {
                        pickerDialog.applySelection();
                        return null;
                    }
                    pickerDialog.adapter.setSelectedPosition(pickerDialog.selectedPosition);
                    return null;
                }
                return null;
            }
            case 13: {
                ItemPickerDialogFragment pickerFragment = (ItemPickerDialogFragment) listener;
                String value = (String) item;
                Integer position = (Integer) pos;
                Boolean clicked = (Boolean) flag;
                // Every event, click or not, dismisses the picker and hands the position and the
                // fragment's selection key to its listener.
                pickerFragment.dismiss();
                pickerFragment.listener.onItemSelected(position, pickerFragment.selectionKey);
                return null;
            }
            case 14: {
                EpisodesDialogFragment episodesFragment = (EpisodesDialogFragment) listener;
                EpisodeModel episodeModel = (EpisodeModel) item;
                Integer position = (Integer) pos;
                Boolean clicked = (Boolean) flag;
                NextEpisodeCountdown countdown = episodesFragment.countdown;
                if (clicked.booleanValue()) {
                    // A click plays the episode at that position, cancels the pending hide of the
                    // controls, stops the countdown and closes the dialog.
                    episodesFragment.episodeListener.playEpisode(position.intValue());
                    episodesFragment.handler.removeCallbacks(episodesFragment.hideRunnable);
                    countdown.stop();
                    episodesFragment.dismiss();
                    return null;
                }
                // A focus change shows the controls if they are hidden and resets remaining to the
                // full duration, so each move through the list restarts the count.
                if (!episodesFragment.controlsVisible) {
                    episodesFragment.showControls(Boolean.TRUE);
                }
                countdown.remaining = countdown.duration;
                return null;
            }
            default: {
                LiveTvFragment liveTvFragment = (LiveTvFragment) listener;
                CategoryModel categoryModel = (CategoryModel) item;
                Integer position = (Integer) pos;
                Boolean clicked = (Boolean) flag;
                if (clicked.booleanValue()) {
                    // A category whose name LocaleHelper reports as locked first opens
                    // LockedCategoryDialog. The HeaderAdapter callback with code 24 receives the
                    // fragment and the position, and selectCategory is not called here.
                    if (LocaleHelper.isLockedCategory(categoryModel.getName())) {
                        new LockedCategoryDialog(liveTvFragment.hostContext, new HeaderAdapter(24, liveTvFragment, position)).show();
                        return null;
                    }
                    liveTvFragment.selectCategory(position);
                    return null;
                }
                // A focus change without a click only records the category position.
                liveTvFragment.categoryPosition = position;
                return null;
            }
        }
    }
}
