/*
 * Algorithm choice whose code is a digit-encoded name that convertToString turns into text.
 */
package com.renvetro.mobile.framework.security.utils

sealed class EncryptionAlgos(val code: String) {
    object Algorithm1 : EncryptionAlgos("656983")
}
