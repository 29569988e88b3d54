// Stands in for a crash reporter's background worker: runs each submitted task on a daemon thread.
package crashreport;

import java.util.concurrent.Callable;

import tasks.PendingTask;

public final class BackgroundWorker {
    public PendingTask submitTask(Callable<Object> work) {
        PendingTask task = new PendingTask(work);
        Thread thread = new Thread(task, "crash-worker");
        thread.setDaemon(true);
        thread.start();
        return task;
    }
}
