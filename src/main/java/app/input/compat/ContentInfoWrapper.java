/*
 * Holds an InputContentInfo behind an empty marker interface. Callers cast wrapped back to
 * ContentInfoImpl to reach the content info or request permission.
 */
package app.input.compat;

import android.view.inputmethod.InputContentInfo;

public final class ContentInfoWrapper {
    public final ContentInfoApi wrapped;

    public ContentInfoWrapper(ContentInfoImpl contentInfoImpl) {
        this.wrapped = contentInfoImpl;
    }

    public static final class ContentInfoImpl implements ContentInfoApi {
        public final InputContentInfo contentInfo;

        public ContentInfoImpl(Object obj) {
            // Any object that is not an InputContentInfo throws ClassCastException here.
            this.contentInfo = (InputContentInfo) obj;
        }

        public final void requestPermission() {
            this.contentInfo.requestPermission();
        }
    }

    public interface ContentInfoApi {
    }
}
