/*
 * Pairs the network diagnostic results with the problems found in them, as emitted by one
 * verification run.
 */
package com.zennotor.vcc.android.components.initializing.technicalverification

import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults
import com.zennotor.vcc.shared.interaction.TechnicalProblem

data class TechnicalVerificationResults(
        val networkDiagnosticResults: NetworkDiagnosticResults,
        val technicalProblems: List<TechnicalProblem>)
