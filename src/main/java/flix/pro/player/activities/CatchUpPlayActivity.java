package flix.pro.player.activities;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.handlers.BasePlayerActivity;
import flix.pro.player.models.CatchUpEpg;
import flix.pro.player.models.EpisodeModel;
import flix.pro.player.models.SelectedChannel;

/**
 * Plays the archive of the programmes saved as "catch_up_models", from "item_pos", on the saved channel.
 */
public class CatchUpPlayActivity extends BasePlayerActivity {

    @Override
    public void loadItems() {
        // Nothing saved parses as an empty list, so there is nothing to play.
        List<CatchUpEpg> programmes = preferences.gson.fromJson(preferences.prefs.getString("catch_up_models", "[]"),
                new TypeToken<List<CatchUpEpg>>() { }.getType());
        SelectedChannel channel = preferences.getSelectedChannel();
        String[] account = MovieInfoActivity.account(this);
        episodes = new ArrayList<>();
        for (CatchUpEpg programme : programmes) {
            EpisodeModel item = new EpisodeModel();
            item.setTitle(programme.getTitle());
            item.setUrl(archiveUrl(account, channel.stream_id, programme));
            episodes.add(item);
        }
        title = channel.name;
        // Without item_pos playback starts from the first programme.
        position = getIntent().getIntExtra("item_pos", 0);
    }

    /**
     * The provider's timeshift URL (account: base URL, user, password): length in minutes, start in the
     * provider's time as yyyy-MM-dd:HH-mm, e.g. .../timeshift/USER/PASS/60/2026-12-12:09-00/101.ts
     */
    public static String archiveUrl(String[] account, String streamId, CatchUpEpg programme) {
        String start = programme.getStart();
        // Integer minutes, truncated: 3600 s gives 60, 90 s gives 1.
        return account[0] + "timeshift/" + account[1] + "/" + account[2] + "/" + (programme.getStop_timestamp() - programme.getStart_timestamp()) / 60
                + "/" + start.substring(0, 10) + ":" + start.substring(11, 16).replace(':', '-') + "/" + streamId + ".ts";
    }
}
