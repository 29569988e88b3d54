/*
 * Asks for the old PIN and a new one twice, with hints taken from the activity's words. On OK, the
 * old entry must equal the stored parent password exactly; then the new entry must be non-empty
 * and equal the confirmation. The first check that fails shows one error toast and leaves the
 * dialog open with the typed text. On success the new PIN is stored, resetLoadedTime runs and the
 * dialog closes.
 */
package app.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import dialogbase.BaseDialog;

import dialogs.RefreshCallback;

import flix.pro.player.activities.SettingsActivity;
import flix.pro.player.models.WordModels;
import flix.pro.tv.R;

import storage.AppDataStore;

import toasts.ToastHelper;

/**
 * Parental PIN change: the old PIN must match the stored one and the new PIN must be typed twice the same;
 * then the PIN is saved and the callback runs.
 */
public final class CallbackDialog extends BaseDialog implements View.OnClickListener {
	public final RefreshCallback callback;
	public final AppDataStore store;
	public final WordModels words;
	public EditText oldPin;
	public EditText newPin;
	public EditText confirmPin;

	public CallbackDialog(SettingsActivity activity, RefreshCallback callback) {
		super(activity);
		this.callback = callback;
		// Uses the activity's own store and words rather than new instances.
		this.store = activity.preferences;
		this.words = activity.labels;
		setContentView(R.layout.dlg_parent_control);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		initViews();
		((TextView) findViewById(R.id.header_text)).setText(words.getParent_control());
		oldPin = findViewById(R.id.edit_old_pin);
		oldPin.setHint(words.getOld_password());
		newPin = findViewById(R.id.edit_new_pin);
		newPin.setHint(words.getNew_password());
		confirmPin = findViewById(R.id.edit_confirm_pin);
		confirmPin.setHint(words.getConfirm_password());
		TextView ok = findViewById(R.id.btn_ok);
		ok.setText(words.getOk());
		ok.setOnClickListener(this);
	}
	@Override
	public final void onClick(View view) {
		String entered = newPin.getText().toString();
		String error = null;
		// Example: stored "1234", old "1234", new "" gives the not-match message, while old "123"
		// gives the invalid message whatever the new fields hold.
		if (!oldPin.getText().toString().equals(store.getParentPassword())) {
			error = words.getInvalid_password();
		} else if (entered.isEmpty() || !entered.equals(confirmPin.getText().toString())) {
			error = words.getPassword_not_match();
		}
		if (error != null) {
			ToastHelper.createErrorToast(getContext(), error, Toast.LENGTH_SHORT).show();
			return;
		}
		// The callback is called without a null check, so it must be given.
		store.putString("parent_password", entered);
		callback.resetLoadedTime();
		dismiss();
	}
}
