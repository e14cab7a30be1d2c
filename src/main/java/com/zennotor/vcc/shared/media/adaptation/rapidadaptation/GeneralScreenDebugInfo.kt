package com.zennotor.vcc.shared.media.adaptation.rapidadaptation

import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults

/**
 * Lines of media debug information shown on screen for one connection direction.
 */
interface GeneralScreenDebugInfo {
    val lastDownlinkChangeType: LastDownlinkChangeType

    val directionId: String

    fun messages(): List<String>

    /** The media engine the technical verification chose, or "-" before it ran. */
    fun connectionType(): String = lastNetworkDiagnosticResults?.clientMediaEngine?.name ?: "-"

    companion object {
        /** The results of the last technical verification. */
        @JvmStatic
        var lastNetworkDiagnosticResults: NetworkDiagnosticResults? = null
    }
}
