/*
 * Shows the playing item's title, copied once from the activity, and its frame size in the shared
 * dlg_live layout. The current size is pushed into the info line at once, then the listener
 * follows changes until dismissal removes it.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.handlers.BasePlayerActivity;
import app.handlers.PlayerEventListener;
import dialogbase.BaseDialog;
import flix.pro.tv.R;

/**
 * The playing item's title and frame size, which follows the player while the dialog is open.
 */
public final class VideoInfoDialog extends BaseDialog {
    public final BasePlayerActivity activity;
    public final PlayerEventListener listener = new PlayerEventListener(1, this);
    public TextView resolutionText;

    public VideoInfoDialog(BasePlayerActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_live);
        initViews();
        ((TextView) findViewById(R.id.txt_title)).setText(activity.titleText.getText());
        ((TextView) findViewById(R.id.btn_back)).setText(activity.wordModel.getBack());
        findViewById(R.id.pin_input).setVisibility(View.GONE);
        findViewById(R.id.btn_ok).setVisibility(View.GONE);
        resolutionText = findViewById(R.id.txt_info);
        // The activity's player is used without a null check, so it must exist when the dialog
        // opens.
        if (activity.player.videoSize != null) {
            listener.onVideoSizeChanged(activity.player.videoSize);
        }
        activity.player.addListener(listener);
        // Removed on dismiss, the counterpart of the addListener just above.
        setOnDismissListener(d -> activity.player.removeListener(listener));
    }
}
