package navigation;

import flix.pro.player.activities.ContentsActivity;

/**
 * Moves focus between a contents tab and the screen's top bar.
 */
public final class ContentsNavigator {
    /**
     * Typed Object, but it must be a ContentsActivity, because focusTopBar casts it.
     */
    public final Object activity;

    /** Kind 17 is the contents screen, the only one. */
    public ContentsNavigator(int kind, Object activity) {
        this.activity = activity;
    }

    /** Focuses the top bar's button of the open tab. */
    public void focusTopBar() {
        ContentsActivity contents = (ContentsActivity) activity;
        // selectedMenu holds the view id of the open tab's button.
        contents.findViewById(contents.selectedMenu).requestFocus();
    }
}
