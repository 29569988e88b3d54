/*
 * Shows a channel's number and name in the dlg_live layout with the PIN field and OK button
 * hidden. When a player is given, a PlayerEventListener writes the frame size into the info line,
 * and onStop detaches it.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.handlers.PlayerEventListener;
import dialogbase.BaseDialog;
import flix.pro.player.models.EPGChannel;
import flix.pro.tv.R;
import storage.AppDataStore;
import com.google.android.exoplayer2.ExoPlayer;

/**
 * A channel's number and name and, while it plays (player not null), the frame size the player reports.
 */
public final class StreamInfoDialog extends BaseDialog {
    public final EPGChannel channel;
    public final ExoPlayer player;
    public final PlayerEventListener listener = new PlayerEventListener(2, this);
    public TextView resolutionText;

    public StreamInfoDialog(Context context, EPGChannel channel, ExoPlayer player) {
        super(context);
        this.channel = channel;
        this.player = player;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_live);
        initViews();
        ((TextView) findViewById(R.id.txt_title)).setText(channel.getNum() + "  " + channel.getName());
        ((TextView) findViewById(R.id.btn_back)).setText(new AppDataStore(getContext()).getWords().getBack());
        // The shared layout's PIN input and OK button are hidden, leaving the title, the info line
        // and back.
        findViewById(R.id.pin_input).setVisibility(View.GONE);
        findViewById(R.id.btn_ok).setVisibility(View.GONE);
        resolutionText = findViewById(R.id.txt_info);
        // Without a player the info line keeps the layout's own text and no listener is attached.
        if (player != null) {
            player.addListener(listener);
            // The size known now is pushed through the listener once, since the listener only
            // hears later changes.
            if (player.videoSize != null) listener.onVideoSizeChanged(player.videoSize);
        }
    }

    @Override
    protected void onStop() {
        // Detached on stop so the player stops updating the closed dialog.
        if (player != null) player.removeListener(listener);
        super.onStop();
    }
}
