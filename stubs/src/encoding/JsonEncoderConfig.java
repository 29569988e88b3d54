// Stands in for a JSON encoding library's configuration: encoders by class, a fallback, and whether null fields are left out.
package encoding;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class JsonEncoderConfig {
    /** Writes one value through the context's jsonWriter (an object encoder writes fields with context.add(name, value)). */
    public interface Encoder {
        void encode(Object value, JsonEncoderContext context) throws IOException;
    }

    private static final Gson GSON = new Gson();

    /** Encoders whose output is wrapped in a JSON object. */
    public final Map<Class<?>, Encoder> objectEncoders = new HashMap<>();
    /** Encoders that write a plain value. */
    public final Map<Class<?>, Encoder> valueEncoders = new HashMap<>();
    /** For classes with no encoder: Gson's own mapping of the value. */
    public Encoder fallbackEncoder = (value, context) -> GSON.toJson(value, value.getClass(), context.jsonWriter);
    public boolean ignoreNullValues;
}
