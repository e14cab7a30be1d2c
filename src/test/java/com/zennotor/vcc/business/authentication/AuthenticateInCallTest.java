package com.zennotor.vcc.business.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zennotor.vcc.shared.communication.callback.LiveBankSession;
import com.zennotor.vcc.android.rest.IntegrationRequestStatus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B7: LiveBank, authenticate in the call: the banker asks for an SMS code and the server's positive summary identifies the customer. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticateInCallTest {

    @Test
    public void smsStepThenPositiveSummaryAuthenticatesTheCustomer() throws Exception {
        LiveBankSession live = new LiveBankSession();
        live.startSession("s-1");
        AuthenticationManager authentication = live.core.authenticationManager();
        List<String> steps = new ArrayList<>();
        authentication.addOnAuthenticationStepListener(new OnAuthenticationStepListener() {
            @Override public void onAuthenticationError(IntegrationRequestStatus status) { steps.add("error " + status); }
            @Override public void onAuthenticationHoldEvent(boolean isOnHold) { steps.add("hold " + isOnHold); }
            @Override public void onAuthenticationLogin() { steps.add("login"); }
            @Override public void onAuthenticationPassword(boolean isMasked, String mask) { steps.add("password"); }
            @Override public void onAuthenticationSms() { steps.add("sms"); }
            @Override public void onAuthenticationSuccess() { steps.add("success"); }
            @Override public void onAuthenticationToken() { steps.add("token"); }
        });

        live.callback("ProvideAuthenticationData", "{\"AuthenticationId\":\"a1\",\"AuthenticationCredentialType\":\"4\"}");
        assertEquals(List.of("sms"), steps);

        live.callback("RelayAuthenticationSummary", "{\"Status\":\"1\",\"FullName\":\"Chan Tai Man\",\"ClientEntityID\":\"c-42\"}");
        assertEquals(List.of("sms", "success"), steps);
        assertTrue(live.core.interactionObject().isAuthenticated());
        assertEquals("Chan Tai Man", live.core.interactionObject().getCustomerDisplayName());
    }
}
