// Stands in for a crash reporter's background worker: one daemon thread that runs the submitted tasks in order.
package crashreport;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.PendingTask;

public final class BackgroundWorker {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "crash-worker");
        thread.setDaemon(true);
        return thread;
    });

    public PendingTask submitTask(Callable<Object> work) {
        PendingTask task = new PendingTask(work);
        executor.execute(task);
        return task;
    }
}
