/*
 * Cipher mode choices, each holding a digit-encoded name read through convertToString.
 */
package com.renvetro.mobile.framework.security.utils

sealed class EncryptionModes(val code: String){
    object Mode1 : EncryptionModes("676667")
    object Mode2 : EncryptionModes("716777")
}
