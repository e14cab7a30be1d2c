/*
 * Converts between bytes and hex text. toHex writes two upper-case digits per byte, and fromHex
 * parses digit pairs back into bytes. A null input gives null from fromHex and an empty string
 * from toHex.
 */
package device.binding

import java.util.Locale

object HexCodec {
    private val className = HexCodec::class.java.name

    @JvmStatic
    fun fromHex(str: String?): ByteArray? {
        if (str == null) return null
        // An odd length drops the last character: "ABC" gives one byte, 0xAB.
        val result = ByteArray(str.length / 2)
        parseHexInto(str, result, 0)
        return result
    }

    private fun parseHexInto(str: String, dest: ByteArray, destOffset: Int): Int {
        val byteCount = str.length / 2
        for (i in 0 until byteCount) {
            val high = hexDigitValue(str[i * 2])
            val low = hexDigitValue(str[i * 2 + 1])
            // Example: "7f" gives high 7 and low 15, so (7 shl 4) + 15 = 0x7F.
            dest[destOffset + i] = ((high.toInt() shl 4) + (low.toInt() and 0xFF)).toByte()
        }
        return byteCount
    }

    private fun hexDigitValue(c: Char): Byte {
        val v = when {
            // Letters map to 10–15 in either case ('f' is 102 − 87 = 15). Everything below 'A' is
            // read as a decimal digit.
            c >= 'a' -> c.code - 87
            c >= 'A' -> c.code - 55
            else -> c.code - 48
        }
        return v.toByte()
    }

    @JvmStatic
    fun toHex(bytes: ByteArray?): String {
        if (bytes == null) return ""
        val sb = StringBuilder()
        for (b in bytes) {
            val b2 = b.toInt() and 0xFF
            val hex = Integer.toHexString(b2)
            // toHexString drops a leading zero (0x0A gives "a"), so padding makes it "0a", which
            // becomes "0A".
            if (hex.length == 1) {
                sb.append('0')
            }
            sb.append(hex)
        }
        return sb.toString().uppercase(Locale.ROOT)
    }
}
