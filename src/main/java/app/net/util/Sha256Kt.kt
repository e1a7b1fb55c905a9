/*
 * Returns the SHA-256 digest of a public key's encoded bytes.
 */
package app.net.util

import java.security.MessageDigest
import java.security.PublicKey

fun PublicKey.sha256Hash(): ByteArray {
    val digest = MessageDigest.getInstance("SHA-256")
    val keyEncoded = encoded

    return digest.digest(keyEncoded)
}
