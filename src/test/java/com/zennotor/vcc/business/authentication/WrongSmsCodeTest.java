package com.zennotor.vcc.business.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zennotor.vcc.android.rest.IntegrationRequestStatus;
import com.zennotor.vcc.shared.communication.callback.LiveBankSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B7 (rule): LiveBank, a wrong SMS code: the code goes to the server for the banker's step, the server's rejection reaches the screen and the customer stays unauthenticated. */
@RunWith(RobolectricTestRunner.class)
public class WrongSmsCodeTest {

    @Test
    public void rejectedCodeIsReportedAndCustomerStaysUnauthenticated() throws Exception {
        LiveBankSession live = new LiveBankSession();
        live.startSession("s-1");
        AuthenticationManager authentication = live.core.authenticationManager();
        List<String> screen = new ArrayList<>();
        authentication.addOnAuthenticationStepListener(new OnAuthenticationStepListener() {
            @Override public void onAuthenticationError(IntegrationRequestStatus status) { screen.add("error " + status); }
            @Override public void onAuthenticationHoldEvent(boolean isOnHold) { }
            @Override public void onAuthenticationLogin() { }
            @Override public void onAuthenticationPassword(boolean isMasked, String mask) { }
            @Override public void onAuthenticationSms() { screen.add("sms"); }
            @Override public void onAuthenticationSuccess() { screen.add("success"); }
            @Override public void onAuthenticationToken() { }
        });
        live.callback("ProvideAuthenticationData", "{\"AuthenticationId\":\"a1\",\"AuthenticationCredentialType\":\"4\"}");

        authentication.submitCurrentAuthenticationStep("111111");
        for (int i = 0; i < 100 && live.calls.stream().noneMatch(c -> c.contains("ClientOperation/Authenticate")); i++) {
            Thread.sleep(100);
        }
        String sent = live.calls.stream().filter(c -> c.contains("ClientOperation/Authenticate")).findFirst().orElse("");
        assertTrue(sent, sent.contains("a1") && sent.contains("111111"));

        live.callback("RelayAuthenticationSummary", "{\"Status\":\"2\"}");
        assertEquals(List.of("sms", "error Negative"), screen);
        assertFalse(live.core.interactionObject().isAuthenticated());
    }
}
