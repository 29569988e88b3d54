package flix.pro.player.models;

/**
 * The channel chosen on the catch-up screen, saved for the archive screens that follow.
 */
public class SelectedChannel {
    public final String stream_id;
    public final String stream_icon;
    public final String name;
    public final String num;
    public final String url;
    public final String epg_channel_id;

    public SelectedChannel(String stream_id, String stream_icon, String name, String num, String url, String epg_channel_id) {
        this.stream_id = stream_id;
        this.stream_icon = stream_icon;
        this.name = name;
        this.num = num;
        this.url = url;
        this.epg_channel_id = epg_channel_id;
    }
}
