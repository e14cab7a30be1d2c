/*
 * Declares twenty-seven void methods, each taking one already-created object of a specific type:
 * activities, views, dialogs, services, a dialog fragment and listener-style helpers. Because
 * nothing is returned, whatever an implementation does, it does to the passed instance. The
 * branded injector extends this interface, so an implementation of that one must supply these
 * methods as well.
 */
package app.di12;

import com.zennotor.vcc.android.VideoSurfaceController;
import com.zennotor.vcc.android.activities.BaseInteractionVccActivity;
import com.zennotor.vcc.android.activities.BaseLauncherActivity;
import com.zennotor.vcc.android.activities.LiveBankMainActivity;
import com.zennotor.vcc.android.activities.LiveBankSummaryActivity;
import com.zennotor.vcc.android.activities.VccBaseActivity;
import com.zennotor.vcc.android.activities.initializing.DemoInitializationErrorView;
import com.zennotor.vcc.android.activities.initializing.DemoSessionInitializationView;
import com.zennotor.vcc.android.activities.initializing.DemoTechnicalVerificationView;
import com.zennotor.vcc.android.activities.initializing.VccInitializingActivity;
import com.zennotor.vcc.android.activities.kyc.WebRtcKycCameraView;
import com.zennotor.vcc.android.activities.onlinelegitimation.WebRtcOLPCameraView;
import com.zennotor.vcc.android.activities.summary.BaseSurveyView;
import com.zennotor.vcc.android.activities.transfer.LiveBankTransferActivity;
import com.zennotor.vcc.android.activities.video.VideoClientSurfacesView;
import com.zennotor.vcc.android.activities.video.VideoConsultantSurfacesView;
import com.zennotor.vcc.android.activities.widgets.dialogs.LogFilesDialog;
import com.zennotor.vcc.android.messenger.MessengerService;
import com.zennotor.vcc.android.service.VccInitializationService;
import com.zennotor.vcc.android.service.VccService;
import com.zennotor.vcc.android.view.DebugLogGestureListener;
import com.zennotor.vcc.android.view.QuestionLayout;
import com.zennotor.vcc.android.view.chat.SendIconWatcher;
import com.zennotor.vcc.android.view.debugview.LivebankVersionDebugView;
import com.zennotor.vcc.android.view.debugview.ScreenDebugView;
import com.zennotor.vcc.android.view.imageview.fragment.ImagePreviewDialogFragment;
import com.zennotor.vcc.android.view.presentation.BasePresentationView;

/**
 * No method returns a value or declares a checked exception. A caller therefore cannot tell from
 * the call itself whether anything was done.
 */
public interface VccViewInjector {

    /**
     * Each name mirrors its parameter's simple type, giving one entry point per type. Adding a
     * type means adding a method that every implementation must then supply.
     */
    void injectVccInitializingActivity(VccInitializingActivity target);

    void injectWebRtcKycCameraView(WebRtcKycCameraView target);

    void injectSendIconWatcher(SendIconWatcher target);

    void injectVideoSurfaceController(VideoSurfaceController target);

    /**
     * These methods take base types, so any subclass instance can be passed here as well. The
     * method then sees that instance only through the declared base type.
     */
    void injectBasePresentationView(BasePresentationView target);

    void injectBaseSurveyView(BaseSurveyView target);

    void injectVccInitializationService(VccInitializationService target);

    void injectImagePreviewDialogFragment(ImagePreviewDialogFragment target);

    void injectDebugLogGestureListener(DebugLogGestureListener target);

    void injectDemoSessionInitializationView(DemoSessionInitializationView target);

    void injectLivebankVersionDebugView(LivebankVersionDebugView target);

    void injectScreenDebugView(ScreenDebugView target);

    void injectVideoClientSurfacesView(VideoClientSurfacesView target);

    void injectLiveBankMainActivity(LiveBankMainActivity target);

    void injectDemoInitializationErrorView(DemoInitializationErrorView target);

    void injectMessengerService(MessengerService target);

    void injectDemoTechnicalVerificationView(DemoTechnicalVerificationView target);

    void injectQuestionLayout(QuestionLayout target);

    void injectBaseInteractionVccActivity(BaseInteractionVccActivity target);

    void injectVccService(VccService target);

    void injectLogFilesDialog(LogFilesDialog target);

    void injectLiveBankSummaryActivity(LiveBankSummaryActivity target);

    void injectBaseLauncherActivity(BaseLauncherActivity target);

    void injectLiveBankTransferActivity(LiveBankTransferActivity target);

    void injectVideoConsultantSurfacesView(VideoConsultantSurfacesView target);

    void injectWebRtcOLPCameraView(WebRtcOLPCameraView target);

    /**
     * Declared separately from the more specific activity methods. Passing a subclass here exposes
     * only the base activity type to the implementation.
     */
    void injectVccBaseActivity(VccBaseActivity target);
}
