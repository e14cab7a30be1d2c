/*
 * Checks the Exit-Entry Permit flow through the TelleTroWeb wrapper in the same way as the other
 * capture tests. An EEPID request must start CaptureEepActivity with the EEP scan type, a 240
 * timer and a retry limit of five. A result holding the permit info and three file paths must then
 * come back to the web layer as an OK answer carrying the files' contents.
 */
package com.renvetro.mobile.pt3.telletro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.telletro.card.model.EepInfo;
import com.telletro.ekyc.cardEEP.CaptureEepActivity;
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
 * E2: the web layer asks TelleTroPlugin to capture an Exit-Entry Permit; the plugin sets the retry limit and
 * starts the EEP capture screen, and the screen's result (permit info + encrypted files) reaches the web layer.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureEepTest {

    @Test
    public void capturedExitEntryPermitReachesTheWebLayer() throws Exception {
        // The bare activity only serves as the launcher whose started intents and results the
        // shadow records.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).get();
        TelleTroWeb web = new TelleTroWeb(activity);

        // No timeout is given, so the 240 asserted below comes from the plugin.
        web.capture("{\"flowType\":\"EEPID\",\"maximumRetry\":5}");

        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no capture screen started", started);
        assertEquals(CaptureEepActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(CaptureType.CARDEEP.getType(), started.intent.getStringExtra("tlk.card.scan.type"));
        assertEquals(240, started.intent.getIntExtra("tlk.card.timerDuration.duration", -1));
        // The retry limit of five is kept in a static count for the EEP flow, separate from the
        // China ID count.
        assertEquals(5, IntegrateHKIDApi.getMaxEepTotalCaptureCount());

        EepInfo permit = new EepInfo();
        permit.setPermitNo("C12345678");
        ArrayList<String> paths = new ArrayList<>();
        // File texts match their names, so the answer order (front, flash, metadata) can be read
        // directly from the values.
        for (String content : new String[] {"EEP-FRONT", "EEP-FLASH", "EEP-META"}) {
            File file = new File(activity.getFilesDir(), content + ".enc");
            Files.write(file.toPath(), content.getBytes());
            paths.add(file.getPath());
        }
        // The permit info and paths use EEP-specific extra keys, not the ones used by the ID card
        // flows.
        Intent result = new Intent().putExtra("com.tlk.eep.info", permit).putStringArrayListExtra("tlk.card.eep.paths", paths);
        // Result code 1 makes the plugin report OK.
        Shadows.shadowOf(activity).receiveResult(started.intent, 1, result);

        JSONObject answer = web.lastAnswer();
        assertEquals("OK", answer.getString("statusCode"));
        JSONObject data = answer.getJSONObject("telletroData");
        assertEquals("EEP-FRONT", data.getString("frontImageBinaryData"));
        assertEquals("EEP-FLASH", data.getString("frontImageWithFlashBinaryData"));
        // Each answer field holds the text of the file at the same position in the path list.
        assertEquals("EEP-META", data.getString("metaData"));
    }
}
