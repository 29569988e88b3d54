package flix.pro.player.models;

/**
 * The server_info part of the provider's login reply.
 */
public class ServerModel {
    private String url;
    private String port;
    private String timezone;

    public String getUrl() {
        return url;
    }

    public String getPort() {
        return port;
    }

    /** The provider's time zone id, e.g. "Europe/London". */
    public String getTimezone() {
        return timezone;
    }
}
