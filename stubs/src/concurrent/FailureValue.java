// Stands in for a futures library's failure holder: the value a future keeps when it failed.
package concurrent;

public final class FailureValue {
    public final Throwable exception;

    public FailureValue(Throwable exception) {
        this.exception = exception;
    }
}
