/*
 * Stand-in for the background-task library's completion type: called on the main thread.
 */
package async.tasks;

import android.content.Context;

public interface AsyncCallback<T> {
    void onSuccess(Context context, T result);

    void onError(Context context, Exception e);
}
