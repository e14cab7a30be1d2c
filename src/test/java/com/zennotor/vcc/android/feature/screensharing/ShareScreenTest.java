/*
 * Plays a screen-sharing request from the banker side against the component. A callback records
 * what the screen is told, as short tags. The request must produce only the permission ask, and
 * starting the share must both set the component running and make the server hold the screen as
 * shared.
 */
package com.zennotor.vcc.android.feature.screensharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvetro.mobile.pt3.LiveBankSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B5: LiveBank, share the screen: the banker asks, the customer allows, and the app tells the server and starts sharing. */
@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {

    private LiveBankSession live;

    @After
    public void stopServers() {
        live.close();
    }

    @Test
    public void bankerAsksAndCustomerSharesTheScreen() throws Exception {
        live = new LiveBankSession();
        live.startSession();
        live.call();
        ScreenSharingComponent sharing = live.core.screenSharingComponent();
        List<String> screen = new ArrayList<>();
        // Each callback adds a tag except shotScreenSharing, so the expected lists carry only
        // asks, starts, stops, breaks and revokes.
        sharing.setActivityCallback(new ScreenSharingActivityCallback() {
            @Override public void showScreenSharingPermissionDialog() { screen.add("asked"); }
            @Override public void shotScreenSharing() { }
            @Override public void startScreenSharing() { screen.add("sharing"); }
            @Override public void stopScreenSharing(ScreenSharingStopSourceEnum stopSourceEnum) { screen.add("stopped"); }
            @Override public void brakeScreenSharing(Throwable throwable) { screen.add("broken"); }
            @Override public void revokeStartScreenSharing() { screen.add("revoked"); }
        });

        live.banker(banker -> banker.requestScreenSharing());
        // Checked without a wait, so the permission ask must already have reached the callback
        // when banker(...) returns.
        assertEquals(List.of("asked"), screen);

        // This call stands for the customer allowing the share from the permission dialog.
        sharing.startScreenSharing();
        // Both conditions are awaited together, because the running flag and the server's record
        // can change at different moments; the server keeps the state as the string "1".
        LiveBankSession.await(() -> sharing.isRunning() && "1".equals(live.server.session().screenSharing));
        assertTrue(sharing.isRunning());
        assertEquals(List.of("asked", "sharing"), screen);
        // the server holds the customer's screen as shared (Started)
        assertEquals("1", live.server.session().screenSharing);
    }
}
