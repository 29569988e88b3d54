package flix.pro.player.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import flix.pro.tv.R;

import utils.LocaleHelper;

/** An image loaded from a URL with Glide; a blank or failing URL shows the placeholder. */
public class RemoteImageView extends ImageView {
    public RemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(String url, ScaleType scaleType) {
        setScaleType(scaleType);
        // Drawables, not resource ids: Glide resolves ids through AppCompat, which this app does not use.
        Drawable placeholder = getContext().getDrawable(R.drawable.placeholder);
        // A blank URL goes in as null, so Glide shows the placeholder instead of requesting an
        // empty address.
        Glide.with(this).load(LocaleHelper.isBlank(url) ? null : url).placeholder(placeholder).error(placeholder).into(this);
    }

    public void setImageUrl(String url, ScaleType scaleType) {
        loadImage(url, scaleType);
    }

    public void setAttributes(String url) {
        loadImage(url, ScaleType.CENTER_CROP);
    }

    public void setPlaceHolderPadding(int dp) {
        // dp to px. Example: 8 dp at density 2.0 gives 16 px on every side.
        int px = Math.round(dp * getResources().getDisplayMetrics().density);
        setPadding(px, px, px, px);
    }
}
