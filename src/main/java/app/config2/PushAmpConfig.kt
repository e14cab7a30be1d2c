/*
 * Holds a sync interval, a private set of whitelisted OEM names and a public OEM-to-Int map, all
 * stored by reference at construction.
 */
package app.config2

class PushAmpConfig {

    val pushAmpSyncInterval: Long

    private val whiteListedOems: Set<String>

    val gifBlackListedOEMs: Map<String, Int>

    constructor(
        pushAmpSyncInterval: Long,
        whiteListedOems: Set<String>,
        gifBlackListedOEMs: Map<String, Int>
    ) {
        this.pushAmpSyncInterval = pushAmpSyncInterval
        this.whiteListedOems = whiteListedOems
        this.gifBlackListedOEMs = gifBlackListedOEMs
    }
}
