package app.text;

import android.text.TextWatcher;

/**
 * TextWatcher whose subclasses only handle afterTextChanged.
 */
public abstract class BaseTextWatcher implements TextWatcher {
    /** Subclasses pass 1; the value is not needed here. */
    public BaseTextWatcher(int unused) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
