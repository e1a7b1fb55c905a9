/*
 * Wraps a stream, adds up the bytes each read returns, and throws IOException once that running
 * total goes above limit; end-of-stream results (-1) are not counted.
 */
package app.net.util

import java.io.IOException
import java.io.InputStream

class LimitedInputStream(
    private val original: InputStream,
    private val limit: Long
): InputStream() {
    private var count = 0L

    private fun countBytes(bytesRead: Int) {
        count += bytesRead
        // Only exceeding fails: with limit 10, a 10-byte stream reads fine and an 11th byte
        // throws.
        if(count > limit) {
            throw IOException("InputStream exceeded maximum size in bytes.")
        }
    }

    override fun read(): Int {
        val byte = original.read()
        if(byte >= 0) {
            countBytes(1)
        }
        return byte
    }

    override fun read(b: ByteArray): Int {
        // Routed through the ranged read so array reads are counted exactly once.
        return read(b, 0, b.size)
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        val bytesRead = original.read(b, off, len)
        if(bytesRead >= 0) {
            countBytes(bytesRead)
        }
        return bytesRead
    }

    override fun close() {
        original.close()
    }
}
