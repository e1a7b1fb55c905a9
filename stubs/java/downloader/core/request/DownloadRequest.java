/*
 * Stand-in for the file-downloader library the settings screen uses (not served by a registry
 * reached here): fetches the URL into dirPath/fileName on a worker thread; the listeners are called
 * on the main thread.
 */
package downloader.core.request;

import android.os.Handler;
import android.os.Looper;

import downloader.core.DownloadError;
import downloader.core.OnCancelListener;
import downloader.core.OnDownloadListener;
import downloader.core.OnPauseListener;
import downloader.core.OnProgressListener;
import downloader.core.OnStartListener;
import downloader.core.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {
    private final Builder spec;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnStartListener onStart;
    private OnProgressListener onProgress;

    public static class Builder {
        final String url, dirPath, fileName;
        final int readTimeout, connectTimeout;

        public Builder(String url, String dirPath, String fileName, int readTimeout, int connectTimeout) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
            this.readTimeout = readTimeout;
            this.connectTimeout = connectTimeout;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }

    DownloadRequest(Builder spec) {
        this.spec = spec;
    }

    public void setOnStartListener(OnStartListener listener) {
        onStart = listener;
    }

    // This stand-in neither pauses nor cancels, so these two listeners are never called.
    public void setOnPauseListener(OnPauseListener listener) {
    }

    public void setOnCancelListener(OnCancelListener listener) {
    }

    public void setOnProgressListener(OnProgressListener listener) {
        onProgress = listener;
    }

    public void start(final OnDownloadListener listener) {
        if (onStart != null) {
            onStart.onStart();
        }
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(spec.url).openConnection();
                conn.setReadTimeout(spec.readTimeout);
                conn.setConnectTimeout(spec.connectTimeout);
                if (conn.getResponseCode() / 100 != 2) {
                    throw new java.io.IOException("HTTP " + conn.getResponseCode());
                }
                final long total = conn.getContentLengthLong();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = conn.getInputStream();
                     OutputStream out = new FileOutputStream(new File(spec.dirPath, spec.fileName))) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        final Progress progress = new Progress(done, total);
                        if (onProgress != null) {
                            main.post(() -> onProgress.onProgress(progress));
                        }
                    }
                }
                main.post(listener::onDownloadComplete);
            } catch (final Exception e) {
                main.post(() -> listener.onError(new DownloadError(e)));
            }
        }).start();
    }
}
