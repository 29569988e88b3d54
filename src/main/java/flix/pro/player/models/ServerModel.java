package flix.pro.player.models;

/** The server_info part of the provider's login reply. */
public class ServerModel {
    /**
     * Passed to TimeZone.getTimeZone in BaseSessionActivity; an id Java doesn't know falls back to
     * GMT there.
     */
    private String timezone;

    /** The provider's time zone id, e.g. "Europe/London". */
    public String getTimezone() { return timezone; }
}
