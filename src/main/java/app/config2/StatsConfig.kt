/*
 * Wraps one stats switch, set once and kept private to the class.
 */
package app.config2

class StatsConfig {
    private val isStatsEnabled: Boolean

    constructor(isStatsEnabled: Boolean) {
        this.isStatsEnabled = isStatsEnabled
    }
}
