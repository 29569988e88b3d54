// Stands in for a futures library's abstract future: the value is set once through atomicHelper; complete() wakes get().
package concurrent;

import java.util.concurrent.ExecutionException;

public abstract class BaseFuture {
    public static final AtomicHelper atomicHelper = new AtomicHelper();

    /** Null until completed; a FailureValue when the future failed. */
    public Object value;

    public static final class AtomicHelper {
        public boolean compareAndSetValue(BaseFuture future, Object expect, Object update) {
            synchronized (future) {
                if (future.value != expect) {
                    return false;
                }
                future.value = update;
                return true;
            }
        }
    }

    public static void complete(BaseFuture future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (value == null) {
            wait();
        }
        if (value instanceof FailureValue) {
            throw new ExecutionException(((FailureValue) value).exception);
        }
        return value;
    }
}
