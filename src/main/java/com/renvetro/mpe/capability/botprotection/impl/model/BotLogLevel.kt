/*
 * Log levels that a BotProtectionManager Configuration can ask for. Each one maps to a number
 * there.
 */
package com.renvetro.mpe.capability.botprotection.impl.model

enum class BotLogLevel {
    INFO,
    NONE
}
