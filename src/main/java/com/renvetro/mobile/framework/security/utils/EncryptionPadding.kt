/*
 * Padding choices whose codes are runs of decimal character codes; getEncryption decodes each one
 * into the third slash-separated segment of the cipher string.
 */
package com.renvetro.mobile.framework.security.utils

sealed class EncryptionPadding(val code: String) {
    object Padding1 : EncryptionPadding("80756783558097100100105110103")
    object Padding2 : EncryptionPadding("80756783538097100100105110103")
    object Padding3 : EncryptionPadding("781118097100100105110103")
    object Padding4 : EncryptionPadding("73837949484950548097100100105110103")
}
