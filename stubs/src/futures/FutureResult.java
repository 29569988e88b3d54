// Stands in for a futures library's settable future: the first set() or failure wins, later ones are dropped.
package futures;

import concurrent.BaseFuture;

public final class FutureResult extends BaseFuture {
    public void set(Object value) {
        if (atomicHelper.compareAndSetValue(this, null, value)) {
            complete(this);
        }
    }
}
