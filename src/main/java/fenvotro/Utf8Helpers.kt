@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fenvotro

import okio.Buffer as Utf8Buffer
import kdkj.strings.StringIndexer
import okio.ByteString

/**
 * Lowercase only; the index is the nibble value, so hexDigits[11] is 'b'.
 */
internal val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

/**
 * Returns the number of UTF-16 chars taken by the first [i] code points of [bs], or -1 if a
 * malformed sequence, a control character other than a line break or U+FFFD comes first.
 */
internal fun utf8Size(bs: ByteArray, i: Int) = bs.utf8SafeIndex(i)

internal fun hexDigitToInt(c: Char): Int = hexDigitValue(c)

/**
 * Returns the chars for the whole array when it holds no more than codePointCount valid code
 * points.
 */
private fun ByteArray.utf8SafeIndex(codePointCount: Int): Int {
    val size = this.size
    var j = 0 // Index of the next byte to decode.
    var charCount = 0 // UTF-16 chars used by the code points decoded so far.
    var codePoints = 0 // Number of code points decoded so far.

    while (j < size) {
        val b0 = this[j].toInt()
        when {
            // A run of ASCII characters.
            b0 >= 0 -> {
                // The count is checked before the filter, so the code point just past the limit is
                // never validated.
                if (codePoints++ == codePointCount) return charCount
                // Reject control characters other than line breaks, and the replacement character.
                if (b0 != '\n'.code && b0 != '\r'.code && (b0 in 0 until 0x20 || b0 in 0x7f until 0xa0) || b0 == 0xfffd) {
                    return -1
                }
                // Always 1, since an ASCII byte fits one UTF-16 char.
                charCount += if (b0 < 0x10000) 1 else 2
                j++
                while (j < size && this[j] >= 0) {
                    val c = this[j++].toInt()
                    if (codePoints++ == codePointCount) return charCount
                    if (c != '\n'.code && c != '\r'.code && (c in 0 until 0x20 || c in 0x7f until 0xa0) || c == 0xfffd) {
                        return -1
                    }
                    charCount += if (c < 0x10000) 1 else 2
                }
            }

            // A 2-byte encoded character.
            b0 shr 5 == -2 -> {
                if (size <= j + 1) {
                    // Every malformed case returns charCount when the limit was reached before it,
                    // else -1.
                    return if (codePoints == codePointCount) charCount else -1
                }

                // Example: C3 A9 gives (b0 shl 6) with the marker bits cancelled, which is 0xE9.
                val b1 = this[j + 1].toInt()
                // Not a continuation byte.
                if ((b1 and 0xc0) != 0x80) {
                    return if (codePoints == codePointCount) charCount else -1
                }

                // XOR'ing with the constant removes the marker bits of both bytes.
                val c = b1 xor 0xf80 xor (b0 shl 6)

                // Reject bytes that should have been encoded with fewer bytes.
                if (c < 0x80) {
                    return if (codePoints == codePointCount) charCount else -1
                }

                if (codePoints++ == codePointCount) return charCount
                if (c != '\n'.code && c != '\r'.code && (c in 0 until 0x20 || c in 0x7f until 0xa0) || c == 0xfffd) {
                    return -1
                }
                charCount += if (c < 0x10000) 1 else 2
                j += 2
            }

            // A 3-byte encoded character.
            b0 shr 4 == -2 -> {
                if (size <= j + 2) {
                    return if (codePoints == codePointCount) charCount else -1
                }

                val b1 = this[j + 1].toInt()
                // Not a continuation byte.
                if ((b1 and 0xc0) != 0x80) {
                    return if (codePoints == codePointCount) charCount else -1
                }

                // Example: E2 82 AC decodes to 0x20AC.
                val b2 = this[j + 2].toInt()
                // Not a continuation byte.
                if ((b2 and 0xc0) != 0x80) {
                    return if (codePoints == codePointCount) charCount else -1
                }

                // XOR'ing with the constant removes the marker bits of all three bytes.
                val c = (b1 shl 6) xor (0xfffe1f80.toInt() xor b2) xor (b0 shl 12)

                // Reject bytes that should have been encoded with fewer bytes.
                if (c < 0x800) {
                    return if (codePoints == codePointCount) charCount else -1
                }

                // Reject UTF-16 surrogates. These values are illegal in UTF-8.
                if (c in 0xd800..0xdfff) {
                    return if (codePoints == codePointCount) charCount else -1
                }

                if (codePoints++ == codePointCount) return charCount
                if (c != '\n'.code && c != '\r'.code && (c in 0 until 0x20 || c in 0x7f until 0xa0) || c == 0xfffd) {
                    return -1
                }
                charCount += if (c < 0x10000) 1 else 2
                j += 3
            }

            // A 4-byte encoded character, or an illegal leading byte.
            else -> {
                // Stray continuation bytes 80..BF and leading bytes F8..FF end up here.
                if (b0 shr 3 != -2) {
                    return if (codePoints == codePointCount) charCount else -1
                }

                if (size <= j + 3) {
                    return if (codePoints == codePointCount) charCount else -1
                }

                val b1 = this[j + 1].toInt()
                // Not a continuation byte.
                if ((b1 and 0xc0) != 0x80) {
                    return if (codePoints == codePointCount) charCount else -1
                }

                val b2 = this[j + 2].toInt()
                // Not a continuation byte.
                if ((b2 and 0xc0) != 0x80) {
                    return if (codePoints == codePointCount) charCount else -1
                }

                // Example: F0 9F 98 80 decodes to 0x1F600.
                val b3 = this[j + 3].toInt()
                // Not a continuation byte.
                if ((b3 and 0xc0) != 0x80) {
                    return if (codePoints == codePointCount) charCount else -1
                }

                // XOR'ing with the constant removes the marker bits of all four bytes.
                val c = b3 xor 0x381f80 xor (b2 shl 6) xor (b1 shl 12) xor (b0 shl 18)

                // Reject code points larger than the Unicode maximum.
                if (c > 0x10ffff) {
                    return if (codePoints == codePointCount) charCount else -1
                }

                // Reject UTF-16 surrogates. These values are illegal in UTF-8.
                if (c in 0xd800..0xdfff) {
                    return if (codePoints == codePointCount) charCount else -1
                }

                // Reject bytes that should have been encoded with fewer bytes.
                if (c < 0x10000) {
                    return if (codePoints == codePointCount) charCount else -1
                }

                if (codePoints++ == codePointCount) return charCount
                if (c != '\n'.code && c != '\r'.code && (c in 0 until 0x20 || c in 0x7f until 0xa0) || c == 0xfffd) {
                    return -1
                }
                // Always 2 here, since c below 0x10000 was rejected above.
                charCount += if (c < 0x10000) 1 else 2
                j += 4
            }
        }
    }

    return charCount
}

internal fun ByteString.writeByteString(buffer: Utf8Buffer, offset: Int, byteCount: Int) {
    buffer.write(this.internalArray(), offset, byteCount)
}

/** Returns the integer equivalent of [c] (0..15). */
private fun hexDigitValue(c: Char): Int {
    // Accepts both cases, while hexDigits produces lowercase only; any other char throws.
    return when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException(StringIndexer._getString("8055") + c)
    }
}
