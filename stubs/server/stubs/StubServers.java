// Starts the stand-ins for the IPTV provider and TMDB on 127.0.0.1 (free ports) and seeds the activation record.
package stubs;

import android.content.Context;

import app.network.ApiServiceFactory;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import storage.AppDataStore;

public final class StubServers {
    public final HttpServer provider;
    public final HttpServer tmdb;

    private StubServers() throws IOException {
        ProviderServer handler = new ProviderServer();
        provider = server(handler);
        handler.port = provider.getAddress().getPort();
        tmdb = server(new TmdbServer());
        System.setProperty(ApiServiceFactory.TMDB_URL_PROPERTY, "http://127.0.0.1:" + tmdb.getAddress().getPort() + "/3/");
    }

    /** Starts both servers and points the app's TMDB base URL at the TMDB stand-in. */
    public static StubServers start() {
        try {
            return new StubServers();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** e.g. http://127.0.0.1:40123/ */
    public String providerUrl() {
        return "http://127.0.0.1:" + provider.getAddress().getPort() + "/";
    }

    /** Stores app_info.json as the activation step would, its playlist pointing at the provider stand-in. */
    public void seed(Context context) {
        new AppDataStore(context).putString("app_info", json("/app_info.json").toString().replace("PORT", String.valueOf(provider.getAddress().getPort())));
    }

    public void stop() {
        provider.stop(0);
        tmdb.stop(0);
        System.clearProperty(ApiServiceFactory.TMDB_URL_PROPERTY);
    }

    private static HttpServer server(HttpHandler handler) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", handler);
        s.start();
        return s;
    }

    static JsonElement json(String resource) {
        return JsonParser.parseReader(new InputStreamReader(StubServers.class.getResourceAsStream(resource), StandardCharsets.UTF_8));
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) q.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return q;
    }

    static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
