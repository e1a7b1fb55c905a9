package app.net.util

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Okio

class MaxSizeInterceptor: Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val newRequest = originalRequest.newBuilder()
        // However this marker header is added, it will be removed by this method
        // and you will never get access to it at this point.
        newRequest.removeHeader("Max-Size")
        // Removing the marker first keeps it from being sent to the server.
        val request = newRequest.build()
        val response = chain.proceed(request)

        val body = response.body()

        // Read from originalRequest, because the forwarded request no longer carries the header.
        val headers = originalRequest.headers("Max-Size")
        // Only the first Max-Size value is used.
        val header = headers.firstOrNull()

        if(header != null) {
            // A non-numeric value leaves the response unwrapped, with no limit applied.
            val maxSize = header.toLongOrNull()
            if(maxSize != null) {
                // Wrap the body so that reading more than maxSize bytes fails
                val newResponse = response.newBuilder()
                // Content type and declared length are kept; the limit counts only bytes the
                // caller actually reads.
                newResponse.body(ResponseBody.create(body!!.contentType(), body.contentLength(), Okio.buffer(Okio.source(LimitedInputStream(body.byteStream(), maxSize)))))
                return newResponse.build() ?: response
            }
        }

        return response
    }
}
