/*
 * Shows a yes or no dialog whose header is the stored word for the kind, followed by "?". Any
 * click dismisses the dialog first, and only the yes button goes further. EXIT casts the
 * constructing context to Activity, so that kind needs an Activity. For CLEAR_CACHE the repository
 * is cleared before the callback runs. The callback is optional and runs for both CLEAR_CACHE and
 * REFRESH.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import app.data.ContentRepository;

import dialogbase.BaseDialog;

import dialogs.RefreshCallback;

import flix.pro.player.models.WordModels;
import flix.pro.tv.R;

import storage.AppDataStore;

/** Yes or no before an action: CLEAR_CACHE empties the store, then tells the callback; REFRESH tells it; EXIT closes the activity. */
public final class ActionConfirmDialog extends BaseDialog implements View.OnClickListener {
    public static final int CLEAR_CACHE = 0;
    public static final int REFRESH = 1;
    public static final int EXIT = 2;
    public final int kind;
    public RefreshCallback callback;
    private final Context owner;

    public ActionConfirmDialog(Context context, int kind) {
        super(context);
        this.kind = kind;
        this.owner = context;
        setContentView(R.layout.dlg_confirm_clear);
        // A colour of 0 is fully transparent, so only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WordModels words = new AppDataStore(context).getWords();
        ((TextView) findViewById(R.id.header_text)).setText((kind == CLEAR_CACHE ? words.getClear_cache() : kind == REFRESH ? words.getUpdate_now() : words.getExit()) + "?");
        TextView yes = findViewById(R.id.btn_yes);
        yes.setText(words.getYes());
        yes.setOnClickListener(this);
        TextView no = findViewById(R.id.btn_no);
        no.setText(words.getNo());
        no.setOnClickListener(this);
        // Yes starts with focus, so the first confirm press on a remote accepts.
        yes.requestFocus();
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // The no button only closes the dialog.
        if (view.getId() != R.id.btn_yes) return;
        if (kind == EXIT) {
            ((Activity) owner).finish();
            return;
        }
        if (kind == CLEAR_CACHE) ContentRepository.clearAll(owner);
        if (callback != null) callback.resetLoadedTime();
    }
}
