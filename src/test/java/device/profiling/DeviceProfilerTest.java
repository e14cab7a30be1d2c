/*
 * Builds a device profiler over an API client, takes its session repository and runs the
 * suspending fetchSession to completion with runBlocking. It does this twice: once with an org id
 * and once with an empty one. It checks that the session id comes back unchanged in both runs and
 * that the status code differs between the configured and unconfigured profiler.
 */
package device.profiling;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import network.NetworkProvider2;
import network.api.ApiClient;
import session2.SessionInfo;
import session2.SessionProvider2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D9: device profiling as SecurityManager sets it up at start and RiskProfileUtils asks for a session. */
@RunWith(RobolectricTestRunner.class)
public class DeviceProfilerTest {

    /**
     * Builds a fresh context, network client and profiler on each call, so the two runs in the
     * test share no profiler state.
     */
    private SessionInfo profile(String orgId, String sessionId) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        NetworkProvider2 network = ApiClient.Factory.create(
                new ApiClient.Config2("https://app.example", Collections.emptyList(), false, null));
        DeviceProfiler profiler = DeviceProfiler.Factory.create(
                new DeviceProfiler.ProfilingConfig(context, orgId, "h.example", 32768L, true, 10,
                        new DeviceProfiler.ProfilingConnectionsConfig(null, null, "")),
                network);
        SessionProvider2 provider = profiler.createRepository();
        // runBlocking lets Java call the Kotlin suspend function. The lambda receives the
        // continuation, hands it to fetchSession, and the call blocks until the session is
        // returned.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> provider.fetchSession(sessionId, continuation));
    }

    @Test
    public void fetchSessionPairsTheSessionIdWithTheMappedStatus() throws Exception {
        SessionInfo done = profile("org-1", "session-1");
        assertEquals("session-1", done.getSessionId());
        assertEquals("4544", done.getStatus().getCode());

        // With an empty org id the session id is still echoed back, but the status code differs
        // from the configured run.
        SessionInfo unconfigured = profile("", "session-2");
        assertEquals("session-2", unconfigured.getSessionId());
        assertEquals("4537", unconfigured.getStatus().getCode());
    }
}
