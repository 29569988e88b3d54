package flix.pro.player.models;

/** The channel chosen on the catch-up screen, saved for the archive screens that follow. */
public class SelectedChannel {
    public final String stream_id;
    public final String stream_icon;
    public final String name;

    /** num, url and epg id come with the call but no screen shows them. */
    public SelectedChannel(String stream_id, String stream_icon, String name, String num, String url, String epgId) {
        this.stream_id = stream_id;
        this.stream_icon = stream_icon;
        this.name = name;
    }
}
