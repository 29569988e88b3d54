/*
 * Confirmation dialog for clearing one recent list. The constructor builds the whole view from the
 * activity's labels, and one listener serves both buttons: only the yes button reaches
 * ContentRepository.clearRecent, with the same type.
 */
package app.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import app.data.ContentRepository;

import dialogbase.BaseDialog;

import flix.pro.player.activities.SettingsActivity;
import flix.pro.player.models.WordModels;
import flix.pro.tv.R;

/**
 * Asks before clearing one recent list: type 0 channels, 1 movies, 2 series.
 */
public final class RecentHistoryDialog extends BaseDialog implements View.OnClickListener {
	public final int type;

	public RecentHistoryDialog(SettingsActivity activity, int type) {
		super(activity);
		this.type = type;
		setContentView(R.layout.dlg_confirm_clear);
		// ColorDrawable(0) makes the window background transparent, so the layout's own background
		// shows instead of the default dialog frame.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		initViews();
		// The header label is chosen by type: 0 channels, 1 movies, and any other value falls
		// through to series.
		WordModels words = activity.labels;
		((TextView) findViewById(R.id.header_text)).setText(type == 0 ? words.getClear_recent_channels() : type == 1 ? words.getClear_recent_movies() : words.getClear_recent_series());
		TextView yes = findViewById(R.id.btn_yes);
		yes.setText(words.getYes());
		yes.setOnClickListener(this);
		TextView no = findViewById(R.id.btn_no);
		no.setText(words.getNo());
		no.setOnClickListener(this);
	}
	@Override
	public final void onClick(View view) {
		if (view.getId() == R.id.btn_yes) {
			ContentRepository.clearRecent(getContext(), type);
		}
		// Reached for both buttons, so no also just closes the dialog.
		dismiss();
	}
}
