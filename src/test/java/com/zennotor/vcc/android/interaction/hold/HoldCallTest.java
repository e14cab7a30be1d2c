package com.zennotor.vcc.android.interaction.hold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvetro.mobile.pt3.LiveBankSession;
import com.zennotor.vcc.android.components.interaction.callbacks.InteractionHoldListener;

import java.util.ArrayList;
import java.util.List;

import livebank.Banker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * B2: LiveBank, put the call on hold: the banker's hold reaches the call, which holds its media and acknowledges it;
 * the server then tells the screens the call is held; the banker's return ends the hold.
 */
@RunWith(RobolectricTestRunner.class)
public class HoldCallTest {

    private LiveBankSession live;

    @After
    public void stopServers() {
        live.close();
    }

    @Test
    public void bankerPutsTheCallOnHold() throws Exception {
        live = new LiveBankSession();
        live.startSession();
        live.call();
        HoldController hold = live.core.holdController();
        List<String> screens = new ArrayList<>();
        hold.attachInteractionHoldListener(new InteractionHoldListener() {
            @Override public void onInteractionHold() { screens.add("on hold"); }
        });

        live.banker(banker -> banker.hold("consulting a colleague"));
        LiveBankSession.await(() -> !screens.isEmpty());
        assertTrue(hold.isOnHold());
        // the app acknowledged the hold, and the server then told the screens
        assertTrue(live.server.session().onHold);
        assertEquals(List.of("on hold"), screens);

        live.banker(Banker::resume);
        LiveBankSession.await(() -> !hold.isOnHold());
        assertFalse(hold.isOnHold());
    }
}
