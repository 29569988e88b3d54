// Stands in for a task library's pending task: a task handed to a worker, whose result can be awaited.
package tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PendingTask extends FutureTask<Object> {
    public PendingTask(Callable<Object> work) {
        super(work);
    }
}
