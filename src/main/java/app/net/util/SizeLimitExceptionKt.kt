/*
 * Spots LimitedInputStream's overflow failure by matching its exact message text.
 */
package app.net.util

fun Exception.isTooBigException(): Boolean {
    return message == "InputStream exceeded maximum size in bytes."
}
