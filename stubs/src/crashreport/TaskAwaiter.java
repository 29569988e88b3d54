// Stands in for a crash reporter's wait on its worker: blocks for the task, at most TIMEOUT_MS.
package crashreport;

import java.util.concurrent.TimeUnit;

import tasks.PendingTask;

public final class TaskAwaiter {
    public static final long TIMEOUT_MS = 1500;

    public static Object await(PendingTask task) throws Exception {
        return task.get(TIMEOUT_MS, TimeUnit.MILLISECONDS);
    }
}
