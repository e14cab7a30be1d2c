package com.zennotor.vcc.shared.interaction

import com.zennotor.vcc.android.rest.ChatHistoryEntryStartupMode
import com.zennotor.vcc.android.rest.RMEngagementModelDTO
import com.zennotor.vcc.android.rest.VccSessionDTO
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Single shared session state; init fills it from the server DTO and clear resets only part of it.
 */
@Singleton
class SessionObject @Inject constructor(

) : ISessionObject
{
    override var sessionId: String? = null
        private set
    // Reading this or marketingAgreement before init throws UninitializedPropertyAccessException.
    override lateinit var communicationId: String
        private set
    override var absoluteExpirationTimeUtc: Date? = null
        private set
    override var lastActivityTimeoutInSeconds: Long? = null
        private set
    override lateinit var marketingAgreement: MarketingAgreement
        private set
    override var isUserAuthenticated: Boolean = false
        private set
    override var tokenIsExpired: Boolean = false
        private set
    override var rmEngagementModelDTO: RMEngagementModelDTO? = null
    override var chatbotMessageAvailable = false
    override var chatbotMessageSent = false
    override var startupMode = ChatHistoryEntryStartupMode.BAU

    // communicationId, expiry, timeout, marketingAgreement, tokenIsExpired and startupMode keep
    // their last values.
    override fun clear()
    {
        sessionId = null
        isUserAuthenticated = false
        rmEngagementModelDTO = null
        chatbotMessageSent = false
        chatbotMessageAvailable = false
    }

    override fun init(sessionDTO: VccSessionDTO)
    {
        sessionId = sessionDTO.sessionId
        communicationId = sessionDTO.communicationId

        // With no expiry in the DTO, the previous value is kept rather than reset.
        if (sessionDTO.absoluteExpirationTimeUtc != null)
        {
            // Drop the time zone and DST offsets so the time is read as UTC
            val sessionExpirationTime = Calendar.getInstance()
            sessionExpirationTime.time = sessionDTO.absoluteExpirationTimeUtc
            // Example: at local offset +2h, instant 08:00 UTC has fields 10:00, so the result
            // becomes 10:00 UTC.
            sessionExpirationTime[Calendar.ZONE_OFFSET] = 0
            sessionExpirationTime[Calendar.DST_OFFSET] = 0

            absoluteExpirationTimeUtc = sessionExpirationTime.time
        }

        lastActivityTimeoutInSeconds = sessionDTO.lastActivityTimeoutInSeconds
        marketingAgreement = MarketingAgreement(sessionDTO.marketingAgreementType)
        isUserAuthenticated = sessionDTO.clientIsAuthenticated
        // A missing flag counts as not expired.
        tokenIsExpired = sessionDTO.tokenIsExpired ?: false
        rmEngagementModelDTO = sessionDTO.rmEngagementModelDTO
        // chatbot is nullable; only an explicit true enables it.
        chatbotMessageAvailable = sessionDTO.chatbot == true
        startupMode = sessionDTO.startupMode ?: ChatHistoryEntryStartupMode.BAU
    }

    // Reads communicationId, so calling this before init throws.
    override fun toString() = "SessionObject{" +
            "sessionId='" + sessionId + '\''.toString() +
            ", communicationId='" + communicationId + '\''.toString() +
            ", isUserAuthenticated='" + isUserAuthenticated + '\''.toString() +
            ", tokenIsExpired='" + tokenIsExpired + '\''.toString() +
            '}'.toString()

}
