// Stand-in for the certificate-transparency library's hostname verifier builder
// (com.babylon.certificatetransparency), which no registry serves. It checks no CT logs: the
// verifier it builds is the delegate it was given.
package com.babylon.certificatetransparency;

import com.babylon.certificatetransparency.cache.AndroidDiskCache;

import javax.net.ssl.HostnameVerifier;

public class CTHostnameVerifierBuilder {
    private final HostnameVerifier delegate;

    public CTHostnameVerifierBuilder(HostnameVerifier delegate) {
        this.delegate = delegate;
    }

    public CTHostnameVerifierBuilder includeHost(String pattern) {
        return this;
    }

    public CTHostnameVerifierBuilder setDiskCache(AndroidDiskCache diskCache) {
        return this;
    }

    public HostnameVerifier build() {
        return delegate;
    }
}
