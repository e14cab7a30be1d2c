/*
 * Checks both directions of the in-call chat against the local test server. A message pushed from
 * the banker side must land in the chat component's list as a consultant message. A message sent
 * from the component must be recorded in the server's chat log.
 */
package com.zennotor.vcc.android.components.chat;

import static org.junit.Assert.assertEquals;

import com.renvetro.mobile.pt3.LiveBankSession;
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage;
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * B3: LiveBank, chat with the agent: the agent's message, relayed by the server, lands in the customer's chat, and
 * what she writes in the call reaches the server's chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatWithAgentTest {

    private LiveBankSession live;

    @After
    public void stopServers() {
        live.close();
    }

    @Test
    public void agentMessageAppearsInTheChat() throws Exception {
        live = new LiveBankSession();
        live.startSession();
        live.call();
        ChatComponent chat = live.core.chatComponent();

        // No wait follows, so the agent's message must already be in the component when
        // banker(...) returns.
        live.banker(banker -> banker.chat("How can I help you today?"));

        List<ChatMessage> fromAgent = chat.getChatMessages().getMessagesOfType(ChatMessageSource.Consultant);
        assertEquals(1, fromAgent.size());
        assertEquals("How can I help you today?", fromAgent.get(0).getText());
        assertEquals(true, chat.isLastMessageConsultant());

        chat.sendUserChatMessage("Can I raise my card limit?");
        // A size of 3 and index 2: the server's log holds two earlier entries, and the customer's
        // message is the third, prefixed with "customer: ".
        LiveBankSession.await(() -> live.server.session().chat.size() == 3);
        assertEquals("customer: Can I raise my card limit?", live.server.session().chat.get(2));
    }
}
