package com.zennotor.vcc.android.activities.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renvetro.mobile.pt3.LiveBankSession;
import com.zennotor.vcc.android.R;

import livebank.Banker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** B9: LiveBank, after the call: the summary screen shows the bank's survey, the server keeps the customer's answer, and the banker's end of the call closes it in the app. */
@RunWith(RobolectricTestRunner.class)
public class AfterCallSurveyTest {

    private LiveBankSession live;

    @After
    public void stopServers() {
        live.close();
    }

    private static EditText find(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void summaryShowsTheSurveyAndTheServerKeepsTheAnswer() throws Exception {
        live = new LiveBankSession();
        live.startSession();
        live.call();

        // the summary screen shows the survey the SDK fetched when the call was established
        LiveBankSession.await(() -> live.server.session().surveyOffered);
        LiveBankSession.await(() -> false, 5);
        CitiSummaryActivity summary = Robolectric.buildActivity(CitiSummaryActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(summary.findViewById(R.id.survey_view).getVisibility() == View.VISIBLE);
        EditText answer = find(summary.findViewById(R.id.survey_view));
        answer.setText("Very helpful");
        summary.findViewById(R.id.send_survey_button).performClick();
        LiveBankSession.await(() -> !live.server.session().surveyAnswers.isEmpty());
        assertEquals(1, live.server.session().surveyAnswers.size());
        String posted = live.server.session().surveyAnswers.get(0).toString();
        assertTrue(posted, posted.contains("Very helpful") && posted.contains("51"));

        // the banker ends the call, and the app closes it
        live.banker(Banker::endCall);
        LiveBankSession.await(() -> !live.core.interactionObject().isOnCall());
        assertFalse(live.core.interactionObject().isOnCall());
    }
}
