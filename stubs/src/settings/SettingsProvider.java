// Stands in for a crash reporter's settings source; in the library the settings arrive later, fetched from a server.
package settings;

import futures.FutureResult;

public final class SettingsProvider {
    /** Completed with Boolean.TRUE when crash reports may be kept, FALSE when not. */
    public final FutureResult reportsEnabled = new FutureResult();
}
