/*
 * Signs on with a user id and password through LoginGraph's presenter and checks that the success
 * answer is kept in the session store as the profile.
 */
package app.login2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BankBackend;

import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L1: log in with user id and password: LoginPresenter, as AppModule provides it, signs on at /GMP/JSO/signon/flow.action and keeps the customer's profile. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    @Test
    public void rightPasswordSignsOnAndKeepsTheProfile() throws Exception {
        LoginGraph graph = new LoginGraph();

        // as LoginFragmentViewModel.startPasswordLogin calls it: user id, password, device token, device id
        AtomicReference<LoginResponse> signedOn = new AtomicReference<>();
        AtomicReference<Throwable> failed = new AtomicReference<>();
        // No device token is passed, only a device id; the callbacks record either the answer or
        // the failure.
        graph.presenter.loginWithPinAndCredentials("demo", "Passw0rd1", null, "robolectric",
                signedOn::set, failed::set, () -> { });
        // Polls up to 100 times, idling the main looper and sleeping 50 ms each time, which is
        // about five seconds at most; the loop stops as soon as either callback fires.
        for (int i = 0; i < 100 && signedOn.get() == null && failed.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // The failure's text is the message, so a refused sign-on shows its cause.
        assertNull(String.valueOf(failed.get()), failed.get());
        LoginResponse profile = signedOn.get();
        assertNotNull(profile);
        assertEquals("success", profile.getStatus());
        assertEquals("0000", profile.getErrorCode());
        assertEquals(BankBackend.state().customer.customerId, profile.getCustomerID());
        // The presenter stores the same response under "ProfileData".
        assertEquals(profile, graph.storage.getStore().get("ProfileData"));
    }
}
