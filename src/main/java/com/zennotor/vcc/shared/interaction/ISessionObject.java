package com.zennotor.vcc.shared.interaction;

import com.zennotor.vcc.android.rest.ChatHistoryEntryStartupMode;
import com.zennotor.vcc.android.rest.RMEngagementModelDTO;
import com.zennotor.vcc.android.rest.VccSessionDTO;

import java.util.Date;

/**
 * The client session as the server created it (VccSessionDTO): ids, expiry, authentication and
 * chatbot flags. Declared in Java so Kotlin callers can use property syntax
 * (sessionObject.sessionId) as well as the accessors (getSessionId()).
 */
public interface ISessionObject {
    void init(VccSessionDTO sessionDTO);

    /** Forgets the session id, authentication, engagement model and chatbot flags. */
    void clear();

    RMEngagementModelDTO getRmEngagementModelDTO();

    void setRmEngagementModelDTO(RMEngagementModelDTO rmEngagementModelDTO);

    /** Throws until init has run. */
    String getCommunicationId();

    ChatHistoryEntryStartupMode getStartupMode();

    /** Throws until init has run. */
    MarketingAgreement getMarketingAgreement();

    boolean isUserAuthenticated();

    boolean getChatbotMessageSent();

    void setChatbotMessageSent(boolean chatbotMessageSent);

    /** The absolute session expiry, as a UTC wall-clock time; null when the server gave none. */
    Date getAbsoluteExpirationTimeUtc();

    boolean getTokenIsExpired();

    /** Null before init and after clear. */
    String getSessionId();

    boolean getChatbotMessageAvailable();

    Long getLastActivityTimeoutInSeconds();
}
