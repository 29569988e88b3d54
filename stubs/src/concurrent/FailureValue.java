// Stands in for a futures library's failure holder: the value a failed future keeps.
package concurrent;

public final class FailureValue {
    public final Throwable exception;

    public FailureValue(Throwable exception) {
        this.exception = exception;
    }
}
