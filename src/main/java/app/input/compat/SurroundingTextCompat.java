/*
 * Writes surrounding-text data into an EditorInfo for input methods. setSurroundingText stores the
 * text and selection bounds in EditorInfo.extras under fixed string keys, creating the Bundle if
 * it is null. Api30Impl instead calls the platform setter available from API 30.
 */
package app.input.compat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

@SuppressLint("PrivateConstructorForUtilityClass")
public final class SurroundingTextCompat {
    public static void setSurroundingText(EditorInfo editorInfo, CharSequence text, int selStart, int selEnd) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        // Non-null text is copied into a SpannableStringBuilder, so later changes to the caller's
        // text are not seen. Null text is stored as null.
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", text != null ? new SpannableStringBuilder(text) : null);
        // The selection start goes under the HEAD key and the selection end under the END key.
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selStart);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selEnd);
    }

    public static final class Api30Impl {
        /**
         * Calls a platform method that exists only on API 30 and later.
         */
        public static void setSurroundingSubText(EditorInfo editorInfo, CharSequence text, int subTextStart) {
            // subTextStart is where the sub-text begins in the editor's content.
            editorInfo.setInitialSurroundingSubText(text, subTextStart);
        }
    }
}
