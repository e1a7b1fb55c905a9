/*
 * Stand-in for the file-downloader library the settings screen uses (not served by a registry
 * reached here).
 */
package downloader.core;

public class DownloadError {
    public final Exception cause;

    public DownloadError(Exception cause) {
        this.cause = cause;
    }
}
