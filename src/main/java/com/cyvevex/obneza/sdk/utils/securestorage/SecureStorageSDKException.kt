package com.cyvevex.obneza.sdk.utils.securestorage

/** The exception thrown when the secure storage is not used as intended. */
class SecureStorageSDKException(
    val errorCode: Int,
    override val cause: Throwable? = null
) : Exception() {
    companion object SecureStorageSDKExceptionCompanion {

        /**
         * Never returns normally: every call ends by throwing.
         */
        fun throwException(errorCode: Int): Nothing {
            // Decodes the message prefix
            val bytes = ByteArray(19)
            val codes = intArrayOf(68, 106, 113, 97, 113, 102, 98, 102, 35, 85, 73, 59, 39, 99, 119, 120, 122, 94, 35)
            for (index in 0 until 19) {
                bytes[index] = ((codes[index] + 5) xor index).toByte()
            }
            val message = StringBuilder().append(String(bytes)).append(errorCode).toString()
            // The thrown code is always -4300. The caller's errorCode appears only in the cause
            // message, after the decoded prefix.
            throw SecureStorageSDKException(-4300, Throwable(message))
        }
    }
}
