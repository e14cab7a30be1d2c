/*
 * Defines a KYC process component that completes each step (agreements, data confirmation, photos,
 * IdHub auth, the whole process), cancels or replays the current step, and exposes progress and
 * the final result, along with the listener and event handling it inherits.
 */
package com.zennotor.vcc.android.feature.kyc.component

import com.zennotor.vcc.android.feature.kyc.listener.KycListenerHandler
import com.zennotor.vcc.android.feature.kyc.local.KycAgreementItem
import com.zennotor.vcc.android.rest.CustomerProcessStatus
import com.zennotor.vcc.android.rest.PhotoType
import com.zennotor.vcc.shared.events.EventsSubscriber

interface KycComponent : KycListenerHandler, EventsSubscriber {

  fun cancelCurrentStep()

  val isStarted: Boolean

  val isIdHubStep: Boolean

  fun completeAgreements(agreements: List<KycAgreementItem>)

  fun completeConfirmData(confirmed: Boolean)

  fun completeTakePhoto(fileId: String, photoType: PhotoType)

  fun completeProcess()

  fun getResult(): CustomerProcessStatus?

  fun replayLastStep()

  fun completeIdHubAuth(json: String)
}
