/*
 * Holds the state of the current chat session as one injected singleton: init copies fields from a
 * VccSessionDTO, the getters read them back, and clear resets the session id, the authentication
 * and chatbot flags and the engagement model between sessions. communicationId and
 * marketingAgreement are lateinit, so their getters and toString throw until init has run once.
 * Only the engagement model and the chatbot-sent flag can also be set from outside.
 */
package com.zennotor.vcc.shared.interaction

import com.zennotor.vcc.android.rest.ChatHistoryEntryStartupMode
import com.zennotor.vcc.android.rest.RMEngagementModelDTO
import com.zennotor.vcc.android.rest.VccSessionDTO
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SessionObject @Inject constructor(

) : ISessionObject
{
    private var sessionId: String? = null
    // Set only by init; reading it earlier throws UninitializedPropertyAccessException.
    private lateinit var communicationId: String
    private var absoluteExpirationTimeUtc: Date? = null
    private var lastActivityTimeoutInSeconds: Long? = null
    private lateinit var marketingAgreement: MarketingAgreement
    private var isUserAuthenticated: Boolean = false
    private var tokenIsExpired: Boolean = false
    private var rmEngagementModelDTO: RMEngagementModelDTO? = null
    private var chatbotMessageAvailable = false
    private var chatbotMessageSent = false
    // Default before init and whenever the DTO carries no startup mode.
    private var startupMode = ChatHistoryEntryStartupMode.BAU

    override fun getSessionId(): String? = sessionId
    override fun getCommunicationId(): String = communicationId
    override fun getAbsoluteExpirationTimeUtc(): Date? = absoluteExpirationTimeUtc
    override fun getLastActivityTimeoutInSeconds(): Long? = lastActivityTimeoutInSeconds
    override fun getMarketingAgreement(): MarketingAgreement = marketingAgreement
    override fun isUserAuthenticated(): Boolean = isUserAuthenticated
    override fun getTokenIsExpired(): Boolean = tokenIsExpired
    override fun getRmEngagementModelDTO(): RMEngagementModelDTO? = rmEngagementModelDTO
    override fun setRmEngagementModelDTO(rmEngagementModelDTO: RMEngagementModelDTO?) {
        this.rmEngagementModelDTO = rmEngagementModelDTO
    }
    override fun getChatbotMessageAvailable(): Boolean = chatbotMessageAvailable
    override fun getChatbotMessageSent(): Boolean = chatbotMessageSent
    override fun setChatbotMessageSent(chatbotMessageSent: Boolean) {
        this.chatbotMessageSent = chatbotMessageSent
    }
    override fun getStartupMode(): ChatHistoryEntryStartupMode = startupMode

    // Leaves communicationId, the expiry time, the activity timeout, tokenIsExpired,
    // marketingAgreement and startupMode as they were until the next init.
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

        // A null expiry keeps whatever value an earlier init stored.
        if (sessionDTO.absoluteExpirationTimeUtc != null)
        {
            // Drop the time zone and DST offsets so the time is read as UTC
            val sessionExpirationTime = Calendar.getInstance()
            sessionExpirationTime.time = sessionDTO.absoluteExpirationTimeUtc
            // Setting time computes the calendar fields in the device zone; zeroing both offsets
            // makes getTime read those wall-clock fields as UTC, e.g. 10:00 UTC on a UTC+2 device
            // becomes 12:00 UTC.
            sessionExpirationTime[Calendar.ZONE_OFFSET] = 0
            sessionExpirationTime[Calendar.DST_OFFSET] = 0

            absoluteExpirationTimeUtc = sessionExpirationTime.time
        }

        lastActivityTimeoutInSeconds = sessionDTO.lastActivityTimeoutInSeconds
        marketingAgreement = MarketingAgreement(sessionDTO.marketingAgreementType)
        isUserAuthenticated = sessionDTO.clientIsAuthenticated
        tokenIsExpired = sessionDTO.tokenIsExpired ?: false
        rmEngagementModelDTO = sessionDTO.rmEngagementModelDTO
        // Null and false both map to false.
        chatbotMessageAvailable = sessionDTO.chatbot == true
        startupMode = sessionDTO.startupMode ?: ChatHistoryEntryStartupMode.BAU
    }

    // Prints only four fields, and reading communicationId makes it throw before the first init.
    override fun toString() = "SessionObject{" +
            "sessionId='" + sessionId + '\''.toString() +
            ", communicationId='" + communicationId + '\''.toString() +
            ", isUserAuthenticated='" + isUserAuthenticated + '\''.toString() +
            ", tokenIsExpired='" + tokenIsExpired + '\''.toString() +
            '}'.toString()

}
