/*
 * Caches the text, image and focus-indicator views of one catch-up programme row, found by ID once
 * when the holder is built so binding code can set them directly. A layout that lacks one of these
 * IDs leaves that field null.
 */
package app.tv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import flix.pro.tv.R;

public class CatchUpViewHolder extends RecyclerView.ViewHolder {
    public final TextView timeView;
    public final TextView liveView;
    public final TextView programView;
    public final TextView descriptionView;
    public final ImageView imageView;
    public final View focusIndicator;

    public CatchUpViewHolder(View itemView) {
        super(itemView);
        this.timeView = itemView.findViewById(R.id.txt_time);
        this.descriptionView = itemView.findViewById(R.id.txt_description);
        this.liveView = itemView.findViewById(R.id.txt_live);
        this.programView = itemView.findViewById(R.id.txt_program);
        this.imageView = itemView.findViewById(R.id.catch_image);
        this.focusIndicator = itemView.findViewById(R.id.focus_indicator);
    }
}
