package com.zennotor.vcc.android.components.initializing.startupmode

import com.zennotor.vcc.android.components.initializing.viewcontrol.models.StartupModeDecision

/**
 * The component responsible for providing and giving information to other components about startup mode decision.
 */
interface StartupModeProvider {
    /**
     * Current startup mode decision
     */
    val startupModeDecision: StartupModeDecision

    /**
     * Allows to subscribe to startup decision changes
     *
     * @param action callback to execute on change
     */
    fun subscribeToStartupModeDecisionChanges(action: (StartupModeProvider) -> Unit)

    /**
     * Updates current startup mode decision
     *
     * @param startupModeDecision new startup mode decision
     */
    fun updateStartupModeDecision(startupModeDecision: StartupModeDecision)
}
