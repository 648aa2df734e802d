/*
 * Turns one JSON object of a crash report into a LinkedHashMap, which keeps the keys in the order
 * they were read.
 */
package parsers;

import android.util.JsonReader;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import jsonparse.ObjectParser;

/**
 * Parses one element of a crash report, chosen by kind: 10 is one frame of a thread, read into an
 * ordered map of its fields pc, symbol, file, offset and importance.
 */
public final class ElementParser implements ObjectParser {
    public static final int FRAME = 10;

    public final int kind;

    public ElementParser(int kind) {
        this.kind = kind;
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        // Any kind other than FRAME throws before reading, so the reader is left where it was.
        if (kind != FRAME) {
            throw new IllegalArgumentException("Unknown element kind " + kind);
        }
        Map<String, Object> frame = new LinkedHashMap<>();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String key = jsonReader.nextName();
            // Known keys are read with their own type, with pc and offset as long. Unknown keys
            // are skipped and missing ones are simply absent. Example:
            // {"pc":4096,"x":1,"file":"a.c"} gives {pc=4096, file=a.c}.
            switch (key) {
                case "pc":
                case "offset":
                    frame.put(key, jsonReader.nextLong());
                    break;
                case "importance":
                    frame.put(key, jsonReader.nextInt());
                    break;
                case "symbol":
                case "file":
                    frame.put(key, jsonReader.nextString());
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        // endObject consumes the closing brace, so the caller continues after this frame.
        jsonReader.endObject();
        return frame;
    }
}
