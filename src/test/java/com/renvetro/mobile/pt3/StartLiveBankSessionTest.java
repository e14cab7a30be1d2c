package com.renvetro.mobile.pt3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zennotor.vcc.android.activities.LauncherActivity;

/**
 * B1: LiveBank, start a session with a banker: the web layer's openPreLoginLiveBank opens the LiveBank launcher at the
 * address the bank's rules give, and the SDK opens the customer's session on the LiveBank server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLiveBankSessionTest {

    private LiveBankSession live;

    @After
    public void stopServers() {
        live.close();
    }

    @Test
    public void preLoginLiveBankOpensASessionOnTheLiveBankServer() throws Exception {
        live = new LiveBankSession();

        assertNotNull(live.launch);
        assertEquals(LauncherActivity.class.getName(), live.launch.getComponent().getClassName());
        String params = live.launch.getStringExtra("INIT_PARAMS");
        assertTrue(params, params.startsWith("servicesBaseAddress=" + System.getProperty(livebank.LiveBankServer.SETTING) + ","));
        assertTrue(params, params.contains("entryType=PRELOGIN,mediumType=C,subjectId="));
        assertTrue(params, params.endsWith(",triggerValue=help"));
        assertEquals("Talk to us", live.launch.getStringExtra("OVERRIDE_TOOLBAR_TEXT"));

        live.startSession();
        assertNotNull(live.server.session());
        assertEquals(live.server.session().id, live.core.sessionObject().getSessionId());
        assertTrue(live.server.session().initParams, live.server.session().initParams.startsWith(params));
    }

    /** The customer comes to LiveBank with a base64 interaction token ending in "==": the SDK keeps it whole. */
    @Test
    public void interactionTokenWithBase64PaddingReachesTheConfigurationWhole() throws Exception {
        live = new LiveBankSession();
        String params = live.launch.getStringExtra("INIT_PARAMS");
        live.launch.putExtra("INIT_PARAMS", params + ",interactionToken=dG9rZW4tNDI==");

        live.startSession();
        assertEquals("dG9rZW4tNDI==", live.core.interactionConfig().getExternalInteractionToken());
    }
}
