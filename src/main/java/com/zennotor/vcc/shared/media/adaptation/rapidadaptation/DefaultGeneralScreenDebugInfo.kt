/*
 * Holds one snapshot of adaptation readings and turns them into labeled text lines for a debug
 * screen. Each reading is formatted with StringUtils.format through a {0} placeholder, and
 * toString wraps the same lines.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation

import com.zennotor.util.StringUtils

internal class DefaultGeneralScreenDebugInfo constructor(
    private val max: Long,
    private val top: Long,
    private val cur: Long,
    private val rec: Long,
    private val drn: Long,
    private val now : Long,
    override val lastDownlinkChangeType: LastDownlinkChangeType = LastDownlinkChangeType.NONE,
    override val directionId: String = "a"
) : GeneralScreenDebugInfo {

    /**
     * Builds eight lines in a fixed order: the direction line with the last change type, then the
     * six readings with their kbps or fs labels, then connectionType().
     */
    override fun messages(): List<String> {
        return listOf(
            StringUtils.format(
                "${directionId}: {0}",
                lastDownlinkChangeType
            ),
            StringUtils.format("max: {0} kbps ", max),
            StringUtils.format("top: {0} kbps ", top),
            StringUtils.format("cur: {0} kbps ", cur),
            StringUtils.format("rec: {0} fs ", rec),
            StringUtils.format("drn: {0} fs ", drn),
            StringUtils.format("now: {0} kbps ", now),
            StringUtils.format("con: {0} ", connectionType())
        )
    }

    override fun toString(): String {
        return "DefaultGeneralScreenDebugInfo [${messages()}]"
    }
}
