// Stands in for a crash reporter's controller: its worker and the reports it kept (in memory, instead of sending them).
package crashreport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CrashController {
    public final BackgroundWorker backgroundWorker = new BackgroundWorker();
    public final List<String> reports = Collections.synchronizedList(new ArrayList<String>());
}
