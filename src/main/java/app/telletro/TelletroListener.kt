/*
 * A callback set through which a selfie verification flow reports its start, several kinds of
 * error, rejection, status updates and final result. Nearly every callback is tagged with the flow
 * type.
 */
package app.telletro

import com.renvetro.mobile.pt3.odyssey4.telletro.model.TelletroFlowType
import com.renvetro.mobile.pt3.odyssey4.telletro.model.TelletroVerificationType
import telletro.selfie.AuthResult
import app.identity.verify.ErrorDataModel

interface TelletroListener {
  fun onFlowStart(flowType: TelletroFlowType)

  fun onFlowError(flowType: TelletroFlowType, error: Throwable)

  fun onFlowErrorCode(flowType: TelletroFlowType, error: Throwable, errorCode: String)

  /**
   * verificationType is nullable in this and the other verification callbacks, so implementations
   * must handle calls that carry no type.
   */
  fun onVerificationError(flowType: TelletroFlowType, verificationType: TelletroVerificationType?,error: Throwable, status: String)
  fun onFlowRejected(flowType: TelletroFlowType,  errorReason:String)

  fun onVerificationResult(flowType: TelletroFlowType, verificationType: TelletroVerificationType?, result: AuthResult)

  fun onVerificationErrorData(
    flowType: TelletroFlowType, verificationType: TelletroVerificationType?,
    errorDataModel: ErrorDataModel, status: String
  )

  fun onVerificationStatus(flowType: TelletroFlowType, verificationType: TelletroVerificationType?, status: String)

  /**
   * This is the only callback that carries no flow type.
   */
  fun onErrorCode(errorCode: String)
}
