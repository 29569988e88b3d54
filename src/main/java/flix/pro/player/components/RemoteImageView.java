package flix.pro.player.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import flix.pro.tv.R;

import utils.LocaleHelper;

/**
 * An image loaded from a URL with Glide; no URL, or one that fails, shows the placeholder.
 */
public class RemoteImageView extends ImageView {
    public RemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(String url, ScaleType scaleType) {
        setScaleType(scaleType);
        if (LocaleHelper.isBlank(url)) {
            Glide.with(this).clear(this);
            setImageResource(R.drawable.placeholder);
            return;
        }
        Glide.with(this).load(url).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(this);
    }

    public void setImageUrl(String url, ScaleType scaleType) {
        loadImage(url, scaleType);
    }

    /** Poster form: the image fills the view. */
    public void setAttributes(String url) {
        loadImage(url, ScaleType.CENTER_CROP);
    }

    /** Padding in dp around the image, so an icon's placeholder does not touch the row's edge. */
    public void setPlaceHolderPadding(int dp) {
        int px = Math.round(dp * getResources().getDisplayMetrics().density);
        setPadding(px, px, px, px);
    }
}
