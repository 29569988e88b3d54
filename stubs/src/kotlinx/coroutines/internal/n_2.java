// Stands in for the shrunk inline helpers of a library: layout inflation and string joining.
package kotlinx.coroutines.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class n_2 {
    public static View f(ViewGroup ctxView, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(ctxView.getContext()).inflate(layout, root, attach);
    }

    public static String g(String a, String b) {
        return a + b;
    }
}
