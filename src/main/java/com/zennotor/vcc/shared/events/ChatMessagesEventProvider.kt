package com.zennotor.vcc.shared.events

import com.zennotor.vcc.android.events.ConsultantDeletedMessageEvent
import com.zennotor.vcc.android.events.chat.ChatMessageDeliveredToAgentEvent
import com.zennotor.vcc.android.events.chat.ConsultantChatMessageReceivedEvent
import com.zennotor.vcc.android.events.chat.ConsultantTypingEvent
import com.zennotor.vcc.android.events.chat.NumberOfRequestsExceededEvent
import com.zennotor.vcc.android.events.chat.hold.ChatHoldBeginEvent
import com.zennotor.vcc.android.events.chat.hold.ChatHoldFinishEvent
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializationWithInitialMessageFinished
import com.zennotor.vcc.android.events.interaction.initialization.SecondInteractionConnectedEvent

import io.reactivex.Observable

/**
 * Interface for providing a field containing an instance of [ConsultantTypingEvent],
 * [ConsultantChatMessageReceivedEvent], [SecondInteractionConnectedEvent], [ChatMessageDeliveredToAgentEvent],
 * [ChatHoldBeginEvent], [ChatHoldFinishEvent], [ConsultantDeletedMessageEvent], [NumberOfRequestsExceededEvent],
 * [InteractionInitializationWithInitialMessageFinished].
 */
interface ChatMessagesEventProvider {

    /**
     * Instance of [ConsultantTypingEvent]
     */
    val consultantTypingStream: Observable<ConsultantTypingEvent>

    /**
     * Instance of [ChatHoldBeginEvent]
     */
    val chatHoldBeginEventStream: Observable<ChatHoldBeginEvent>

    /**
     * Instance of [ChatHoldFinishEvent]
     */
    val chatHoldFinishEventStream: Observable<ChatHoldFinishEvent>

    /**
     * Instance of [ConsultantChatMessageReceivedEvent]
     */
    val consultantChatMessageReceivedStream: Observable<ConsultantChatMessageReceivedEvent>

    /**
     * Instance of [ConsultantDeletedMessageEvent]
     */
    val chatMessageDeleted: Observable<ConsultantDeletedMessageEvent>

    /**
     * Instance of [SecondInteractionConnectedEvent]
     */
    val secondInteractionConnectedStream: Observable<SecondInteractionConnectedEvent>

    /**
     * Instance of [ChatMessageDeliveredToAgentEvent]
     */
    val chatMessageDeliveredToAgentStream: Observable<ChatMessageDeliveredToAgentEvent>

    /**
     * Instance of [NumberOfRequestsExceededEvent]
     */
    val numberOfRequestsExceededStream: Observable<NumberOfRequestsExceededEvent>

    /**
     * Instance of [InteractionInitializationWithInitialMessageFinished]
     */
    val interactionInitializationWithInitialMessageFinished: Observable<InteractionInitializationWithInitialMessageFinished>
}
