// Stand-in for the crash-reporting SDK's proxy of the native crash component, set once available.
package e2;

import java.util.concurrent.atomic.AtomicReference;

public final class b_2 {
    public final AtomicReference<a_2> b = new AtomicReference<>();
}
