/*
 * Pairs a numeric log level with a logging switch, both immutable.
 */
package app.config2

class LogConfig {
    val logLevel: Int

    val isLoggingEnabled: Boolean

    constructor(logLevel: Int, isLoggingEnabled: Boolean) {
        this.logLevel = logLevel
        this.isLoggingEnabled = isLoggingEnabled
    }
}
