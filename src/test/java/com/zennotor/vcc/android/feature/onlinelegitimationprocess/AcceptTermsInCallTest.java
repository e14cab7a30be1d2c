/*
 * Walks the online legitimation terms step through a real presenter built over the call's OLP
 * interactor. A minimal view records every state the presenter renders. The banker side begins the
 * process and shows two terms. The test ticks both by index and accepts, waits for the server to
 * record the acceptance, and then has the banker finish, expecting the finished state to be the
 * last one rendered.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.renvetro.mobile.pt3.LiveBankSession;
import com.zennotor.vcc.android.activities.main.CitiMainActivity;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.LivebankOLPPresenter;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.OLPView;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.mappings.LocalModelToLocalViewStateMapper;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.mappings.LocalViewStateToLocalModelMapper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * B6: LiveBank, the online legitimation's terms step: the banker begins the process and shows the terms, the
 * customer ticks and accepts them on the OLP screen's presenter, the server keeps her acceptance and the banker
 * finishes the process.
 */
@RunWith(RobolectricTestRunner.class)
public class AcceptTermsInCallTest {

    private LiveBankSession live;

    @After
    public void stopServers() {
        live.close();
    }

    @Test
    public void acceptedTermsAreKeptByTheServer() throws Exception {
        live = new LiveBankSession();
        live.startSession();
        live.call();
        // The main activity is set up before the presenter is built over the call's interactor;
        // its instance is not kept.
        Robolectric.buildActivity(CitiMainActivity.class).setup();
        // the OLP screen's presenter over the call's OLP interactor, and what the screen is given to show
        LivebankOLPPresenter presenter = new LivebankOLPPresenter(live.core.olpInteractor(),
                new LocalModelToLocalViewStateMapper(), new LocalViewStateToLocalModelMapper());
        // CopyOnWriteArrayList lets render add states from another thread while await and terms()
        // iterate the list, without a ConcurrentModificationException.
        List<OLPViewState> shown = new CopyOnWriteArrayList<>();
        // Only render records anything; the hint callbacks are ignored, so the list holds view
        // states alone.
        presenter.attach(new OLPView() {
            @Override public void render(OLPViewState state) { shown.add(state); }
            @Override public void showHint(String resource) { }
            @Override public void hideHint() { }
        });

        // Both steps run in one banker call, the process begun before the terms are shown.
        live.banker(banker -> {
            banker.beginOnlineLegitimation();
            banker.showTerms("I agree to be identified by video", "I agree to the processing of my data");
        });
        // Waits until any terms state has been rendered; terms() skips whatever states came before
        // it.
        LiveBankSession.await(() -> terms(shown) != null);
        OLPViewState.OLPTermsAndConditionsViewState terms = terms(shown);
        assertNotNull("the terms were not shown", terms);
        // Two conditions, one for each text passed to showTerms.
        assertEquals(2, terms.getConditions().size());
        assertEquals(true, live.core.olpComponent().isProcessStarted());

        // Each condition is ticked by its index, 0 and 1 for the two texts, before the acceptance
        // is sent.
        presenter.termsAndConditionsItemChecked(0, true);
        presenter.termsAndConditionsItemChecked(1, true);
        presenter.termsAndConditionsAccepted();
        // termsAccepted stays null until the server receives an answer, so null means not yet
        // answered.
        LiveBankSession.await(() -> live.server.session().termsAccepted != null);
        assertEquals(Boolean.TRUE, live.server.session().termsAccepted);

        live.banker(banker -> banker.finishOnlineLegitimation());
        // The wait uses contains, then the last element is checked, so the finished state must
        // also be the final one rendered; INSTANCE is the single shared object.
        LiveBankSession.await(() -> shown.contains(OLPViewState.OLPFinishedViewState.INSTANCE));
        assertEquals(OLPViewState.OLPFinishedViewState.INSTANCE, shown.get(shown.size() - 1));
    }

    /**
     * Returns the first terms state in render order, or null when none has been rendered yet,
     * which is the condition the wait polls.
     */
    private static OLPViewState.OLPTermsAndConditionsViewState terms(List<OLPViewState> shown) {
        for (OLPViewState state : shown) {
            if (state instanceof OLPViewState.OLPTermsAndConditionsViewState) {
                return (OLPViewState.OLPTermsAndConditionsViewState) state;
            }
        }
        return null;
    }
}
