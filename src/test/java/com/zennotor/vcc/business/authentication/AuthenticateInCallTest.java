/*
 * Plays an SMS authentication in the call. A helper turns each authentication callback into a
 * short tag. The banker's request must show only the SMS step. Submitting the code the server
 * issued must add success and mark the call as authenticated, with the customer's display name
 * filled in from the server.
 */
package com.zennotor.vcc.business.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvetro.mobile.pt3.LiveBankSession;
import com.zennotor.vcc.android.rest.IntegrationRequestStatus;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B7: LiveBank, authenticate in the call: the banker asks for an SMS code, the customer types the code the server sent, and the server's summary identifies her. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticateInCallTest {

    private LiveBankSession live;

    @After
    public void stopServers() {
        live.close();
    }

    /** The authentication steps the call screen shows. */
    static List<String> steps(AuthenticationManager authentication) {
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
        return steps;
    }

    @Test
    public void issuedSmsCodeAuthenticatesTheCustomer() throws Exception {
        live = new LiveBankSession();
        live.startSession();
        live.call();
        AuthenticationManager authentication = live.core.authenticationManager();
        List<String> steps = steps(authentication);

        live.banker(banker -> banker.requestSmsAuthentication());
        // Checked without a wait, so the SMS step must be shown by the time banker(...) returns.
        assertEquals(List.of("sms"), steps);

        // she types the code from the server's SMS
        authentication.submitCurrentAuthenticationStep(live.server.session().lastSmsCode);
        // lastSmsCode is the code the server generated for this session; a count of 2 means one
        // step followed the SMS step, and the next line requires it to be success.
        LiveBankSession.await(() -> steps.size() == 2);
        assertEquals(List.of("sms", "success"), steps);
        assertTrue(live.core.interactionObject().isAuthenticated());
        // The display name comes from the server's customer summary, not from anything typed in
        // the app.
        assertEquals("Chan Tai Man", live.core.interactionObject().getCustomerDisplayName());
    }
}
