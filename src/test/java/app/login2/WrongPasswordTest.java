package app.login2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L1 (error path): a wrong password is refused and no customer profile is kept. */
@RunWith(RobolectricTestRunner.class)
public class WrongPasswordTest {

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginGraph graph = new LoginGraph();
        AtomicReference<LoginResponse> answered = new AtomicReference<>();
        AtomicReference<Throwable> failed = new AtomicReference<>();
        graph.presenter.loginWithPinAndCredentials("demo", "Wrong-pass9", null, "robolectric",
                answered::set, failed::set, () -> { });
        for (int i = 0; i < 100 && answered.get() == null && failed.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // the bank's refusal reaches the screen's handler as an error answer; no profile is kept
        assertNull(String.valueOf(failed.get()), failed.get());
        assertEquals("error", answered.get().getStatus());
        assertEquals("101", answered.get().getErrorCode());
        assertNull(graph.storage.getStore().get("ProfileData"));
    }
}
