/*
 * A member-injection interface. Its abstract inject methods are what the implementing component
 * must provide, and its default inject(target) overloads let a screen call inject(this) and reach
 * the matching named method. Java picks the overload from the argument's static type at compile
 * time, so the overload list decides which named method a call lands on. Overloads whose named
 * method is not declared here forward to methods inherited from VccViewInjector, and the one
 * overridden default redirects a differently cased method name to the implementation the component
 * supplies.
 */
package app.di12;

import com.zennotor.vcc.android.activities.BaseLauncherActivity;
import com.zennotor.vcc.android.view.presentation.BasePresentationView;
import com.zennotor.vcc.android.activities.summary.BaseSurveyView;
import com.zennotor.vcc.android.view.audio.CitiAudioView;
import com.zennotor.vcc.android.view.audio.view.CitiAudioView2;
import com.zennotor.vcc.android.dialogs.material.dialog.base.CitiBaseDialog;
import com.zennotor.vcc.android.view.chat.delegates.file.CitiChatFileView;
import com.zennotor.vcc.android.view.chat.CitiChatView2;
import com.zennotor.vcc.android.activities.disconnect.CitiDisconnectionActivity;
import com.zennotor.vcc.android.dialogs.files.CitiFilesDialog;
import com.zennotor.vcc.android.view.hold.CitiHoldView;
import com.zennotor.vcc.android.activities.initializing.CitiInitializingActivity;
import com.zennotor.vcc.android.activities.initializing.CitiInteractionInitializationView;
import com.zennotor.vcc.android.activities.main.CitiMainActivity;
import com.zennotor.vcc.android.components.popup.CitiPopupRenderingComponent;
import com.zennotor.vcc.android.view.presentation2.CitiPresentationChatView;
import com.zennotor.vcc.android.view.presentation.CitiPresentationView2;
import com.zennotor.vcc.android.view.summary.resources.CitiResourcesView;
import com.zennotor.vcc.android.widget.CitiRmBarView;
import com.zennotor.vcc.android.activities.summary.CitiSummaryActivity;
import com.zennotor.vcc.android.widget.CitiSurveyView;
import com.zennotor.vcc.android.activities.initializing.CitiTechnicalVerificationView;
import com.zennotor.vcc.android.widget.CitiThemeManager;
import com.zennotor.vcc.android.view.CitiToolbar;
import com.zennotor.vcc.android.activities.transfer.CitiTransferActivity;
import com.zennotor.vcc.android.view.upgrade.CitiUpgradeView;
import com.zennotor.vcc.android.service.CitiVccService;
import com.zennotor.vcc.android.view.video.CitiVideoView;
import com.zennotor.vcc.android.view.video.CitiVideoView2;
import com.zennotor.vcc.android.view.DebugLogGestureListener;
import com.zennotor.vcc.android.view.imageview.fragment.ImagePreviewDialogFragment;
import com.zennotor.vcc.android.activities.LiveBankSummaryActivity;
import com.zennotor.vcc.android.activities.transfer.LiveBankTransferActivity;
import com.zennotor.vcc.android.activities.widgets.dialogs.LogFilesDialog;
import com.zennotor.vcc.android.messenger.MessengerService;
import com.zennotor.vcc.android.widget.ParentInteractionButton;
import com.zennotor.vcc.android.view.chat.SendIconWatcher;
import com.zennotor.vcc.android.activities.VccBaseActivity;
import com.zennotor.vcc.android.activities.initializing.VccInitializingActivity;
import com.zennotor.vcc.android.service.VccService;
import com.zennotor.vcc.android.activities.video.VideoClientSurfacesView;
import com.zennotor.vcc.android.activities.video.VideoConsultantSurfacesView;
import com.zennotor.vcc.android.VideoSurfaceController;
import com.zennotor.vcc.android.activities.onlinelegitimation.WebRtcOLPCameraView;
import com.zennotor.libraries.zoomableconstraintlayout.ZoomableLayout;

/**
 * The LiveBank UI injector that LivebankSdkBootstrap hands out: the shared VccViewInjector targets,
 * the branded (Citi) screens and views, and inject(target) overloads that the screens call on
 * themselves, each forwarding to the named method for that type.
 */
