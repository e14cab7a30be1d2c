/*
 * Delegates hex conversion to device.binding.HexCodec and checks that values hold ASCII letters
 * and digits only.
 */
package app.securestorage

/** Hex text and byte wiping for the secure storage. */
object HexCodec {
    @JvmStatic
    fun bytesToHexa(bytes: ByteArray?): String = device.binding.HexCodec.toHex(bytes)

    /**
     * The !! makes a null result fail with a NullPointerException.
     */
    @JvmStatic
    fun hexaToBytes(hex: String): ByteArray = device.binding.HexCodec.fromHex(hex)!!

    @JvmStatic
    fun wipe(bytes: ByteArray?) {
        bytes?.fill(0)
    }

    @JvmStatic
    fun isAlphanumeric(value: String?): Boolean =
        value != null && value.all { it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' }
}
