/*
 * Enumerates two flow kinds: transmit enrollment and selfie upload.
 */
package com.renvetro.mobile.pt3.odyssey4.telletro.model

enum class TelletroFlowType {
    TRANSMIT_ENROLL,
    UPLOAD_SELFIE
}
