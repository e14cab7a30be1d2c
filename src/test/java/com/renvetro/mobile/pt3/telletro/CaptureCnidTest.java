/*
 * Checks the mainland China ID flow through the web-facing TelleTroWeb wrapper. A JSON request
 * goes to capture, and Robolectric records the resulting startActivityForResult instead of
 * launching the screen, so the test can inspect the intent's target and extras and the retry
 * limit. The test then writes three small files, hands the screen's result back with
 * receiveResult, and reads the answer the web layer received from lastAnswer.
 */
package com.renvetro.mobile.pt3.telletro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.telletro.card.model.CnGen2Info;
import com.telletro.ekyc.cardCNID.CaptureCnidActivity;
import com.telletro.utils.CaptureType;
import com.telletro.utils.IntegrateHKIDApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * E3: the web layer asks TelleTroPlugin to capture a mainland China ID card; the plugin sets the retry limit and
 * starts the China ID capture screen, and the screen's result (card info + encrypted files) reaches the web layer.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureCnidTest {

    @Test
    public void capturedChinaIdReachesTheWebLayer() throws Exception {
        // get() returns the activity without running its lifecycle; only the shadow's start and
        // result records are used.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).get();
        TelleTroWeb web = new TelleTroWeb(activity);

        web.capture("{\"flowType\":\"CNID\",\"maximumRetry\":5}");

        // The shadow pops the next activity started for a result, or null when none was started.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no capture screen started", started);
        assertEquals(CaptureCnidActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(CaptureType.CARDCN.getType(), started.intent.getStringExtra("tlk.card.scan.type"));
        // The request carries no timeout, yet the extra is 240, so the plugin supplies this
        // duration itself for this flow.
        assertEquals(240, started.intent.getIntExtra("tlk.card.timerDuration.duration", -1));
        // maximumRetry from the request ends up in this static count rather than in an intent
        // extra.
        assertEquals(5, IntegrateHKIDApi.getMaxCnidTotalCaptureCount());

        CnGen2Info card = new CnGen2Info();
        card.setCnNumber("11010519491231002X");
        ArrayList<String> paths = new ArrayList<>();
        // Each file's text equals its own name, so every answer field can be traced to the path at
        // the same position: front, front with flash, metadata.
        for (String content : new String[] {"CN-FRONT", "CN-FLASH", "CN-META"}) {
            File file = new File(activity.getFilesDir(), content + ".enc");
            Files.write(file.toPath(), content.getBytes());
            paths.add(file.getPath());
        }
        Intent result = new Intent().putExtra("com.tlk.cnid.info", card).putStringArrayListExtra("tlk.card.cnid.paths", paths);
        // receiveResult matches the request by the started intent and delivers result code 1,
        // which leads to the OK answer checked below.
        Shadows.shadowOf(activity).receiveResult(started.intent, 1, result);

        JSONObject answer = web.lastAnswer();
        assertEquals("OK", answer.getString("statusCode"));
        JSONObject data = answer.getJSONObject("telletroData");
        assertEquals("CN-FRONT", data.getString("frontImageBinaryData"));
        assertEquals("CN-FLASH", data.getString("frontImageWithFlashBinaryData"));
        // The answer fields equal the file texts, so the web layer gets each file's content, not
        // its path.
        assertEquals("CN-META", data.getString("metaData"));
    }
}
