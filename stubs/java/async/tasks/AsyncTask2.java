/*
 * Stand-in for the background-task library's work type: what AsyncExecutor runs off the main thread.
 */
package async.tasks;

public interface AsyncTask2<T> {
    T doInBackground() throws Exception;
}
