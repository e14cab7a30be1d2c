@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fenvotro

import okio.Buffer as Utf8Buffer
import okio.Options
import okio.Segment as JsonBuilder
import okio.asUtf8ToByteArray as asBytes
import okio.DEFAULT__new_UnsafeCursor
import kdkj.strings.StringIndexer

internal val stringBytes: ByteArray = StringIndexer._getString("7815").asBytes()

/** The shared default cursor stands for "a new cursor"; any other cursor is used as given. */
private fun resolveCursor(unsafeCursor: Utf8Buffer.UnsafeCursor): Utf8Buffer.UnsafeCursor =
    if (unsafeCursor === DEFAULT__new_UnsafeCursor) Utf8Buffer.UnsafeCursor() else unsafeCursor

/** Attaches this buffer to the cursor and marks the cursor writable; the cursor must not be attached yet. */
fun Utf8Buffer.openUnsafeCursor(unsafeCursor: Utf8Buffer.UnsafeCursor): Utf8Buffer.UnsafeCursor {
    val cursor = resolveCursor(unsafeCursor)
    // An attached cursor is rejected, so one cursor never points at two buffers at once.
    if (cursor.buffer != null) {
        throw IllegalStateException(StringIndexer._getString("7818"))
    }
    cursor.buffer = this
    cursor.readWrite = true
    return cursor
}

/**
 * Returns true if the bytes starting at [segmentPos] in [segment], continuing into the following
 * segments, equal [bytes] from [bytesOffset] until [bytesLimit].
 */
internal fun rangeEquals(
    segment: JsonBuilder,
    segmentPos: Int,
    bytes: ByteArray,
    bytesOffset: Int,
    bytesLimit: Int
): Boolean {
    var segment = segment
    var segmentPos = segmentPos
    var bytesOffset = bytesOffset
    var segmentLimit = segment.limit
    var segmentData = segment.data

    while (bytesOffset < bytesLimit) {
        // Advancing happens only when another byte is needed, so a match ending exactly at a
        // segment limit never touches next.
        if (segmentPos == segmentLimit) {
            // The caller must ensure the chain holds bytesLimit - bytesOffset bytes from
            // segmentPos, or this throws.
            segment = segment.next!!
            segmentData = segment.data
            segmentPos = segment.pos
            segmentLimit = segment.limit
        }

        if (segmentData[segmentPos] != bytes[bytesOffset]) {
            return false
        }

        segmentPos++
        bytesOffset++
    }

    // An empty range (bytesOffset >= bytesLimit) counts as equal.
    return true
}

/**
 * Reads the text before the line break at index [newline] and skips the line break,
 * together with a '\r' right before it.
 */
internal fun Utf8Buffer.readUtf8Line(newline: Long): String = when {
    // newline > 0 keeps getByte off index -1. Example: for "ab\r\n" and newline 3, this returns
    // "ab" and skips 2 bytes.
    newline > 0 && this[newline - 1] == '\r'.code.toByte() -> {
        // Read everything until '\r\n', then skip those bytes. This is safe because the string
        // isn't empty (that case is handled in the next case).
        val result = readUtf8(newline - 1)
        skip(2) // Skip '\r\n'.
        result
    }

    else -> {
        // Read everything until '\n', which may be the last byte of the buffer.
        val result = readUtf8(newline)
        skip(1) // Skip '\n'.
        result
    }
}

/**
 * Walks the trie of `options` over the bytes of this buffer without consuming them and returns
 * the index of the matching option. If no option is matched this returns the last option found
 * to be a prefix, or -1; if the buffer runs out first and [selectTruncated] is set it returns -2.
 */
fun Utf8Buffer.selectPrefix(options: Options, selectTruncated: Boolean = false): Int {
    // An empty buffer cannot match any option.
    val head = this.head ?: return if (selectTruncated) -2 else -1
    var segmentData = head.data
    var segmentPos = head.pos
    var segmentLimit = head.limit

    val trie = options.trie
    var bufferSegment: JsonBuilder? = head
    var triePos = 0

    var prefixIndex = -1

    scanTrie@ while (true) {
        // Each node starts with two ints: a negative scan length or a select count, then the
        // option ending here or -1.
        val trieChar = trie[triePos++]

        val possiblePrefixIndex = trie[triePos++]
        if (possiblePrefixIndex != -1) {
            prefixIndex = possiblePrefixIndex
        }

        // Bytes ran out right after the previous step; prefixIndex from this node still counts.
        if (bufferSegment === null) {
            break@scanTrie
        }

        var nextStep = 0
        var nextPos = segmentPos

        when {
            trieChar < 0 -> {
                // Scan: the next -trieChar bytes must all match the trie.
                val trieLimit = triePos + -trieChar
                while (true) {
                    nextPos = segmentPos + 1
                    // Masking gives 0..255, the range the trie stores bytes in.
                    val byte = segmentData[segmentPos].toInt() and 0xff
                    if (byte != trie[triePos++]) {
                        return prefixIndex
                    } // Fail 'cause the buffer doesn't match.

                    val scanComplete = triePos == trieLimit
                    if (nextPos == segmentLimit) {
                        // Segments form a ring, so getting back to head means every byte was read.
                        bufferSegment = bufferSegment!!.next!!
                        nextPos = bufferSegment.pos
                        segmentData = bufferSegment.data
                        segmentLimit = bufferSegment.limit
                        if (bufferSegment === head) {
                            // The buffer ended in the middle of a scan, so the input is truncated.
                            if (!scanComplete) {
                                break@scanTrie
                            }
                            // The scan and the buffer ended together; the next node is read and
                            // then the loop stops.
                            bufferSegment = null
                        }
                    }
                    if (scanComplete) {
                        nextStep = trie[triePos]
                        break
                    }
                    segmentPos = nextPos
                }
            }
            else -> {
                // Select: the next byte must be one of the trieChar choices.
                nextPos = segmentPos + 1
                val byte = segmentData[segmentPos].toInt() and 0xff
                // A select node stores trieChar bytes followed by trieChar steps, so the step for
                // choice k sits at k + trieChar.
                val trieLimit = triePos + trieChar

                while (true) {
                    if (triePos == trieLimit) {
                        // No choice matched this byte.
                        return prefixIndex
                    }
                    if (byte == trie[triePos]) {
                        nextStep = trie[triePos + trieChar]
                        if (nextPos == segmentLimit) {
                            bufferSegment = bufferSegment!!.next!!
                            nextPos = bufferSegment.pos
                            segmentData = bufferSegment.data
                            segmentLimit = bufferSegment.limit
                            if (bufferSegment === head) {
                                bufferSegment = null // We've exhausted the buffer.
                            }
                        }
                        break
                    }
                    triePos++
                }
            }
        }

        // A non-negative step is the index of the matched option; a negative one is the
        // position of the next trie node.
        if (nextStep >= 0) {
            return nextStep
        }
        triePos = -nextStep
        segmentPos = nextPos
    }
    // Reached only when the bytes ran out before an option index was found.
    if (selectTruncated) {
        return -2
    }

    return prefixIndex
}
