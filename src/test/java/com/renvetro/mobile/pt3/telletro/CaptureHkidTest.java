/*
 * Checks the 2018 HK ID card flow through TelleTroWeb. The request's card version picks
 * Capture2018Activity, and the request's timeout of 120 is passed as the timer extra. The test
 * also checks that the liveness flag and the image path are set on the intent. It then returns
 * card info and three file paths with result code 1 and expects an OK answer carrying the files'
 * contents and an empty selfie field.
 */
package com.renvetro.mobile.pt3.telletro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.telletro.card.CardType;
import com.telletro.card.model.CardInfo;
import com.telletro.ekyc.card2018.Capture2018Activity;
import com.telletro.utils.CaptureType;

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
 * E1: the web layer asks TelleTroPlugin to capture an HK ID card (2018); the plugin starts the 2018 card
 * capture screen with its extras, and the screen's result (card info + encrypted files) reaches the web layer.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureHkidTest {

    @Test
    public void capturedHkidCardReachesTheWebLayer() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).get();
        TelleTroWeb web = new TelleTroWeb(activity);

        // Unlike the China ID and EEP requests, this one sets its own timeout, which the intent
        // carries unchanged.
        web.capture("{\"flowType\":\"HKID\",\"hkIDCardVersion\":\"HKID2018\",\"timeout\":120}");

        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no capture screen started", started);
        assertEquals(Capture2018Activity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(CaptureType.CARD2018.getType(), started.intent.getStringExtra("tlk.card.scan.type"));
        assertEquals(120, started.intent.getIntExtra("tlk.card.timerDuration.duration", -1));
        // The fallback passed to getBooleanExtra is true, so this passes only if the plugin put
        // the flag explicitly as false.
        assertFalse(started.intent.getBooleanExtra("demo.ekyc.liveness.required", true));
        // A relative path string that the plugin passes to the capture screen as is.
        assertEquals("Temp/Images", started.intent.getStringExtra("tlk.card.path"));

        // The capture screen answers with the card and its three encrypted files (front, front with flash, data).
        CardInfo card = new CardInfo();
        // The card type matches the 2018 version named in the request.
        card.setCardType(CardType.HKID2018);
        card.setHkidCardNumber("A1234563");
        ArrayList<String> paths = new ArrayList<>();
        // Texts equal file names, so the answer fields below map back to the list order.
        for (String content : new String[] {"FRONT", "FLASH", "META"}) {
            File file = new File(activity.getFilesDir(), content + ".enc");
            Files.write(file.toPath(), content.getBytes());
            paths.add(file.getPath());
        }
        Intent result = new Intent().putExtra("com.tlk.card.info", card).putStringArrayListExtra("tlk.card.paths", paths);
        // Code 1 is the success path; other codes lead to the error statuses checked in the
        // outcome-codes test.
        Shadows.shadowOf(activity).receiveResult(started.intent, 1, result);

        JSONObject answer = web.lastAnswer();
        assertEquals("OK", answer.getString("statusCode"));
        JSONObject data = answer.getJSONObject("telletroData");
        assertEquals("FRONT", data.getString("frontImageBinaryData"));
        assertEquals("FLASH", data.getString("frontImageWithFlashBinaryData"));
        assertEquals("META", data.getString("metaData"));
        // No selfie path is returned in this flow, so the selfie field is present but empty.
        assertEquals("", data.getString("selfieBinaryData"));
    }
}
