/*
 * Robolectric tests of small model and utility rules: splitting M3U titles into series, season and
 * episode fields; OptionalValue's present, empty and null cases; the 5-based rating derived from a
 * string rating parsed by Gson; and Timestamp's parcel round trip and elapsed time. Robolectric
 * supplies the Parcel and SystemClock used in the last test.
 */
package flix.pro.player.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.SystemClock;

import app.util.OptionalValue;
import app.util.Timestamp;

import com.google.gson.Gson;

import m3u.M3UItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {
    @Test
    public void m3uTitlesSplitIntoSeriesSeasonAndEpisode() {
        M3UItem item = new M3UItem();
        item.title = "Show Name S01E05";
        item.url = "http://127.0.0.1/series/1.mp4";
        // "S01E05" splits into the series name before it, "Season 01" and "Episode 05", and an
        // unset category becomes "All".
        EpisodeModel episode = EpisodeModel.fromM3UItem(item);
        assertEquals("All", episode.getCategory_name());
        assertEquals("Show Name", episode.getSeries_name());
        assertEquals("Season 01", episode.getSeason_name());
        assertEquals("Episode 05", episode.getTitle());
        assertEquals(item.url, episode.getUrl());

        item.category = "Drama";
        item.title = "Plain title";
        // The same item is reused with a category and a title lacking the SxxEyy pattern, so the
        // title is kept whole and no season is set.
        episode = EpisodeModel.fromM3UItem(item);
        assertEquals("Drama", episode.getCategory_name());
        assertEquals("Plain title", episode.getTitle());
        assertNull(episode.getSeason_name());
        // From "Show - Pilot - Part 1" the short title is the middle part, "Pilot".
        assertEquals("Pilot", EpisodeModel.getShortTitle("Show - Pilot - Part 1"));
    }

    @Test
    public void optionalValueIsPresentEmptyOrRefusesNull() {
        assertEquals("v", new OptionalValue("v").get());
        assertTrue(!new OptionalValue().isPresent());
        try {
            new OptionalValue().get();
            // Reached only if no exception was thrown, which fails the test.
            assertTrue(false);
        } catch (java.util.NoSuchElementException expected) {
        }
        try {
            new OptionalValue(null);
            assertTrue(false);
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void ratingIsHalvedAndBadRatingsCountAsZero() {
        Gson gson = new Gson();
        // The string "7.4" halves to 3.7; a non-numeric rating and a missing one both give 0.
        assertEquals(3.7f, gson.fromJson("{\"rating\":\"7.4\"}", EpisodeInfoModel.class).getRating_5based(), 0.001f);
        assertEquals(0f, gson.fromJson("{\"rating\":\"n/a\"}", EpisodeInfoModel.class).getRating_5based(), 0f);
        assertEquals(0f, gson.fromJson("{}", EpisodeInfoModel.class).getRating_5based(), 0f);
    }

    @Test
    public void timestampSurvivesAParcelAndMeasuresElapsedTime() {
        Timestamp stamp = new Timestamp(1500000L, 2000L);
        Parcel parcel = Parcel.obtain();
        stamp.writeToParcel(parcel, 0);
        // The read position is rewound to the start before the copy is read back.
        parcel.setDataPosition(0);
        Timestamp copy = Timestamp.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(1500000L, copy.wallTimeMicros);
        assertEquals(2000L, copy.elapsedMicros);

        Timestamp now = new Timestamp();
        SystemClock.sleep(250);
        // Elapsed time is in microseconds, so a 250 ms sleep must give at least 250000.
        assertTrue(now.elapsedSince() >= 250000L);
    }
}
