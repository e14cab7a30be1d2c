package com.zennotor.vcc.android.components.chat;

import static org.junit.Assert.assertEquals;

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage;
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource;
import com.zennotor.vcc.shared.communication.callback.LiveBankSession;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B3: LiveBank, chat with the agent: the agent's message relayed by the server lands in the customer's chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatWithAgentTest {

    @Test
    public void agentMessageAppearsInTheChat() throws Exception {
        LiveBankSession live = new LiveBankSession();
        live.startSession("s-1");
        ChatComponent chat = live.core.chatComponent();

        live.callback("RelayChatMessage",
                "{\"Id\":7,\"ExternalId\":\"m-1\",\"Message\":\"How can I help you today?\",\"MessageNotDelivered\":false,\"IsRead\":false,\"PartyPublicId\":\"agent\",\"DisplayName\":\"Anna\"}");

        List<ChatMessage> fromAgent = chat.getChatMessages().getMessagesOfType(ChatMessageSource.Consultant);
        assertEquals(1, fromAgent.size());
        assertEquals("How can I help you today?", fromAgent.get(0).getText());
        assertEquals(true, chat.isLastMessageConsultant());
    }
}
