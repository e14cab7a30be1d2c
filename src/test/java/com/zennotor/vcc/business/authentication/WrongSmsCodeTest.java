/*
 * Runs a LiveBank session through a call, has the banker ask for SMS authentication, then submits
 * a code that differs from the server's last issued code in its sixth character. It checks that
 * the screen records the SMS step and then an error, and that neither the client interaction
 * object nor the server session counts as authenticated.
 */
package com.zennotor.vcc.business.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.renvetro.mobile.pt3.LiveBankSession;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B7 (rule): LiveBank, a wrong SMS code: a code other than the one the server sent is rejected, the screen is told and the customer stays unauthenticated. */
@RunWith(RobolectricTestRunner.class)
public class WrongSmsCodeTest {

    private LiveBankSession live;

    @After
    public void stopServers() {
        // Runs after each test, even when an assertion failed, so the session opened in the test
        // is always closed.
        live.close();
    }

    @Test
    public void codeOtherThanTheIssuedOneIsRejected() throws Exception {
        live = new LiveBankSession();
        live.startSession();
        live.call();
        AuthenticationManager authentication = live.core.authenticationManager();
        // The list the assertions read as the screen's record of steps; by the end it must hold
        // "sms" and then "error Negative".
        List<String> screen = AuthenticateInCallTest.steps(authentication);
        live.banker(banker -> banker.requestSmsAuthentication());

        String sent = live.server.session().lastSmsCode;
        // Keeps the first five characters and sets the sixth to '9', or to '0' if it already was
        // '9', so the code always differs: "123456" becomes "123459", and "123459" becomes
        // "123450". The code must be at least six characters long.
        authentication.submitCurrentAuthenticationStep(sent.substring(0, 5) + (sent.charAt(5) == '9' ? '0' : '9'));
        // Blocks until both entries (the SMS step and the rejection) have reached the screen list.
        LiveBankSession.await(() -> screen.size() == 2);
        assertEquals(List.of("sms", "error Negative"), screen);
        assertFalse(live.core.interactionObject().isAuthenticated());
        assertFalse(live.server.session().authenticated);
    }
}
