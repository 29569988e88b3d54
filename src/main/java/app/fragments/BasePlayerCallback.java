package app.fragments;

/**
 * What a player's controls ask of their host (the player screen or the live tab).
 */
public abstract class BasePlayerCallback {
    /**
     * The live tab's instance is PlayerControlCallback kind 1; the player screen provides its own.
     */
    public abstract void onOptionSelected(int option);

    public abstract void clearSelection();

    public abstract void onBackPressed();

    public abstract void onFirstFrameRendered();

    public abstract void onFullscreenToggled();

    public abstract void onPlayClicked();

    public abstract void onPrevious();

    public abstract void onSettingsClicked();

    public abstract void onSpeedSelected();

    public abstract void onStopped();

    public abstract void openMoviesTab();

    public abstract void openSearch();

    public abstract void openResolutionDialog();

    public abstract void openSeriesTab();
}
