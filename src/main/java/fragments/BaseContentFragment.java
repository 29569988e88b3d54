package fragments;

import android.content.Context;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import navigation.ContentsNavigator;

/**
 * Base of the contents screen's tabs: the screen's shared search field and navigator, set before
 * the tab is shown, and the context it is attached to.
 */
public class BaseContentFragment extends Fragment {
    public EditText searchInput;
    public ContentsNavigator navigator;
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
