/*
 * Declares the contract for driving interaction initialization: starting or re-initializing a
 * session, registering listeners for initialization steps and downloaded resources, and starting
 * an interaction from chat. Each listener registration has a matching removal method, and
 * waitForCancellationPossible reports its answer as a single RxJava Boolean.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol

import com.zennotor.vcc.android.components.initializing.callbacks.VccResourcesListener
import com.zennotor.vcc.android.components.initializing.viewcontrol.InitializationStepListener
import com.zennotor.vcc.android.rest.InteractionType
import io.reactivex.Single

interface InitializingFlowController {
    fun waitForCancellationPossible(): io.reactivex.Single<Boolean>
    fun initializeSession(isTabSwitchReason: Boolean)
    fun startInitialization(interactionType: InteractionType, forceNewSession: Boolean)
    fun attachInitializationStepListener(listener: InitializationStepListener)
    fun detachInitializationStepListener(listener: InitializationStepListener)
    fun addResourcesDownloadedListener(listener: VccResourcesListener)
    fun removeResourcesDownloadedListener(listener: VccResourcesListener)
    fun startInteractionFromChat(startInteractionIfPossible: Boolean = false, initialMessage: String? = null)
}
