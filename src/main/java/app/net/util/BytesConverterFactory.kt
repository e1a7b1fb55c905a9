/*
 * Retrofit converter factory that reads each response body into its raw bytes, whatever the
 * declared return type.
 */
package app.net.util

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

class BytesConverterFactory: Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // Returns the shared reader for every type, so later factories in Retrofit's list are
        // never consulted.
        return ResponseBytesReader
    }

    private object ResponseBytesReader: Converter<ResponseBody, ByteArray> {
        override fun convert(value: ResponseBody): ByteArray {
            // use closes the body once it has been read fully into memory.
            return value.use {
                it.bytes()
            }
        }
    }
}
