/*
 * A stateless object translates each InteractionStatusCode into an InteractionStatusCodeKeys entry
 * through one when expression. Most codes map to the key of the same name. A few map to
 * differently named Mobile keys, and any code not listed falls back to
 * Mobile_Disconnected_Technical.
 */
package com.zennotor.vcc.android.interaction.mappers

import com.zennotor.vcc.android.rest.InteractionStatusCode
import com.zennotor.vcc.android.rest.InteractionStatusCodeKeys

object InteractionStatusCodeToKeyMapper {
  /**
   * The result is never null, because the else branch below catches every code without its own
   * case. Keys are not always the same name as their code, so renaming an entry in either enum
   * means checking this table by hand.
   */
  fun mapToKey(interactionStatusCode: InteractionStatusCode): InteractionStatusCodeKeys {
    return when (interactionStatusCode) {
      InteractionStatusCode.Agent_Bussy -> InteractionStatusCodeKeys.Agent_Bussy
      InteractionStatusCode.Disconnected_NewEngagementTabSwitch -> InteractionStatusCodeKeys.Disconnected_NewEngagementTabSwitch
      InteractionStatusCode.Agent_Error -> InteractionStatusCodeKeys.Agent_Error
      // ClientForced, Consultant, Technical, Timeout and Initialization_Failed gain a Mobile_
      // prefix on the key side.
      InteractionStatusCode.Disconnected_ClientForced -> InteractionStatusCodeKeys.Mobile_Disconnected_ClientForced

      InteractionStatusCode.Disconnected_ClientInactivity -> InteractionStatusCodeKeys.Disconnected_ClientInactivity
      InteractionStatusCode.Disconnected_Consultant -> InteractionStatusCodeKeys.Mobile_Disconnected_Consultant
      InteractionStatusCode.Disconnected_ConsultantInactivity -> InteractionStatusCodeKeys.Disconnected_ConsultantInactivity
      InteractionStatusCode.Disconnected_MSLimit -> InteractionStatusCodeKeys.Disconnected_MSLimit
      // The key name differs here: Disconnected_SecondInteraction becomes
      // Disconnected_MobileSecondInteraction.
      InteractionStatusCode.Disconnected_SecondInteraction -> InteractionStatusCodeKeys.Disconnected_MobileSecondInteraction
      InteractionStatusCode.Disconnected_SessionExpiration -> InteractionStatusCodeKeys.Disconnected_SessionExpiration
      InteractionStatusCode.Disconnected_SourceInteractionDisconnected -> InteractionStatusCodeKeys.Disconnected_SourceInteractionDisconnected
      // Mobile_Disconnected_Technical is also the else fallback, so an unmapped code and
      // Disconnected_Technical give the same key.
      InteractionStatusCode.Disconnected_Technical -> InteractionStatusCodeKeys.Mobile_Disconnected_Technical
      InteractionStatusCode.Disconnected_Timeout -> InteractionStatusCodeKeys.Mobile_Disconnected_Timeout
      InteractionStatusCode.Initialization_Failed -> InteractionStatusCodeKeys.Mobile_Initialization_Failed
      InteractionStatusCode.InvitationCallAfterReservedTime -> InteractionStatusCodeKeys.InvitationCallAfterReservedTime
      InteractionStatusCode.InvitationCallAlreadyEstablished -> InteractionStatusCodeKeys.InvitationCallAlreadyEstablished
      InteractionStatusCode.InvitationCallBeforeReservedTime -> InteractionStatusCodeKeys.InvitationCallBeforeReservedTime
      InteractionStatusCode.InvitationInvalidToken -> InteractionStatusCodeKeys.InvitationInvalidToken
      InteractionStatusCode.RoutingConsultantUnavailable -> InteractionStatusCodeKeys.RoutingConsultantUnavailable

      InteractionStatusCode.Waiting_Default -> InteractionStatusCodeKeys.Waiting_Default
      else -> InteractionStatusCodeKeys.Mobile_Disconnected_Technical
    }
  }
}
