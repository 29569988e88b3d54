// Stands in for a futures library's settable future: the first set() or failure wins, later ones are dropped.
package futures;

import concurrent.BaseFuture;

public final class FutureResult extends BaseFuture {
    /** The state of a future nothing has completed yet (value null). */
    public static final int INITIAL_STATE = 0;

    /** Completes with value unless already completed; true if this call completed it. */
    public boolean set(Object value) {
        if (!atomicHelper.compareAndSetValue(this, null, value)) {
            return false;
        }
        complete(this);
        return true;
    }
}
