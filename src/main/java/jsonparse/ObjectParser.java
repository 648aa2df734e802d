/*
 * Implementations consume one JSON value at the reader's position and return it as a plain object.
 */
package jsonparse;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Reads one value of a crash report from the reader's current position.
 */
public interface ObjectParser {
    Object parse(JsonReader jsonReader) throws IOException;
}