public interface CitiViewInjector extends VccViewInjector {

    /**
     * No inject overload accepts this type, so callers use this named method. An inject(this) call
     * from such a target compiles only if some overload takes a supertype, and it then reaches
     * that overload's method instead.
     */
    void injectCitiHoldView(CitiHoldView target);
    void injectParentInteractionButton(ParentInteractionButton target);
    void injectCitiPopupRenderingComponent(CitiPopupRenderingComponent target);
    void injectCitiAudioView2(CitiAudioView2 target);
    void injectCitiBaseDialog(CitiBaseDialog target);
    void injectCitiPresentationView2(CitiPresentationView2 target);
    /**
     * Like the hold view, this target has no inject overload and must be injected by name.
     */
    void injectCitiSurveyView(CitiSurveyView target);
    void injectCitiChatFileView(CitiChatFileView target);
    /**
     * Injected by name only, since no overload below takes this activity type.
     */
    void injectCitiDisconnectionActivity(CitiDisconnectionActivity target);
    void injectCitiMainActivity(CitiMainActivity target);
    void injectCitiChatView2(CitiChatView2 target);
    void injectCitiVideoView(CitiVideoView target);
    /**
     * No inject overload exists for this type either, so it is reached only through this method.
     */
    void injectCitiThemeManager(CitiThemeManager target);
    void injectCitiAudioView(CitiAudioView target);
    void injectCitiTransferActivity(CitiTransferActivity target);
    void injectCitiInitializingActivity(CitiInitializingActivity target);
    void injectCitiFilesDialog(CitiFilesDialog target);
    void injectCitiToolbar(CitiToolbar target);
    void injectCitiInteractionInitializationView(CitiInteractionInitializationView target);
    void injectCitiUpgradeView(CitiUpgradeView target);
    void injectCitiPresentationChatView(CitiPresentationChatView target);
    void injectCitiSummaryActivity(CitiSummaryActivity target);
    /**
     * The component implements this spelling; the overridden default below and the inject overload
     * for the same activity both route to it.
     */
    void injectLivebankSummaryActivity(LiveBankSummaryActivity target);
    /**
     * Injected only by name, since there is no inject overload for this view.
     */
    void injectCitiTechnicalVerificationView(CitiTechnicalVerificationView target);
    /**
     * Reached only by name; passing this service to inject(...) resolves to whatever overload
     * matches a supertype, and never to this method.
     */
    void injectCitiVccService(CitiVccService target);
    void injectCitiResourcesView(CitiResourcesView target);
    void injectCitiRmBarView(CitiRmBarView target);
    void injectZoomableLayout(ZoomableLayout target);
    void injectCitiVideoView2(CitiVideoView2 target);

    /** VccViewInjector spells this target LiveBank; the component implements the Livebank spelling. */
    @Override
    default void injectLiveBankSummaryActivity(LiveBankSummaryActivity target) {
        // A component class that also implemented the parent's method would override this default,
        // because class methods win over interface defaults. Otherwise, callers going through the
        // parent interface land on the component's implementation of the differently cased method.
        injectLivebankSummaryActivity(target);
    }

