/*
 * Static facade that launches a card or liveness capture screen for a chosen CaptureType and turns
 * the screen's result Intent back into a typed data object. startCapture records the SDK version
 * with IntegrateHKIDApi, picks an activity and extras, and starts it for a result. The caller then
 * passes the Intent received in onActivityResult to retrieveData or retrieveLivenessData. Two
 * static fields hold shared state: timerDuration, written only by a LIVENESSV2 launch, and
 * skipChecking, written only by setSkipChecking. The remaining setters and queries forward
 * straight to IntegrateHKIDApi.
 */
package ekyc.hkid;

import ekyc.hkid.model.CnidData;
import ekyc.hkid.model.EepData;
import ekyc.hkid.model.HkidCardData;
import ekyc.hkid.model.HkidCardV2Data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import com.telletro.card.CardType;
import com.telletro.card.model.CardInfo;
import com.telletro.card.model.CnGen2Info;
import com.telletro.card.model.DataOutput;
import com.telletro.card.model.DataOutputLiveness;
import com.telletro.card.model.EepInfo;
import com.telletro.ekyc.card2003fv.Capture2003fvActivity;
import com.telletro.ekyc.card2018.Capture2018Activity;
import com.telletro.ekyc.cardCNID.CaptureCnidActivity;
import com.telletro.ekyc.cardEEP.CaptureEepActivity;
import com.telletro.ekyc.liveness.CaptureLivenessActivity;
import com.telletro.ekyc.liveness.CaptureLivenessV2Activity;
import com.telletro.utils.CaptureType;
import com.telletro.utils.IntegrateHKIDApi;

import java.util.ArrayList;

public class HkidCaptureApi
{
    /**
     * Starts at -1 from the static block and changes only when startCapture launches LIVENESSV2,
     * so getTimerDuration reports -1 until such a launch and then keeps the last value for every
     * later caller.
     */
    private static int timerDuration;
    /**
     * Defaults to false; it is set only through setSkipChecking, read back by isSkipChecking, and
     * never forwarded to IntegrateHKIDApi.
     */
    private static boolean skipChecking;
    
    static {
        HkidCaptureApi.timerDuration = -1;
    }
    
    /**
     * The activity class, scan-type extra and liveness-required flag differ per case, while path,
     * timerDuration and languageOrLocale are added to every launch. The requestCode comes back in
     * the caller's onActivityResult, where the result Intent should be handed to retrieveData.
     */
    public static void startCapture(final Activity activity, final String path, final int timerDuration, final String languageOrLocale, final CaptureType type, final int requestCode) {
        // Recorded before the switch, so the version is set even when an unhandled type returns
        // early.
        IntegrateHKIDApi.setFrameworkVersion(SdkVersion.getVersion());
        final Intent intent;
        switch (type) {
            case LIVENESSV2: {
                intent = new Intent(activity, CaptureLivenessV2Activity.class);
                // Only this case stores the argument in the static field; the other types still
                // receive it as an extra but leave getTimerDuration unchanged.
                HkidCaptureApi.timerDuration = timerDuration;
                intent.putExtra("tlk.card.scan.type", CaptureType.LIVENESSV2.getType());
                intent.putExtra("demo.ekyc.liveness.required", true);
                break;
            }
            case LIVENESS: {
                intent = new Intent(activity, CaptureLivenessActivity.class);
                intent.putExtra("tlk.card.scan.type", CaptureType.LIVENESS.getType());
                intent.putExtra("demo.ekyc.liveness.required", true);
                break;
            }
            // CARD2003 and CARD2003ALL open the same activity with the same scan type and differ
            // only in the liveness-required flag, false here and true for the ALL variant;
            // CARD2018 and CARD2018ALL pair the same way.
            case CARD2003: {
                intent = new Intent(activity, Capture2003fvActivity.class);
                intent.putExtra("tlk.card.scan.type", CaptureType.CARD2003FV.getType());
                intent.putExtra("demo.ekyc.liveness.required", false);
                break;
            }
            case CARDCN: {
                intent = new Intent(activity, CaptureCnidActivity.class);
                intent.putExtra("tlk.card.scan.type", CaptureType.CARDCN.getType());
                intent.putExtra("demo.ekyc.liveness.required", false);
                break;
            }
            case CARDEEP: {
                intent = new Intent(activity, CaptureEepActivity.class);
                intent.putExtra("tlk.card.scan.type", CaptureType.CARDEEP.getType());
                intent.putExtra("demo.ekyc.liveness.required", false);
                break;
            }
            case CARD2018: {
                intent = new Intent(activity, Capture2018Activity.class);
                intent.putExtra("tlk.card.scan.type", CaptureType.CARD2018.getType());
                intent.putExtra("demo.ekyc.liveness.required", false);
                break;
            }
            case CARD2003ALL: {
                intent = new Intent(activity, Capture2003fvActivity.class);
                intent.putExtra("tlk.card.scan.type", CaptureType.CARD2003FV.getType());
                intent.putExtra("demo.ekyc.liveness.required", true);
                break;
            }
            case CARD2018ALL: {
                intent = new Intent(activity, Capture2018Activity.class);
                intent.putExtra("tlk.card.scan.type", CaptureType.CARD2018.getType());
                intent.putExtra("demo.ekyc.liveness.required", true);
                break;
            }
            // Any other CaptureType value starts nothing and returns silently, so the caller gets
            // no result callback.
            default:
                return;
        }
        intent.putExtra("tlk.card.path", path);
        intent.putExtra("tlk.card.timerDuration.duration", timerDuration);
        intent.putExtra("com.telletro.card.languageOrLocale", languageOrLocale);
        activity.startActivityForResult(intent, requestCode);
    }
    
