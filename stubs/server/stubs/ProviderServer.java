// Stands in for the IPTV provider: its player_api.php and the stream paths, served from provider.json.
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
    private static final long HOUR = 3600;
    private final JsonObject data = StubServers.json("provider.json").getAsJsonObject();
    private final String user = data.get("username").getAsString();
    private final String pass = data.get("password").getAsString();
    int port;

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/player_api.php")) {
            Map<String, String> q = StubServers.query(ex.getRequestURI().getRawQuery());
            if (!user.equals(q.get("username")) || !pass.equals(q.get("password"))) {
                StubServers.send(ex, 200, "{\"user_info\":{\"auth\":0}}");
            } else {
                StubServers.send(ex, 200, api(q).toString());
            }
            return;
        }
        // /live|movie|series/user/pass/ID.ext and /timeshift/user/pass/minutes/start/ID.ts
        String[] p = path.split("/");
        String id = p[p.length - 1].replaceAll("\\..*", "");
        JsonObject item = p.length < 5 || !p[2].equals(user) || !p[3].equals(pass) ? null
                : p[1].equals("live") ? find(data.getAsJsonArray("live_streams"), "stream_id", id)
                : p[1].equals("timeshift") ? archiveChannel(id)
                : p[1].equals("movie") ? find(data.getAsJsonArray("vod_streams"), "stream_id", id)
                : p[1].equals("series") ? episode(id) : null;
        if (item == null) {
            StubServers.send(ex, 404, "not found");
        } else {
            // The stand-in player reads the frame size from the first line.
            String size = item.has("size") ? item.get("size").getAsString() : "1280x720";
            StubServers.send(ex, 200, size + "\n" + "0".repeat(4096));
        }
    }

    private JsonElement api(Map<String, String> q) {
        String action = q.getOrDefault("action", "");
        switch (action) {
            case "":
                JsonObject login = new JsonObject();
                login.add("user_info", data.get("user_info"));
                JsonObject server = new JsonObject();
                server.addProperty("url", "127.0.0.1");
                server.addProperty("port", String.valueOf(port));
                server.addProperty("timezone", data.get("timezone").getAsString());
                server.addProperty("timestamp_now", System.currentTimeMillis() / 1000);
                login.add("server_info", server);
                return login;
            case "get_live_categories":
            case "get_vod_categories":
            case "get_series_categories":
                return data.get(action.substring(4));
            case "get_live_streams":
            case "get_vod_streams":
            case "get_series":
                return filter(data.getAsJsonArray(action.substring(4)), q.get("category_id"));
            case "get_series_info":
            case "get_vod_info":
                JsonElement info = data.getAsJsonObject(action.substring(4)).get(q.get(action.equals("get_vod_info") ? "vod_id" : "series_id"));
                return info == null ? new JsonArray() : info;
            case "get_short_epg":
                return epg(q.get("stream_id"), false, q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 4);
            case "get_simple_data_table":
                return epg(q.get("stream_id"), true, Integer.MAX_VALUE);
            default:
                return new JsonArray();
        }
    }

    private static JsonArray filter(JsonArray items, String categoryId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (categoryId == null || categoryId.equals(e.getAsJsonObject().get("category_id").getAsString())) out.add(e);
        }
        return out;
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject archiveChannel(String id) {
        JsonObject c = find(data.getAsJsonArray("live_streams"), "stream_id", id);
        return c != null && c.get("tv_archive").getAsInt() == 1 ? c : null;
    }

    private JsonObject episode(String id) {
        for (Map.Entry<String, JsonElement> s : data.getAsJsonObject("series_info").entrySet()) {
            for (Map.Entry<String, JsonElement> season : s.getValue().getAsJsonObject().getAsJsonObject("episodes").entrySet()) {
                JsonObject e = find(season.getValue().getAsJsonArray(), "id", id);
                if (e != null) return e;
            }
        }
        return null;
    }

    /** Hourly programmes cycling the channel's titles, from tv_archive_duration days back (archive table) or now, to a day ahead. */
    private JsonObject epg(String streamId, boolean table, int limit) {
        JsonArray list = new JsonArray();
        JsonObject channel = find(data.getAsJsonArray("live_streams"), "stream_id", String.valueOf(streamId));
        JsonElement titles = data.getAsJsonObject("epg").get(String.valueOf(streamId));
        if (channel != null && titles != null) {
            boolean archive = channel.get("tv_archive").getAsInt() == 1;
            int days = archive && table ? channel.get("tv_archive_duration").getAsInt() : 0;
            long now = System.currentTimeMillis() / 1000, hour = now / HOUR;
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            f.setTimeZone(TimeZone.getTimeZone(data.get("timezone").getAsString()));
            JsonArray names = titles.getAsJsonArray();
            for (long h = hour - days * 24L; h < hour + 24 && list.size() < limit; h++) {
                long start = h * HOUR, stop = start + HOUR;
                String title = names.get((int) (h % names.size())).getAsString();
                JsonObject p = new JsonObject();
                p.addProperty("title", b64(title));
                p.addProperty("description", b64(title + " on " + channel.get("name").getAsString()));
                p.addProperty("start", f.format(new Date(start * 1000)));
                p.addProperty("end", f.format(new Date(stop * 1000)));
                p.addProperty("start_timestamp", String.valueOf(start));
                p.addProperty("stop_timestamp", String.valueOf(stop));
                p.addProperty("has_archive", archive && stop <= now ? 1 : 0);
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
