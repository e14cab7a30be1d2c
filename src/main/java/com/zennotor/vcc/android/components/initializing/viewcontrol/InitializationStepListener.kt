package com.zennotor.vcc.android.components.initializing.viewcontrol

/**
 * All callbacks default to no-ops, so implementers override only the steps they need.
 */
interface InitializationStepListener {

    /** Triggered before start interaction initialization. */
    fun onInteractionInitializationStarted() {}

    /** Triggered before start session initialization. */
    fun onSessionInitializationStarted() {}

    /** Triggered after session initialization. */
    fun onSessionInitializationFinished() {}

    /** Triggered before start technical verification. */
    fun onTechnicalVerificationStarted() {}
}
