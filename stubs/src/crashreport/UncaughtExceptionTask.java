// Stands in for a crash reporter's report task: waits for the settings, then keeps a report of the crash if allowed.
package crashreport;

import java.util.concurrent.Callable;

import settings.SettingsProvider;

public final class UncaughtExceptionTask implements Callable<Object> {
    private final CrashController controller;
    private final String report;
    private final SettingsProvider settings;

    public UncaughtExceptionTask(CrashController controller, long timeMillis, Throwable ex, Thread thread, SettingsProvider settings) {
        this.controller = controller;
        this.report = timeMillis + " " + thread.getName() + ": " + ex;
        this.settings = settings;
    }

    @Override
    public Object call() throws Exception {
        if (Boolean.TRUE.equals(settings.reportsEnabled.get())) {
            controller.reports.add(report);
        }
        return null;
    }
}
