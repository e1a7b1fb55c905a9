/*
 * Renders an exception's printed stack trace into a String; use flushes and closes the writer
 * first.
 */
package app.net.util

import java.io.PrintWriter
import java.io.StringWriter

fun Exception.stringStackTrace(): String {
    val stringWriter = StringWriter()
    PrintWriter(stringWriter).use { printWriter ->
        printStackTrace(printWriter)
    }

    return stringWriter.toString()
}
