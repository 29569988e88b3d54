// Stands in for a JSON encoding library's configuration: encoders by class, a fallback, and whether nulls are left out.
package encoding;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class JsonEncoderConfig {
    public interface Encoder {
        void encode(Object value, JsonEncoderContext context) throws IOException;
    }

    public final Map<Class<?>, Encoder> objectEncoders = new HashMap<>();
    public final Map<Class<?>, Encoder> valueEncoders = new HashMap<>();
    /** Gson's own mapping for classes with no encoder. */
    public Encoder fallbackEncoder = (value, context) -> new Gson().toJson(value, value.getClass(), context.jsonWriter);
    public boolean ignoreNullValues;
}
