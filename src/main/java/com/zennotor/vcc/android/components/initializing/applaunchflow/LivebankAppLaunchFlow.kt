/*
 * Decides at app launch which screen or flow to open by combining three state sources: the current
 * interaction object state, the initialization progress flags, and whether the session allows
 * showing the summary without waiting. The property getter recomputes the answer on every read, so
 * callers see current provider state rather than a cached choice.
 */
package com.zennotor.vcc.android.components.initializing.applaunchflow

import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import timber.log.Timber
import javax.inject.Inject

internal class LivebankAppLaunchFlow @Inject constructor(
    private val initializationStateProvider: InitializationStateProvider,
    private val sessionProvider: SessionProvider,
    private val interactionStateProvider: InteractionStateProvider
) :
    AppLaunchFlow {
    override val livebankInitialazingFlow: AppLaunchFlow.InitializingFlow
        get() {
            // The log reads every input, so canRunSummaryForNoWaiting is also called here, before
            // the decision below.
            Timber.d(
                "getLivebankInitialazingFlow: ${interactionStateProvider.state} " +
                        "${initializationStateProvider.isInteractionInitializing} ${initializationStateProvider.isCompleted} " +
                        "${sessionProvider.canRunSummaryForNoWaiting()}"
            )
            // Order matters: a Transfer state wins even mid-initialization. Example: not Transfer,
            // not initializing, not completed and summary allowed gives GoToSummaryScreen; if
            // either initialization flag is true, the result is GoToMainScreen.
            return when {
                interactionStateProvider.state == InteractionObjectState.Transfer -> AppLaunchFlow.InitializingFlow.GoToTransferScreen
                !initializationStateProvider.isInteractionInitializing && !initializationStateProvider.isCompleted -> {
                    if (!sessionProvider.canRunSummaryForNoWaiting()) {
                        AppLaunchFlow.InitializingFlow.RunInitializingFlow
                    } else {
                        AppLaunchFlow.InitializingFlow.GoToSummaryScreen
                    }
                }

                else -> AppLaunchFlow.InitializingFlow.GoToMainScreen
            }
        }
}
