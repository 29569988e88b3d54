/*
 * Handles selections on the catch-up guide screen. Code 0 serves the list of catch-up entries, and
 * any other code serves the list of their programs. Clicking an entry loads its EPG events into
 * the program list and moves focus there. Clicking a program that has an archive saves the whole
 * current event list to preferences and opens the player at that program's index. Focus changes
 * without a click only record the focused position on the activity.
 */
package app.handlers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import flix.pro.player.activities.CatchUpEpgActivity;
import flix.pro.player.activities.CatchUpPlayActivity;
import flix.pro.player.models.CatchUpEpg;
import flix.pro.player.models.CatchupModel;

import java.util.List;

import catchup.CatchUpAdapter;

import storage.AppDataStore;

import callbacks.SelectionListener;

public final class EpgSelectionHandler implements SelectionListener {
    public final int action;
    public final CatchUpEpgActivity activity;

    public EpgSelectionHandler(CatchUpEpgActivity catchUpEpgActivity, int action) {
        this.action = action;
        this.activity = catchUpEpgActivity;
    }

    @Override
    public final Object onItemSelected(Object item, Object pos, Object flag) {
        int action = this.action;
        CatchUpEpgActivity catchUpEpgActivity = this.activity;
        switch (action) {
            case 0: {
                CatchupModel catchupModel = (CatchupModel) item;
                Integer position = (Integer) pos;
                Boolean clicked = (Boolean) flag;
                if (clicked.booleanValue()) {
                    List<CatchUpEpg> epgEvents = catchupModel.getEpgEvents();
                    // The events are also kept on the activity, because the program branch later
                    // saves this same list for the player.
                    catchUpEpgActivity.epgEvents = epgEvents;
                    CatchUpAdapter epgAdapter = catchUpEpgActivity.epgAdapter;
                    epgAdapter.items = epgEvents;
                    epgAdapter.notifyDataSetChanged();
                    // Focus moves to the program list and its first row, so navigation continues
                    // from the first program of the new entry.
                    catchUpEpgActivity.epgList.requestFocus();
                    catchUpEpgActivity.epgList.setSelectedPosition(0);
                    catchUpEpgActivity.epgList.scrollToPosition(0);
                } else {
                    catchUpEpgActivity.catchupPosition = position;
                }
                return null;
            }
            default: {
                CatchUpEpg catchUpEpg = (CatchUpEpg) item;
                Integer position = (Integer) pos;
                Boolean clicked = (Boolean) flag;
                if (clicked.booleanValue()) {
                    // Only a program whose has_archive value is exactly 1 can be played; any other
                    // value shows a toast.
                    if (catchUpEpg.getHas_archive() == 1) {
                        AppDataStore appDataStore = catchUpEpgActivity.dataStore;
                        List<CatchUpEpg> list = catchUpEpgActivity.epgEvents;
                        SharedPreferences.Editor editor = appDataStore.prefs.edit();
                        // The full event list is stored under catch_up_models, not just the
                        // clicked program, and item_pos tells the player which entry to start. For
                        // example, clicking the third program saves all events and passes 2.
                        editor.putString("catch_up_models", appDataStore.gson.toJson(list));
                        editor.apply();
                        editor.commit();
                        Intent intent = new Intent(catchUpEpgActivity, CatchUpPlayActivity.class);
                        intent.putExtra("item_pos", position);
                        catchUpEpgActivity.startActivity(intent);
                    } else {
                        Toast.makeText(catchUpEpgActivity, "This program can not be play", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    catchUpEpgActivity.epgPosition = position;
                }
                return null;
            }
        }
    }
}
