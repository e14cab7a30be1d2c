/*
 * Pairs each verification type with its hyphenated wire string and looks a type up from that
 * string.
 */
package com.renvetro.mobile.pt3.odyssey4.telletro.model

enum class TelletroVerificationType(val value: String) {
    FV_HKIDANDSELFIE("FV-HKIDANDSELFIE"), //selfie with hkid
    FV_SELFIE("FV-SELFIE"); //selfie only

    companion object {

        /**
         * Matches ignoring case, so "fv-selfie" gives FV_SELFIE; an unknown value returns null
         * instead of throwing.
         */
        fun fromValue(value: String): TelletroVerificationType? {
            for (verificationType in entries) {
                if (verificationType.value.equals(value, ignoreCase = true)) {
                    return verificationType
                }
            }
            return null
        }
    }
}
