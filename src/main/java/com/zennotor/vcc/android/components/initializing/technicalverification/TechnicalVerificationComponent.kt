/*
 * Declares the contract for starting the technical verification, observing its progress and
 * reading the last network results.
 */
package com.zennotor.vcc.android.components.initializing.technicalverification

import com.zennotor.vcc.android.components.initializing.callbacks.TechnicalVerificationListener
import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults
import io.reactivex.Single

interface TechnicalVerificationComponent {
    fun attachNetworkResultsReadyListener(listener: ((NetworkDiagnosticResults) -> Unit))
    fun attachTechnicalVerificationListener(listener: TechnicalVerificationListener)
    fun detachTechnicalVerificationListener(listener: TechnicalVerificationListener)
    val isTechnicalVerificationRunning: Boolean
    val isTechnicalVerificationFinished: Boolean
    /**
     * Emits the diagnostic results together with the problems found in them.
     */
    fun startTechnicalVerification(): Single<TechnicalVerificationResults>
    /**
     * Null until a verification run has delivered its results.
     */
    val networkDiagnosticResult: NetworkDiagnosticResults?
}
