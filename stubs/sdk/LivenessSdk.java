// Stand-in for the eKYC vendor's liveness SDK entry point (sdk.LivenessSdk; not served by the registries here). Called members only:
// the SDK's display options, which the host app sets before a liveness capture. Defaults: normal (not full) view, normal eye circles,
// eye circles shown (GUESS: the liveness screen asks the user to move the eyes into the circles); no fullscreen, the SDK's own
// dialogs (not the system's), not silent; voice-over as the eKYC library's switch says. startLiveness opens the SDK's
// capture screen (com.telletro.selfie.CameraXLivePreviewActivity, named by class name) with the session root path, language and
// timeout under the extra keys that screen reads (GUESS: root path = its session extra), and keeps the host's custom UI for it.
package sdk;

import android.app.Activity;
import android.content.Intent;

import callback.LivenessEventListener;

import com.telletro.utils.IntegrateHKIDApi;

import kdkj.strings.StringIndexer;

public final class LivenessSdk {

    private static final String CAPTURE_ACTIVITY = "com.telletro.selfie.CameraXLivePreviewActivity";

    private static LivenessEventListener customUi;
    private static boolean enhanceCaptureEnabled;
    private static boolean contourNotRequired;
    private static boolean showRecapIcon;
    private static boolean useSoaringSvg;

    private static boolean fullViewMode;
    private static boolean largeEyeCircle;
    private static boolean eyeCircleShown = true;
    private static boolean fullscreenMode;
    private static boolean systemDialogs;
    private static boolean silentMode;

    private LivenessSdk() {
    }

    public static boolean isFullViewMode() {
        return fullViewMode;
    }

    public static boolean isLargeEyeCircle() {
        return largeEyeCircle;
    }

    public static boolean isEyeCircleShown() {
        return eyeCircleShown;
    }

    public static boolean isFullscreenMode() {
        return fullscreenMode;
    }

    public static boolean useSystemDialogs() {
        return systemDialogs;
    }

    public static boolean isSilentMode() {
        return silentMode;
    }

    /** Whether the capture screen's voice-over plays: the eKYC library's voice-over switch, which its card screens hand to the same speech helper. */
    public static boolean getSpeechSettings() {
        return IntegrateHKIDApi.enableVoiceOver;
    }

    public static void setEnhanceCaptureEnabled(boolean enabled) {
        enhanceCaptureEnabled = enabled;
    }

    public static void setContourNotRequired(boolean notRequired) {
        contourNotRequired = notRequired;
    }

    public static void setShowRecapIcon(boolean show) {
        showRecapIcon = show;
    }

    public static void setUseSoaringSvg(boolean use) {
        useSoaringSvg = use;
    }

    public static LivenessEventListener getCustomUi() {
        return customUi;
    }

    public static void startLiveness(Activity activity, String rootPath, int timeoutSeconds, String locale,
            LivenessEventListener listener, int requestCode) {
        customUi = listener;
        Intent intent = new Intent().setClassName(activity, CAPTURE_ACTIVITY)
                .putExtra(StringIndexer._getString("7362"), rootPath)
                .putExtra(StringIndexer._getString("7364"), locale)
                .putExtra(StringIndexer._getString("7365"), timeoutSeconds);
        activity.startActivityForResult(intent, requestCode);
    }
}
