/*
 * Inflates its own layout as a tile and lets callers change the label text through setName.
 */
package flix.pro.player.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import flix.pro.tv.R;

/** A Home screen menu tile: an icon over its name. */
public class Menu extends LinearLayout {
    private final TextView nameView;

    public Menu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view makes the layout's children this LinearLayout's own, so the
        // lookup below finds the name view.
        LayoutInflater.from(context).inflate(R.layout.view_menu, this, true);
        nameView = findViewById(R.id.menu_name);
    }

    public void setName(String name) {
        nameView.setText(name);
    }
}
