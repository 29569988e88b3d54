package fragments;

import android.content.Context;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import navigation.ContentsNavigator;

/**
 * A contents tab: the screen's shared search field and navigator (set before it is shown) and its context.
 */
public class BaseContentFragment extends Fragment {
    /**
     * Never set here: the host must assign searchInput and navigator before onCreateView, which
     * uses searchInput at once.
     */
    public EditText searchInput;
    public ContentsNavigator navigator;
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept after detach; null until the first attach.
        this.context = context;
    }
}
