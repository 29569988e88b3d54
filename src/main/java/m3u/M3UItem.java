package m3u;

/**
 * One entry of an M3U playlist: its group, title, stream URL and logo.
 */
public final class M3UItem {
    public String category;
    public String title;
    /**
     * The stream address; title and icon are for display.
     */
    public String url;
    public String icon;
}
