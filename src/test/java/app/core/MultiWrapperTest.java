/*
 * Robolectric tests that build MultiWrapper around different objects and check the behaviour
 * through the wrapped object: a future, a crash controller, a JSON encoder config, a text
 * splitter, a file, a URL, a swipe behaviour and a trust manager.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.gson.internal.d_2;

import crashreport.CrashController;
import encoding.JsonEncoderConfig;
import flags.FlagStore;
import flix.pro.player.models.EpisodePositionModel;
import futures.FutureResult;
import matching.MatchIterator;
import settings.SettingsProvider;
import text.TextSplitter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MultiWrapperTest {
    @Test
    public void recordedExceptionCompletesTheFutureOnlyOnce() throws Exception {
        FutureResult future = new FutureResult();
        // Two exceptions arrive on one future, and get must fail with the first, so the second is
        // dropped.
        new MultiWrapper(0, future).recordException(new IOException("first"));
        new MultiWrapper(0, future).recordException(new IOException("second"));
        try {
            future.get();
            fail();
        } catch (ExecutionException e) {
            assertEquals("first", e.getCause().getMessage());
        }
        future = new FutureResult();
        future.set("value");
        // A future that already holds a value keeps it when an exception arrives late.
        new MultiWrapper(0, future).recordException(new IOException("late"));
        assertEquals("value", future.get());
    }

    @Test
    public void crashTaskIsAwaitedAndATimeoutIsLoggedNotThrown() {
        CrashController controller = new CrashController();
        SettingsProvider ready = new SettingsProvider();
        // With reports enabled, the handled crash becomes one report ending in the thread name and
        // the exception.
        ready.reportsEnabled.set(Boolean.TRUE);
        new MultiWrapper(0, controller).handleUncaughtException(ready, new Thread("ui"), new IllegalStateException("boom"));
        assertTrue(controller.reports.get(0).endsWith("ui: java.lang.IllegalStateException: boom"));

        // A SettingsProvider whose reportsEnabled was never set adds no report; the wait ends in a
        // logged timeout message instead of an exception.
        new MultiWrapper(0, controller).handleUncaughtException(new SettingsProvider(), new Thread("t"), new RuntimeException());
        assertEquals(1, controller.reports.size());
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().anyMatch(l -> l.msg.startsWith("Cannot send reports. Timed out")));
    }

    @Test
    public void otherRolesWorkThroughTheirTargets() throws Exception {
        EpisodePositionModel position = new EpisodePositionModel();
        position.setEpisodeId("e7");
        // The expected JSON keeps the field order time, name, pro, duration, with unset numbers
        // written as 0 and the episode id under name.
        assertEquals("{\"time\":0,\"name\":\"e7\",\"pro\":0,\"duration\":0}", new MultiWrapper(0, new JsonEncoderConfig()).serializeToString(position));

        StringBuilder pieces = new StringBuilder();
        MatchIterator it = new MultiWrapper(0).createMatcher(new TextSplitter(", "), "a, b,, c, ");
        while (it.hasNext()) {
            pieces.append('[').append(it.next()).append(']');
        }
        // Splitting "a, b,, c, " on ", " gives a, then b with its comma since ",," has no space,
        // then c and a trailing empty piece.
        assertEquals("[a][b,][c][]", pieces.toString());

        File file = File.createTempFile("channel", ".bin");
        // Expects size 0 while the temp file exists and FileNotFoundException once it is deleted.
        assertEquals(0, new MultiWrapper(0, file).A().size());
        file.delete();
        try {
            new MultiWrapper(0, file).A();
            fail();
        } catch (FileNotFoundException expected) {
        }
        assertEquals("http://127.0.0.1:8080/a", new MultiWrapper(8, new URL("http://127.0.0.1:8080/a")).toString());
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        new MultiWrapper(behavior);
        // Constructing the wrapper is the only step, yet both alpha distances of the behaviour are
        // expected to be set.
        assertEquals("0.1 0.6", behavior.alphaStartSwipeDistance + " " + behavior.alphaEndSwipeDistance);
        assertEquals(7, ((d_2) new MultiWrapper(15).target).value);
        assertTrue(new MultiWrapper(Boolean.FALSE).target instanceof FlagStore);

        javax.net.ssl.X509TrustManager refusing = new javax.net.ssl.X509TrustManager() {
            public void checkClientTrusted(java.security.cert.X509Certificate[] c, String a) {
            }
            public void checkServerTrusted(java.security.cert.X509Certificate[] c, String a) throws java.security.cert.CertificateException {
                if (c.length == 0) throw new java.security.cert.CertificateException("empty chain");
            }
            public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                return new java.security.cert.X509Certificate[0];
            }
        };
        try {
            // The manager refuses an empty chain, and that CertificateException is expected to
            // reach the test.
            new MultiWrapper(0, refusing).H(new java.security.cert.X509Certificate[0], "RSA", "127.0.0.1");
            fail();
        } catch (java.security.cert.CertificateException expected) {
        }
    }
}
