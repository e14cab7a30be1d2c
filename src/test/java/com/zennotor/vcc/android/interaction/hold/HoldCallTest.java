package com.zennotor.vcc.android.interaction.hold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zennotor.vcc.android.components.interaction.callbacks.InteractionHoldListener;
import com.zennotor.vcc.shared.communication.callback.LiveBankSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B2: LiveBank, put the call on hold: the banker's hold reaches the call, which holds its media and tells the screens. */
@RunWith(RobolectricTestRunner.class)
public class HoldCallTest {

    @Test
    public void bankerPutsTheCallOnHold() throws Exception {
        LiveBankSession live = new LiveBankSession();
        live.startSession("s-1");
        HoldController hold = live.core.holdController();
        // what LivebankInteractionInitializer does once the call is established
        hold.subscribeEvents();
        List<String> screens = new ArrayList<>();
        hold.attachInteractionHoldListener(new InteractionHoldListener() {
            @Override public void onInteractionHold() { screens.add("on hold"); }
        });

        live.callback("InteractionBeginHold", "{\"Reason\":\"consulting a colleague\"}");
        assertTrue(hold.isOnHold());

        live.callback("InteractionOnHold", "{}");
        assertEquals(List.of("on hold"), screens);
    }
}
