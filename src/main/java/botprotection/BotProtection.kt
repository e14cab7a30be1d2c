package botprotection

/** The bot-protection hooks the network layer reads: sensor data to send, and which URLs need it. */
interface BotProtection {
    fun getSensorData(): String

    fun isSensitiveUrl(url: String): Boolean
}
