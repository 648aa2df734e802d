/*
 * Exercises the library pieces one at a time under Robolectric. It covers an observable, the JSON
 * codec for crash report threads, the binder proxy for the advertising ID, and the input
 * connection helpers that carry committed content and surrounding text. The last test uses
 * CrashlyticsInitCallback in two ways: as a task continuation and as a native component handler.
 * Each test builds its own objects, except SettingsObservable.INSTANCE, which is a static
 * singleton.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.net.Uri;
import android.util.JsonReader;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import app.advertising.ipc.AdvertisingIdProxy;
import app.advertising.ipc.AdvertisingIdServiceStandIn;
import app.equalizer.dialogs.AdEventCodec;
import app.equalizer.dialogs.SettingsObservable;
import app.input.compat.ContentConnectionWrapper;
import app.input.compat.CrashlyticsInitCallback;
import app.input.compat.SurroundingTextCompat;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import model.Report;
import model.ReportThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    @Test
    public void settingsObservableReachesItsObservers() {
        AtomicReference<Object> seen = new AtomicReference<>();
        // The test expects the argument given to notifyChanged to reach the observer unchanged.
        SettingsObservable.INSTANCE.addObserver((observable, value) -> seen.set(value));
        SettingsObservable.INSTANCE.notifyChanged("dark_theme");
        assertEquals("dark_theme", seen.get());
    }

    @Test
    public void codecNamesAndReadsAndWritesThreads() throws Exception {
        // Names and render stages are looked up by number. Codes 1 and 14 have names. Code 15 and
        // render stage 0 are expected to throw NullPointerException rather than return null.
        assertEquals("api-call", AdEventCodec.getEventName(1));
        assertEquals("public-api-callback", AdEventCodec.getEventName(14));
        assertThrows(NullPointerException.class, () -> AdEventCodec.getEventName(15));
        assertEquals("onePixel", AdEventCodec.getRenderStage(3));
        assertThrows(NullPointerException.class, () -> AdEventCodec.getRenderStage(0));

        String thread = "{\"name\":\"main\",\"importance\":4,\"frames\":[{\"pc\":12,\"symbol\":\"run\",\"file\":\"A.java\",\"offset\":3,\"importance\":4}]}";
        // The input gets an extra state key, but the expected output is built from thread without
        // it. The round trip therefore shows that unknown keys are skipped and that keys come out
        // as name, importance, frames.
        String input = thread.replace("\"importance\":4,", "\"importance\":4,\"state\":\"RUNNABLE\",");
        ReportThread parsed = (ReportThread) new AdEventCodec().parse(new JsonReader(new StringReader(input)));
        assertEquals(4, parsed.importance);
        // apply takes a Report and returns the UTF-8 bytes of its JSON, with the threads wrapped
        // in a threads array.
        byte[] json = (byte[]) new AdEventCodec().apply(new Report(Collections.singletonList(parsed)));
        assertEquals("{\"threads\":[" + thread + "]}", new String(json, StandardCharsets.UTF_8));

        // A thread that has only a name fails when parsed. The message lists every missing
        // required property, importance before frames, separated by spaces.
        IllegalStateException missing = assertThrows(IllegalStateException.class,
                () -> new AdEventCodec().parse(new JsonReader(new StringReader("{\"name\":\"main\"}"))));
        assertEquals("Missing required properties: importance frames", missing.getMessage());
    }

    @Test
    public void advertisingIdProxyReadsTheServiceOverItsBinder() throws Exception {
        // The service answers with fixed values, and the proxy is expected to read each one
        // through its binder and return it unchanged.
        AdvertisingIdServiceStandIn service = new AdvertisingIdServiceStandIn("38400000-8cf0-11bd-b23e-10b96e40000d", true, false);
        AdvertisingIdProxy proxy = new AdvertisingIdProxy(service);
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", proxy.getId());
        assertTrue(proxy.isAdTrackingLimited());
        assertFalse(proxy.isFakeIdEnabled());
        // Once error is set, the next call fails, and the same exception type is expected to reach
        // the caller through the proxy.
        service.error = new SecurityException("not allowed");
        assertThrows(SecurityException.class, proxy::getId);
    }

    @Test
    public void committedContentReachesTheViewsListener() {
        View view = new View(RuntimeEnvironment.getApplication());
        AtomicReference<ContentInfoCompat> received = new AtomicReference<>();
        // The listener accepts only image MIME types. It returns null, which tells ViewCompat the
        // whole payload was consumed.
        ViewCompat.setOnReceiveContentListener(view, new String[] {"image/*"}, (target, payload) -> {
            received.set(payload);
            return null;
        });
        // The wrapper routes commitContent through a CrashlyticsInitCallback built from the view,
        // and the content is expected to reach the view's receive-content listener.
        ContentConnectionWrapper connection = new ContentConnectionWrapper(new BaseInputConnection(view, false), new CrashlyticsInitCallback(view));
        InputContentInfo info = new InputContentInfo(Uri.parse("content://media/1"), new ClipDescription("photo", new String[] {"image/png"}), Uri.parse("https://example.org/1"));
        // The content URI becomes the first clip item and the link URI is carried over. The
        // InputContentInfo itself is kept in the extras under the compat key.
        assertTrue(connection.commitContent(info, 1, null));
        assertEquals(Uri.parse("content://media/1"), received.get().getClip().getItemAt(0).getUri());
        assertEquals(Uri.parse("https://example.org/1"), received.get().getLinkUri());
        assertNotNull(received.get().getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));

        EditorInfo editorInfo = new EditorInfo();
        // The text and the selection from 1 to 3 are stored in the extras under the compat keys,
        // and the test reads back the text and the selection end.
        SurroundingTextCompat.setSurroundingText(editorInfo, "hello", 1, 3);
        assertEquals("hello", editorInfo.extras.getCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT").toString());
        assertEquals(3, editorInfo.extras.getInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END"));
        // With the cursor at 7 and the sub-text starting at offset 4, the sub-text covers
        // positions 4 to 10. The cursor is therefore index 3 inside it, so asking for 10
        // characters before the cursor yields only "o w".
        editorInfo.initialSelStart = 7;
        editorInfo.initialSelEnd = 7;
        SurroundingTextCompat.Api30Impl.setSurroundingSubText(editorInfo, "o world", 4);
        assertEquals("o w", editorInfo.getInitialTextBeforeCursor(10, 0).toString());
    }

    @Test
    public void initCallbackForwardsTasksAndTheNativeComponent() {
        TaskCompletionSource<Object> result = new TaskCompletionSource<>();
        // Once the source holds "ready", the later failing task is expected not to replace it, so
        // the first forwarded result wins.
        new CrashlyticsInitCallback(result).then(Tasks.forResult("ready"));
        new CrashlyticsInitCallback(result).then(Tasks.forException(new IllegalStateException("late")));
        assertEquals("ready", result.getTask().getResult());
        TaskCompletionSource<Object> failure = new TaskCompletionSource<>();
        // A failed task passes its exception on with its message intact.
        new CrashlyticsInitCallback(failure).then(Tasks.forException(new IllegalStateException("failed")));
        assertEquals("failed", failure.getTask().getException().getMessage());

        CrashlyticsNativeComponentDeferredProxy proxy = new CrashlyticsNativeComponentDeferredProxy();
        CrashlyticsNativeComponent component = new CrashlyticsNativeComponent() {};
        // handle is expected to store the supplied component in the proxy's
        // availableNativeComponent.
        new CrashlyticsInitCallback(proxy).handle(() -> component);
        assertSame(component, proxy.availableNativeComponent.get());
    }
}
