/*
 * Reads a header block from a BufferedSource line by line until the first empty line, adding each
 * line through OkHttp's lenient builder. All readLine calls share one length allowance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.jalvovia.headers

import okhttp3.Headers

import okio.BufferedSource

class HeaderReader(
        private val source: BufferedSource) {
    // Bytes still allowed for the whole header block
    private var remaining = 262144L

    fun readHeaders(): Headers {
        val builder = Headers.Builder()

        while (true) {
            val line = readLine()
            if (line.isEmpty()) break
            builder.addLenient(line)
        }
        return builder.build()
    }

    fun readLine(): String {
        // readUtf8LineStrict throws EOFException when no line terminator appears within the
        // remaining limit, so an oversized block fails instead of being read further.
        val readLine = source.readUtf8LineStrict(remaining)
        remaining -= readLine.length
        return readLine
    }

    companion object
}
