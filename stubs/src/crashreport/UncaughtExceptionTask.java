// Stands in for a crash reporter's report task: waits for the settings, then keeps a report of the crash if allowed.
package crashreport;

import java.util.concurrent.Callable;

import settings.SettingsProvider;

public final class UncaughtExceptionTask implements Callable<Object> {
    public final CrashController controller;
    public final long timeMillis;
    public final Throwable exception;
    public final Thread thread;
    public final SettingsProvider settings;

    public UncaughtExceptionTask(CrashController controller, long timeMillis, Throwable exception, Thread thread, SettingsProvider settings) {
        this.controller = controller;
        this.timeMillis = timeMillis;
        this.exception = exception;
        this.thread = thread;
        this.settings = settings;
    }

    @Override
    public Object call() throws Exception {
        if (Boolean.TRUE.equals(settings.reportsEnabled.get())) {
            controller.reports.add(timeMillis + " " + thread.getName() + ": " + exception);
        }
        return null;
    }
}
