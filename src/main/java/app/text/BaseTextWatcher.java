package app.text;

import android.text.TextWatcher;

/** TextWatcher whose subclasses handle only afterTextChanged; the int they pass is not needed. */
public abstract class BaseTextWatcher implements TextWatcher {
    /**
     * The int is ignored; the constructor exists so that subclasses can pass one to super.
     */
    public BaseTextWatcher(int unused) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
