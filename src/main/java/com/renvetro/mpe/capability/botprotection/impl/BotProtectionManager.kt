/*
 * Sets up bot protection from a Configuration: Factory.create runs the private constructor, which
 * makes three S1.a_2 calls using the app, the base URL and a level taken from the log setting.
 * Building a SensitiveUrlProvider over the sensitive URLs waits until getProvider first runs.
 */
package com.renvetro.mpe.capability.botprotection.impl

import android.app.Application
import botprotection.BotProtection
import com.renvetro.mpe.capability.botprotection.impl.model.BotLogLevel

internal class BotProtectionManager private constructor(configuration: Configuration) {
    internal companion object Factory {
        fun create(configuration: Configuration): BotProtectionManager {
            return BotProtectionManager(configuration)
        }
    }

    data class Configuration(
        val app: Application,
        val baseUrl: String,
        val sensitiveUrls: List<String>,
        val logLevel: BotLogLevel
    )

    private val provider: Lazy<BotProtection>

    init {
        S1.a_2.a()
        S1.a_2.c(configuration.app, configuration.baseUrl)
        // Numeric log level expected by the sensor SDK
        S1.a_2.d(
            when (configuration.logLevel) {
                // The when has no else branch, so adding a BotLogLevel entry stops compilation
                // until the entry gets a number here.
                BotLogLevel.INFO -> 4
                BotLogLevel.NONE -> 15
            }
        )

        /**
         * Default synchronized lazy: one provider is built and then shared by every getProvider
         * call.
         */
        this.provider = lazy {
            SensitiveUrlProvider(configuration.sensitiveUrls)
        }
    }
    private fun resolveProvider(): BotProtection = this.provider.value

    fun getProvider(): BotProtection = this.resolveProvider()
}
