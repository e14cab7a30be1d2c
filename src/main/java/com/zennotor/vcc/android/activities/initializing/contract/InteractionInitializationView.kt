/*
 * Extends the initialization contract for an interactive screen with consultant and customer
 * avatars, camera, microphone and speaker states, and a prompt that asks whether to change the
 * interaction type.
 */
package com.zennotor.vcc.android.activities.initializing.contract

import com.zennotor.vcc.android.activities.initializing.InitializationUserButtonClickedListener
import com.zennotor.vcc.android.components.initializing.viewcontrol.models.ChangeInteractionTypeDecision
import com.zennotor.vcc.android.rest.InteractionType
import io.reactivex.Single

interface InteractionInitializationView : InitializationView {

    fun setAvatarsVisible(visible: Boolean)

    fun setConsultantInfo(name: String, description: String)

    fun setCustomerInfo(name: String, description: String)

    /**
     * Has an empty default body, so implementers do not need to override it.
     */
    fun setTexts(interactionType: InteractionType) {

    }

    /**
     * The user's decision comes through the returned Single rather than as a direct value.
     */
    fun showChangePreferencePrompt(): Single<ChangeInteractionTypeDecision>

    var userButtonClickedListener: InitializationUserButtonClickedListener?

    var cameraActive: Boolean

    var microphoneActive: Boolean

    var speakerActive: Boolean
}