    /**
     * Each default overload only forwards; the injection itself happens in the component's
     * implementation of the named method.
     */
    default void inject(ParentInteractionButton target) {
        injectParentInteractionButton(target);
    }
    /**
     * Forwards to a method inherited from VccViewInjector, because this interface declares no
     * abstract method for this activity.
     */
    default void inject(VccInitializingActivity target) {
        injectVccInitializingActivity(target);
    }
    default void inject(CitiPopupRenderingComponent target) {
        injectCitiPopupRenderingComponent(target);
    }
    /**
     * Forwards to an inherited VccViewInjector method, as do the overloads for the surface
     * controller, gesture listener and service below.
     */
    default void inject(SendIconWatcher target) {
        injectSendIconWatcher(target);
    }
    default void inject(VideoSurfaceController target) {
        injectVideoSurfaceController(target);
    }
    /**
     * A subclass passed here resolves to this overload only when no overload for a more specific
     * type matches it; two equally specific matches would not compile.
     */
    default void inject(BasePresentationView target) {
        injectBasePresentationView(target);
    }
    /**
     * A target that is both this view type and the base presentation type resolves here, because
     * this is the more specific type.
     */
    default void inject(CitiPresentationView2 target) {
        injectCitiPresentationView2(target);
    }
    /**
     * The base survey overload forwards to an inherited method, while the survey widget above has
     * only its named method.
     */
    default void inject(BaseSurveyView target) {
        injectBaseSurveyView(target);
    }
    default void inject(ImagePreviewDialogFragment target) {
        injectImagePreviewDialogFragment(target);
    }
    default void inject(CitiAudioView2 target) {
        injectCitiAudioView2(target);
    }
    default void inject(DebugLogGestureListener target) {
        injectDebugLogGestureListener(target);
    }
    default void inject(CitiBaseDialog target) {
        injectCitiBaseDialog(target);
    }
    default void inject(VideoClientSurfacesView target) {
        injectVideoClientSurfacesView(target);
    }
    default void inject(CitiChatFileView target) {
        injectCitiChatFileView(target);
    }
    default void inject(CitiMainActivity target) {
        injectCitiMainActivity(target);
    }
    default void inject(CitiChatView2 target) {
        injectCitiChatView2(target);
    }
    default void inject(CitiVideoView target) {
        injectCitiVideoView(target);
    }
    default void inject(MessengerService target) {
        injectMessengerService(target);
    }
    default void inject(CitiAudioView target) {
        injectCitiAudioView(target);
    }
    default void inject(CitiTransferActivity target) {
        injectCitiTransferActivity(target);
    }
    default void inject(CitiInitializingActivity target) {
        injectCitiInitializingActivity(target);
    }
    default void inject(CitiFilesDialog target) {
        injectCitiFilesDialog(target);
    }
    default void inject(CitiToolbar target) {
        injectCitiToolbar(target);
    }
    /**
     * A service subtype with no overload of its own lands here when passed to inject, provided it
     * extends this type.
     */
    default void inject(VccService target) {
        injectVccService(target);
    }
    default void inject(LogFilesDialog target) {
        injectLogFilesDialog(target);
    }
    default void inject(CitiInteractionInitializationView target) {
        injectCitiInteractionInitializationView(target);
    }
    default void inject(CitiUpgradeView target) {
        injectCitiUpgradeView(target);
    }
    default void inject(CitiPresentationChatView target) {
        injectCitiPresentationChatView(target);
    }
    default void inject(CitiSummaryActivity target) {
        injectCitiSummaryActivity(target);
    }
    /**
     * Takes the same route as the overridden default above, so both this overload and the parent's
     * method name reach the single implementation.
     */
    default void inject(LiveBankSummaryActivity target) {
        injectLivebankSummaryActivity(target);
    }
    default void inject(BaseLauncherActivity target) {
        injectBaseLauncherActivity(target);
    }
    default void inject(LiveBankTransferActivity target) {
        injectLiveBankTransferActivity(target);
    }
    default void inject(VideoConsultantSurfacesView target) {
        injectVideoConsultantSurfacesView(target);
    }
    default void inject(CitiResourcesView target) {
        injectCitiResourcesView(target);
    }
    default void inject(CitiRmBarView target) {
        injectCitiRmBarView(target);
    }
    default void inject(ZoomableLayout target) {
        injectZoomableLayout(target);
    }
    default void inject(CitiVideoView2 target) {
        injectCitiVideoView2(target);
    }
    /**
     * Forwards to an inherited method, because this camera view has no named method declared in
     * this interface.
     */
    default void inject(WebRtcOLPCameraView target) {
        injectWebRtcOLPCameraView(target);
    }
    /**
     * For an activity subclass, Java picks the overload for its nearest matching ancestor among
     * these parameter types, so adding a more specific overload redirects existing inject(this)
     * calls.
     */
    default void inject(VccBaseActivity target) {
        injectVccBaseActivity(target);
    }
}
