/*
 * Thin wrapper converting between byte arrays and Base64 text through Bouncy Castle's Base64
 * encoder.
 */
package app.net.util

import org.bouncycastle.util.encoders.Base64

object Base64Codec {
    fun decode(data: String): ByteArray {
        return Base64.decode(data)
    }

    fun encode(data: ByteArray): String {
        return Base64.toBase64String(data)
    }
}
