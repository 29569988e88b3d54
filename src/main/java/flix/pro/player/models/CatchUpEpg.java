/*
 * Holds one archive programme's fields as received. The title and description getters decode on
 * every call, so the stored values stay encoded.
 */
package flix.pro.player.models;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** One programme of the provider's archive table (get_simple_data_table); title and description come base64-encoded. */
public class CatchUpEpg {
    private String title;
    private String description;
    private String start;
    private long start_timestamp;
    private long stop_timestamp;
    private int has_archive;

    public String getTitle() { return decode(title); }
    public String getDescription() { return decode(description); }
    public String getStart() { return start; }
    public long getStart_timestamp() { return start_timestamp; }
    public long getStop_timestamp() { return stop_timestamp; }
    public int getHas_archive() { return has_archive; }

    /**
     * Null gives an empty string, and text that Base64 rejects is returned unchanged; otherwise
     * the decoded bytes are read as UTF-8.
     */
    static String decode(String text) {
        if (text == null) return "";
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }
}
