/*
 * Stand-in for the file-downloader library the settings screen uses (not served by a registry
 * reached here).
 */
package downloader.core;

public interface OnStartListener {
    void onStart();
}