    public static void cleanUp(final Context context, final String cleanUp) {
        IntegrateHKIDApi.cleanUp(context, cleanUp);
    }
    
    public static int getTimerDuration() {
        return HkidCaptureApi.timerDuration;
    }
    
    public static boolean isSkipChecking() {
        return HkidCaptureApi.skipChecking;
    }
    
    public static int isLivenessAvailable(final Context context) {
        return IntegrateHKIDApi.isLivenessAvailable(context);
    }
    
    /**
     * Checks the three parcelable extras in a fixed order, card info first, then EEP, then CNID,
     * and builds output from the first with the expected type, so an Intent carrying both card and
     * EEP info yields only card data. Returns null when data is null or none match. For each kind
     * the capture file paths come first and the liveness file path, if present, is appended last;
     * the list is handed over only when non-empty, so otherwise the output's path list is left
     * untouched.
     */
    public static DataOutput retrieveData(final Intent data) {
        if (data == null) {
            Log.d("retrieveData", "retrieveData  data is null");
            return null;
        }
        final Parcelable hkidInfo = data.getParcelableExtra("com.tlk.card.info");
        final Parcelable eepInfo = data.getParcelableExtra("com.tlk.eep.info");
        final Parcelable cnidInfo = data.getParcelableExtra("com.tlk.cnid.info");
        if (hkidInfo instanceof CardInfo) {
            final CardInfo ci = (CardInfo)hkidInfo;
            // HKID2018 cards produce HkidCardV2Data and may carry a second preview image under the
            // .b key, appended after the first; every other card type falls through to
            // HkidCardData, which takes one card preview plus the liveness preview.
            if (ci.getCardType() == CardType.HKID2018) {
                final HkidCardV2Data op = new HkidCardV2Data();
                op.setCardInfo(ci);
                final ArrayList<String> encryptedFile = new ArrayList<String>();
                if (data.hasExtra("tlk.card.paths")) {
                    encryptedFile.addAll(data.getStringArrayListExtra("tlk.card.paths"));
                }
                if (data.hasExtra("tlk.card.liveness")) {
                    encryptedFile.add(data.getStringExtra("tlk.card.liveness"));
                }
                if (!encryptedFile.isEmpty()) {
                    op.setEncryptedFilePaths(encryptedFile);
                }
                if (data.hasExtra("com.telletro.card.previewImage")) {
                    op.appendPreview(data.getByteArrayExtra("com.telletro.card.previewImage"));
                }
                if (data.hasExtra("com.telletro.card.previewImage.b")) {
                    op.appendPreview(data.getByteArrayExtra("com.telletro.card.previewImage.b"));
                }
                if (data.hasExtra("demo.ekyc.liveness.preview")) {
                    op.setLivenessPreview(data.getByteArrayExtra("demo.ekyc.liveness.preview"));
                }
                return op;
            }
            final HkidCardData op2 = new HkidCardData();
            op2.setCardInfo(ci);
            final ArrayList<String> encryptedFile = new ArrayList<String>();
            if (data.hasExtra("tlk.card.paths")) {
                encryptedFile.addAll(data.getStringArrayListExtra("tlk.card.paths"));
            }
            if (data.hasExtra("tlk.card.liveness")) {
                encryptedFile.add(data.getStringExtra("tlk.card.liveness"));
            }
            if (!encryptedFile.isEmpty()) {
                op2.setEncryptedFilePaths(encryptedFile);
            }
            if (data.hasExtra("com.telletro.card.previewImage")) {
                op2.appendPreview(data.getByteArrayExtra("com.telletro.card.previewImage"));
            }
            if (data.hasExtra("demo.ekyc.liveness.preview")) {
                op2.setLivenessPreview(data.getByteArrayExtra("demo.ekyc.liveness.preview"));
            }
            return op2;
        }
        else if (eepInfo instanceof EepInfo) {
            // EEP results use EEP-specific path and preview keys but share the liveness path key
            // with the other kinds; no liveness preview is read here.
            final EepData op3 = new EepData();
            op3.setEepInfo((EepInfo)eepInfo);
            final ArrayList<String> encryptedFile2 = new ArrayList<String>();
            if (data.hasExtra("tlk.card.eep.paths")) {
                encryptedFile2.addAll(data.getStringArrayListExtra("tlk.card.eep.paths"));
            }
            if (data.hasExtra("tlk.card.liveness")) {
                encryptedFile2.add(data.getStringExtra("tlk.card.liveness"));
            }
            if (!encryptedFile2.isEmpty()) {
                op3.setEncryptedFilePaths(encryptedFile2);
            }
            if (data.hasExtra("com.telletro.card.eep.previewImage")) {
                op3.appendPreview(data.getByteArrayExtra("com.telletro.card.eep.previewImage"));
            }
            if (data.hasExtra("com.telletro.card.eep.previewImage.b")) {
                op3.appendPreview(data.getByteArrayExtra("com.telletro.card.eep.previewImage.b"));
            }
            return op3;
        }
        else {
            // Nothing recognised in any of the three extras, so no output is built.
            if (!(cnidInfo instanceof CnGen2Info)) {
                return null;
            }
            final CnidData op4 = new CnidData();
            op4.setCnGen2Info((CnGen2Info)cnidInfo);
            final ArrayList<String> encryptedFile3 = new ArrayList<String>();
            if (data.hasExtra("tlk.card.cnid.paths")) {
                encryptedFile3.addAll(data.getStringArrayListExtra("tlk.card.cnid.paths"));
            }
            if (data.hasExtra("tlk.card.liveness")) {
                encryptedFile3.add(data.getStringExtra("tlk.card.liveness"));
            }
            if (!encryptedFile3.isEmpty()) {
                op4.setEncryptedFilePaths(encryptedFile3);
            }
            if (data.hasExtra("com.telletro.card.cnid.previewImage")) {
                op4.appendPreview(data.getByteArrayExtra("com.telletro.card.cnid.previewImage"));
            }
            if (data.hasExtra("com.telletro.card.cnid.previewImage.b")) {
                op4.appendPreview(data.getByteArrayExtra("com.telletro.card.cnid.previewImage.b"));
            }
            return op4;
        }
    }
    
    public static DataOutputLiveness retrieveLivenessData(final Intent data) {
        return IntegrateHKIDApi.retrieveLivenessData(data);
    }
    
    public static void setAppKey(final String key) {
        IntegrateHKIDApi.setAppKey(key);
    }
    
    /**
     * Unlike setSkipChecking, this flag is passed on to IntegrateHKIDApi rather than kept in this
     * class.
     */
    public static void setDisableChecking(final boolean disable) {
        IntegrateHKIDApi.setDisableChecking(disable);
    }
    
    public static void setSkipChecking(final boolean skip) {
        HkidCaptureApi.skipChecking = skip;
    }
    
    public static void setMaxCnidTotalCaptureCount(final int maxCnidTotalCaptureCount) {
        IntegrateHKIDApi.setMaxCnidTotalCaptureCount(maxCnidTotalCaptureCount);
    }
    
    public static void setMaxEepTotalCaptureCount(final int maxEepTotalCaptureCount) {
        IntegrateHKIDApi.setMaxEepTotalCaptureCount(maxEepTotalCaptureCount);
    }
}
