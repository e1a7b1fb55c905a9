/*
 * Stand-in for the file-downloader library the settings screen uses (not served by a registry
 * reached here).
 */
package downloader.core;

import android.content.Context;

import downloader.core.request.DownloadRequest;

public class Downloader {
    private static DownloaderConfig config = DownloaderConfig.newBuilder().build();

    public static void initialize(Context context, DownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    public static DownloadRequest.Builder download(String url, String dirPath, String fileName) {
        return new DownloadRequest.Builder(url, dirPath, fileName, config.readTimeout, config.connectTimeout);
    }
}
