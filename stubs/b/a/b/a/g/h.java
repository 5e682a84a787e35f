// Stand-in for the task API's task; the only tasks here have already completed successfully.
package b.a.b.a.g;

import android.os.Handler;
import android.os.Looper;

public final class h<T> {

    // true when the task succeeded
    public boolean e() {
        return true;
    }

    // Adds a completion listener. As with the real API it runs later on the main thread, even
    // though the task is already complete.
    public h<T> a(c_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }
}
