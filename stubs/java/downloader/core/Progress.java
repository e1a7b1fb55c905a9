/*
 * Stand-in for the file-downloader library the settings screen uses (not served by a registry
 * reached here).
 */
package downloader.core;

public class Progress {
    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public String toString() {
        return currentBytes + "/" + totalBytes;
    }
}
