/*
 * Wraps one gzip switch, fixed at construction, with identity equality.
 */
package app.config2

class GzipConfig {
    val isGzipEnabled: Boolean

    constructor(isGzipEnabled: Boolean) {
        this.isGzipEnabled = isGzipEnabled
    }
}
