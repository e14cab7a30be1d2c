package com.zennotor.vcc.android.feature.kyc.component;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.renvetro.mobile.pt3.LiveBankSession;
import com.zennotor.vcc.android.activities.main.CitiMainActivity;
import com.zennotor.vcc.android.feature.kyc.KycInteractor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * B6: LiveBank, identity check in the call, when the customer saw the identity check screen before. A class of its
 * own, as the SDK keeps one call per process.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityCheckShownAgainTest {

    private LiveBankSession live;

    @After
    public void stopServers() {
        live.close();
    }

    /** The customer saw the identity check screen before; the ID photo she accepts now still reaches the bank. */
    @Test
    public void idPhotoIsUploadedAfterTheScreenWasShownBefore() throws Exception {
        live = new LiveBankSession();
        live.startSession();
        live.call();
        Robolectric.buildActivity(CitiMainActivity.class).setup();
        KycComponent kyc = live.core.kycComponent();
        KycInteractor screen = live.core.kycInteractor();
        // the screen shown and left, then shown again
        screen.start();
        screen.stop();
        screen.start();

        live.banker(banker -> banker.requestIdPhoto());
        LiveBankSession.await(kyc::isStarted);

        // the photo she took and accepted, which the screen uploads
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9};
        screen.onTakenPhotoAccepted(photo);
        LiveBankSession.await(() -> !live.server.session().files.isEmpty());
        assertEquals(1, live.server.session().files.size());
        assertArrayEquals(photo, live.server.session().files.values().iterator().next());
    }
}
