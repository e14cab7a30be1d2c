/*
 * Holds global crypto feature flags and derives from them the cipher string, AES key length, HMAC
 * variant and expected HMAC and IV string lengths. getEncryption turns the digit-encoded codes of
 * an algorithm, mode and padding into text through convertToString and joins them as
 * algorithm/mode/padding. The enhanced sizes apply only when GCM is also enabled, so both flags
 * must be set to get 256-bit keys and HmacSHA384.
 */
package com.renvetro.mobile.framework.security.encryption

import com.renvetro.mobile.framework.security.utils.EncryptionAlgos
import com.renvetro.mobile.framework.security.utils.EncryptionModes
import com.renvetro.mobile.framework.security.utils.EncryptionPadding

object EncryptionAlgorithmProvider {
    const val AES_KEY_LEN_128 = 128
    const val AES_KEY_LEN_256 = 256
    const val HMAC_STRING_LEN_OLD = 64
    const val HMAC_STRING_LEN_NEW = 96
    const val HMAC_SHA_256 = "HmacSHA256"
    const val HMAC_SHA_384 = "HmacSHA384"
    const val IV_STRING_LEN_OLD = 32
    const val IV_STRING_LEN_GCM = 24

    @JvmStatic
    var isGCMEncryptionEnabled = false
    @JvmStatic
    private var isEnhancedKeySizeEnabled = false
    @JvmStatic
    var isApiProxyEncEnabled = false
    @JvmStatic
    var isInitApiProxyCertEnabled = false

    @JvmStatic
    fun getEncryption(
        alogrithm: EncryptionAlgos,
        mode: EncryptionModes,
        padding: EncryptionPadding
    ): String {
        return  convertToString(alogrithm.code) + "/" + convertToString(mode.code) + "/" + convertToString(padding.code)
    }

    // Decodes a run of decimal character codes (32..122) into text.
    @JvmStatic
    fun convertToString(input: String): String {
        val output = StringBuilder()
        var temp = 0
        for (i in input.indices) {
            // Each digit extends a running number; once that number falls in 32..122, it is
            // appended as that character and reset. For example, "4849" goes 4, then 48 gives '0',
            // then 4, then 49 gives '1', so the result is "01".
            temp = temp * 10 + (input[i].code - 48)
            if (temp in 32..122) {
                output.append(temp.toChar())
                temp = 0
            }
        }
        return output.toString()
    }
    
    /**
     * Enhanced sizing also requires GCM: with GCM off, setIsEnhancedKeySizeEnabled(true) leaves
     * every getter below on its smaller value.
     */
    @JvmStatic
    fun isEnhancedKeySizeEnabled() = isGCMEncryptionEnabled && isEnhancedKeySizeEnabled

    @JvmStatic
    fun setIsEnhancedKeySizeEnabled(enabled: Boolean){
        isEnhancedKeySizeEnabled = enabled
    }

    @JvmStatic
    fun getAESKeyLenInBits() = if(isEnhancedKeySizeEnabled()) AES_KEY_LEN_256 else AES_KEY_LEN_128
    @JvmStatic
    fun getHmacShaVariant() = if(isEnhancedKeySizeEnabled()) HMAC_SHA_384 else HMAC_SHA_256
    @JvmStatic
    fun getHmacStringLen() = if(isEnhancedKeySizeEnabled()) HMAC_STRING_LEN_NEW else HMAC_STRING_LEN_OLD
    @JvmStatic
    fun isAPIProxyEncryptionOrInitAPIProxyCertEnabled() = isApiProxyEncEnabled || isInitApiProxyCertEnabled
    /**
     * The IV length depends only on the GCM flag, not on enhanced sizing.
     */
    @JvmStatic
    fun getIVStringLen() = if(isGCMEncryptionEnabled) IV_STRING_LEN_GCM else IV_STRING_LEN_OLD

}
