/*
 * Checks that failed captures produce status codes instead of card data. Three HKID2003 captures
 * run one after another on the same activity. Each time the next recorded start is popped and
 * answered with a different result code: 2 gives TIMEOUT, 3 gives INVALIDIDCARD, and 9 gives OCR
 * with the error text as metadata. The answers gathered by TelleTroWeb are then counted.
 */
package com.renvetro.mobile.pt3.telletro;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * E1–E3 error paths: a capture that times out, reads an invalid card, or fails OCR is reported to the web layer
 * as TIMEOUT, INVALIDIDCARD and OCR (with the SDK's error text as metadata) instead of card data.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureOutcomeCodesTest {

    @Test
    public void failedCapturesAreReportedWithTheirStatusCodes() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).get();
        TelleTroWeb web = new TelleTroWeb(activity);

        // Each request starts a new capture, so the shadow holds a fresh started intent to pop for
        // each round.
        web.capture("{\"flowType\":\"HKID\",\"hkIDCardVersion\":\"HKID2003\"}");
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        // Result code 2 with no data intent must still give an answer.
        Shadows.shadowOf(activity).receiveResult(started.intent, 2, null);
        assertEquals("TIMEOUT", web.lastAnswer().getString("statusCode"));

        web.capture("{\"flowType\":\"HKID\",\"hkIDCardVersion\":\"HKID2003\"}");
        started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        // Result code 3, again with no data.
        Shadows.shadowOf(activity).receiveResult(started.intent, 3, null);
        assertEquals("INVALIDIDCARD", web.lastAnswer().getString("statusCode"));

        web.capture("{\"flowType\":\"HKID\",\"hkIDCardVersion\":\"HKID2003\"}");
        started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        // Code 9 carries the error text in the same extra key the liveness screen uses for its
        // errors.
        Shadows.shadowOf(activity).receiveResult(started.intent, 9, new Intent().putExtra("tlk.card.error", "E301 OCR failed"));
        JSONObject answer = web.lastAnswer();
        assertEquals("OCR", answer.getString("statusCode"));
        assertEquals("E301 OCR failed", answer.getJSONObject("telletroData").getString("metaData"));
        // Three answers for three captures: every failed capture produces exactly one answer to
        // the web layer.
        assertEquals(3, web.results.size());
    }
}
