/*
 * Drives the passport capture flow under Robolectric, and separately checks how OCR dates are
 * mapped. The first test starts the scan through the library's entry point. It then follows each
 * recorded launch from the caller to the passport screen and on to the preview screen, granting
 * the requested permission by hand on the way. A made-up preview result is fed back, so the
 * passport screen's own result can be read through retrievePassportData. The second test calls the
 * static parser directly with a hand-built OCR JSON and no activity at all.
 */
package com.telletro.card.scan.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import com.telletro.card.model.DataOutputPassport;
import com.telletro.card.model.PassportInfo;
import com.telletro.utils.CaptureType;
import com.telletro.utils.IntegrateHKIDApi;

import kdkj.strings.StringIndexer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * E6: the capture library's passport scan as its caller starts it (IntegrateHKIDApi.capture with GENERICPASSPORT):
 * the passport screen asks for the camera, opens the preview, and maps the preview's OK onto the library's
 * success code, whose passport data IntegrateHKIDApi.retrievePassportData reads.
 */
@RunWith(RobolectricTestRunner.class)
public class PassportScanTest {

    @Test
    public void scannedPassportIsHandedBackToTheCaller() {
        // The caller is only built, not taken through its lifecycle; the activity it launches is
        // recorded by its shadow rather than run, which is how the next lines find the intent.
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).get();
        // The last argument, 7, must come back as the launch's request code, as the assertion two
        // lines down checks.
        IntegrateHKIDApi.capture(caller, "Temp/Passport", 60, "EN", CaptureType.GENERICPASSPORT, null, 7);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(GenericPassportActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.requestCode);

        // setup() runs the screen's lifecycle with the caller's intent, and that is when the
        // permission request checked on the next line gets recorded.
        GenericPassportActivity scan = Robolectric.buildActivity(GenericPassportActivity.class, started.intent).setup().get();
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(scan).getLastRequestedPermission();
        // Robolectric does not answer permission requests itself, so the grant is delivered by
        // hand, echoing the recorded request code and permission names; the preview launch only
        // shows up after this call.
        scan.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult preview = Shadows.shadowOf(scan).getNextStartedActivityForResult();
        assertNotNull("no passport preview started", preview);
        assertEquals(PreviewActivity.class.getName(), preview.intent.getComponent().getClassName());

        PassportInfo passport = new PassportInfo();
        passport.setPassportID("K12345678");
        // receiveResult routes the result to the passport screen's onActivityResult, matched by
        // the preview's intent; the PassportInfo rides under the extra key that the ID is later
        // read back from.
        Shadows.shadowOf(scan).receiveResult(preview.intent, Activity.RESULT_OK, new Intent().putExtra("com.tlk.card.info", passport));

        // The preview answered RESULT_OK, which is -1, yet the screen finishes with 1, the
        // library's success code; callers must compare against 1, not RESULT_OK.
        assertEquals(1, Shadows.shadowOf(scan).getResultCode());
        DataOutputPassport out = IntegrateHKIDApi.retrievePassportData(Shadows.shadowOf(scan).getResultIntent());
        assertEquals("K12345678", out.getPassportInfo().getPassportID());
    }

    /** The user scans a passport whose OCR reads an issue and an expiry date; the validity date runs from issue to expiry. */
    @Test
    public void validityDateRunsFromTheIssueDate() throws Exception {
        // Both keys are looked up through StringIndexer rather than spelled out; the assertions
        // show the second one's value becoming the expiry date.
        JSONArray items = new JSONArray()
                .put(new JSONObject().put("key", StringIndexer._getString("8901")).put("value", "2019.03.15"))
                .put(new JSONObject().put("key", StringIndexer._getString("8908")).put("value", "2029.03.14"));
        String ocr = new JSONObject().put("item_list", items).toString();

        // The first argument is null; parsing works from the OCR string alone.
        PassportInfo passport = PreviewActivity.parsePassportInfo(null, ocr);

        assertEquals("2029.03.14", passport.getExpirationDate());
        // Validity is the issue date, a hyphen, then the expiry: "2019.03.15" + "-" +
        // "2029.03.14".
        assertEquals("2019.03.15-2029.03.14", passport.getValidityDate());
    }
}
