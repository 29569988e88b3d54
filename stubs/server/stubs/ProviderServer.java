// Stands in for the IPTV provider: player_api.php and the stream paths, served from provider.json.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

final class ProviderServer implements HttpHandler {
    private final JsonObject data = StubServers.json("provider.json").getAsJsonObject();
    int port;

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = StubServers.query(ex.getRequestURI().getRawQuery());
        if (path.equals("/player_api.php")) {
            StubServers.send(ex, 200, (account(q.get("username"), q.get("password")) ? api(q) : "{\"user_info\":{\"auth\":0}}").toString());
            return;
        }
        // /live|movie|series/user/pass/ID.ext, /timeshift/user/pass/minutes/start/ID.ts
        String[] p = path.split("/");
        String id = p[p.length - 1].replaceAll("\\..*", "");
        JsonObject item = p.length < 5 || !account(p[2], p[3]) ? null
                : p[1].equals("live") ? find("live_streams", id)
                : p[1].equals("timeshift") ? archive(find("live_streams", id))
                : p[1].equals("movie") ? find("vod_streams", id) : p[1].equals("series") ? find("episodes", id) : null;
        // The stand-in player reads the frame size from the first line, and the audio tracks from an "audio:" line.
        StubServers.send(ex, item == null ? 404 : 200, item == null ? "not found" : (item.has("size") ? item.get("size").getAsString() : "1280x720")
                + (item.has("audio") ? "\naudio:" + item.get("audio").getAsString() : "") + "\n" + "0".repeat(4096));
    }

    private boolean account(String user, String password) {
        return data.get("username").getAsString().equals(user) && data.get("password").getAsString().equals(password);
    }

    private Object api(Map<String, String> q) {
        String action = q.getOrDefault("action", "");
        String table = action.replaceFirst("get_", "");
        switch (action) {
            case "":
                JsonObject server = new JsonObject();
                server.addProperty("url", "127.0.0.1");
                server.addProperty("port", String.valueOf(port));
                server.addProperty("timezone", data.get("timezone").getAsString());
                JsonObject login = new JsonObject();
                login.add("user_info", data.get("user_info"));
                login.add("server_info", server);
                return login;
            case "get_live_categories":
            case "get_vod_categories":
            case "get_series_categories":
            case "get_live_streams":
            case "get_vod_streams":
            case "get_series":
                JsonArray out = new JsonArray();
                for (JsonElement e : data.getAsJsonArray(table)) {
                    if (!q.containsKey("category_id") || q.get("category_id").equals(e.getAsJsonObject().get("category_id").getAsString())) out.add(e);
                }
                return out;
            case "get_series_info":
            case "get_vod_info":
                JsonElement info = data.getAsJsonObject(table).get(q.get(table.equals("vod_info") ? "vod_id" : "series_id"));
                return info == null ? "[]" : info;
            case "get_short_epg":
            case "get_simple_data_table":
                return epg(find("live_streams", q.get("stream_id")), action.equals("get_simple_data_table"), Integer.parseInt(q.getOrDefault("limit", "4")));
            default:
                return "[]";
        }
    }

    /** The item whose stream_id (or an episode whose id) is the given one. */
    private JsonObject find(String table, String id) {
        JsonArray items = new JsonArray();
        if (table.equals("episodes")) {
            for (Map.Entry<String, JsonElement> s : data.getAsJsonObject("series_info").entrySet()) {
                for (Map.Entry<String, JsonElement> season : s.getValue().getAsJsonObject().getAsJsonObject("episodes").entrySet()) items.addAll(season.getValue().getAsJsonArray());
            }
        } else {
            items = data.getAsJsonArray(table);
        }
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(o.has("stream_id") ? "stream_id" : "id").getAsString().equals(id)) return o;
        }
        return null;
    }

    private static JsonObject archive(JsonObject channel) {
        return channel != null && channel.get("tv_archive").getAsInt() == 1 ? channel : null;
    }

    /** Hourly programmes cycling the channel's titles, to a day ahead: from now (short EPG, limit of them) or tv_archive_duration days back (archive table). */
    private JsonObject epg(JsonObject channel, boolean table, int limit) {
        JsonArray list = new JsonArray();
        JsonElement titles = channel == null ? null : data.getAsJsonObject("epg").get(channel.get("stream_id").getAsString());
        if (titles != null) {
            long now = System.currentTimeMillis() / 1000, hour = now / 3600;
            int days = table && archive(channel) != null ? channel.get("tv_archive_duration").getAsInt() : 0;
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            f.setTimeZone(TimeZone.getTimeZone(data.get("timezone").getAsString()));
            for (long h = hour - days * 24L; h < hour + 24 && (table || list.size() < limit); h++) {
                String title = titles.getAsJsonArray().get((int) (h % titles.getAsJsonArray().size())).getAsString();
                JsonObject p = new JsonObject();
                p.addProperty("title", b64(title));
                p.addProperty("description", b64(title + " on " + channel.get("name").getAsString()));
                p.addProperty("start", f.format(new Date(h * 3600_000)));
                p.addProperty("end", f.format(new Date((h + 1) * 3600_000)));
                p.addProperty("start_timestamp", String.valueOf(h * 3600));
                p.addProperty("stop_timestamp", String.valueOf(h * 3600 + 3600));
                p.addProperty("has_archive", archive(channel) != null && h * 3600 + 3600 <= now ? 1 : 0);
                list.add(p);
            }
        }
        JsonObject out = new JsonObject();
        out.add("epg_listings", list);
        return out;
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }
}
