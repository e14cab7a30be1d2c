package com.zennotor.vcc.android.feature.selectiverecording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zennotor.vcc.shared.communication.callback.LiveBankSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B8: LiveBank, consent to selective recording: the banker asks to record, the customer agrees, the server is told and the recording shows as on. */
@RunWith(RobolectricTestRunner.class)
public class ConsentToRecordingTest {

    @Test
    public void customerAgreesToRecording() throws Exception {
        LiveBankSession live = new LiveBankSession();
        live.startSession("s-1");
        SelectiveRecordingComponent recording = live.core.selectiveRecordingComponent();
        List<String> screen = new ArrayList<>();
        recording.attachSelectiveRecordingListener(new SelectiveRecordingListener() {
            @Override public void onAskSelectiveRecordingStartPermission() { screen.add("asked to start"); }
            @Override public void onAskSelectiveRecordingStopPermission() { screen.add("asked to stop"); }
            @Override public void onSelectiveRecordingError() { screen.add("error"); }
        });
        recording.attachSelectiveRecordingStateListener(state -> screen.add("recording " + state));
        // what LivebankInteractionInitializer does once the call is established
        recording.subscribeEvents();

        live.callback("SelectiveRecordingRequestStart", "{\"Status\":\"1\"}");
        assertEquals(List.of("asked to start"), screen);

        recording.onSelectiveRecordingStartAccepted();
        for (int i = 0; i < 100 && live.calls.stream().noneMatch(c -> c.contains("DecideOnRecordingStateChange")); i++) {
            Thread.sleep(100);
        }
        String decision = live.calls.stream().filter(c -> c.contains("DecideOnRecordingStateChange")).findFirst().orElse("");
        // the customer's Agree (1) in the session
        assertTrue(decision, decision.contains("\"SessionId\":\"s-1\"") && decision.contains("{\\\"Decision\\\":\\\"1\\\"}"));

        live.callback("SelectiveRecordingStateChanged", "{\"Status\":\"1\"}");
        assertEquals(List.of("asked to start", "recording ON"), screen);
        assertEquals(SelectiveRecordingState.ON, recording.getRecordingState());
    }
}
