/*
 * Stand-in for the file-downloader library the settings screen uses (not served by a registry
 * reached here).
 */
package downloader.core;

public class DownloaderConfig {
    final int readTimeout;
    final int connectTimeout;

    private DownloaderConfig(Builder builder) {
        readTimeout = builder.readTimeout;
        connectTimeout = builder.connectTimeout;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        int readTimeout = 20_000;
        int connectTimeout = 20_000;

        public Builder setReadTimeout(int millis) {
            readTimeout = millis;
            return this;
        }

        public Builder setConnectTimeout(int millis) {
            connectTimeout = millis;
            return this;
        }

        public DownloaderConfig build() {
            return new DownloaderConfig(this);
        }
    }
}
