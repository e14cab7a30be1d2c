/*
 * Holds one app-wide startup mode decision, starting at DEFAULT, that callers can replace. Each
 * update stores the new value first and then calls every registered callback with the provider, so
 * callbacks read the new decision.
 */
package com.zennotor.vcc.android.components.initializing.startupmode

import com.zennotor.vcc.android.components.initializing.viewcontrol.models.StartupModeDecision
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class LivebankStartupModeProvider @Inject constructor() : StartupModeProvider {

    private var decision: StartupModeDecision = StartupModeDecision.DEFAULT
    /**
     * Callbacks run one after another in registration order, on the thread that calls the update,
     * and run on every update even if the value is unchanged. Subscribing does not deliver the
     * current decision.
     */
    private val startupModeSubscribers = mutableListOf<(StartupModeProvider) -> Unit>()

    private fun notifySubscribers() {
        startupModeSubscribers.forEach { it(this) }
    }

    override fun subscribeToStartupModeDecisionChanges(action: (StartupModeProvider) -> Unit) {
        startupModeSubscribers.add(action)
    }

    override val startupModeDecision: StartupModeDecision
        get() {
            Timber.d("getStartupModeDecision, startupModeDecision: $decision")
            return decision
        }

    override fun updateStartupModeDecision(startupModeDecision: StartupModeDecision) {
        Timber.d("updateStartupModeDecision, startupModeDecision: $startupModeDecision")
        decision = startupModeDecision
        notifySubscribers()
    }
}
