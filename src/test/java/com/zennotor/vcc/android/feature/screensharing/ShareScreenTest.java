package com.zennotor.vcc.android.feature.screensharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.zennotor.vcc.shared.communication.callback.LiveBankSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** B5: LiveBank, share the screen: the banker asks, the customer allows, and the app tells the server and starts sharing. */
@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {

    @Test
    public void bankerAsksAndCustomerSharesTheScreen() throws Exception {
        LiveBankSession live = new LiveBankSession();
        live.startSession("s-1");
        ScreenSharingComponent sharing = live.core.screenSharingComponent();
        List<String> screen = new ArrayList<>();
        sharing.setActivityCallback(new ScreenSharingActivityCallback() {
            @Override public void showScreenSharingPermissionDialog() { screen.add("asked"); }
            @Override public void shotScreenSharing() { }
            @Override public void startScreenSharing() { screen.add("sharing"); }
            @Override public void stopScreenSharing(ScreenSharingStopSourceEnum stopSourceEnum) { screen.add("stopped"); }
            @Override public void brakeScreenSharing(Throwable throwable) { screen.add("broken"); }
            @Override public void revokeStartScreenSharing() { screen.add("revoked"); }
        });
        // what LivebankInteractionInitializer does once the call is established
        sharing.subscribeEvents();

        live.callback("ClientScreenSharingRequestStart", "{}");
        assertEquals(List.of("asked"), screen);

        sharing.startScreenSharing();
        for (int i = 0; i < 100 && !sharing.isRunning(); i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(sharing.isRunning());
        assertEquals(List.of("asked", "sharing"), screen);
        assertTrue(String.valueOf(live.calls), live.calls.stream().anyMatch(c -> c.contains("ScreenSharing")));
    }
}
