/*
 * Implements BotProtection by returning S1.a_2.b() as sensor data and by checking URLs against a
 * fixed list.
 */
package com.renvetro.mpe.capability.botprotection.impl

import botprotection.BotProtection

class SensitiveUrlProvider(private val sensitiveUrls: List<String>) : BotProtection {
    override fun getSensorData(): String = S1.a_2.b()


    override fun isSensitiveUrl(url: String): Boolean {
        // Case-insensitive substring test, e.g. "/Login" matches the entry "login". An empty list
        // matches nothing.
        return sensitiveUrls.any {
            url.contains(it, true)
        }
    }
}
