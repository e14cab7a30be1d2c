/*
 * Callback pair for the end of technical verification: either the problems found together with
 * network diagnostics, or the thrown error.
 */
package com.zennotor.vcc.android.components.initializing.callbacks

import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults
import com.zennotor.vcc.shared.interaction.TechnicalProblem

interface TechnicalVerificationListener {
    fun onTechnicalVerificationFinished(
        problems: List<TechnicalProblem>,
        networkDiagnosticResults: NetworkDiagnosticResults
    )
    fun onTechnicalVerificationError(throwable: Throwable)
}
