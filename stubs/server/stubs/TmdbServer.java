// Stands in for TMDB: person movie credits, movie videos and movie credits from tmdb.json, by id.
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
        // The query and any api_key are ignored here; TMDB itself answers 401 without a valid key.
        String table = p.length != 5 ? "" : p[2].equals("person") ? (p[4].equals("movie_credits") ? "person" : "") : p[2].equals("movie") && !p[4].equals("person") ? p[4] : "";
        JsonElement body = data.has(table) ? data.getAsJsonObject(table).get(p[3]) : null;
        StubServers.send(ex, body == null ? 404 : 200, body == null ? "{\"status_code\":34,\"status_message\":\"The resource you requested could not be found.\"}" : body.toString());
    }
}
