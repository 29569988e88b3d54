// Stands in for TMDB's API: person movie credits, movie videos and movie credits, served from tmdb.json by id.
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

final class TmdbServer implements HttpHandler {
    private final JsonObject data = StubServers.json("tmdb.json").getAsJsonObject();

    @Override
    public void handle(HttpExchange ex) throws IOException {
        // /3/person/{id}/movie_credits, /3/movie/{id}/videos, /3/movie/{id}/credits
        String[] p = ex.getRequestURI().getPath().split("/");
        String table = p.length != 5 ? null
                : p[2].equals("person") && p[4].equals("movie_credits") ? "person"
                : p[2].equals("movie") && (p[4].equals("videos") || p[4].equals("credits")) ? p[4] : null;
        JsonElement body = table == null ? null : data.getAsJsonObject(table).get(p[3]);
        if (body == null) {
            StubServers.send(ex, 404, "{\"status_code\":34,\"status_message\":\"The resource you requested could not be found.\"}");
        } else {
            StubServers.send(ex, 200, body.toString());
        }
    }
}
