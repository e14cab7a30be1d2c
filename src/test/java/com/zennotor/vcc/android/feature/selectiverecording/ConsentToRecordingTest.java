/*
 * Plays a recording request from the banker side against the selective recording component. One
 * listener records the asks and errors, another the recording states, in a single list of tags.
 * After the customer accepts, the server must be recording and the component's state must be ON.
 */
package com.zennotor.vcc.android.feature.selectiverecording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvetro.mobile.pt3.LiveBankSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B8: LiveBank, consent to selective recording: the banker asks to record, the customer agrees, the server records and the recording shows as on. */
@RunWith(RobolectricTestRunner.class)
public class ConsentToRecordingTest {

    private LiveBankSession live;

    @After
    public void stopServers() {
        live.close();
    }

    @Test
    public void customerAgreesToRecording() throws Exception {
        live = new LiveBankSession();
        live.startSession();
        live.call();
        SelectiveRecordingComponent recording = live.core.selectiveRecordingComponent();
        List<String> screen = new ArrayList<>();
        recording.attachSelectiveRecordingListener(new SelectiveRecordingListener() {
            @Override public void onAskSelectiveRecordingStartPermission() { screen.add("asked to start"); }
            @Override public void onAskSelectiveRecordingStopPermission() { screen.add("asked to stop"); }
            @Override public void onSelectiveRecordingError() { screen.add("error"); }
        });
        // Each state is added as "recording " plus the state's string form, for example "recording
        // ON".
        recording.attachSelectiveRecordingStateListener(state -> screen.add("recording " + state));

        live.banker(banker -> banker.requestRecording());
        // No wait, so the ask to start must have arrived by the time banker(...) returns.
        assertEquals(List.of("asked to start"), screen);

        // This stands for the customer accepting the ask.
        recording.onSelectiveRecordingStartAccepted();
        // A size of 2 means one entry after the ask; the final list check shows it must be the ON
        // state, not an error or a stop ask.
        LiveBankSession.await(() -> screen.size() == 2);
        assertTrue(live.server.session().recording);
        assertEquals(List.of("asked to start", "recording ON"), screen);
        // The getter must agree with what the state listener reported.
        assertEquals(SelectiveRecordingState.ON, recording.getRecordingState());
    }
}
