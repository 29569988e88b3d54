package dialogbase;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import flix.pro.tv.R;

/** Plain dialog without a title bar; initViews wires the optional back button of the content view. */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
        // Must come before setContentView; Android rejects a window feature request once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Called by subclasses after setContentView. */
    public void initViews() {
        View back = findViewById(R.id.btn_back);
        if (back != null) {
            back.setOnClickListener(v -> dismiss());
        }
    }
}
