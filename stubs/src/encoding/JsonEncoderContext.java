// Stands in for a JSON encoding library's writing context: one JSON document written through Gson's JsonWriter.
package encoding;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public final class JsonEncoderContext {
    public final JsonWriter jsonWriter;
    private final Map objectEncoders;
    private final Map valueEncoders;
    private final JsonEncoderConfig.Encoder fallbackEncoder;

    public JsonEncoderContext(Writer writer, Map objectEncoders, Map valueEncoders, JsonEncoderConfig.Encoder fallbackEncoder,
                              boolean ignoreNullValues) {
        jsonWriter = new JsonWriter(writer);
        // A field written as name + null value is then dropped.
        jsonWriter.setSerializeNulls(!ignoreNullValues);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public void add(Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        JsonEncoderConfig.Encoder encoder = (JsonEncoderConfig.Encoder) objectEncoders.get(value.getClass());
        if (encoder != null) {
            jsonWriter.beginObject();
            encoder.encode(value, this);
            jsonWriter.endObject();
            return;
        }
        encoder = (JsonEncoderConfig.Encoder) valueEncoders.get(value.getClass());
        (encoder != null ? encoder : fallbackEncoder).encode(value, this);
    }

    public void finish() throws IOException {
        jsonWriter.flush();
    }
}
