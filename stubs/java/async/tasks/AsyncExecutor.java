/*
 * Stand-in for the small background-task library that the app calls (not served by any registry
 * reached here): runs a task on a worker thread, then hands its result or exception to the
 * callback on the main thread.
 */
package async.tasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncExecutor {
    private static final ExecutorService WORKERS = Executors.newSingleThreadExecutor();

    private AsyncExecutor() {
    }

    public static <T> void execute(final Context context, final AsyncTask2<T> task, final AsyncCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        WORKERS.execute(() -> {
            try {
                final T result = task.doInBackground();
                main.post(() -> callback.onSuccess(context, result));
            } catch (final Exception e) {
                main.post(() -> callback.onError(context, e));
            }
        });
    }
}
