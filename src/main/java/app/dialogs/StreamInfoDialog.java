package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import app.handlers.PlayerEventListener;
import dialogbase.BaseDialog;
import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.WordModels;
import flix.pro.tv.R;
import storage.AppDataStore;
import x2.j2_2;

/**
 * A channel's stream info: number, name, archive days and, while it plays, the frame size that the
 * player reports.
 */
public final class StreamInfoDialog extends BaseDialog {
    public final EPGChannel channel;
    public final j2_2 player;
    public final PlayerEventListener listener = new PlayerEventListener(2, this);
    public TextView resolutionText;

    /** player is the one playing this channel, or null. */
    public StreamInfoDialog(Context context, EPGChannel channel, j2_2 player) {
        super(context);
        this.channel = channel;
        this.player = player;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_stream_info);
        initViews();
        WordModels words = new AppDataStore(getContext()).getWords();
        ((TextView) findViewById(R.id.txt_title)).setText(words.getStream_info());
        ((TextView) findViewById(R.id.btn_back)).setText(words.getBack());
        ((TextView) findViewById(R.id.txt_name)).setText(channel.getNum() + "  " + channel.getName()
                + ("1".equals(channel.getTv_archive()) ? "\n" + words.getCatch_up() : ""));
        resolutionText = findViewById(R.id.txt_resolution);
        resolutionText.setText("-");
        if (player != null) {
            player.addListener(listener);
            if (player.videoSize != null) listener.E(player.videoSize);
        }
    }

    @Override
    protected void onStop() {
        if (player != null) player.removeListener(listener);
        super.onStop();
    }
}
