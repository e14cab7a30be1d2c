/*
 * Pairs a Telletro flow type with a verification type so both travel as one value.
 */
package telletro.selfie

import com.renvetro.mobile.pt3.odyssey4.telletro.model.TelletroFlowType
import com.renvetro.mobile.pt3.odyssey4.telletro.model.TelletroVerificationType

data class TelletroFlowAndVerification(
    val flow: TelletroFlowType,
    val verificationType: TelletroVerificationType
)
