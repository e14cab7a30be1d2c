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

/** L3: fingerprint login: a device enrolled for touch ID signs on with its token, no password, through LoginPresenter as the fingerprint screen's view model calls it. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintLoginTest {

    @Test
    public void enrolledTouchIdTokenSignsOnWithoutPassword() throws Exception {
        LoginGraph graph = new LoginGraph();
        // a signed-on customer turns fingerprint login on (LoginHomeFragmentViewModel calls enrollTouchId)
        BankBackend.state().signOn(BankBackend.state().session(BankBackend.state().defaultSessionId), "robolectric");
        String token = graph.presenter.enrollTouchId().blockingFirst().getTouchIDtoken();
        assertNotNull(token);
        BankBackend.state().session(BankBackend.state().defaultSessionId).signedOn = false;

        // as LoginFragmentViewModel.loginWithFingerprint(false, "", "", androidFpToken) calls it after the prompt
        AtomicReference<LoginResponse> signedOn = new AtomicReference<>();
        AtomicReference<Throwable> failed = new AtomicReference<>();
        graph.presenter.loginWithBiometric("demo", token, false, "", "", signedOn::set, failed::set, () -> { });
        for (int i = 0; i < 100 && signedOn.get() == null && failed.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertNull(String.valueOf(failed.get()), failed.get());
        LoginResponse profile = signedOn.get();
        assertEquals("success", profile.getStatus());
        assertEquals("0000", profile.getErrorCode());
        assertEquals(BankBackend.state().customer.customerId, profile.getCustomerID());
        assertEquals(profile, graph.storage.getStore().get("ProfileData"));
    }
}
