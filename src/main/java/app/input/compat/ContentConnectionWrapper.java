package app.input.compat;

import android.content.ClipData;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

/**
 * Hands content committed by the IME to ViewCompat.performReceiveContent with the target view. callback.target must be a
 * View.
 */
public final class ContentConnectionWrapper extends InputConnectionWrapper {
    public final CrashlyticsInitCallback callback;

    public ContentConnectionWrapper(InputConnection inputConnection, CrashlyticsInitCallback crashlyticsInitCallback) {
        // false: the target connection cannot be replaced later through setTarget.
        super(inputConnection, false);
        this.callback = crashlyticsInitCallback;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        ContentInfoWrapper contentInfoWrapper;
        if (inputContentInfo == null) {
            contentInfoWrapper = null;
        } else {
            contentInfoWrapper = new ContentInfoWrapper(new ContentInfoWrapper.ContentInfoImpl(inputContentInfo));
        }
        Bundle extras = bundle;
        // Permission is requested before anything reads the URI. If the request fails, the original
        // call goes straight to the wrapped connection.
        if ((flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                ((ContentInfoWrapper.ContentInfoImpl) contentInfoWrapper.wrapped).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return super.commitContent(inputContentInfo, flags, bundle);
            }
            InputContentInfo contentInfo = ((ContentInfoWrapper.ContentInfoImpl) contentInfoWrapper.wrapped).contentInfo;
            // The caller's bundle is copied, not modified. The InputContentInfo is added so
            // receivers can reach it.
            if (bundle == null) {
                extras = new Bundle();
            } else {
                extras = new Bundle(bundle);
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
        }
        ClipData clipData = new ClipData(((ContentInfoWrapper.ContentInfoImpl) contentInfoWrapper.wrapped).contentInfo.getDescription(), new ClipData.Item(((ContentInfoWrapper.ContentInfoImpl) contentInfoWrapper.wrapped).contentInfo.getContentUri()));
        // ContentInfoCompat.Builder picks the platform builder on API 31 and later, the compat one
        // before; both get the same clip and source.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        ContentInfoWrapper.ContentInfoImpl contentInfoImpl = (ContentInfoWrapper.ContentInfoImpl) contentInfoWrapper.wrapped;
        // The link URI and extras come from the IME's content info.
        builder.setLinkUri(contentInfoImpl.contentInfo.getLinkUri());
        builder.setExtras(extras);
        // A null result from performReceiveContent counts as handled and returns true. Otherwise the wrapped
        // connection also receives the original call.
        return ViewCompat.performReceiveContent((View) this.callback.target, builder.build()) == null || super.commitContent(inputContentInfo, flags, bundle);
    }
}
