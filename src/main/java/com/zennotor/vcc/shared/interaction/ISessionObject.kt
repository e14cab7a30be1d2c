package com.zennotor.vcc.shared.interaction

import com.zennotor.vcc.android.rest.ChatHistoryEntryStartupMode
import com.zennotor.vcc.android.rest.RMEngagementModelDTO
import com.zennotor.vcc.android.rest.VccSessionDTO
import java.util.Date

interface ISessionObject {

    fun init(sessionDTO: VccSessionDTO)
    fun clear()

    var rmEngagementModelDTO: RMEngagementModelDTO?
    val communicationId: String
    val startupMode: ChatHistoryEntryStartupMode
    val marketingAgreement: MarketingAgreement
    val isUserAuthenticated: Boolean
    var chatbotMessageSent: Boolean
    val absoluteExpirationTimeUtc: Date?
    val tokenIsExpired: Boolean
    val sessionId: String?
    val chatbotMessageAvailable: Boolean
    /**
     * The only nullable value in the session; callers must handle a missing timeout.
     */
    val lastActivityTimeoutInSeconds: Long?
}
