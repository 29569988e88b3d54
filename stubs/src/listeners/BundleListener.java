// Stands in for a library listener interface that MultiWrapper implements: told when a Bundle arrives.
package listeners;

import android.os.Bundle;

public interface BundleListener {
    void onBundleReceived(Bundle bundle);
}
