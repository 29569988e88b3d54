package flix.pro.player.models;

import java.util.List;

/** The activation record: device key, MAC address, licence expiry and the playlists of this device. */
public class AppInfoModel {
    /**
     * Nothing in this class sets these fields; only deserialisation fills them.
     */
    private String device_key;
    private String mac_address;
    private String expire_date;
    public List<UrlModel> urls;

    public String getDevice_key() { return device_key; }
    public String getMacAddress() { return mac_address; }
    public String getExpiredDate() { return expire_date; }

    /** One playlist: a provider's get.php-style URL with its display name. */
    public static class UrlModel {
        private String name;
        private String url;
        private boolean is_protected;

        public String getName() { return name; }
        public String getUrl() { return url; }
        public boolean getIsProtect() { return is_protected; }
    }
}
