/*
 * Checks LocaleHelper: ratings shown to one decimal, dates read against longer or unmatched
 * patterns, and which category names count as locked.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;

public class LocaleHelperTest {
    @Test
    public void readsRatingsDatesAndLockedNames() {
        assertEquals("4.2", LocaleHelper.formatRating("4.24"));
        // The text null gives 0.0 instead of failing.
        assertEquals("0.0", LocaleHelper.formatRating("null"));
        // A date without its time (as TMDB gives release dates) is read with the pattern's date part.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        assertEquals("2010-07-16", day.format(LocaleHelper.parseDate("yyyy-MM-dd HH:mm:ss", "2010-07-16")));
        // An unreadable date gives the epoch, time 0, rather than null.
        assertEquals(0, LocaleHelper.parseDate("yyyy-MM-dd", "soon").getTime());
        assertTrue(LocaleHelper.isLockedCategory("XXX | Adults"));
        assertFalse(LocaleHelper.isLockedCategory("News"));
    }
}
