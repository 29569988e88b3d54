/*
 * Starts the activity's reload when shown and then polls on the main thread every 300 ms through
 * its own Runnable. While pendingLoads is above zero it posts itself again, and at zero it
 * dismisses.
 */
package app.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import dialogbase.BaseDialog;

import flix.pro.player.activities.SettingsActivity;
import flix.pro.tv.R;

/**
 * Update now: reloads the content of the current playlist with a progress bar, and closes when every call has answered.
 */
public final class ExtraSettingsDialog extends BaseDialog implements Runnable {
	public final SettingsActivity activity;
	public final Handler handler = new Handler(Looper.getMainLooper());

	public ExtraSettingsDialog(SettingsActivity activity) {
		super(activity);
		this.activity = activity;
		setContentView(R.layout.dlg_update);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Back can't close the dialog, so only the poll in run closes it.
		setCancelable(false);
		((TextView) findViewById(R.id.header_text)).setText(activity.labels.getUpdate_now());
	}
	@Override
	protected final void onStart() {
		super.onStart();
		activity.reloadContent();
		// The first check waits 300 ms after the reload call.
		handler.postDelayed(this, 300);
	}
	@Override
	public final void run() {
		if (activity.pendingLoads > 0) {
			handler.postDelayed(this, 300);
			return;
		}
		dismiss();
	}
}
