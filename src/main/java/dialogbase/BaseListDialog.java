package dialogbase;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import flix.pro.player.models.WordModels;
import flix.pro.tv.R;

import storage.AppDataStore;

/** A titled list of choices with back and OK: subclasses fill the list in populate() and store the choice in saveAndDismiss(). */
public class BaseListDialog extends BaseDialog {
    public final AppDataStore dataStore;
    public final WordModels words;
    public TextView titleView;
    public RecyclerView listView;
    public View footerView;
    public View backButton;
    /**
     * The index of the current choice, which subclasses store in saveAndDismiss.
     */
    public int selectedPosition;

    public BaseListDialog(Context context) {
        super(context);
        dataStore = new AppDataStore(context);
        words = dataStore.getWords();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every list dialog uses dlg_list, so the ids found in populate() must exist there.
        setContentView(R.layout.dlg_list);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Runs after setContentView so the views exist; the view fields stay null until the dialog
        // is first created.
        populate();
    }

    /** Subclasses call it first, then fill the list. */
    public void populate() {
        initViews();
        titleView = findViewById(R.id.txt_title);
        listView = findViewById(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        footerView = findViewById(R.id.footer);
        backButton = findViewById(R.id.btn_back);
        ((TextView) backButton).setText(words.getBack());
        TextView ok = findViewById(R.id.btn_ok);
        ok.setText(words.getOk());
        // applySelection is final, so subclasses change what OK does by overriding saveAndDismiss.
        ok.setOnClickListener(v -> applySelection());
    }

    /** Hook for subclasses that show more than the list. */
    public void setupExtraViews() {
    }

    /**
     * The default stores nothing and just closes.
     */
    public void saveAndDismiss() {
        dismiss();
    }

    public final void applySelection() {
        saveAndDismiss();
    }
}
