package flix.pro.player.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

import app.data.ContentRepository;
import app.network.ApiServiceFactory;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import flix.pro.player.models.CatchUpEpg;
import flix.pro.player.models.CatchupModel;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import storage.AppDataStore;
import stubs.StubServers;

@RunWith(RobolectricTestRunner.class)
public class CatchUpTest {
    private StubServers servers;
    private Application app;

    @Before
    public void load() throws Exception {
        servers = StubServers.start();
        app = RuntimeEnvironment.getApplication();
        servers.seed(app);
        ApiServiceFactory.ApiService api = ApiServiceFactory.createService(servers.providerUrl());
        ContentRepository.save(app, "live", api.getLiveStreams("demo", "secret").execute().body());
        ContentRepository.save(app, "live_category", api.getCategories("demo", "secret", "get_live_categories").execute().body());
    }

    @After
    public void stop() {
        servers.stop();
    }

    private static View row(VerticalGridView list, int index) {
        list.scrollToPosition(index);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        return list.getLayoutManager().findViewByPosition(index);
    }

    private static Intent click(android.app.Activity activity, VerticalGridView list, int index) {
        row(list, index).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void categoriesListTheirArchiveChannelsAndSearchesFilter() {
        List<Object> live = new ArrayList<>(ContentRepository.searchChannels(app, CategoryModel.ALL_ID, "", 0));
        live.add(new Gson().fromJson("{\"stream_id\":\"105\",\"name\":\"Goal Replay\",\"category_id\":\"2\",\"tv_archive\":\"1\"}", EPGChannel.class));
        ContentRepository.save(app, "live", live);
        CatchUpActivity activity = Robolectric.buildActivity(CatchUpActivity.class).setup().get();
        assertEquals(2, activity.categoryAdapter.a());
        assertEquals("World News", ((EPGChannel) activity.channelAdapter.channels.get(0)).getName());
        assertEquals(1, activity.channelAdapter.a());
        activity.channelSearchEdit.setText("zzz");
        assertEquals(0, activity.channelAdapter.a());
        activity.categorySearchEdit.setText("spo");
        assertEquals(1, activity.categoryAdapter.a());
        row(activity.categoryView, 0).performClick();
        assertEquals("", activity.channelSearchEdit.getText().toString());
        assertEquals("Goal Replay", ((EPGChannel) activity.channelAdapter.channels.get(0)).getName());
    }

    @Test
    public void channelOpensItsArchiveByDayAndProgrammesPlay() throws Exception {
        CatchUpActivity activity = Robolectric.buildActivity(CatchUpActivity.class).setup().get();
        Intent intent = click(activity, activity.channelView, 0);
        assertEquals("101", new AppDataStore(app).getSelectedChannel().stream_id);
        CatchUpEpgActivity epg = Robolectric.buildActivity(CatchUpEpgActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && epg.dayAdapter.a() == 0; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(30);
        }
        List<CatchupModel> days = epg.dayAdapter.items;
        assertEquals(4, days.size());
        assertSame(days.get(0).getEpgEvents(), epg.epgAdapter.items);
        int now = days.get(0).getEpgEvents().size() - 1;
        click(epg, epg.epgList, now);
        assertEquals("This program can not be play", ShadowToast.getTextOfLatestToast());
        click(epg, epg.dayList, 1);
        assertSame(days.get(1).getEpgEvents(), epg.epgEvents);
        Intent play = click(epg, epg.epgList, 0);
        assertEquals(0, play.getIntExtra("item_pos", -1));
        CatchUpPlayActivity player = Robolectric.buildActivity(CatchUpPlayActivity.class, play).setup().get();
        for (int i = 0; i < 100 && !player.playbackStarted; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertTrue(player.playbackStarted);
        assertTrue(player.player.urls.get(0).startsWith(servers.providerUrl() + "timeshift/demo/secret/60/"));
    }

    @Test
    public void programmesGroupByDayLatestFirstAndTheArchiveUrlNamesLengthAndStart() {
        long future = System.currentTimeMillis() / 1000 + 3600;
        List<CatchUpEpg> list = new Gson().fromJson("[{\"start_timestamp\":1700000000},{\"start_timestamp\":1700086400},"
                + "{\"start_timestamp\":1700000060},{\"start_timestamp\":" + future + "}]", new TypeToken<List<CatchUpEpg>>() { }.getType());
        List<CatchupModel> days = CatchUpEpgActivity.groupByDay(list);
        assertEquals(2, days.size());
        assertSame(list.get(1), days.get(0).getEpgEvents().get(0));
        assertEquals(2, days.get(1).getEpgEvents().size());
        CatchUpEpg programme = new Gson().fromJson("{\"start\":\"2026-12-12 09:00:00\",\"start_timestamp\":100,\"stop_timestamp\":3700}", CatchUpEpg.class);
        assertEquals("http://h/timeshift/u/p/60/2026-12-12:09-00/101.ts",
                CatchUpPlayActivity.archiveUrl(new String[]{"http://h/", "u", "p"}, "101", programme));
    }
}
