/*
 * Declares twenty-eight void methods, each taking one already-built object of a specific type and
 * returning nothing, so any effect lands on the passed target itself. The interface adds these
 * methods on top of the twenty-seven it inherits, and an implementation has to provide all of
 * them. Each method name is distinct, so the caller chooses the exact entry point by name.
 */
package app.di12;

import com.zennotor.libraries.zoomableconstraintlayout.ZoomableLayout;
import com.zennotor.vcc.android.activities.disconnect.CitiDisconnectionActivity;
import com.zennotor.vcc.android.activities.initializing.CitiInitializingActivity;
import com.zennotor.vcc.android.activities.initializing.CitiInteractionInitializationView;
import com.zennotor.vcc.android.activities.initializing.CitiTechnicalVerificationView;
import com.zennotor.vcc.android.activities.main.CitiMainActivity;
import com.zennotor.vcc.android.activities.summary.CitiSummaryActivity;
import com.zennotor.vcc.android.activities.transfer.CitiTransferActivity;
import com.zennotor.vcc.android.components.popup.CitiPopupRenderingComponent;
import com.zennotor.vcc.android.dialogs.files.CitiFilesDialog;
import com.zennotor.vcc.android.dialogs.material.dialog.base.CitiBaseDialog;
import com.zennotor.vcc.android.service.CitiVccService;
import com.zennotor.vcc.android.view.CitiToolbar;
import com.zennotor.vcc.android.view.audio.CitiAudioView;
import com.zennotor.vcc.android.view.audio.view.CitiAudioView2;
import com.zennotor.vcc.android.view.chat.CitiChatView2;
import com.zennotor.vcc.android.view.chat.delegates.file.CitiChatFileView;
import com.zennotor.vcc.android.view.hold.CitiHoldView;
import com.zennotor.vcc.android.view.presentation.CitiPresentationView2;
import com.zennotor.vcc.android.view.presentation2.CitiPresentationChatView;
import com.zennotor.vcc.android.view.summary.resources.CitiResourcesView;
import com.zennotor.vcc.android.view.upgrade.CitiUpgradeView;
import com.zennotor.vcc.android.view.video.CitiVideoView;
import com.zennotor.vcc.android.view.video.CitiVideoView2;
import com.zennotor.vcc.android.widget.CitiRmBarView;
import com.zennotor.vcc.android.widget.CitiSurveyView;
import com.zennotor.vcc.android.widget.CitiThemeManager;
import com.zennotor.vcc.android.widget.ParentInteractionButton;

/**
 * Extending the base interface means an object typed as this one can also be passed wherever the
 * base contract is expected. The methods declared here sit alongside the inherited ones rather
 * than replacing them.
 */
public interface BrandedViewInjector extends VccViewInjector {

    /**
     * Each name repeats its parameter's type, so every target type here has exactly one entry
     * point. Adding a target type means adding a method that every implementation must then
     * supply.
     */
    void injectBrandedHoldView(CitiHoldView target);

    void injectParentInteractionButton(ParentInteractionButton target);

    void injectBrandedPopupRenderingComponent(CitiPopupRenderingComponent target);

    void injectBrandedAudioView2(CitiAudioView2 target);

    void injectBrandedBaseDialog(CitiBaseDialog target);

    void injectBrandedPresentationView2(CitiPresentationView2 target);

    void injectBrandedSurveyView(CitiSurveyView target);

    void injectBrandedChatFileView(CitiChatFileView target);

    void injectBrandedDisconnectionActivity(CitiDisconnectionActivity target);

    void injectBrandedMainActivity(CitiMainActivity target);

    void injectBrandedChatView2(CitiChatView2 target);

    void injectBrandedVideoView(CitiVideoView target);

    void injectBrandedThemeManager(CitiThemeManager target);

    void injectBrandedAudioView(CitiAudioView target);

    void injectBrandedTransferActivity(CitiTransferActivity target);

    void injectBrandedInitializingActivity(CitiInitializingActivity target);

    void injectBrandedFilesDialog(CitiFilesDialog target);

    void injectBrandedToolbar(CitiToolbar target);

    void injectBrandedInteractionInitializationView(CitiInteractionInitializationView target);

    void injectBrandedUpgradeView(CitiUpgradeView target);

    void injectBrandedPresentationChatView(CitiPresentationChatView target);

    void injectBrandedSummaryActivity(CitiSummaryActivity target);

    void injectBrandedTechnicalVerificationView(CitiTechnicalVerificationView target);

    /**
     * This method is named differently from the inherited service method, so the caller picks the
     * branded or the base variant by name. Overload resolution on the argument's static type never
     * chooses between them.
     */
    void injectBrandedVccService(CitiVccService target);

    void injectBrandedResourcesView(CitiResourcesView target);

    void injectBrandedRmBarView(CitiRmBarView target);

    /**
     * This is the only method here whose name lacks the branded prefix. Its target type comes from
     * a libraries package rather than from the app's own view packages.
     */
    void injectZoomableLayout(ZoomableLayout target);

    void injectBrandedVideoView2(CitiVideoView2 target);
}
