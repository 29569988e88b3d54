// Stands in for a JSON encoding library's writing context: one JSON document written through Gson's JsonWriter.
package encoding;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public final class JsonEncoderContext {
    public final JsonWriter jsonWriter;
    public final Map<Class<?>, JsonEncoderConfig.Encoder> objectEncoders;
    public final Map<Class<?>, JsonEncoderConfig.Encoder> valueEncoders;
    public final JsonEncoderConfig.Encoder fallbackEncoder;
    public final boolean ignoreNullValues;

    public JsonEncoderContext(Writer writer, Map<Class<?>, JsonEncoderConfig.Encoder> objectEncoders,
                              Map<Class<?>, JsonEncoderConfig.Encoder> valueEncoders,
                              JsonEncoderConfig.Encoder fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    public JsonEncoderContext add(Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return this;
        }
        JsonEncoderConfig.Encoder encoder = objectEncoders.get(value.getClass());
        if (encoder != null) {
            jsonWriter.beginObject();
            encoder.encode(value, this);
            jsonWriter.endObject();
            return this;
        }
        encoder = valueEncoders.get(value.getClass());
        (encoder != null ? encoder : fallbackEncoder).encode(value, this);
        return this;
    }

    /** One field of the object being written; a null one is left out when ignoreNullValues. */
    public JsonEncoderContext add(String name, Object value) throws IOException {
        if (value == null && ignoreNullValues) {
            return this;
        }
        jsonWriter.name(name);
        return add(value);
    }

    public void finish() throws IOException {
        jsonWriter.flush();
    }
}
