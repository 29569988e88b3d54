package dialogs;

/** Told when a confirmed action needs the content reloaded. */
public interface RefreshCallback {
    /**
     * e_2 resets last_loaded_time and reloads when this is called.
     */
    void resetLoadedTime();
}
