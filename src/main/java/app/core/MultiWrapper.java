/*
 * Wraps one untyped target object and picks its behaviour from the integer kind, so a single class
 * serves as listener, matcher factory, trust-check delegate, JSON serializer front end, crash
 * handler and future completer. Each method casts target to the type it needs, so a caller must
 * pair each method with the kind and target it expects; a mismatch fails with ClassCastException.
 * Some constructors fix the kind themselves: 0 for the swipe setup, 9 for a Field and 14 for the
 * flag store. The kind-only constructor fills target only for kind 15. The two fields are the only
 * state the methods share.
 */
package app.core;

import crashreport.CrashController;
import crashreport.TaskAwaiter;
import crashreport.UncaughtExceptionTask;
import crashreport.Validation;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import text.TextSplitter;

import com.google.android.material.behavior.SwipeDismissBehavior;

import dialogs.RefreshCallback;

import flags.FlagStore;

import flix.pro.player.activities.HomeActivity;
import flix.pro.player.activities.SettingsActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.X509TrustManager;

import listeners.BundleListener;

import matching.MatchIterator;
import matching.MatcherFactory;

import org.chromium.net.w_2;
import org.chromium.net.z_2;

import tasks.PendingTask;

import settings.SettingsProvider;

import futures.FutureResult;

public final class MultiWrapper implements MatcherFactory, BundleListener, RefreshCallback, org.chromium.base.b_2, w_2, z_2 {
    /**
     * Fixed at construction; toString and resetLoadedTime branch on it.
     */
    public final int kind;
    /**
     * Untyped payload that each method casts; the kind-only constructor leaves it null for any
     * kind except 15.
     */
    public Object target;
    public MultiWrapper(int kind) {
        this.kind = kind;
        // Only kind 15 gets a target here; any other kind leaves target null until it is assigned.
        if (kind != 15) {
            return;
        }
        target = new com.google.gson.internal.d_2(7);
    }
    public MultiWrapper(SwipeDismissBehavior behavior) {
        kind = 0;
        Objects.requireNonNull(behavior);
        // Both distances are clamped into 0..1, which leaves 0.1 and 0.6 unchanged; the behavior
        // is configured in place, so target stays null.
        behavior.alphaStartSwipeDistance = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        behavior.alphaEndSwipeDistance = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        behavior.swipeDirection = 0;
    }
    public MultiWrapper(Field field) {
        kind = 9;
        Objects.requireNonNull(field);
        this.target = field;
    }
    public MultiWrapper(Boolean flag) {
        this.kind = 14;
        // reads the static value so FlagStore is initialised first
        Object defaultFlag = FlagStore.DEFAULT;
        // Unboxing makes a null flag fail with NullPointerException before the store is created.
        flag.booleanValue();
        target = new FlagStore();
    }
    public MultiWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final String toString() {
        switch (kind) {
            case 8:
                // Only kind 8 expects a URL target; every other kind falls back to Object's
                // identity string.
                return ((URL) target).toString();
            default:
                return super.toString();
        }
    }
    @Override
    public final void s() {
    }
    @Override
    public final FileChannel A() throws FileNotFoundException {
        // Each call opens a new stream on the target File and gives the caller the returned
        // channel; a missing file throws FileNotFoundException.
        return new FileInputStream((File) target).getChannel();
    }
    @Override
    public final void onBundleReceived(Bundle bundle) {
        Validation.check(target);
        throw null;
    }
    @Override
    public final List H(X509Certificate[] chain, String authType, String host) throws CertificateException {
        ((X509TrustManager) this.target).checkServerTrusted(chain, authType);
        return Collections.emptyList();
    }
    @Override
    public final MatchIterator createMatcher(TextSplitter splitter, CharSequence charSequence) {
        // Passes this wrapper into the iterator as its factory.
        return new MatchIterator(this, splitter, charSequence, 0);
    }
    public final String serializeToString(Object value) {
        StringWriter sw = new StringWriter();
        // Any IOException from the encoders is caught, and the text written so far is returned,
        // possibly empty.
        try {
            serializeTo(value, sw);
        } catch (IOException e) {
        }
        return sw.toString();
    }
    public final void serializeTo(Object obj, Writer writer) throws IOException {
        encoding.JsonEncoderConfig config = (encoding.JsonEncoderConfig) target;
        encoding.JsonEncoderContext context = new encoding.JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
        // Order matters: the object is added, the context is finished, and then the writer is
        // flushed so buffered JSON reaches the caller's writer.
        context.add(obj);
        context.finish();
        context.jsonWriter.flush();
    }
    public final void handleUncaughtException(SettingsProvider settingsProvider, Thread thread, Throwable ex) {
        CrashController controller = (CrashController) target;
        // Locking the controller serialises handling, so two threads that crash at once are
        // processed one after the other.
        synchronized (controller) {
            String exceptionText = String.valueOf(ex);
            String threadName = thread.getName();
            String tag = "FirebaseCrashlytics";
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Handling uncaught exception \"" + exceptionText + "\" from thread " + threadName, null);
            }
            long currentTimeMillis = System.currentTimeMillis();
            // The report runs on the controller's background worker while this thread blocks in
            // await until the task ends or times out.
            PendingTask task = controller.backgroundWorker.submitTask(new UncaughtExceptionTask(controller, currentTimeMillis, ex, thread, settingsProvider));
            try {
                TaskAwaiter.await(task);
            } catch (TimeoutException e2) {
                Log.e(tag, "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e3) {
                Log.e(tag, "Error handling uncaught exception", e3);
            }
        }
    }
    @Override
    public final void resetLoadedTime() {
        // Kind 13 wraps the settings screen; every other kind is treated as the home screen.
        if (kind == 13) {
            // From the settings screen (PIN change): the content reloads now, as from Home.
            ((SettingsActivity) target).preferences.prefs.edit().putLong("last_loaded_time", 0).apply();
            ((SettingsActivity) target).reloadContent();
            return;
        }
        SharedPreferences.Editor editor = ((HomeActivity) target).preferenceHelper.prefs.edit();
        // The zero last-loaded time is written before reloadContent runs, so the reload reads the
        // reset value.
        editor.putLong("last_loaded_time", 0);
        editor.apply();
        editor.commit();
        ((HomeActivity) target).reloadContent();
    }
    public final void recordException(Exception e) {
        FutureResult future = (FutureResult) target;
        // Dereferences target, so a null future fails with NullPointerException before anything
        // else happens.
        future.getClass();
        concurrent.FailureValue failure = new concurrent.FailureValue(e);
        // The compare-and-set succeeds only while the future still holds null, so only the first
        // result is stored and complete runs once for it.
        if (concurrent.BaseFuture.atomicHelper.compareAndSetValue(future, null, failure)) {
            concurrent.BaseFuture.complete(future);
        }
    }
}
