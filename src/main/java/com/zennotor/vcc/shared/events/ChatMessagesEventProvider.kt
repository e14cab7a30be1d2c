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

import jo.q_2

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
    val consultantTypingStream: q_2<ConsultantTypingEvent>

    /**
     * Instance of [ChatHoldBeginEvent]
     */
    val chatHoldBeginEventStream: q_2<ChatHoldBeginEvent>

    /**
     * Instance of [ChatHoldFinishEvent]
     */
    val chatHoldFinishEventStream: q_2<ChatHoldFinishEvent>

    /**
     * Instance of [ConsultantChatMessageReceivedEvent]
     */
    val consultantChatMessageReceivedStream: q_2<ConsultantChatMessageReceivedEvent>

    /**
     * Instance of [ConsultantDeletedMessageEvent]
     */
    val chatMessageDeleted: q_2<ConsultantDeletedMessageEvent>

    /**
     * Instance of [SecondInteractionConnectedEvent]
     */
    val secondInteractionConnectedStream: q_2<SecondInteractionConnectedEvent>

    /**
     * Instance of [ChatMessageDeliveredToAgentEvent]
     */
    val chatMessageDeliveredToAgentStream: q_2<ChatMessageDeliveredToAgentEvent>

    /**
     * Instance of [NumberOfRequestsExceededEvent]
     */
    val numberOfRequestsExceededStream: q_2<NumberOfRequestsExceededEvent>

    /**
     * Instance of [InteractionInitializationWithInitialMessageFinished]
     */
    val interactionInitializationWithInitialMessageFinished: q_2<InteractionInitializationWithInitialMessageFinished>
}
