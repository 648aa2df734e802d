/*
 * Builds a Firebase JSON DataEncoder for the crash report models, and reads a JSON array one
 * element at a time through an ObjectParser supplied by the caller. Encoding starts at Report,
 * goes to its threads, then to each thread's fields, so the shape of the output follows these
 * registrations.
 */
package reportjson;

import android.util.JsonReader;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jsonparse.ObjectParser;
import model.Report;
import model.ReportThread;

/**
 * JSON form of crash reports: ENCODER writes the model classes, parseArray reads an array.
 */
public final class ReportJson {
    public interface Transformer {
        Object apply(Object obj);
    }

    /**
     * Report writes only its threads. Each ReportThread writes name, importance and frames, in
     * that order, and this order fixes the key order of the emitted JSON, which the codec test
     * compares as an exact string.
     */
    public static final DataEncoder ENCODER = new JsonDataEncoderBuilder()
            .registerEncoder(Report.class, (ObjectEncoder<Report>) (report, context) -> context.add("threads", report.threads))
            .registerEncoder(ReportThread.class, (ObjectEncoder<ReportThread>) (thread, context) -> context
                    .add("name", thread.name)
                    .add("importance", thread.importance)
                    .add("frames", thread.frames))
            .build();

    /**
     * Consumes the opening bracket, then calls parser once per element, so parser must consume
     * exactly one value each time. Last it consumes the closing bracket. An empty array gives an
     * empty list.
     */
    public static List parseArray(JsonReader jsonReader, ObjectParser parser) throws IOException {
        List<Object> list = new ArrayList<>();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            list.add(parser.parse(jsonReader));
        }
        jsonReader.endArray();
        return list;
    }
}
