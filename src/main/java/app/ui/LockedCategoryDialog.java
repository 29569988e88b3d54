/*
 * Builds its own AppDataStore and reads the words in the constructor, but inflates the layout in
 * onCreate, so the views exist only after the dialog is created. OK calls checkPin. A right entry
 * dismisses and then runs the callback. Any other entry clears the field and shows the
 * invalid-password text, leaving the dialog open for another try.
 */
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
 * Asks the parental PIN; the callback (the locked category's opening) runs only on the right PIN.
 */
public final class LockedCategoryDialog extends BaseDialog {
    public final Runnable callback;
    public final AppDataStore dataStore;
    public final WordModels words;
    public EditText pinInput;
    public TextView errorText;

    public LockedCategoryDialog(Context context, Runnable callback) {
        super(context);
        this.callback = callback;
        dataStore = new AppDataStore(context);
        words = dataStore.getWords();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_live);
        initViews();
        ((TextView) findViewById(R.id.txt_title)).setText(words.getParent_control());
        ((TextView) findViewById(R.id.btn_back)).setText(words.getBack());
        TextView ok = findViewById(R.id.btn_ok);
        ok.setText(words.getOk());
        ok.setOnClickListener(v -> checkPin());
        pinInput = findViewById(R.id.pin_input);
        errorText = findViewById(R.id.txt_info);
    }

    public void checkPin() {
        // The match is exact and case-sensitive.
        if (pinInput.getText().toString().equals(dataStore.getParentPassword())) {
            // The dialog is dismissed before the callback runs.
            dismiss();
            callback.run();
            return;
        }
        // The field is emptied so the next try starts blank.
        pinInput.setText("");
        errorText.setText(words.getInvalid_password());
    }
}
