/*
 * Serves two roles and keeps no instance state. As a transformer it encodes a Report into UTF-8
 * JSON bytes through ReportJson.ENCODER. As an object parser it reads one JSON object into a
 * ReportThread. Its static helpers map integer codes to fixed event and render-stage strings, join
 * strings, log an indexed message and write one boolean preference; EqualizerViewModel uses that
 * preference writer for its custom-selection flag.
 */
package app.equalizer.dialogs;

import android.content.SharedPreferences;
import android.util.JsonReader;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.ads.Zx;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import jsonparse.ObjectParser;
import model.Report;
import model.ReportThread;
import parsers.ElementParser;
import reportjson.ReportJson;
import text.Texts;

public final class AdEventCodec implements ReportJson.Transformer, ObjectParser {

    /**
     * Maps codes 1 to 4 to render-stage names; for example, 3 gives "onePixel". Any other code
     * reaches throw null, which raises a NullPointerException.
     */
    public static String getRenderStage(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i == 4) {
                        return "unspecified";
                    }
                    throw null;
                }
                return "onePixel";
            }
            return "definedByJavascript";
        }
        return "beginToRender";
    }

    @Override
    public Object apply(Object obj) {
        // An argument that is not a Report fails here with ClassCastException. The encoded string
        // is returned as its UTF-8 bytes, not as text.
        Report report = (Report) obj;
        return ReportJson.ENCODER.encode(report).getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        // Reads exactly one object. A key seen twice keeps its last value. Keys other than frames,
        // name and importance are skipped whole by skipValue, so nested values cannot throw the
        // loop off.
        jsonReader.beginObject();
        String name = null;
        int importance = 0;
        List list = null;
        // Bit 1 records that importance was read, because the int default 0 cannot tell a missing
        // value from a real 0.
        byte setFlags = 0;
        while (jsonReader.hasNext()) {
            String key = jsonReader.nextName();
            switch (key) {
                case "frames":
                    // Each array element is read with the frame element parser. A null result
                    // aborts at once rather than waiting for the final check.
                    list = ReportJson.parseArray(jsonReader, new ElementParser(ElementParser.FRAME));
                    if (list == null) {
                        throw new NullPointerException("Null frames");
                    }
                    break;
                case "name":
                    name = jsonReader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    break;
                case "importance":
                    importance = jsonReader.nextInt();
                    setFlags = (byte) (setFlags | 1);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        if (setFlags == 1 && name != null && list != null) {
            return new ReportThread(name, importance, list);
        }
        // Names each missing property in the order name, importance, frames. For example, an
        // object holding only importance leaves " name frames" in the builder, which is passed
        // with the prefix to Texts.concat.
        StringBuilder sb = new StringBuilder();
        if (name == null) {
            sb.append(" name");
        }
        if ((setFlags & 1) == 0) {
            sb.append(" importance");
        }
        if (list == null) {
            sb.append(" frames");
        }
        throw new IllegalStateException(Texts.concat("Missing required properties:", sb));
    }

    /**
     * Maps codes 1 to 14 to event names in the order shown; for example, 5 gives
     * "service-connected". Any other code throws a NullPointerException through throw null.
     */
    public static String getEventName(int i) {
        switch (i) {
            case 1:
                return "api-call";
            case 2:
                return "dynamite-enter";
            case 3:
                return "client-signals-start";
            case 4:
                return "client-signals-end";
            case 5:
                return "service-connected";
            case 6:
                return "gms-signals-start";
            case 7:
                return "gms-signals-end";
            case 8:
                return "get-signals-sdkcore-start";
            case 9:
                return "get-signals-sdkcore-end";
            case 10:
                return "get-ad-dictionary-sdkcore-start";
            case 11:
                return "get-ad-dictionary-sdkcore-end";
            case 12:
                return "http-response-ready";
            case 13:
                return "server-response-parse-start";
            case 14:
                return "public-api-callback";
            default:
                throw null;
        }
    }

    /**
     * For example, (3, "slot") gives "slot3"; a null prefix becomes the text "null".
     */
    public static String appendIndex(int index, String prefix) {
        return prefix + index;
    }

    /**
     * The fragment is turned into text with its toString, or "null" when it is absent, and placed
     * between prefix and suffix.
     */
    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static void putBooleanPref(SharedPreferences preferences, String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the caller is not blocked.
        editor.apply();
    }

    /**
     * The second argument is message followed by index, e.g. ("slot", 3, tag) gives "slot3".
     */
    public static void logWithIndex(String message, int index, String tag) {
        Zx.f(tag, message + index);
    }
}
