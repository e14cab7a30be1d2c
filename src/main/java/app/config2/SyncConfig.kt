/*
 * Wraps one sync interval, set once and kept private to the class.
 */
package app.config2

class SyncConfig {
    private val syncInterval: Long

    constructor(syncInterval: Long) {
        this.syncInterval = syncInterval
    }
}
