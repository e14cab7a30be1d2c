/*
 * Declares the launch-routing contract: a single property saying which of four initializing flows
 * the app should start with.
 */
package com.zennotor.vcc.android.components.initializing.applaunchflow

interface AppLaunchFlow {
    val livebankInitialazingFlow: InitializingFlow

    enum class InitializingFlow {
        GoToMainScreen,
        GoToSummaryScreen,
        RunInitializingFlow,
        GoToTransferScreen
    }

}
