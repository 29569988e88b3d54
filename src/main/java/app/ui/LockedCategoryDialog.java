package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import dialogbase.BaseDialog;
import flix.pro.player.models.WordModels;
import flix.pro.tv.R;
import storage.AppDataStore;

/**
 * Asks the parental PIN before a locked category opens; the callback runs only on the right PIN.
 */
public final class LockedCategoryDialog extends BaseDialog {
    public final Runnable callback;
    public final AppDataStore dataStore;
    public EditText pinInput;
    public TextView errorText;

    public LockedCategoryDialog(Context context, Runnable callback) {
        super(context);
        this.callback = callback;
        this.dataStore = new AppDataStore(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_locked_category);
        initViews();
        WordModels words = dataStore.getWords();
        ((TextView) findViewById(R.id.txt_title)).setText(words.getParent_control());
        ((TextView) findViewById(R.id.btn_back)).setText(words.getBack());
        TextView ok = findViewById(R.id.btn_ok);
        ok.setText(words.getOk());
        pinInput = findViewById(R.id.pin_input);
        errorText = findViewById(R.id.txt_error);
        ok.setOnClickListener(v -> checkPin());
    }

    public void checkPin() {
        if (pinInput.getText().toString().equals(dataStore.getParentPassword())) {
            dismiss();
            callback.run();
            return;
        }
        pinInput.setText("");
        errorText.setText(dataStore.getWords().getInvalid_password());
    }
}
