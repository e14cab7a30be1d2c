package com.zennotor.vcc.android.feature.kyc.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.zennotor.vcc.android.activities.main.CitiMainActivity;
import com.zennotor.vcc.android.events.kyc.KnowYourCustomerEvent;
import com.zennotor.vcc.android.feature.kyc.listener.KycEventListener;
import com.zennotor.vcc.android.rest.CustomerProcessStatus;
import com.zennotor.vcc.android.rest.PhotoType;
import com.zennotor.vcc.shared.communication.callback.LiveBankSession;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** B6: LiveBank, identity check in the call: the banker asks for an ID photo, the customer's photo is reported to the server, and the banker's verdict is kept. */
@RunWith(RobolectricTestRunner.class)
public class IdentityCheckInCallTest {

    @Test
    public void idPhotoStepIsCompletedAndTheVerdictKept() throws Exception {
        LiveBankSession live = new LiveBankSession();
        live.startSession("s-1");
        Robolectric.buildActivity(CitiMainActivity.class).setup();
        KycComponent kyc = live.core.kycComponent();
        List<KnowYourCustomerEvent> shown = new ArrayList<>();
        Subject<KnowYourCustomerEvent> screen = PublishSubject.create();
        screen.subscribe(shown::add);
        kyc.attachKycEventListener(new KycEventListener() {
            @Override public Subject<KnowYourCustomerEvent> getEventListener() { return screen; }
        });
        // what LivebankInteractionInitializer does once the call is established
        kyc.subscribeEvents();

        live.callback("KnowYourCustomerRunStep", "{\"StepId\":\"st-1\",\"StepType\":\"3\",\"IsInitialized\":true}");
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(kyc.isStarted());
        assertEquals(1, shown.size());

        kyc.completeTakePhoto("photo-9", PhotoType.values()[0]);
        for (int i = 0; i < 100 && live.calls.stream().noneMatch(c -> c.contains("CompleteStep")); i++) {
            Thread.sleep(100);
        }
        String step = live.calls.stream().filter(c -> c.contains("CompleteStep")).findFirst().orElse("");
        assertTrue(step, step.contains("st-1") && step.contains("photo-9"));

        live.callback("KnowYourCustomerCompleteProcess", "{\"Status\":\"1\"}");
        Thread.sleep(300);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CustomerProcessStatus.Accepted, kyc.getResult());
    }
}
