package base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import flix.pro.player.models.WordModels;

import storage.AppDataStore;

/** Base of every screen: the labels of the current language and full-screen display. */
public class BaseActivity extends FragmentActivity {
    public WordModels wordModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once at creation; a later language change shows only in screens created after it.
        wordModel = new AppDataStore(this).getWords();
    }

    /** Hides the status and navigation bars until the user swipes them back. */
    public final void hideSystemUi() {
        // The layout flags let the content draw under the bars, so it does not jump when they
        // reappear.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    public final void openActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }
}
