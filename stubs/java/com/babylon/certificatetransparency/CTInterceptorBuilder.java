// Stand-in for the certificate-transparency library's OkHttp interceptor builder
// (com.babylon.certificatetransparency), which no registry serves. It checks no CT logs: the
// interceptor it builds passes every request on unchanged.
package com.babylon.certificatetransparency;

import com.babylon.certificatetransparency.cache.AndroidDiskCache;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class CTInterceptorBuilder {
    private final List<String> hosts = new ArrayList<>();

    public CTInterceptorBuilder includeHost(String pattern) {
        hosts.add(pattern);
        return this;
    }

    public CTInterceptorBuilder setDiskCache(AndroidDiskCache diskCache) {
        return this;
    }

    public Interceptor build() {
        return chain -> chain.proceed(chain.request());
    }
}
