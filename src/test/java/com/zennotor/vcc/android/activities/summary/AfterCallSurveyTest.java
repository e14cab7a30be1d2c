package com.zennotor.vcc.android.activities.summary;

import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zennotor.vcc.android.R;
import com.zennotor.vcc.shared.communication.callback.LiveBankSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** B9: LiveBank, after the call: the summary screen shows the bank's survey and sends the customer's answer. */
@RunWith(RobolectricTestRunner.class)
public class AfterCallSurveyTest {

    private static void settle(LiveBankSession live, String call) throws InterruptedException {
        for (int i = 0; i < 100 && live.calls.stream().noneMatch(c -> c.contains(call)); i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(200);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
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
    public void summaryShowsTheSurveyAndSendsTheAnswer() throws Exception {
        LiveBankSession live = new LiveBankSession();
        live.answers.put("SurveyOperation/GetCurrentSurvey", "{\"Id\":5,\"Title\":\"How did we do?\",\"Questions\":["
                + "{\"Id\":51,\"Content\":\"Anything else to tell us?\",\"Type\":\"1\",\"AnswerType\":\"3\",\"AnswerOrientation\":\"0\",\"AttachDisclaimer\":false,\"Answers\":[]}]}");
        live.answers.put("ParticipantsInfo/GetAllParticipants",
                "{\"AllParticipants\":[{\"PartyPublicId\":\"agent\",\"DisplayName\":\"Anna\",\"Role\":\"2\"}]}");
        live.startSession("s-1");
        // the call with the banker starts, and ends
        live.callback("InteractionInitialized", "{\"ConnectionType\":\"2\",\"HoldFinished\":false}");
        settle(live, "SurveyOperation/GetCurrentSurvey");

        CitiSummaryActivity summary = Robolectric.buildActivity(CitiSummaryActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(summary.findViewById(R.id.survey_view).getVisibility() == View.VISIBLE);

        EditText answer = find(summary.findViewById(R.id.survey_view));
        answer.setText("Very helpful");
        summary.findViewById(R.id.send_survey_button).performClick();
        settle(live, "SurveyOperation/PostSurvey");

        String posted = live.calls.stream().filter(c -> c.contains("SurveyOperation/PostSurvey")).findFirst().orElse("");
        assertTrue(String.valueOf(live.calls), posted.contains("Very helpful") && posted.contains("51"));
    }
}
