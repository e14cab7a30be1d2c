/*
 * Drives an ID photo request inside a running call. Once the main activity is set up, a publish
 * subject is handed to the KYC component as the screen's event listener and collects what it
 * emits. The banker's request must start the component and emit exactly one event. Completing the
 * photo step must then leave the component with an Accepted result.
 */
package com.zennotor.vcc.android.feature.kyc.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvetro.mobile.pt3.LiveBankSession;
import com.zennotor.vcc.android.activities.main.CitiMainActivity;
import com.zennotor.vcc.android.events.kyc.KnowYourCustomerEvent;
import com.zennotor.vcc.android.feature.kyc.listener.KycEventListener;
import com.zennotor.vcc.android.rest.CustomerProcessStatus;
import com.zennotor.vcc.android.rest.PhotoType;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * B6: LiveBank, identity check in the call: the banker asks for an ID photo, the customer's photo completes the step
 * at the server, and the banker's verdict is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityCheckInCallTest {

    private LiveBankSession live;

    @After
    public void stopServers() {
        live.close();
    }

    @Test
    public void idPhotoStepIsCompletedAndTheVerdictKept() throws Exception {
        live = new LiveBankSession();
        live.startSession();
        live.call();
        // Set up after the call is running and before the KYC listener is attached; the activity
        // instance itself is not kept.
        Robolectric.buildActivity(CitiMainActivity.class).setup();
        KycComponent kyc = live.core.kycComponent();
        List<KnowYourCustomerEvent> shown = new ArrayList<>();
        // A PublishSubject only delivers events emitted after subscription, so it is subscribed
        // before being attached and before the banker asks.
        Subject<KnowYourCustomerEvent> screen = PublishSubject.create();
        screen.subscribe(shown::add);
        kyc.attachKycEventListener(new KycEventListener() {
            @Override public Subject<KnowYourCustomerEvent> getEventListener() { return screen; }
        });

        live.banker(banker -> banker.requestIdPhoto());
        // Waits for the first event; the size check two lines down then makes sure no second event
        // came with it.
        LiveBankSession.await(() -> !shown.isEmpty());
        assertTrue(kyc.isStarted());
        assertEquals(1, shown.size());

        // the photo the customer took, uploaded as "photo-9"
        kyc.completeTakePhoto("photo-9", PhotoType.values()[0]);
        // The result stays null until the server's verdict arrives; PhotoType.values()[0] above
        // picks whichever photo type is declared first.
        LiveBankSession.await(() -> kyc.getResult() != null);
        assertEquals(CustomerProcessStatus.Accepted, kyc.getResult());
    }
}
