/*
 * Builds the object that sets the injectable members of the app's activities, services, views and
 * dialogs. VccComponentFactory.builder() returns a VccComponentBuilder. The caller hands it a
 * UiComponentsModule and a CoreComponent, and build() creates a VccComponentImpl, whose
 * constructor wires its provider fields once in initialize(). Each public inject method passes its
 * argument to a private helper. The helper calls static MembersInjector setters in order, taking
 * most values from CoreComponent accessors at that moment and the rest from the provider fields.
 * The nested supplier classes wrap single CoreComponent accessors as providers, so the factories
 * in initialize() can depend on them.
 */
package app.di12;

import android.content.Context;
import android.hardware.SensorManager;

import app.di11.ResourceProviderFactory;
import app.di11.ResourceProviderFactory2;
import app.di14.DialogThemeFactory;
import app.di14.PdfHelperFactory;
import app.di14.PhotoTakerFactory;
import app.di14.PopupRenderingComponentFactory;
import app.di14.ProximityWakelockHelperFactory;
import app.di14.ScreenImageRendererFactory;
import app.di14.SensorManagerFactory;
import app.di14.TypingTextWatcherFactory;
import app.di14.UiComponentsModule;
import app.di14.ZoomableLayoutConfigurationFactory;

import com.zennotor.libraries.zoomableconstraintlayout.IZoomableLayoutConfiguration;
import com.zennotor.libraries.zoomableconstraintlayout.ZoomableLayout;
import com.zennotor.libraries.zoomableconstraintlayout.ZoomableLayout_MembersInjector;
import com.zennotor.util.di.component.CoreComponent;
import com.zennotor.vcc.android.ICleanupManager;
import com.zennotor.vcc.android.VideoSurfaceController;
import com.zennotor.vcc.android.VideoSurfaceController_MembersInjector;
import com.zennotor.vcc.android.activities.BaseInteractionVccActivity;
import com.zennotor.vcc.android.activities.BaseInteractionVccActivity_MembersInjector;
import com.zennotor.vcc.android.activities.BaseLauncherActivity;
import com.zennotor.vcc.android.activities.BaseLauncherActivity_MembersInjector;
import com.zennotor.vcc.android.activities.LiveBankMainActivity;
import com.zennotor.vcc.android.activities.LiveBankMainActivity_MembersInjector;
import com.zennotor.vcc.android.activities.LiveBankSummaryActivity;
import com.zennotor.vcc.android.activities.LiveBankSummaryActivity_MembersInjector;
import com.zennotor.vcc.android.activities.VccBaseActivity;
import com.zennotor.vcc.android.activities.VccBaseActivity_MembersInjector;
import com.zennotor.vcc.android.activities.disconnect.CitiDisconnectionActivity;
import com.zennotor.vcc.android.activities.disconnect.CitiDisconnectionActivity_MembersInjector;
import com.zennotor.vcc.android.activities.initializing.CitiInitializingActivity;
import com.zennotor.vcc.android.activities.initializing.CitiInitializingActivity_MembersInjector;
import com.zennotor.vcc.android.activities.initializing.CitiInteractionInitializationView;
import com.zennotor.vcc.android.activities.initializing.CitiInteractionInitializationView_MembersInjector;
import com.zennotor.vcc.android.activities.initializing.CitiTechnicalVerificationView;
import com.zennotor.vcc.android.activities.initializing.CitiTechnicalVerificationView_MembersInjector;
import com.zennotor.vcc.android.activities.initializing.DemoInitializationErrorView;
import com.zennotor.vcc.android.activities.initializing.DemoInitializationErrorView_MembersInjector;
import com.zennotor.vcc.android.activities.initializing.DemoSessionInitializationView;
import com.zennotor.vcc.android.activities.initializing.DemoSessionInitializationView_MembersInjector;
import com.zennotor.vcc.android.activities.initializing.DemoTechnicalVerificationView;
import com.zennotor.vcc.android.activities.initializing.DemoTechnicalVerificationView_MembersInjector;
import com.zennotor.vcc.android.activities.initializing.VccInitializingActivity;
import com.zennotor.vcc.android.activities.kyc.WebRtcKycCameraView;
import com.zennotor.vcc.android.activities.kyc.WebRtcKycCameraView_MembersInjector;
import com.zennotor.vcc.android.activities.main.CitiMainActivity;
import com.zennotor.vcc.android.activities.main.CitiMainActivity_MembersInjector;
import com.zennotor.vcc.android.activities.onlinelegitimation.WebRtcOLPCameraView;
import com.zennotor.vcc.android.activities.onlinelegitimation.WebRtcOLPCameraView_MembersInjector;
import com.zennotor.vcc.android.activities.summary.BaseSurveyView;
import com.zennotor.vcc.android.activities.summary.BaseSurveyView_MembersInjector;
import com.zennotor.vcc.android.activities.summary.CitiSummaryActivity;
import com.zennotor.vcc.android.activities.summary.CitiSummaryActivity_MembersInjector;
import com.zennotor.vcc.android.activities.transfer.CitiTransferActivity;
import com.zennotor.vcc.android.activities.transfer.CitiTransferActivity_MembersInjector;
import com.zennotor.vcc.android.activities.transfer.LiveBankTransferActivity;
import com.zennotor.vcc.android.activities.video.VideoClientSurfacesView;
import com.zennotor.vcc.android.activities.video.VideoClientSurfacesView_MembersInjector;
import com.zennotor.vcc.android.activities.video.VideoConsultantSurfacesView;
import com.zennotor.vcc.android.activities.video.VideoConsultantSurfacesView_MembersInjector;
import com.zennotor.vcc.android.activities.video.contract.BaseVideoView_MembersInjector;
import com.zennotor.vcc.android.activities.widgets.dialogs.LogFilesDialog;
import com.zennotor.vcc.android.activities.widgets.dialogs.LogFilesDialog_MembersInjector;
import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi;
import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.components.popup.CitiPopupRenderingComponent;
import com.zennotor.vcc.android.components.popup.CitiPopupRenderingComponent_MembersInjector;
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent;
import com.zennotor.vcc.android.dialogs.DialogsManager;
import com.zennotor.vcc.android.dialogs.DialogsManager_Factory;
import com.zennotor.vcc.android.dialogs.files.CitiFilesDialog;
import com.zennotor.vcc.android.dialogs.files.CitiFilesDialog_MembersInjector;
import com.zennotor.vcc.android.dialogs.material.dialog.base.CitiBaseDialog;
import com.zennotor.vcc.android.dialogs.material.dialog.base.CitiBaseDialog_MembersInjector;
import com.zennotor.vcc.android.dialogs.material.theme.DialogTheme;
import com.zennotor.vcc.android.errorHandling.LivebankUncaughtExceptionHandler;
import com.zennotor.vcc.android.errorHandling.LivebankUncaughtExceptionHandler_Factory;
import com.zennotor.vcc.android.helpers.PdfHelper;
import com.zennotor.vcc.android.helpers.ProximityWakelockHelper;
import com.zennotor.vcc.android.helpers.photo.PhotoTaker;
import com.zennotor.vcc.android.messenger.MessengerService;
import com.zennotor.vcc.android.messenger.MessengerService_MembersInjector;
import com.zennotor.vcc.android.notifications.NotificationMetadataProvider;
import com.zennotor.vcc.android.rest.CitiDeploymentSpecificClientSettings;
import com.zennotor.vcc.android.service.BaseVccService_MembersInjector;
import com.zennotor.vcc.android.service.CitiVccService;
import com.zennotor.vcc.android.service.CitiVccService_MembersInjector;
import com.zennotor.vcc.android.service.VccInitializationService;
import com.zennotor.vcc.android.service.VccInitializationService_MembersInjector;
import com.zennotor.vcc.android.service.VccService;
import com.zennotor.vcc.android.service.VccService_MembersInjector;
import com.zennotor.vcc.android.view.CitiToolbar;
import com.zennotor.vcc.android.view.CitiToolbar_MembersInjector;
import com.zennotor.vcc.android.view.DebugLogGestureListener;
import com.zennotor.vcc.android.view.DebugLogGestureListener_MembersInjector;
import com.zennotor.vcc.android.view.QuestionLayout;
import com.zennotor.vcc.android.view.QuestionLayout_MembersInjector;
import com.zennotor.vcc.android.view.audio.CitiAudioView;
import com.zennotor.vcc.android.view.audio.view.CitiAudioView2;
import com.zennotor.vcc.android.view.audio.view.CitiAudioView2_MembersInjector;
import com.zennotor.vcc.android.view.chat.CitiChatView2;
import com.zennotor.vcc.android.view.chat.CitiChatView2_MembersInjector;
import com.zennotor.vcc.android.view.chat.SendIconWatcher;
import com.zennotor.vcc.android.view.chat.SendIconWatcher_MembersInjector;
import com.zennotor.vcc.android.view.chat.delegates.file.CitiChatFileView;
import com.zennotor.vcc.android.view.chat.delegates.file.CitiChatFileView_MembersInjector;
import com.zennotor.vcc.android.view.debugview.LivebankVersionDebugView;
import com.zennotor.vcc.android.view.debugview.LivebankVersionDebugView_MembersInjector;
import com.zennotor.vcc.android.view.debugview.ScreenDebugView;
import com.zennotor.vcc.android.view.debugview.ScreenDebugView_MembersInjector;
import com.zennotor.vcc.android.view.hold.CitiHoldView;
import com.zennotor.vcc.android.view.hold.CitiHoldView_MembersInjector;
import com.zennotor.vcc.android.view.imageview.fragment.ImagePreviewDialogFragment;
import com.zennotor.vcc.android.view.imageview.fragment.ImagePreviewDialogFragment_MembersInjector;
import com.zennotor.vcc.android.view.presentation.BasePresentationView;
import com.zennotor.vcc.android.view.presentation.BasePresentationView_MembersInjector;
import com.zennotor.vcc.android.view.presentation.CitiPresentationView2;
import com.zennotor.vcc.android.view.presentation.CitiPresentationView2_MembersInjector;
import com.zennotor.vcc.android.view.presentation2.BasePresentationChatView_MembersInjector;
import com.zennotor.vcc.android.view.presentation2.CitiPresentationChatView;
import com.zennotor.vcc.android.view.presentation2.CitiPresentationChatView_MembersInjector;
import com.zennotor.vcc.android.view.summary.resources.CitiResourcesView;
import com.zennotor.vcc.android.view.summary.resources.CitiResourcesView_MembersInjector;
import com.zennotor.vcc.android.view.upgrade.CitiUpgradeView;
import com.zennotor.vcc.android.view.upgrade.CitiUpgradeView_MembersInjector;
import com.zennotor.vcc.android.view.video.CitiVideoView;
import com.zennotor.vcc.android.view.video.CitiVideoView2;
import com.zennotor.vcc.android.view.video.CitiVideoView2_MembersInjector;
import com.zennotor.vcc.android.view.video.CitiVideoView_MembersInjector;
import com.zennotor.vcc.android.widget.CitiRmBarView;
import com.zennotor.vcc.android.widget.CitiRmBarView_MembersInjector;
import com.zennotor.vcc.android.widget.CitiSurveyView;
import com.zennotor.vcc.android.widget.CitiSurveyView_MembersInjector;
import com.zennotor.vcc.android.widget.CitiThemeManager;
import com.zennotor.vcc.android.widget.CitiThemeManager_Factory;
import com.zennotor.vcc.android.widget.CitiThemeManager_MembersInjector;
import com.zennotor.vcc.android.widget.ParentInteractionButton;
import com.zennotor.vcc.android.widget.ParentInteractionButton_MembersInjector;
import com.zennotor.vcc.android.widget.chat.input.typing.TypingTextWatcher;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.business.configuration.color.IColorProvider;
import com.zennotor.vcc.shared.configuration.DeploymentSpecificSettingsProvider;
import com.zennotor.vcc.shared.configuration.IClientSystemInfoProvider;
import com.zennotor.vcc.shared.configuration.IResourceProvider;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.configuration.RegionID;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController;
import com.zennotor.vcc.shared.logging.ILoggingManager;
import com.zennotor.vcc.shared.media.screen.IScreenImageRenderer;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;

/**
 * The suppression covers the whole outer class, including every nested type. The provider fields
 * and the factory and bo.c_2 calls in VccComponentImpl therefore compile without unchecked or
 * raw-type warnings.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class VccComponentFactory {
    // Returns a new builder on each call, so two callers setting modules never share or overwrite
    // each other's fields.
    public static VccComponentBuilder builder() {
        return new VccComponentBuilder();
    }

    // Collects the modules that VccComponentImpl needs. Its private constructor means instances
    // come only from VccComponentFactory.builder(). All three fields start null and are checked or
    // defaulted in build().
    public static final class VccComponentBuilder {
        /**
         * Required module, set through appModule(...). initialize() passes it to the factories for
         * the sensor manager, popup rendering, photo taker, PDF helper, wakelock helper, screen
         * renderer, typing watcher, dialog theme and zoom configuration.
         */
        private UiComponentsModule appModule;

        /**
         * Starts null and is filled by build() with a new ResourceProviderFactory. That instance
         * stays in the builder, so later build() calls on the same builder reuse it. Its only
         * consumer is ResourceProviderFactory2.create in initialize().
         */
        private ResourceProviderFactory networkModule;

        /**
         * Required module, set through coreComponent(...). The inject helpers read nearly every
         * dependency from it, either by calling its accessors directly or through the supplier
         * classes that wrap those accessors.
         */
        private CoreComponent coreComponent;

        /**
         * Private, so instances come only from VccComponentFactory.builder().
         */
        private VccComponentBuilder() {
        }

        /**
         * Creates a new VccComponentImpl on every call. appModule and coreComponent go through
         * dagger.internal.Preconditions.checkBuilderRequirement with their expected class before anything is constructed, so both setters must
         * be called first. networkModule is optional.
         */
        public CitiViewInjector build() {
            // Checked before the optional module is defaulted. A missing appModule throws
            // IllegalStateException that names UiComponentsModule, and the builder is left
            // unchanged.
            dagger.internal.Preconditions.checkBuilderRequirement(appModule, UiComponentsModule.class);
            // This default is written before the coreComponent check. A build() that then fails
            // for a missing coreComponent still leaves the new ResourceProviderFactory stored in
            // the builder, and the next attempt reuses it.
            if (this.networkModule == null) {
                this.networkModule = new ResourceProviderFactory();
            }
            // Throws IllegalStateException naming CoreComponent when coreComponent(...) was never
            // called. The networkModule default set just above stays in place.
            dagger.internal.Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
            // Example: calling build() twice on builder().appModule(m).coreComponent(c) gives two
            // separate components. Both share m, c and the one defaulted ResourceProviderFactory,
            // and each has its own provider fields from its own initialize() run.
            return new VccComponentImpl(appModule, networkModule, coreComponent);
        }

        /**
         * Stores the value returned by dagger.internal.Preconditions.checkNotNull. A later call replaces an earlier one, and the
         * builder is returned so that calls can be chained.
         */
        public VccComponentBuilder coreComponent(CoreComponent coreComponent) {
            // A null argument makes checkNotNull throw NullPointerException at once. A null
            // therefore never reaches build() looking like an unset module.
            this.coreComponent = dagger.internal.Preconditions.checkNotNull(coreComponent);
            return this;
        }

        /**
         * Same contract as coreComponent(...). A null argument throws NullPointerException right
         * away, a later call replaces the stored module, and the builder is returned so calls can
         * be chained. build() rejects the builder if this was never called.
         */
        public VccComponentBuilder appModule(UiComponentsModule appModule) {
            this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
            return this;
        }
    }

    // Implements each CitiViewInjector method by handing the argument to a private helper that
    // sets its members. Its state is the coreComponent reference plus provider fields that
    // initialize() assigns once. No inject helper writes these fields, so the order in which
    // targets are injected does not change which providers they receive.
    private static final class VccComponentImpl implements CitiViewInjector {
        /**
         * Wraps coreComponent.chatComponent() and is read only as an argument to
         * TypingTextWatcherFactory. Helpers that inject a chat component call
         * coreComponent.chatComponent() themselves instead of reading this field.
         */
        private dagger.internal.Provider<ChatComponent> chatComponentProvider;

        /**
         * Wraps coreComponent.inactivityMonitor() and is read only as the third argument of
         * TypingTextWatcherFactory.create. Activities and services get their inactivity monitor
         * from the accessor directly.
         */
        private dagger.internal.Provider<UserInactivityMonitor> userInactivityMonitorProvider;

        /**
         * Holds bo.c_2.c applied to the TypingTextWatcherFactory provider. Its get() supplies the
         * typing watcher set on CitiChatView2, which is the only helper that reads this field.
         */
        private dagger.internal.Provider<TypingTextWatcher> typingTextWatcherProvider;

        /**
         * Wraps coreComponent.styleProvider() and is used only by DialogThemeFactory. Every inject
         * helper that sets a style provider calls coreComponent.styleProvider() itself.
         */
        private dagger.internal.Provider<IStyleProvider> styleProviderSource;

        /**
         * Supplies the DialogTheme set as CitiBaseDialog's default theme. It is built from
         * appModule and styleProviderSource, so both must be assigned first.
         */
        private dagger.internal.Provider<DialogTheme> defaultThemeDialogThemeProvider;

        /**
         * Supplies the zoom configuration set on ZoomableLayout. It depends on appModule alone.
         */
        private dagger.internal.Provider<IZoomableLayoutConfiguration> zoomableLayoutConfigurationProvider;

        /**
         * ContextSupplier over coreComponent.context(). It is the first field assigned, because
         * the sensor manager, photo taker, wakelock helper, exception handler and resource
         * provider factories all take it as an argument.
         */
        private dagger.internal.Provider<Context> contextProvider;

        /**
         * Supplies the SensorManager set on every activity that runs the VccBaseActivity steps.
         * Each of those helpers calls get() once per injected instance.
         */
        private dagger.internal.Provider<SensorManager> sensorManagerProvider;

        /**
         * Wraps coreComponent.clientApplicationConfigurationProvider() and is consumed only by
         * PopupRenderingComponentFactory. Inject helpers call the accessor directly.
         */
        private dagger.internal.Provider<IClientApplicationConfigurationProvider> clientConfigProvider;

        /**
         * Wraps coreComponent.textResourcesProvider() and is consumed only by
         * PopupRenderingComponentFactory. Every helper that sets text resources calls the accessor
         * itself.
         */
        private dagger.internal.Provider<ITextResourcesProvider> textResourcesProvider;

        /**
         * Wraps coreComponent.clientWindowStateController() and is used only to build the popup
         * rendering provider.
         */
        private dagger.internal.Provider<ClientWindowStateController> clientWindowStateProvider;

        /**
         * Backed by coreComponent.userActionsNavigator(), whatever the field name says. Its only
         * reader is PopupRenderingComponentFactory.
         */
        private dagger.internal.Provider<ExitActionsNavigator> exitActionsNavigatorProvider;

        /**
         * Supplies the DialogsManager from DialogsManager_Factory, which takes no inputs. It is
         * injected into interaction activities and is also passed to the popup rendering factory,
         * so it must be assigned before popupRenderingProvider.
         */
        private dagger.internal.Provider<DialogsManager> dialogsManagerProvider;

        /**
         * Popup rendering provider shared by the interaction activities, CitiChatView2,
         * CitiFilesDialog, CitiResourcesView, and CitiInteractionInitializationView. It is built
         * from appModule and five other providers.
         */
        private dagger.internal.Provider<PopupRenderingComponent> popupRenderingProvider;

        /**
         * Supplies PhotoTaker, built from appModule and the context supplier. Only the two
         * main-activity helpers read it.
         */
        private dagger.internal.Provider<PhotoTaker> photoTakerProvider;

        /**
         * Supplies PdfHelper, built from appModule only. It is injected into LiveBankMainActivity,
         * CitiMainActivity and CitiFilesDialog.
         */
        private dagger.internal.Provider<PdfHelper> pdfHelperProvider;

        /**
         * Supplies ProximityWakelockHelper, built from appModule and the context supplier. Only
         * the two main-activity helpers read it.
         */
        private dagger.internal.Provider<ProximityWakelockHelper> proximityWakelockHelperProvider;

        /**
         * Wraps coreComponent.clientSystemInfoProvider(). Its only reader is
         * injectBaseLauncherActivity2, which passes it through bo.c_2.a.
         */
        private dagger.internal.Provider<IClientSystemInfoProvider> iClientSystemInfoProvider;

        /**
         * Wraps coreComponent.cleanupManager() and is only an input to the uncaught exception
         * handler factory. Helpers that inject a cleanup manager call the accessor directly.
         */
        private dagger.internal.Provider<ICleanupManager> cleanupManagerProvider;

        /**
         * Wraps coreComponent.vccStatisticsAggregator() and is only an input to the uncaught
         * exception handler factory.
         */
        private dagger.internal.Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider;

        /**
         * Wraps coreComponent.interactionEventAggregator() and is only an input to the uncaught
         * exception handler factory. The activity helpers and the consultant surfaces view call
         * the accessor themselves.
         */
        private dagger.internal.Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

        /**
         * Wraps coreComponent.externalAppCommunicationApi() and is only an input to the uncaught
         * exception handler factory.
         */
        private dagger.internal.Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider;

        /**
         * Declared as javax.inject.Provider rather than dagger.internal.Provider. It is stored
         * exactly as the factory returns it, with no bo.c_2.c wrapping, and BaseLauncherActivity
         * receives it through bo.c_2.a.
         */
        private javax.inject.Provider<LivebankUncaughtExceptionHandler> livebankUncaughtExceptionHandlerProvider;

        /**
         * Wraps coreComponent.loggingManager() and is read only by injectBaseLauncherActivity2.
         * The activity helpers fetch the logging manager from coreComponent directly.
         */
        private dagger.internal.Provider<ILoggingManager> iLoggingManagerProvider;

        /**
         * Supplies the screen image renderer set on BasePresentationView and
         * CitiPresentationView2. It is built from appModule alone.
         */
        private dagger.internal.Provider<IScreenImageRenderer> iScreenImageRendererProvider;

        /**
         * Wraps coreComponent.regionId() and is an input to both ResourceProviderFactory2 and
         * CitiThemeManager_Factory. It must be assigned before either of them.
         */
        private dagger.internal.Provider<RegionID> regionIDProvider;

        /**
         * Resource provider built from the builder's networkModule, the context supplier and the
         * region id. It is injected into several views and dialogs and is also passed to the theme
         * manager factory, so it must exist before citiThemeManagerProvider.
         */
        private dagger.internal.Provider<IResourceProvider> iResourceProviderProvider;

        /**
         * Wraps coreComponent.colorProvider() and is used only by CitiThemeManager_Factory.
         */
        private dagger.internal.Provider<IColorProvider> iColorProviderProvider;

        /**
         * Backed by coreComponent.citiSpecificSettingProvider(). Its only reader is the theme
         * manager factory.
         */
        private dagger.internal.Provider<DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>> deploymentSpecificSettingsProviderProvider;

        /**
         * Theme manager provider built from the region, resource, colour and settings providers.
         * It is read by the toolbar, transfer, disconnection, initializing, main and summary
         * activity helpers, and by the interaction initialization view.
         */
        private dagger.internal.Provider<CitiThemeManager> citiThemeManagerProvider;

        private final VccComponentImpl self = this;

        /**
         * Kept so the inject helpers can call its accessors at injection time. Each helper asks
         * the core component again for each value rather than reading a stored copy.
         */
        private final CoreComponent coreComponent;

        /**
         * Fills only the deployment settings member of a CitiThemeManager passed in from outside.
         * checkNotNullFromComponent throws NullPointerException when the accessor returns null, so
         * a missing value fails here, during injection.
         */
        private CitiThemeManager injectCitiThemeManager2(CitiThemeManager instance) {
            CitiThemeManager_MembersInjector.injectCitiSpecificSettingsProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.citiSpecificSettingProvider()));
            return instance;
        }

        /**
         * Sets the interaction config from coreComponent, then the theme manager from
         * citiThemeManagerProvider. The theme manager goes through the provider chain built in
         * initialize(): region, resources, colour and settings.
         */
        private CitiToolbar injectCitiToolbar2(CitiToolbar instance) {
            CitiToolbar_MembersInjector.injectInteractionConfig(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionConfig()));
            CitiToolbar_MembersInjector.injectThemeManager(instance, citiThemeManagerProvider.get());
            return instance;
        }

        /**
         * Runs the VccBaseActivity_MembersInjector steps, then the
         * BaseInteractionVccActivity_MembersInjector steps, then two CitiTransferActivity steps.
         * The first block is copied into ten more helpers and the second into six more. A new
         * dependency of either base must be added to every copy.
         */
        private CitiTransferActivity injectCitiTransferActivity2(
                CitiTransferActivity instance) {
            // Each line makes a fresh coreComponent accessor call and checks the result. A null
            // throws NullPointerException and leaves the activity partly injected, with the
            // members above it already set.
            VccBaseActivity_MembersInjector.injectInteractionObject(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionObject()));
            VccBaseActivity_MembersInjector.injectInteractionEventAggregator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionEventAggregator()));
            VccBaseActivity_MembersInjector.injectApplicationErrorEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.applicationErrorEvent()));
            VccBaseActivity_MembersInjector.injectRemoteLoggerErrorActivityEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.remoteLoggerErrorActivityEventStream()));
            VccBaseActivity_MembersInjector.injectVccStatisticsAggregator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.vccStatisticsAggregator()));
            // clientApplicationConfigurationProvider() is called here and again for
            // injectClientAppConfig below. Each member receives whatever the accessor returns on
            // its own call.
            VccBaseActivity_MembersInjector.injectApplicationConfigurationProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            VccBaseActivity_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            VccBaseActivity_MembersInjector.injectUserInactivityMonitor(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.inactivityMonitor()));
            VccBaseActivity_MembersInjector.injectGlobalInactivityMonitor(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.userGlobalInactivityMonitor()));
            VccBaseActivity_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            VccBaseActivity_MembersInjector.injectLifecycleAppStateComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.lifecycleAppStateComponent()));
            VccBaseActivity_MembersInjector.injectClientWindowStateController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientWindowStateController()));
            // The only VccBaseActivity member taken from a local provider rather than
            // coreComponent. The provider comes from SensorManagerFactory with appModule and the
            // context supplier.
            VccBaseActivity_MembersInjector.injectSensorManager(instance, sensorManagerProvider.get());
            VccBaseActivity_MembersInjector.injectExternalAppCommunicationApi(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.externalAppCommunicationApi()));
            VccBaseActivity_MembersInjector.injectNavigatorProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionNavigatorProvider()));
            VccBaseActivity_MembersInjector.injectApplicationNavigatorSetter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.applicationNavigatorSetter()));
            // The exit-actions navigator member is filled from
            // coreComponent.userActionsNavigator(), the same accessor behind
            // ExitActionsNavigatorSupplier.
            VccBaseActivity_MembersInjector.injectExitActionsNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.userActionsNavigator()));
            VccBaseActivity_MembersInjector.injectFlavorChecker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.flavorChecker()));
            VccBaseActivity_MembersInjector.injectVideoComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.videoComponent()));
            VccBaseActivity_MembersInjector.injectWebRtcObject(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.webRtcObject()));
            // The BaseInteractionVccActivity block starts here. Most values come from
            // coreComponent; the popup rendering component and the dialogs manager come from this
            // component's providers.
            BaseInteractionVccActivity_MembersInjector.injectInteractionComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionComponent()));
            BaseInteractionVccActivity_MembersInjector.injectClientAppConfig(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            BaseInteractionVccActivity_MembersInjector.injectInteractionConfig(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionConfig()));
            // The popup rendering component is built by this component from appModule and the
            // supplier chain, not fetched from coreComponent.
            BaseInteractionVccActivity_MembersInjector.injectPopupRenderingComponent(instance, popupRenderingProvider.get());
            BaseInteractionVccActivity_MembersInjector.injectDialogsManager(instance, dialogsManagerProvider.get());
            BaseInteractionVccActivity_MembersInjector.injectSessionProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.sessionFlowProvider()));
            BaseInteractionVccActivity_MembersInjector.injectChannelsReconnectEventsProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.channelsReconnectEventsProvider()));
            BaseInteractionVccActivity_MembersInjector.injectPermissionsComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.permissionsComponent()));
            BaseInteractionVccActivity_MembersInjector.injectMediaServicesController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.vccMediaServicesController()));
            BaseInteractionVccActivity_MembersInjector.injectMediaStateProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.mediaStateProvider()));
            BaseInteractionVccActivity_MembersInjector.injectFileDownloadManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.fileDownloadManager()));
            BaseInteractionVccActivity_MembersInjector.injectLoggingManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.loggingManager()));
            // Transfer-specific members: the theme manager from citiThemeManagerProvider, then the
            // avatar provider from coreComponent.
            CitiTransferActivity_MembersInjector.injectCitiThemeManager(instance, citiThemeManagerProvider.get());
            CitiTransferActivity_MembersInjector.injectAvatarProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.avatarProvider()));
            return instance;
        }

        /**
         * Sets five coreComponent values and reads no local provider. The presenter comes from
         * upgradePresenter(), followed by avatar, text, style and client configuration.
         */
        private CitiUpgradeView injectCitiUpgradeView2(CitiUpgradeView instance) {
            CitiUpgradeView_MembersInjector.injectPresenter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.upgradePresenter()));
            CitiUpgradeView_MembersInjector.injectAvatarProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.avatarProvider()));
            CitiUpgradeView_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            CitiUpgradeView_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            CitiUpgradeView_MembersInjector.injectClientApplicationConfigurationProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            return instance;
        }

        /**
         * Runs the BaseVccService steps, then the VccService block also found in
         * injectVccService2, then three CitiVccService steps. Every value is fetched from
         * coreComponent except the metadata provider, which createMetadataProvider() builds.
         */
        private CitiVccService injectCitiVccService2(CitiVccService instance) {
            BaseVccService_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            // Each injected service gets a new NotificationMetadataProvider wrapping
            // coreComponent.context(), made by this call.
            BaseVccService_MembersInjector.injectMetadataProvider(instance, createMetadataProvider());
            VccService_MembersInjector.injectCleanupManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.cleanupManager()));
            VccService_MembersInjector.injectInteractionComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionComponent()));
            VccService_MembersInjector.injectExitActionsNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.userActionsNavigator()));
            VccService_MembersInjector.injectUserInactivityMonitor(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.inactivityMonitor()));
            VccService_MembersInjector.injectSessionProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.sessionFlowProvider()));
            // The interaction closing event member takes
            // coreComponent.interactionObjectStateStream(). The names differ, but this is the
            // value supplied.
            VccService_MembersInjector.injectInteractionClosingEvent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionObjectStateStream()));
            VccService_MembersInjector.injectClientWindowStateController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientWindowStateController()));
            VccService_MembersInjector.injectPermissionsComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.permissionsComponent()));
            // CitiVccService-only members, all from coreComponent: chat component, interaction
            // object and client configuration.
            CitiVccService_MembersInjector.injectChatComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.chatComponent()));
            CitiVccService_MembersInjector.injectInteractionObject(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionObject()));
            CitiVccService_MembersInjector.injectClientConfigurationProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            return instance;
        }

        /**
         * Runs the BaseVideoView steps, then four CitiVideoView steps. Every value is a
         * coreComponent accessor result, so none of the provider fields from initialize() affect
         * this view.
         */
        private CitiVideoView injectCitiVideoViewMembers(CitiVideoView instance) {
            BaseVideoView_MembersInjector.injectInteractionNavigatorProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionNavigatorProvider()));
            BaseVideoView_MembersInjector.injectUserInteractorProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.userInteractorProvider()));
            BaseVideoView_MembersInjector.injectOlpComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.olpComponent()));
            CitiVideoView_MembersInjector.injectChatComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.chatComponent()));
            CitiVideoView_MembersInjector.injectAudioComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.audioComponent()));
            CitiVideoView_MembersInjector.injectVideoComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.videoComponent()));
            // FilesManager() is a CoreComponent accessor whose name starts with a capital letter;
            // it is called as written here and in the other helpers that inject a files manager.
            CitiVideoView_MembersInjector.injectFilesManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.FilesManager()));
            return instance;
        }

        /**
         * Sets a presenter from videoPresenter() and the web RTC controller, video component,
         * text, avatar and style, all from coreComponent. No BaseVideoView_MembersInjector step
         * runs, unlike injectCitiVideoViewMembers.
         */
        private CitiVideoView2 injectCitiVideoView2Members(CitiVideoView2 instance) {
            CitiVideoView2_MembersInjector.injectPresenter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.videoPresenter()));
            CitiVideoView2_MembersInjector.injectWebRtcController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.webRtcController()));
            CitiVideoView2_MembersInjector.injectVideoComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.videoComponent()));
            CitiVideoView2_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            CitiVideoView2_MembersInjector.injectAvatarProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.avatarProvider()));
            CitiVideoView2_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            return instance;
        }

        /**
         * Sets a single member, the client application configuration provider from coreComponent.
         */
        private DebugLogGestureListener injectDebugLogGestureListener2(
                DebugLogGestureListener instance) {
            DebugLogGestureListener_MembersInjector.injectApplicationConfigurationProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            return instance;
        }

        /**
         * Sets style then text resources, both taken directly from coreComponent.
         */
        private DemoInitializationErrorView injectDemoInitializationErrorView2(
                DemoInitializationErrorView instance) {
            DemoInitializationErrorView_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            DemoInitializationErrorView_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            return instance;
        }

        /**
         * Sets only the style provider. This demo view gets no text resources, unlike the demo
         * error and verification views.
         */
        private DemoSessionInitializationView injectDemoSessionInitializationView2(
                DemoSessionInitializationView instance) {
            DemoSessionInitializationView_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            return instance;
        }

        /**
         * Sets text resources and style, both from coreComponent, in the reverse order of
         * injectDemoInitializationErrorView2.
         */
        private DemoTechnicalVerificationView injectDemoTechnicalVerificationView2(
                DemoTechnicalVerificationView instance) {
            DemoTechnicalVerificationView_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            DemoTechnicalVerificationView_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            return instance;
        }

        /**
         * The image preview fragment receives the files manager, style provider, preview cache
         * manager and text resources, all from coreComponent accessors.
         */
        private ImagePreviewDialogFragment injectImagePreviewDialogFragment2(
                ImagePreviewDialogFragment instance) {
            ImagePreviewDialogFragment_MembersInjector.injectFilesManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.FilesManager()));
            ImagePreviewDialogFragment_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            ImagePreviewDialogFragment_MembersInjector.injectPreviewCacheManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.previewCacheManager()));
            ImagePreviewDialogFragment_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            return instance;
        }

        /**
         * Runs three blocks: the VccBaseActivity steps, the BaseInteractionVccActivity steps, then
         * the main-activity steps. injectCitiMainActivity2 repeats this whole sequence before
         * adding its own steps, so a change here usually has to be mirrored there.
         */
        private LiveBankMainActivity injectLiveBankMainActivity2(
                LiveBankMainActivity instance) {
            VccBaseActivity_MembersInjector.injectInteractionObject(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionObject()));
            VccBaseActivity_MembersInjector.injectInteractionEventAggregator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionEventAggregator()));
            VccBaseActivity_MembersInjector.injectApplicationErrorEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.applicationErrorEvent()));
            VccBaseActivity_MembersInjector.injectRemoteLoggerErrorActivityEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.remoteLoggerErrorActivityEventStream()));
            VccBaseActivity_MembersInjector.injectVccStatisticsAggregator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.vccStatisticsAggregator()));
            VccBaseActivity_MembersInjector.injectApplicationConfigurationProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            VccBaseActivity_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            VccBaseActivity_MembersInjector.injectUserInactivityMonitor(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.inactivityMonitor()));
            VccBaseActivity_MembersInjector.injectGlobalInactivityMonitor(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.userGlobalInactivityMonitor()));
            VccBaseActivity_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            VccBaseActivity_MembersInjector.injectLifecycleAppStateComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.lifecycleAppStateComponent()));
            VccBaseActivity_MembersInjector.injectClientWindowStateController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientWindowStateController()));
            VccBaseActivity_MembersInjector.injectSensorManager(instance, sensorManagerProvider.get());
            VccBaseActivity_MembersInjector.injectExternalAppCommunicationApi(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.externalAppCommunicationApi()));
            VccBaseActivity_MembersInjector.injectNavigatorProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionNavigatorProvider()));
            VccBaseActivity_MembersInjector.injectApplicationNavigatorSetter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.applicationNavigatorSetter()));
            VccBaseActivity_MembersInjector.injectExitActionsNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.userActionsNavigator()));
            VccBaseActivity_MembersInjector.injectFlavorChecker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.flavorChecker()));
            VccBaseActivity_MembersInjector.injectVideoComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.videoComponent()));
            VccBaseActivity_MembersInjector.injectWebRtcObject(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.webRtcObject()));
            BaseInteractionVccActivity_MembersInjector.injectInteractionComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionComponent()));
            BaseInteractionVccActivity_MembersInjector.injectClientAppConfig(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            BaseInteractionVccActivity_MembersInjector.injectInteractionConfig(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionConfig()));
            BaseInteractionVccActivity_MembersInjector.injectPopupRenderingComponent(instance, popupRenderingProvider.get());
            BaseInteractionVccActivity_MembersInjector.injectDialogsManager(instance, dialogsManagerProvider.get());
            BaseInteractionVccActivity_MembersInjector.injectSessionProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.sessionFlowProvider()));
            BaseInteractionVccActivity_MembersInjector.injectChannelsReconnectEventsProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.channelsReconnectEventsProvider()));
            BaseInteractionVccActivity_MembersInjector.injectPermissionsComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.permissionsComponent()));
            BaseInteractionVccActivity_MembersInjector.injectMediaServicesController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.vccMediaServicesController()));
            BaseInteractionVccActivity_MembersInjector.injectMediaStateProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.mediaStateProvider()));
            BaseInteractionVccActivity_MembersInjector.injectFileDownloadManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.fileDownloadManager()));
            BaseInteractionVccActivity_MembersInjector.injectLoggingManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.loggingManager()));
            // The main-activity block starts here. Event streams, controllers and managers come
            // from coreComponent; the photo taker, PDF helper and wakelock helper come from this
            // component's providers.
            LiveBankMainActivity_MembersInjector.injectInteractionStateChangedEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionStateChangedEventStream()));
            LiveBankMainActivity_MembersInjector.injectInteractionUIEventsProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionUIEventsProvider()));
            LiveBankMainActivity_MembersInjector.injectChatComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.chatComponent()));
            LiveBankMainActivity_MembersInjector.injectFilesManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.FilesManager()));
            LiveBankMainActivity_MembersInjector.injectCobrowsingFileUploadManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.vccCobrowsingFileUploadManager()));
            LiveBankMainActivity_MembersInjector.injectCustomerfileManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.livebankCustomerFileManager()));
            // The photo taker comes from photoTakerProvider, which initialize() builds from
            // appModule and the context supplier.
            LiveBankMainActivity_MembersInjector.injectPhotoTaker(instance, photoTakerProvider.get());
            LiveBankMainActivity_MembersInjector.injectPdfHelper(instance, pdfHelperProvider.get());
            LiveBankMainActivity_MembersInjector.injectAudioComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.audioComponent()));
            LiveBankMainActivity_MembersInjector.injectPresentationController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.presentationController()));
            // presentation2Controller() fills the presentation chat controller member, next to
            // presentationController() for the plain presentation controller.
            LiveBankMainActivity_MembersInjector.injectPresentationChatController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.presentation2Controller()));
            LiveBankMainActivity_MembersInjector.injectHoldController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.holdController()));
            LiveBankMainActivity_MembersInjector.injectUpgradeController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.upgradeController()));
            LiveBankMainActivity_MembersInjector.injectTransferController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.transferController()));
            LiveBankMainActivity_MembersInjector.injectOlpComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.olpComponent()));
            LiveBankMainActivity_MembersInjector.injectKycComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.kycComponent()));
            LiveBankMainActivity_MembersInjector.injectCleanupManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.cleanupManager()));
            LiveBankMainActivity_MembersInjector.injectAuthorizationManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.authorizationManager()));
            LiveBankMainActivity_MembersInjector.injectAuthenticationManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.authenticationManager()));
            // The wakelock helper comes from proximityWakelockHelperProvider, built in
            // initialize() from appModule and the context supplier.
            LiveBankMainActivity_MembersInjector.injectProximityWakelockHelper(instance, proximityWakelockHelperProvider.get());
            LiveBankMainActivity_MembersInjector.injectUploadProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.uploadListenerProvider()));
            LiveBankMainActivity_MembersInjector.injectConnectivityProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.connectivityProvider()));
            LiveBankMainActivity_MembersInjector.injectScreenSharingComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.screenSharingComponent()));
            LiveBankMainActivity_MembersInjector.injectSelectiveRecordingComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.selectiveRecordingComponent()));
            LiveBankMainActivity_MembersInjector.injectAudioOutputChangedEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.audioOutputChangedEventStream()));
            LiveBankMainActivity_MembersInjector.injectParticipantInfoUpdatedEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.participantInfoUpdatedEventStream()));
            LiveBankMainActivity_MembersInjector.injectPhoneStateEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.phoneStateEventStream()));
            LiveBankMainActivity_MembersInjector.injectSessionInitializationFailedEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.sessionInitializationFailedEventStream()));
            LiveBankMainActivity_MembersInjector.injectSessionExpiredEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.sessionExpiredEventStream()));
            LiveBankMainActivity_MembersInjector.injectNumberOfRequestsExceededEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.numberOfRequestsExceededEventStream()));
            // The session object is the last member set. A null from sessionObject() throws only
            // after every earlier member is already assigned.
            LiveBankMainActivity_MembersInjector.injectSessionObject(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.sessionObject()));
            return instance;
        }

        /**
         * Runs only the VccBaseActivity block plus the cleanup manager. No
         * BaseInteractionVccActivity members are set for this activity.
         */
        private LiveBankSummaryActivity injectLiveBankSummaryActivity2(
                LiveBankSummaryActivity instance) {
            VccBaseActivity_MembersInjector.injectInteractionObject(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionObject()));
            VccBaseActivity_MembersInjector.injectInteractionEventAggregator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionEventAggregator()));
            VccBaseActivity_MembersInjector.injectApplicationErrorEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.applicationErrorEvent()));
            VccBaseActivity_MembersInjector.injectRemoteLoggerErrorActivityEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.remoteLoggerErrorActivityEventStream()));
            VccBaseActivity_MembersInjector.injectVccStatisticsAggregator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.vccStatisticsAggregator()));
            VccBaseActivity_MembersInjector.injectApplicationConfigurationProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            VccBaseActivity_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            VccBaseActivity_MembersInjector.injectUserInactivityMonitor(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.inactivityMonitor()));
            VccBaseActivity_MembersInjector.injectGlobalInactivityMonitor(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.userGlobalInactivityMonitor()));
            VccBaseActivity_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            VccBaseActivity_MembersInjector.injectLifecycleAppStateComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.lifecycleAppStateComponent()));
            VccBaseActivity_MembersInjector.injectClientWindowStateController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientWindowStateController()));
            VccBaseActivity_MembersInjector.injectSensorManager(instance, sensorManagerProvider.get());
            VccBaseActivity_MembersInjector.injectExternalAppCommunicationApi(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.externalAppCommunicationApi()));
            VccBaseActivity_MembersInjector.injectNavigatorProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionNavigatorProvider()));
            VccBaseActivity_MembersInjector.injectApplicationNavigatorSetter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.applicationNavigatorSetter()));
            VccBaseActivity_MembersInjector.injectExitActionsNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.userActionsNavigator()));
            VccBaseActivity_MembersInjector.injectFlavorChecker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.flavorChecker()));
            VccBaseActivity_MembersInjector.injectVideoComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.videoComponent()));
            VccBaseActivity_MembersInjector.injectWebRtcObject(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.webRtcObject()));
            // Summary-specific member. injectCitiSummaryActivity2 makes the same call after its
            // own VccBaseActivity block.
            LiveBankSummaryActivity_MembersInjector.injectCleanupManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.cleanupManager()));
            return instance;
        }

        /**
         * Runs both shared activity blocks with nothing after them. Unlike
         * injectCitiTransferActivity2, no theme manager or avatar provider is set.
         */
        private LiveBankTransferActivity injectLiveBankTransferActivity2(
                LiveBankTransferActivity instance) {
            VccBaseActivity_MembersInjector.injectInteractionObject(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionObject()));
            VccBaseActivity_MembersInjector.injectInteractionEventAggregator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionEventAggregator()));
            VccBaseActivity_MembersInjector.injectApplicationErrorEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.applicationErrorEvent()));
            VccBaseActivity_MembersInjector.injectRemoteLoggerErrorActivityEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.remoteLoggerErrorActivityEventStream()));
            VccBaseActivity_MembersInjector.injectVccStatisticsAggregator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.vccStatisticsAggregator()));
            VccBaseActivity_MembersInjector.injectApplicationConfigurationProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            VccBaseActivity_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            VccBaseActivity_MembersInjector.injectUserInactivityMonitor(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.inactivityMonitor()));
            VccBaseActivity_MembersInjector.injectGlobalInactivityMonitor(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.userGlobalInactivityMonitor()));
            VccBaseActivity_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            VccBaseActivity_MembersInjector.injectLifecycleAppStateComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.lifecycleAppStateComponent()));
            VccBaseActivity_MembersInjector.injectClientWindowStateController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientWindowStateController()));
            VccBaseActivity_MembersInjector.injectSensorManager(instance, sensorManagerProvider.get());
            VccBaseActivity_MembersInjector.injectExternalAppCommunicationApi(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.externalAppCommunicationApi()));
            VccBaseActivity_MembersInjector.injectNavigatorProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionNavigatorProvider()));
            VccBaseActivity_MembersInjector.injectApplicationNavigatorSetter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.applicationNavigatorSetter()));
            VccBaseActivity_MembersInjector.injectExitActionsNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.userActionsNavigator()));
            VccBaseActivity_MembersInjector.injectFlavorChecker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.flavorChecker()));
            VccBaseActivity_MembersInjector.injectVideoComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.videoComponent()));
            VccBaseActivity_MembersInjector.injectWebRtcObject(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.webRtcObject()));
            BaseInteractionVccActivity_MembersInjector.injectInteractionComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionComponent()));
            BaseInteractionVccActivity_MembersInjector.injectClientAppConfig(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            BaseInteractionVccActivity_MembersInjector.injectInteractionConfig(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionConfig()));
            BaseInteractionVccActivity_MembersInjector.injectPopupRenderingComponent(instance, popupRenderingProvider.get());
            BaseInteractionVccActivity_MembersInjector.injectDialogsManager(instance, dialogsManagerProvider.get());
            BaseInteractionVccActivity_MembersInjector.injectSessionProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.sessionFlowProvider()));
            BaseInteractionVccActivity_MembersInjector.injectChannelsReconnectEventsProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.channelsReconnectEventsProvider()));
            BaseInteractionVccActivity_MembersInjector.injectPermissionsComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.permissionsComponent()));
            BaseInteractionVccActivity_MembersInjector.injectMediaServicesController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.vccMediaServicesController()));
            BaseInteractionVccActivity_MembersInjector.injectMediaStateProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.mediaStateProvider()));
            BaseInteractionVccActivity_MembersInjector.injectFileDownloadManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.fileDownloadManager()));
            BaseInteractionVccActivity_MembersInjector.injectLoggingManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.loggingManager()));
            return instance;
        }

        /**
         * Sets a single member, the client application configuration from coreComponent.
         */
        private LivebankVersionDebugView injectLivebankVersionDebugView2(
                LivebankVersionDebugView instance) {
            LivebankVersionDebugView_MembersInjector.injectClientAppConfig(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            return instance;
        }

        /**
         * Sets text resources and client application configuration, both from coreComponent.
         */
        private LogFilesDialog injectLogFilesDialog2(LogFilesDialog instance) {
            LogFilesDialog_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            LogFilesDialog_MembersInjector.injectClientAppConfig(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            return instance;
        }

        /**
         * Sets the web RTC object and the screen sharing component only. It makes no
         * BaseVccService_MembersInjector call, so no metadata provider is created here.
         */
        private MessengerService injectMessengerService2(MessengerService instance) {
            MessengerService_MembersInjector.injectWebRtcObject(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.webRtcObject()));
            MessengerService_MembersInjector.injectScreenSharingComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.screenSharingComponent()));
            return instance;
        }

        /**
         * Text and style come from coreComponent. The resource provider comes from
         * iResourceProviderProvider, which depends on the builder's networkModule, the context and
         * the region id.
         */
        private ParentInteractionButton injectParentInteractionButton2(
                ParentInteractionButton instance) {
            ParentInteractionButton_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            ParentInteractionButton_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            ParentInteractionButton_MembersInjector.injectResourceProvider(instance, iResourceProviderProvider.get());
            return instance;
        }

        /**
         * Sets style then text resources, both from coreComponent.
         */
        private QuestionLayout injectQuestionLayout2(QuestionLayout instance) {
            QuestionLayout_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            QuestionLayout_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            return instance;
        }

        /**
         * Sets the style provider and the on-screen debug manager, both from coreComponent.
         */
        private ScreenDebugView injectScreenDebugView2(ScreenDebugView instance) {
            ScreenDebugView_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            ScreenDebugView_MembersInjector.injectScreenDebugManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.onScreenDebugManager()));
            return instance;
        }

        /**
         * Sets the chat component, reconnect events provider, connectivity provider and session
         * flow provider, each fetched from coreComponent on every injection.
         */
        private SendIconWatcher injectSendIconWatcher2(SendIconWatcher instance) {
            SendIconWatcher_MembersInjector.injectChatComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.chatComponent()));
            SendIconWatcher_MembersInjector.injectChannelsReconnectEventsProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.channelsReconnectEventsProvider()));
            SendIconWatcher_MembersInjector.injectConnectivityProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.connectivityProvider()));
            SendIconWatcher_MembersInjector.injectSessionProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.sessionFlowProvider()));
            return instance;
        }

        /**
         * Runs just the VccBaseActivity block. Ten other activity helpers start with this same
         * sequence before adding members of their own.
         */
        private VccBaseActivity injectVccBaseActivity2(VccBaseActivity instance) {
            VccBaseActivity_MembersInjector.injectInteractionObject(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionObject()));
            VccBaseActivity_MembersInjector.injectInteractionEventAggregator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionEventAggregator()));
            VccBaseActivity_MembersInjector.injectApplicationErrorEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.applicationErrorEvent()));
            VccBaseActivity_MembersInjector.injectRemoteLoggerErrorActivityEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.remoteLoggerErrorActivityEventStream()));
            VccBaseActivity_MembersInjector.injectVccStatisticsAggregator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.vccStatisticsAggregator()));
            VccBaseActivity_MembersInjector.injectApplicationConfigurationProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            VccBaseActivity_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            VccBaseActivity_MembersInjector.injectUserInactivityMonitor(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.inactivityMonitor()));
            VccBaseActivity_MembersInjector.injectGlobalInactivityMonitor(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.userGlobalInactivityMonitor()));
            VccBaseActivity_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            VccBaseActivity_MembersInjector.injectLifecycleAppStateComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.lifecycleAppStateComponent()));
            VccBaseActivity_MembersInjector.injectClientWindowStateController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientWindowStateController()));
            VccBaseActivity_MembersInjector.injectSensorManager(instance, sensorManagerProvider.get());
            VccBaseActivity_MembersInjector.injectExternalAppCommunicationApi(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.externalAppCommunicationApi()));
            VccBaseActivity_MembersInjector.injectNavigatorProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionNavigatorProvider()));
            VccBaseActivity_MembersInjector.injectApplicationNavigatorSetter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.applicationNavigatorSetter()));
            VccBaseActivity_MembersInjector.injectExitActionsNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.userActionsNavigator()));
            VccBaseActivity_MembersInjector.injectFlavorChecker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.flavorChecker()));
            VccBaseActivity_MembersInjector.injectVideoComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.videoComponent()));
            VccBaseActivity_MembersInjector.injectWebRtcObject(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.webRtcObject()));
            return instance;
        }

        /**
         * Runs the BaseVccService steps, including a new metadata provider, then sets the
         * interaction initialized event stream. It runs none of the VccService steps that
         * injectVccService2 and injectCitiVccService2 apply.
         */
        private VccInitializationService injectVccInitializationService2(
                VccInitializationService instance) {
            BaseVccService_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            BaseVccService_MembersInjector.injectMetadataProvider(instance, createMetadataProvider());
            VccInitializationService_MembersInjector.injectInteractionInitializedEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionInitializedEventStream()));
            return instance;
        }

        /**
         * Same members in the same order as injectBaseInteractionVccActivity2: both shared
         * activity blocks, with nothing specific to this activity.
         */
        private VccInitializingActivity injectVccInitializingActivity2(
                VccInitializingActivity instance) {
            VccBaseActivity_MembersInjector.injectInteractionObject(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionObject()));
            VccBaseActivity_MembersInjector.injectInteractionEventAggregator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionEventAggregator()));
            VccBaseActivity_MembersInjector.injectApplicationErrorEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.applicationErrorEvent()));
            VccBaseActivity_MembersInjector.injectRemoteLoggerErrorActivityEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.remoteLoggerErrorActivityEventStream()));
            VccBaseActivity_MembersInjector.injectVccStatisticsAggregator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.vccStatisticsAggregator()));
            VccBaseActivity_MembersInjector.injectApplicationConfigurationProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            VccBaseActivity_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            VccBaseActivity_MembersInjector.injectUserInactivityMonitor(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.inactivityMonitor()));
            VccBaseActivity_MembersInjector.injectGlobalInactivityMonitor(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.userGlobalInactivityMonitor()));
            VccBaseActivity_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            VccBaseActivity_MembersInjector.injectLifecycleAppStateComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.lifecycleAppStateComponent()));
            VccBaseActivity_MembersInjector.injectClientWindowStateController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientWindowStateController()));
            VccBaseActivity_MembersInjector.injectSensorManager(instance, sensorManagerProvider.get());
            VccBaseActivity_MembersInjector.injectExternalAppCommunicationApi(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.externalAppCommunicationApi()));
            VccBaseActivity_MembersInjector.injectNavigatorProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionNavigatorProvider()));
            VccBaseActivity_MembersInjector.injectApplicationNavigatorSetter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.applicationNavigatorSetter()));
            VccBaseActivity_MembersInjector.injectExitActionsNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.userActionsNavigator()));
            VccBaseActivity_MembersInjector.injectFlavorChecker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.flavorChecker()));
            VccBaseActivity_MembersInjector.injectVideoComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.videoComponent()));
            VccBaseActivity_MembersInjector.injectWebRtcObject(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.webRtcObject()));
            BaseInteractionVccActivity_MembersInjector.injectInteractionComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionComponent()));
            BaseInteractionVccActivity_MembersInjector.injectClientAppConfig(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            BaseInteractionVccActivity_MembersInjector.injectInteractionConfig(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionConfig()));
            BaseInteractionVccActivity_MembersInjector.injectPopupRenderingComponent(instance, popupRenderingProvider.get());
            BaseInteractionVccActivity_MembersInjector.injectDialogsManager(instance, dialogsManagerProvider.get());
            BaseInteractionVccActivity_MembersInjector.injectSessionProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.sessionFlowProvider()));
            BaseInteractionVccActivity_MembersInjector.injectChannelsReconnectEventsProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.channelsReconnectEventsProvider()));
            BaseInteractionVccActivity_MembersInjector.injectPermissionsComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.permissionsComponent()));
            BaseInteractionVccActivity_MembersInjector.injectMediaServicesController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.vccMediaServicesController()));
            BaseInteractionVccActivity_MembersInjector.injectMediaStateProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.mediaStateProvider()));
            BaseInteractionVccActivity_MembersInjector.injectFileDownloadManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.fileDownloadManager()));
            BaseInteractionVccActivity_MembersInjector.injectLoggingManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.loggingManager()));
            return instance;
        }

        /**
         * Runs the BaseVccService steps, then the VccService steps. injectCitiVccService2 repeats
         * these lines before its CitiVccService additions.
         */
        private VccService injectVccService2(VccService instance) {
            BaseVccService_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            BaseVccService_MembersInjector.injectMetadataProvider(instance, createMetadataProvider());
            VccService_MembersInjector.injectCleanupManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.cleanupManager()));
            VccService_MembersInjector.injectInteractionComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionComponent()));
            VccService_MembersInjector.injectExitActionsNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.userActionsNavigator()));
            VccService_MembersInjector.injectUserInactivityMonitor(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.inactivityMonitor()));
            VccService_MembersInjector.injectSessionProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.sessionFlowProvider()));
            VccService_MembersInjector.injectInteractionClosingEvent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionObjectStateStream()));
            VccService_MembersInjector.injectClientWindowStateController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientWindowStateController()));
            VccService_MembersInjector.injectPermissionsComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.permissionsComponent()));
            return instance;
        }

        /**
         * Sets the web RTC controller, video component and client configuration, all from
         * coreComponent.
         */
        private VideoClientSurfacesView injectVideoClientSurfacesView2(
                VideoClientSurfacesView instance) {
            VideoClientSurfacesView_MembersInjector.injectWebRtcController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.webRtcController()));
            VideoClientSurfacesView_MembersInjector.injectVideoComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.videoComponent()));
            VideoClientSurfacesView_MembersInjector.injectClientApplicationConfigurationProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            return instance;
        }

        /**
         * Takes eight values from coreComponent, including the frame event aggregator, the YUV
         * renderer and the accessibility provider. It reads none of the local providers.
         */
        private VideoConsultantSurfacesView injectVideoConsultantSurfacesView2(
                VideoConsultantSurfacesView instance) {
            VideoConsultantSurfacesView_MembersInjector.injectWebRtcController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.webRtcController()));
            VideoConsultantSurfacesView_MembersInjector.injectVideoComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.videoComponent()));
            VideoConsultantSurfacesView_MembersInjector.injectRvFrameEventAggregator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.rvFrameEventAggregator()));
            VideoConsultantSurfacesView_MembersInjector.injectClientApplicationConfigurationProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            VideoConsultantSurfacesView_MembersInjector.injectVccMediaServicesController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.vccMediaServicesController()));
            VideoConsultantSurfacesView_MembersInjector.injectIGlYuvRenderer(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.iGlYuvRenderer()));
            VideoConsultantSurfacesView_MembersInjector.injectAccessibilityProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.accessibilityProvider()));
            VideoConsultantSurfacesView_MembersInjector.injectInteractionEventAggregator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionEventAggregator()));
            return instance;
        }

        /**
         * Sets the web RTC controller, presenter and object, all from coreComponent.
         */
        private VideoSurfaceController injectVideoSurfaceController2(
                VideoSurfaceController instance) {
            VideoSurfaceController_MembersInjector.injectWebRtcController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.webRtcController()));
            VideoSurfaceController_MembersInjector.injectWebRtcPresenter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.webRtcPresenter()));
            VideoSurfaceController_MembersInjector.injectWebRtcObject(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.webRtcObject()));
            return instance;
        }

        /**
         * Assigns every provider field once, in dependency order. A factory receives a field's
         * value at the moment it is called, so a provider must be assigned above every line that
         * passes it in. Putting popupRenderingProvider above dialogsManagerProvider, for example,
         * would hand that factory a null.
         */
        private void initialize(final UiComponentsModule appModuleParam,
                final ResourceProviderFactory networkModuleParam, final CoreComponent coreComponent) {
            // The context comes first because SensorManagerFactory, PhotoTakerFactory,
            // ProximityWakelockHelperFactory, the exception handler factory and
            // ResourceProviderFactory2 all take it.
            this.contextProvider = new ContextSupplier(coreComponent);
            // Wraps the factory provider in bo.c_2.c. The same wrapping is used for each
            // appModule-based provider and for the dialogs manager, resource provider and theme
            // manager.
            this.sensorManagerProvider = bo.c_2.c(SensorManagerFactory.create(appModuleParam, contextProvider));
            // This supplier and the three after it are built only to be handed to
            // PopupRenderingComponentFactory a few lines below.
            this.clientConfigProvider = new ClientConfigSupplier(coreComponent);
            this.textResourcesProvider = new TextResourcesSupplier(coreComponent);
            this.clientWindowStateProvider = new ClientWindowStateSupplier(coreComponent);
            this.exitActionsNavigatorProvider = new ExitActionsNavigatorSupplier(coreComponent);
            // DialogsManager_Factory.create() takes no arguments. This must be assigned before the
            // popup rendering line, which passes it in.
            this.dialogsManagerProvider = bo.c_2.c(DialogsManager_Factory.create());
            // Popup rendering takes appModule plus the configuration, text, window-state,
            // navigator and dialogs-manager providers assigned on the lines above.
            this.popupRenderingProvider = bo.c_2.c(PopupRenderingComponentFactory.create(appModuleParam, clientConfigProvider, textResourcesProvider, clientWindowStateProvider, exitActionsNavigatorProvider, dialogsManagerProvider));
            // The photo taker comes from appModule with the context supplier assigned at the top.
            this.photoTakerProvider = bo.c_2.c(PhotoTakerFactory.create(appModuleParam, contextProvider));
            // The PDF helper needs only appModule, so its position in the sequence is free.
            this.pdfHelperProvider = bo.c_2.c(PdfHelperFactory.create(appModuleParam));
            // The wakelock helper comes from appModule and the context supplier.
            this.proximityWakelockHelperProvider = bo.c_2.c(ProximityWakelockHelperFactory.create(appModuleParam, contextProvider));
            // This supplier is only read by the launcher activity helper.
            this.iClientSystemInfoProvider = new IClientSystemInfoProviderSupplier(coreComponent);
            // This supplier and the next three feed only the exception handler factory, so they
            // must be assigned before that line.
            this.cleanupManagerProvider = new CleanupManagerSupplier(coreComponent);
            this.vccStatisticsAggregatorProvider = new VccStatisticsAggregatorSupplier(coreComponent);
            this.interactionEventAggregatorProvider = new InteractionEventAggregatorSupplier(coreComponent);
            this.externalAppCommunicationApiProvider = new ExternalAppCommunicationApiSupplier(coreComponent);
            // Builds the exception handler provider from the context and the four suppliers above.
            // The result is stored as the factory returns it, without the bo.c_2.c wrapping used
            // on neighbouring fields.
            this.livebankUncaughtExceptionHandlerProvider = LivebankUncaughtExceptionHandler_Factory.create(contextProvider, cleanupManagerProvider, vccStatisticsAggregatorProvider, interactionEventAggregatorProvider, externalAppCommunicationApiProvider);
            // This logging supplier is consumed only by injectBaseLauncherActivity2.
            this.iLoggingManagerProvider = new ILoggingManagerSupplier(coreComponent);
            // The screen renderer provider is built from appModule and later used by both
            // presentation view helpers.
            this.iScreenImageRendererProvider = bo.c_2.c(ScreenImageRendererFactory.create(appModuleParam));
            // The region id must come before both the resource provider factory and the theme
            // manager factory, which each take it.
            this.regionIDProvider = new RegionIDSupplier(coreComponent);
            // Takes networkModuleParam, the ResourceProviderFactory that build() put in the
            // builder, along with the context and region id providers.
            this.iResourceProviderProvider = bo.c_2.c(ResourceProviderFactory2.create(networkModuleParam, contextProvider, regionIDProvider));
            // The colour supplier and the settings supplier on the next line feed only the theme
            // manager factory.
            this.iColorProviderProvider = new IColorProviderSupplier(coreComponent);
            this.deploymentSpecificSettingsProviderProvider = new DeploymentSpecificSettingsProviderSupplier(coreComponent);
            // The theme manager needs region, resources, colour and settings, so it comes after
            // all four.
            this.citiThemeManagerProvider = bo.c_2.c(CitiThemeManager_Factory.create(regionIDProvider, iResourceProviderProvider, iColorProviderProvider, deploymentSpecificSettingsProviderProvider));
            // The chat supplier and the inactivity supplier on the next line exist only for the
            // typing watcher factory.
            this.chatComponentProvider = new ChatComponentSupplier(coreComponent);
            this.userInactivityMonitorProvider = new UserInactivityMonitorSupplier(coreComponent);
            // Builds the typing watcher from appModule with the chat component and inactivity
            // monitor suppliers. CitiChatView2 is its only consumer.
            this.typingTextWatcherProvider = bo.c_2.c(TypingTextWatcherFactory.create(appModuleParam, chatComponentProvider, userInactivityMonitorProvider));
            // This style supplier exists only for DialogThemeFactory on the next line.
            this.styleProviderSource = new StyleProviderSupplier(coreComponent);
            // Builds the default dialog theme from appModule and the style supplier. It is
            // injected into CitiBaseDialog.
            this.defaultThemeDialogThemeProvider = bo.c_2.c(DialogThemeFactory.create(appModuleParam, styleProviderSource));
            // The zoom configuration needs only appModule. This is the last assignment, and no
            // other factory depends on it.
            this.zoomableLayoutConfigurationProvider = bo.c_2.c(ZoomableLayoutConfigurationFactory.create(appModuleParam));
        }

        /**
         * Sets only the video component from coreComponent.
         */
        private WebRtcKycCameraView injectWebRtcKycCameraView2(WebRtcKycCameraView instance) {
            WebRtcKycCameraView_MembersInjector.injectVideoComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.videoComponent()));
            return instance;
        }

        /**
         * Runs both shared activity blocks with nothing after them, the same member list as
         * injectVccInitializingActivity2.
         */
        private BaseInteractionVccActivity injectBaseInteractionVccActivity2(
                BaseInteractionVccActivity instance) {
            VccBaseActivity_MembersInjector.injectInteractionObject(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionObject()));
            VccBaseActivity_MembersInjector.injectInteractionEventAggregator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionEventAggregator()));
            VccBaseActivity_MembersInjector.injectApplicationErrorEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.applicationErrorEvent()));
            VccBaseActivity_MembersInjector.injectRemoteLoggerErrorActivityEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.remoteLoggerErrorActivityEventStream()));
            VccBaseActivity_MembersInjector.injectVccStatisticsAggregator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.vccStatisticsAggregator()));
            VccBaseActivity_MembersInjector.injectApplicationConfigurationProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            VccBaseActivity_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            VccBaseActivity_MembersInjector.injectUserInactivityMonitor(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.inactivityMonitor()));
            VccBaseActivity_MembersInjector.injectGlobalInactivityMonitor(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.userGlobalInactivityMonitor()));
            VccBaseActivity_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            VccBaseActivity_MembersInjector.injectLifecycleAppStateComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.lifecycleAppStateComponent()));
            VccBaseActivity_MembersInjector.injectClientWindowStateController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientWindowStateController()));
            VccBaseActivity_MembersInjector.injectSensorManager(instance, sensorManagerProvider.get());
            VccBaseActivity_MembersInjector.injectExternalAppCommunicationApi(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.externalAppCommunicationApi()));
            VccBaseActivity_MembersInjector.injectNavigatorProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionNavigatorProvider()));
            VccBaseActivity_MembersInjector.injectApplicationNavigatorSetter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.applicationNavigatorSetter()));
            VccBaseActivity_MembersInjector.injectExitActionsNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.userActionsNavigator()));
            VccBaseActivity_MembersInjector.injectFlavorChecker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.flavorChecker()));
            VccBaseActivity_MembersInjector.injectVideoComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.videoComponent()));
            VccBaseActivity_MembersInjector.injectWebRtcObject(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.webRtcObject()));
            BaseInteractionVccActivity_MembersInjector.injectInteractionComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionComponent()));
            BaseInteractionVccActivity_MembersInjector.injectClientAppConfig(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            BaseInteractionVccActivity_MembersInjector.injectInteractionConfig(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionConfig()));
            BaseInteractionVccActivity_MembersInjector.injectPopupRenderingComponent(instance, popupRenderingProvider.get());
            BaseInteractionVccActivity_MembersInjector.injectDialogsManager(instance, dialogsManagerProvider.get());
            BaseInteractionVccActivity_MembersInjector.injectSessionProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.sessionFlowProvider()));
            BaseInteractionVccActivity_MembersInjector.injectChannelsReconnectEventsProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.channelsReconnectEventsProvider()));
            BaseInteractionVccActivity_MembersInjector.injectPermissionsComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.permissionsComponent()));
            BaseInteractionVccActivity_MembersInjector.injectMediaServicesController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.vccMediaServicesController()));
            BaseInteractionVccActivity_MembersInjector.injectMediaStateProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.mediaStateProvider()));
            BaseInteractionVccActivity_MembersInjector.injectFileDownloadManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.fileDownloadManager()));
            BaseInteractionVccActivity_MembersInjector.injectLoggingManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.loggingManager()));
            return instance;
        }

        /**
         * Sets only the video component, the same shape as injectWebRtcKycCameraView2.
         */
        private WebRtcOLPCameraView injectWebRtcOLPCameraView2(WebRtcOLPCameraView instance) {
            WebRtcOLPCameraView_MembersInjector.injectVideoComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.videoComponent()));
            return instance;
        }

        /**
         * Three of the four members receive bo.c_2.a applied to a provider field, not a resolved
         * instance or a direct coreComponent value. Only appLaunchFlow is fetched from
         * coreComponent here.
         */
        private BaseLauncherActivity injectBaseLauncherActivity2(BaseLauncherActivity instance) {
            BaseLauncherActivity_MembersInjector.injectClientSystemInfoProvider(instance, bo.c_2.a(iClientSystemInfoProvider));
            BaseLauncherActivity_MembersInjector.injectAppLaunchFlow(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.appLaunchFlow()));
            // Passes the uncaught exception handler provider, built in initialize() from the
            // context and four core-component suppliers, through bo.c_2.a.
            BaseLauncherActivity_MembersInjector.injectUncaughtExceptionHandler(instance, bo.c_2.a(livebankUncaughtExceptionHandlerProvider));
            BaseLauncherActivity_MembersInjector.injectLoggingManager(instance, bo.c_2.a(iLoggingManagerProvider));
            return instance;
        }

        /**
         * Sets the zoom configuration from zoomableLayoutConfigurationProvider.get(), which was
         * built from appModule.
         */
        private ZoomableLayout injectZoomableLayout2(ZoomableLayout instance) {
            ZoomableLayout_MembersInjector.injectZoomConfiguration(instance, zoomableLayoutConfigurationProvider.get());
            return instance;
        }

        /**
         * The screen renderer comes from iScreenImageRendererProvider and the other six members
         * from coreComponent. injectCitiPresentationView2Members repeats these seven steps before
         * its own.
         */
        private BasePresentationView injectBasePresentationView2(BasePresentationView instance) {
            BasePresentationView_MembersInjector.injectPresenter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.presentationPresenter()));
            BasePresentationView_MembersInjector.injectScreenSharingPlayer(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.screenSharingPlayer()));
            BasePresentationView_MembersInjector.injectScreenRenderer(instance, iScreenImageRendererProvider.get());
            BasePresentationView_MembersInjector.injectMediaChannelsAggregator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.mediaChannelsAggregator()));
            BasePresentationView_MembersInjector.injectAnnotationPresenterProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.annotationPresenterProvider()));
            BasePresentationView_MembersInjector.injectApplicationConfigurationProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            BasePresentationView_MembersInjector.injectPresentationArrowTranslator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.presentationArrowTranslator()));
            return instance;
        }

        /**
         * Returns a new NotificationMetadataProvider on every call, built from
         * coreComponent.context(). It is called by the three helpers that run the BaseVccService
         * steps, so each injected service gets its own instance.
         */
        private NotificationMetadataProvider createMetadataProvider() {
            return new NotificationMetadataProvider(dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.context()));
        }

        /**
         * Sets only the presenter, taken from allQuestionsEndingSurveyPresenter().
         */
        private BaseSurveyView injectBaseSurveyView2(BaseSurveyView instance) {
            BaseSurveyView_MembersInjector.injectPresenter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.allQuestionsEndingSurveyPresenter()));
            return instance;
        }

        /**
         * Sets presenter, web RTC controller, video component, text, avatar and style, all from
         * coreComponent. This matches injectCitiVideoView2Members, except that audioPresenter()
         * supplies the presenter.
         */
        private CitiAudioView2 injectCitiAudioView2Members(CitiAudioView2 instance) {
            CitiAudioView2_MembersInjector.injectPresenter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.audioPresenter()));
            CitiAudioView2_MembersInjector.injectWebRtcController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.webRtcController()));
            CitiAudioView2_MembersInjector.injectVideoComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.videoComponent()));
            CitiAudioView2_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            CitiAudioView2_MembersInjector.injectAvatarProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.avatarProvider()));
            CitiAudioView2_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            return instance;
        }

        /**
         * Sets only the default theme from defaultThemeDialogThemeProvider, which depends on
         * appModule and the style supplier.
         */
        private CitiBaseDialog injectCitiBaseDialog2(CitiBaseDialog instance) {
            CitiBaseDialog_MembersInjector.injectDefaultTheme(instance, defaultThemeDialogThemeProvider.get());
            return instance;
        }

        /**
         * Sets text resources and style, both from coreComponent.
         */
        private CitiChatFileView injectCitiChatFileView2(CitiChatFileView instance) {
            CitiChatFileView_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            CitiChatFileView_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            return instance;
        }

        /**
         * Sets twelve members. The typing watcher, popup rendering component and resource provider
         * come from local providers. The rest come from coreComponent, with the message list from
         * chatMessagesList().
         */
        private CitiChatView2 injectCitiChatView2Members(CitiChatView2 instance) {
            CitiChatView2_MembersInjector.injectPresenter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.chatPresenter()));
            CitiChatView2_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            CitiChatView2_MembersInjector.injectAvatarProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.avatarProvider()));
            CitiChatView2_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            CitiChatView2_MembersInjector.injectApplicationConfigurationProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            CitiChatView2_MembersInjector.injectFilesManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.FilesManager()));
            CitiChatView2_MembersInjector.injectTypingTextWatcher(instance, typingTextWatcherProvider.get());
            CitiChatView2_MembersInjector.injectChatMessages(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.chatMessagesList()));
            CitiChatView2_MembersInjector.injectPopupRenderingComponent(instance, popupRenderingProvider.get());
            CitiChatView2_MembersInjector.injectConferenceComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.conferenceComponent()));
            CitiChatView2_MembersInjector.injectResourceProvider(instance, iResourceProviderProvider.get());
            CitiChatView2_MembersInjector.injectFileDownloadManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.fileDownloadManager()));
            return instance;
        }

        /**
         * Runs the VccBaseActivity block, then three disconnection members: the theme manager from
         * citiThemeManagerProvider, and text resources and the cleanup manager from coreComponent.
         * No BaseInteractionVccActivity members are set.
         */
        private CitiDisconnectionActivity injectCitiDisconnectionActivity2(
                CitiDisconnectionActivity instance) {
            VccBaseActivity_MembersInjector.injectInteractionObject(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionObject()));
            VccBaseActivity_MembersInjector.injectInteractionEventAggregator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionEventAggregator()));
            VccBaseActivity_MembersInjector.injectApplicationErrorEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.applicationErrorEvent()));
            VccBaseActivity_MembersInjector.injectRemoteLoggerErrorActivityEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.remoteLoggerErrorActivityEventStream()));
            VccBaseActivity_MembersInjector.injectVccStatisticsAggregator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.vccStatisticsAggregator()));
            VccBaseActivity_MembersInjector.injectApplicationConfigurationProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            VccBaseActivity_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            VccBaseActivity_MembersInjector.injectUserInactivityMonitor(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.inactivityMonitor()));
            VccBaseActivity_MembersInjector.injectGlobalInactivityMonitor(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.userGlobalInactivityMonitor()));
            VccBaseActivity_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            VccBaseActivity_MembersInjector.injectLifecycleAppStateComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.lifecycleAppStateComponent()));
            VccBaseActivity_MembersInjector.injectClientWindowStateController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientWindowStateController()));
            VccBaseActivity_MembersInjector.injectSensorManager(instance, sensorManagerProvider.get());
            VccBaseActivity_MembersInjector.injectExternalAppCommunicationApi(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.externalAppCommunicationApi()));
            VccBaseActivity_MembersInjector.injectNavigatorProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionNavigatorProvider()));
            VccBaseActivity_MembersInjector.injectApplicationNavigatorSetter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.applicationNavigatorSetter()));
            VccBaseActivity_MembersInjector.injectExitActionsNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.userActionsNavigator()));
            VccBaseActivity_MembersInjector.injectFlavorChecker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.flavorChecker()));
            VccBaseActivity_MembersInjector.injectVideoComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.videoComponent()));
            VccBaseActivity_MembersInjector.injectWebRtcObject(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.webRtcObject()));
            CitiDisconnectionActivity_MembersInjector.injectCitiThemeManager(instance, citiThemeManagerProvider.get());
            CitiDisconnectionActivity_MembersInjector.injectTextResourceProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            CitiDisconnectionActivity_MembersInjector.injectCleanupManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.cleanupManager()));
            return instance;
        }

        /**
         * The popup rendering component, PDF helper and resource provider come from local
         * providers. The files manager, chat, download manager, configuration, text and style come
         * from coreComponent.
         */
        private CitiFilesDialog injectCitiFilesDialog2(CitiFilesDialog instance) {
            CitiFilesDialog_MembersInjector.injectPopupRenderingComponent(instance, popupRenderingProvider.get());
            CitiFilesDialog_MembersInjector.injectApplicationConfigurationProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            CitiFilesDialog_MembersInjector.injectFilesManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.FilesManager()));
            CitiFilesDialog_MembersInjector.injectPdfHelper(instance, pdfHelperProvider.get());
            CitiFilesDialog_MembersInjector.injectChatComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.chatComponent()));
            CitiFilesDialog_MembersInjector.injectDownloadManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.fileDownloadManager()));
            CitiFilesDialog_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            CitiFilesDialog_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            CitiFilesDialog_MembersInjector.injectResourceProvider(instance, iResourceProviderProvider.get());
            return instance;
        }

        /**
         * Sets text resources and style, both from coreComponent.
         */
        private CitiHoldView injectCitiHoldView2(CitiHoldView instance) {
            CitiHoldView_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            CitiHoldView_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            return instance;
        }

        /**
         * Runs both shared activity blocks, then five initializing-specific members: the
         * alive-session repository, the settings provider, the keep-alive stream, the theme
         * manager and the call reason repository.
         */
        private CitiInitializingActivity injectCitiInitializingActivity2(
                CitiInitializingActivity instance) {
            VccBaseActivity_MembersInjector.injectInteractionObject(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionObject()));
            VccBaseActivity_MembersInjector.injectInteractionEventAggregator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionEventAggregator()));
            VccBaseActivity_MembersInjector.injectApplicationErrorEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.applicationErrorEvent()));
            VccBaseActivity_MembersInjector.injectRemoteLoggerErrorActivityEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.remoteLoggerErrorActivityEventStream()));
            VccBaseActivity_MembersInjector.injectVccStatisticsAggregator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.vccStatisticsAggregator()));
            VccBaseActivity_MembersInjector.injectApplicationConfigurationProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            VccBaseActivity_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            VccBaseActivity_MembersInjector.injectUserInactivityMonitor(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.inactivityMonitor()));
            VccBaseActivity_MembersInjector.injectGlobalInactivityMonitor(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.userGlobalInactivityMonitor()));
            VccBaseActivity_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            VccBaseActivity_MembersInjector.injectLifecycleAppStateComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.lifecycleAppStateComponent()));
            VccBaseActivity_MembersInjector.injectClientWindowStateController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientWindowStateController()));
            VccBaseActivity_MembersInjector.injectSensorManager(instance, sensorManagerProvider.get());
            VccBaseActivity_MembersInjector.injectExternalAppCommunicationApi(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.externalAppCommunicationApi()));
            VccBaseActivity_MembersInjector.injectNavigatorProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionNavigatorProvider()));
            VccBaseActivity_MembersInjector.injectApplicationNavigatorSetter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.applicationNavigatorSetter()));
            VccBaseActivity_MembersInjector.injectExitActionsNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.userActionsNavigator()));
            VccBaseActivity_MembersInjector.injectFlavorChecker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.flavorChecker()));
            VccBaseActivity_MembersInjector.injectVideoComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.videoComponent()));
            VccBaseActivity_MembersInjector.injectWebRtcObject(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.webRtcObject()));
            BaseInteractionVccActivity_MembersInjector.injectInteractionComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionComponent()));
            BaseInteractionVccActivity_MembersInjector.injectClientAppConfig(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            BaseInteractionVccActivity_MembersInjector.injectInteractionConfig(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionConfig()));
            BaseInteractionVccActivity_MembersInjector.injectPopupRenderingComponent(instance, popupRenderingProvider.get());
            BaseInteractionVccActivity_MembersInjector.injectDialogsManager(instance, dialogsManagerProvider.get());
            BaseInteractionVccActivity_MembersInjector.injectSessionProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.sessionFlowProvider()));
            BaseInteractionVccActivity_MembersInjector.injectChannelsReconnectEventsProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.channelsReconnectEventsProvider()));
            BaseInteractionVccActivity_MembersInjector.injectPermissionsComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.permissionsComponent()));
            BaseInteractionVccActivity_MembersInjector.injectMediaServicesController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.vccMediaServicesController()));
            BaseInteractionVccActivity_MembersInjector.injectMediaStateProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.mediaStateProvider()));
            BaseInteractionVccActivity_MembersInjector.injectFileDownloadManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.fileDownloadManager()));
            BaseInteractionVccActivity_MembersInjector.injectLoggingManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.loggingManager()));
            CitiInitializingActivity_MembersInjector.injectCitiAliveSessionRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.citiAliveSessionRepository()));
            // citiSpecificSettingProvider() also backs DeploymentSpecificSettingsProviderSupplier,
            // which feeds the theme manager factory.
            CitiInitializingActivity_MembersInjector.injectCitiSpecificSettingsProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.citiSpecificSettingProvider()));
            CitiInitializingActivity_MembersInjector.injectExtendKeepAliveEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.extendKeepAliveEventStream()));
            CitiInitializingActivity_MembersInjector.injectThemeManager(instance, citiThemeManagerProvider.get());
            CitiInitializingActivity_MembersInjector.injectCallReasonRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.callReasonRepository()));
            return instance;
        }

        /**
         * Text and avatar come from coreComponent, the theme manager and popup rendering from
         * local providers, and the navigator from userActionsNavigator().
         */
        private CitiInteractionInitializationView injectCitiInteractionInitializationView2(
                CitiInteractionInitializationView instance) {
            CitiInteractionInitializationView_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            CitiInteractionInitializationView_MembersInjector.injectAvatarProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.avatarProvider()));
            CitiInteractionInitializationView_MembersInjector.injectThemeManager(instance, citiThemeManagerProvider.get());
            CitiInteractionInitializationView_MembersInjector.injectPopupRenderingComponent(instance, popupRenderingProvider.get());
            CitiInteractionInitializationView_MembersInjector.injectExitActionsNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.userActionsNavigator()));
            return instance;
        }

        /**
         * The longest sequence: the VccBaseActivity block, the BaseInteractionVccActivity block,
         * the full LiveBankMainActivity_MembersInjector block as in injectLiveBankMainActivity2,
         * then twelve CitiMainActivity members.
         */
        private CitiMainActivity injectCitiMainActivity2(CitiMainActivity instance) {
            VccBaseActivity_MembersInjector.injectInteractionObject(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionObject()));
            VccBaseActivity_MembersInjector.injectInteractionEventAggregator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionEventAggregator()));
            VccBaseActivity_MembersInjector.injectApplicationErrorEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.applicationErrorEvent()));
            VccBaseActivity_MembersInjector.injectRemoteLoggerErrorActivityEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.remoteLoggerErrorActivityEventStream()));
            VccBaseActivity_MembersInjector.injectVccStatisticsAggregator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.vccStatisticsAggregator()));
            VccBaseActivity_MembersInjector.injectApplicationConfigurationProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            VccBaseActivity_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            VccBaseActivity_MembersInjector.injectUserInactivityMonitor(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.inactivityMonitor()));
            VccBaseActivity_MembersInjector.injectGlobalInactivityMonitor(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.userGlobalInactivityMonitor()));
            VccBaseActivity_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            VccBaseActivity_MembersInjector.injectLifecycleAppStateComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.lifecycleAppStateComponent()));
            VccBaseActivity_MembersInjector.injectClientWindowStateController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientWindowStateController()));
            VccBaseActivity_MembersInjector.injectSensorManager(instance, sensorManagerProvider.get());
            VccBaseActivity_MembersInjector.injectExternalAppCommunicationApi(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.externalAppCommunicationApi()));
            VccBaseActivity_MembersInjector.injectNavigatorProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionNavigatorProvider()));
            VccBaseActivity_MembersInjector.injectApplicationNavigatorSetter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.applicationNavigatorSetter()));
            VccBaseActivity_MembersInjector.injectExitActionsNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.userActionsNavigator()));
            VccBaseActivity_MembersInjector.injectFlavorChecker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.flavorChecker()));
            VccBaseActivity_MembersInjector.injectVideoComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.videoComponent()));
            VccBaseActivity_MembersInjector.injectWebRtcObject(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.webRtcObject()));
            BaseInteractionVccActivity_MembersInjector.injectInteractionComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionComponent()));
            BaseInteractionVccActivity_MembersInjector.injectClientAppConfig(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            BaseInteractionVccActivity_MembersInjector.injectInteractionConfig(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionConfig()));
            BaseInteractionVccActivity_MembersInjector.injectPopupRenderingComponent(instance, popupRenderingProvider.get());
            BaseInteractionVccActivity_MembersInjector.injectDialogsManager(instance, dialogsManagerProvider.get());
            BaseInteractionVccActivity_MembersInjector.injectSessionProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.sessionFlowProvider()));
            BaseInteractionVccActivity_MembersInjector.injectChannelsReconnectEventsProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.channelsReconnectEventsProvider()));
            BaseInteractionVccActivity_MembersInjector.injectPermissionsComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.permissionsComponent()));
            BaseInteractionVccActivity_MembersInjector.injectMediaServicesController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.vccMediaServicesController()));
            BaseInteractionVccActivity_MembersInjector.injectMediaStateProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.mediaStateProvider()));
            BaseInteractionVccActivity_MembersInjector.injectFileDownloadManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.fileDownloadManager()));
            BaseInteractionVccActivity_MembersInjector.injectLoggingManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.loggingManager()));
            LiveBankMainActivity_MembersInjector.injectInteractionStateChangedEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionStateChangedEventStream()));
            LiveBankMainActivity_MembersInjector.injectInteractionUIEventsProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionUIEventsProvider()));
            LiveBankMainActivity_MembersInjector.injectChatComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.chatComponent()));
            LiveBankMainActivity_MembersInjector.injectFilesManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.FilesManager()));
            LiveBankMainActivity_MembersInjector.injectCobrowsingFileUploadManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.vccCobrowsingFileUploadManager()));
            LiveBankMainActivity_MembersInjector.injectCustomerfileManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.livebankCustomerFileManager()));
            LiveBankMainActivity_MembersInjector.injectPhotoTaker(instance, photoTakerProvider.get());
            LiveBankMainActivity_MembersInjector.injectPdfHelper(instance, pdfHelperProvider.get());
            LiveBankMainActivity_MembersInjector.injectAudioComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.audioComponent()));
            LiveBankMainActivity_MembersInjector.injectPresentationController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.presentationController()));
            LiveBankMainActivity_MembersInjector.injectPresentationChatController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.presentation2Controller()));
            LiveBankMainActivity_MembersInjector.injectHoldController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.holdController()));
            LiveBankMainActivity_MembersInjector.injectUpgradeController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.upgradeController()));
            LiveBankMainActivity_MembersInjector.injectTransferController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.transferController()));
            LiveBankMainActivity_MembersInjector.injectOlpComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.olpComponent()));
            LiveBankMainActivity_MembersInjector.injectKycComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.kycComponent()));
            LiveBankMainActivity_MembersInjector.injectCleanupManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.cleanupManager()));
            LiveBankMainActivity_MembersInjector.injectAuthorizationManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.authorizationManager()));
            LiveBankMainActivity_MembersInjector.injectAuthenticationManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.authenticationManager()));
            LiveBankMainActivity_MembersInjector.injectProximityWakelockHelper(instance, proximityWakelockHelperProvider.get());
            LiveBankMainActivity_MembersInjector.injectUploadProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.uploadListenerProvider()));
            LiveBankMainActivity_MembersInjector.injectConnectivityProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.connectivityProvider()));
            LiveBankMainActivity_MembersInjector.injectScreenSharingComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.screenSharingComponent()));
            LiveBankMainActivity_MembersInjector.injectSelectiveRecordingComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.selectiveRecordingComponent()));
            LiveBankMainActivity_MembersInjector.injectAudioOutputChangedEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.audioOutputChangedEventStream()));
            LiveBankMainActivity_MembersInjector.injectParticipantInfoUpdatedEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.participantInfoUpdatedEventStream()));
            LiveBankMainActivity_MembersInjector.injectPhoneStateEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.phoneStateEventStream()));
            LiveBankMainActivity_MembersInjector.injectSessionInitializationFailedEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.sessionInitializationFailedEventStream()));
            LiveBankMainActivity_MembersInjector.injectSessionExpiredEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.sessionExpiredEventStream()));
            LiveBankMainActivity_MembersInjector.injectNumberOfRequestsExceededEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.numberOfRequestsExceededEventStream()));
            LiveBankMainActivity_MembersInjector.injectSessionObject(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.sessionObject()));
            // The CitiMainActivity members start here. Only the theme manager comes from a local
            // provider; the others are coreComponent values.
            CitiMainActivity_MembersInjector.injectCitiMainPresenter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.citiMainPresenter()));
            CitiMainActivity_MembersInjector.injectCitiThemeManager(instance, citiThemeManagerProvider.get());
            CitiMainActivity_MembersInjector.injectConnectionInfo(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.connectionInfo()));
            CitiMainActivity_MembersInjector.injectCustomerPartyInitializedEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.customerPartyInitializedEventStream()));
            CitiMainActivity_MembersInjector.injectInteractionWillNotBeCreatedEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionWillNotBeCreatedEventStream()));
            CitiMainActivity_MembersInjector.injectRmEngagementModelRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.RMEngagementModelRepository()));
            CitiMainActivity_MembersInjector.injectChatRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.chatRepository()));
            CitiMainActivity_MembersInjector.injectConferenceComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.conferenceComponent()));
            // coreComponent.cleanupManager() is called twice for this instance: once for the
            // main-activity member above and again for this ICleanupManager member.
            CitiMainActivity_MembersInjector.injectICleanupManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.cleanupManager()));
            CitiMainActivity_MembersInjector.injectCallbackEventsFakeEmitter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.callbackEventsFakeEmitter()));
            CitiMainActivity_MembersInjector.injectSecondInteractionConnectedStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.secondInteractionConnectedEventStream()));
            CitiMainActivity_MembersInjector.injectBindChatListenersEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.bindChatListenersEventStream()));
            return instance;
        }

        /**
         * Sets style from coreComponent and the resource provider from iResourceProviderProvider.
         */
        private CitiPopupRenderingComponent injectCitiPopupRenderingComponent2(
                CitiPopupRenderingComponent instance) {
            CitiPopupRenderingComponent_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            CitiPopupRenderingComponent_MembersInjector.injectResourceProvider(instance, iResourceProviderProvider.get());
            return instance;
        }

        /**
         * Sets the base presenter from presentation2Presenter(), then this view's style provider.
         */
        private CitiPresentationChatView injectCitiPresentationChatView2(
                CitiPresentationChatView instance) {
            BasePresentationChatView_MembersInjector.injectPresenter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.presentation2Presenter()));
            CitiPresentationChatView_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            return instance;
        }

        /**
         * Runs the seven BasePresentationView steps exactly as injectBasePresentationView2 does,
         * then sets text, style and client configuration for this subclass.
         */
        private CitiPresentationView2 injectCitiPresentationView2Members(
                CitiPresentationView2 instance) {
            BasePresentationView_MembersInjector.injectPresenter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.presentationPresenter()));
            BasePresentationView_MembersInjector.injectScreenSharingPlayer(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.screenSharingPlayer()));
            BasePresentationView_MembersInjector.injectScreenRenderer(instance, iScreenImageRendererProvider.get());
            BasePresentationView_MembersInjector.injectMediaChannelsAggregator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.mediaChannelsAggregator()));
            BasePresentationView_MembersInjector.injectAnnotationPresenterProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.annotationPresenterProvider()));
            BasePresentationView_MembersInjector.injectApplicationConfigurationProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            BasePresentationView_MembersInjector.injectPresentationArrowTranslator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.presentationArrowTranslator()));
            CitiPresentationView2_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            CitiPresentationView2_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            CitiPresentationView2_MembersInjector.injectClientApplicationConfigurationProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            return instance;
        }

        /**
         * The resource provider and popup rendering component come from local providers.
         * summaryChatFileExecutor() fills the chat summary downloader member.
         */
        private CitiResourcesView injectCitiResourcesView2(CitiResourcesView instance) {
            CitiResourcesView_MembersInjector.injectFilesManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.FilesManager()));
            CitiResourcesView_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            CitiResourcesView_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            CitiResourcesView_MembersInjector.injectResourceProvider(instance, iResourceProviderProvider.get());
            CitiResourcesView_MembersInjector.injectChatComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.chatComponent()));
            CitiResourcesView_MembersInjector.injectPopupRenderingComponent(instance, popupRenderingProvider.get());
            CitiResourcesView_MembersInjector.injectChatSummaryDownloader(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.summaryChatFileExecutor()));
            CitiResourcesView_MembersInjector.injectApplicationConfigurationProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            return instance;
        }

        /**
         * Sets style and the deployment settings from citiSpecificSettingProvider().
         */
        private CitiRmBarView injectCitiRmBarView2(CitiRmBarView instance) {
            CitiRmBarView_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            CitiRmBarView_MembersInjector.injectCitiSpecificSettingsProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.citiSpecificSettingProvider()));
            return instance;
        }

        /**
         * Runs the VccBaseActivity block, the LiveBankSummaryActivity cleanup manager, then the
         * theme manager, session flow provider and chat component. No BaseInteractionVccActivity
         * members are set.
         */
        private CitiSummaryActivity injectCitiSummaryActivity2(CitiSummaryActivity instance) {
            VccBaseActivity_MembersInjector.injectInteractionObject(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionObject()));
            VccBaseActivity_MembersInjector.injectInteractionEventAggregator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionEventAggregator()));
            VccBaseActivity_MembersInjector.injectApplicationErrorEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.applicationErrorEvent()));
            VccBaseActivity_MembersInjector.injectRemoteLoggerErrorActivityEventStream(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.remoteLoggerErrorActivityEventStream()));
            VccBaseActivity_MembersInjector.injectVccStatisticsAggregator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.vccStatisticsAggregator()));
            VccBaseActivity_MembersInjector.injectApplicationConfigurationProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider()));
            VccBaseActivity_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            VccBaseActivity_MembersInjector.injectUserInactivityMonitor(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.inactivityMonitor()));
            VccBaseActivity_MembersInjector.injectGlobalInactivityMonitor(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.userGlobalInactivityMonitor()));
            VccBaseActivity_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            VccBaseActivity_MembersInjector.injectLifecycleAppStateComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.lifecycleAppStateComponent()));
            VccBaseActivity_MembersInjector.injectClientWindowStateController(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientWindowStateController()));
            VccBaseActivity_MembersInjector.injectSensorManager(instance, sensorManagerProvider.get());
            VccBaseActivity_MembersInjector.injectExternalAppCommunicationApi(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.externalAppCommunicationApi()));
            VccBaseActivity_MembersInjector.injectNavigatorProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionNavigatorProvider()));
            VccBaseActivity_MembersInjector.injectApplicationNavigatorSetter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.applicationNavigatorSetter()));
            VccBaseActivity_MembersInjector.injectExitActionsNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.userActionsNavigator()));
            VccBaseActivity_MembersInjector.injectFlavorChecker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.flavorChecker()));
            VccBaseActivity_MembersInjector.injectVideoComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.videoComponent()));
            VccBaseActivity_MembersInjector.injectWebRtcObject(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.webRtcObject()));
            LiveBankSummaryActivity_MembersInjector.injectCleanupManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.cleanupManager()));
            CitiSummaryActivity_MembersInjector.injectCitiThemeManager(instance, citiThemeManagerProvider.get());
            CitiSummaryActivity_MembersInjector.injectSessionProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.sessionFlowProvider()));
            CitiSummaryActivity_MembersInjector.injectChatComponent(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.chatComponent()));
            return instance;
        }

        /**
         * The resource provider from iResourceProviderProvider goes into the
         * injectCitiResourcesProvider member. The presenter comes from summarySurveyPresenter().
         */
        private CitiSurveyView injectCitiSurveyView2(CitiSurveyView instance) {
            CitiSurveyView_MembersInjector.injectStyleProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider()));
            CitiSurveyView_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            CitiSurveyView_MembersInjector.injectAvatarProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.avatarProvider()));
            CitiSurveyView_MembersInjector.injectCitiResourcesProvider(instance, iResourceProviderProvider.get());
            CitiSurveyView_MembersInjector.injectSummarySurveyPresenter(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.summarySurveyPresenter()));
            return instance;
        }

        /**
         * Sets only the text resources provider from coreComponent.
         */
        private CitiTechnicalVerificationView injectCitiTechnicalVerificationView2(
                CitiTechnicalVerificationView instance) {
            CitiTechnicalVerificationView_MembersInjector.injectTextResourcesProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider()));
            return instance;
        }

        /**
         * Public entry point for CitiHoldView. The helper sets members on the argument itself, so
         * the instance it returns is ignored here and in every override below.
         */
        @Override
        public void injectCitiHoldView(CitiHoldView citiHoldViewParam) {
            injectCitiHoldView2(citiHoldViewParam);
        }

        /**
         * Delegates to the helper that sets text, style and the local resource provider.
         */
        @Override
        public void injectParentInteractionButton(
                ParentInteractionButton parentInteractionButtonParam) {
            injectParentInteractionButton2(parentInteractionButtonParam);
        }

        /**
         * Delegates to the helper that runs both shared activity blocks.
         */
        @Override
        public void injectVccInitializingActivity(
                VccInitializingActivity vccInitializingActivityParam) {
            injectVccInitializingActivity2(vccInitializingActivityParam);
        }

        /**
         * Delegates to the single-member video component helper.
         */
        @Override
        public void injectWebRtcKycCameraView(WebRtcKycCameraView webRtcKycCameraViewParam) {
            injectWebRtcKycCameraView2(webRtcKycCameraViewParam);
        }

        /**
         * Delegates to the helper that sets style and the local resource provider.
         */
        @Override
        public void injectCitiPopupRenderingComponent(
                CitiPopupRenderingComponent citiPopupRenderingComponentParam) {
            injectCitiPopupRenderingComponent2(citiPopupRenderingComponentParam);
        }

        /**
         * Delegates to the helper that sets four chat and session members from coreComponent.
         */
        @Override
        public void injectSendIconWatcher(SendIconWatcher sendIconWatcherParam) {
            injectSendIconWatcher2(sendIconWatcherParam);
        }

        /**
         * Delegates to the helper that sets three web RTC members.
         */
        @Override
        public void injectVideoSurfaceController(VideoSurfaceController videoSurfaceControllerParam) {
            injectVideoSurfaceController2(videoSurfaceControllerParam);
        }

        /**
         * Delegates to the seven-step presentation helper, the same steps CitiPresentationView2
         * gets first.
         */
        @Override
        public void injectBasePresentationView(BasePresentationView basePresentationViewParam) {
            injectBasePresentationView2(basePresentationViewParam);
        }

        /**
         * Delegates to the helper that sets the survey presenter.
         */
        @Override
        public void injectBaseSurveyView(BaseSurveyView baseSurveyViewParam) {
            injectBaseSurveyView2(baseSurveyViewParam);
        }

        /**
         * Delegates to the helper that builds a new metadata provider for this service.
         */
        @Override
        public void injectVccInitializationService(
                VccInitializationService vccInitializationServiceParam) {
            injectVccInitializationService2(vccInitializationServiceParam);
        }

        /**
         * Delegates to the helper that sets four coreComponent members on the fragment.
         */
        @Override
        public void injectImagePreviewDialogFragment(
                ImagePreviewDialogFragment imagePreviewDialogFragmentParam) {
            injectImagePreviewDialogFragment2(imagePreviewDialogFragmentParam);
        }

        /**
         * Delegates to injectCitiAudioView2Members, whose name ends in Members rather than 2.
         */
        @Override
        public void injectCitiAudioView2(CitiAudioView2 citiAudioView2Param) {
            injectCitiAudioView2Members(citiAudioView2Param);
        }

        /**
         * Delegates to the helper that sets only the configuration provider.
         */
        @Override
        public void injectDebugLogGestureListener(
                DebugLogGestureListener debugLogGestureListenerParam) {
            injectDebugLogGestureListener2(debugLogGestureListenerParam);
        }

        /**
         * Delegates to the helper that sets the default dialog theme.
         */
        @Override
        public void injectCitiBaseDialog(CitiBaseDialog citiBaseDialogParam) {
            injectCitiBaseDialog2(citiBaseDialogParam);
        }

        /**
         * Delegates to injectCitiPresentationView2Members, which runs the base presentation steps
         * first.
         */
        @Override
        public void injectCitiPresentationView2(CitiPresentationView2 citiPresentationView2Param) {
            injectCitiPresentationView2Members(citiPresentationView2Param);
        }

        /**
         * Delegates to the helper that sets only the style provider.
         */
        @Override
        public void injectDemoSessionInitializationView(
                DemoSessionInitializationView demoSessionInitializationViewParam) {
            injectDemoSessionInitializationView2(demoSessionInitializationViewParam);
        }

        /**
         * Delegates to the helper that sets only the client configuration.
         */
        @Override
        public void injectLivebankVersionDebugView(LivebankVersionDebugView livebankVersionDebugViewParam) {
            injectLivebankVersionDebugView2(livebankVersionDebugViewParam);
        }

        /**
         * Delegates to the helper that sets the style provider and the debug manager.
         */
        @Override
        public void injectScreenDebugView(ScreenDebugView screenDebugViewParam) {
            injectScreenDebugView2(screenDebugViewParam);
        }

        /**
         * Delegates to the helper that sets three client-surface members.
         */
        @Override
        public void injectVideoClientSurfacesView(
                VideoClientSurfacesView videoClientSurfacesViewParam) {
            injectVideoClientSurfacesView2(videoClientSurfacesViewParam);
        }

        /**
         * Delegates to the helper that sets five survey members.
         */
        @Override
        public void injectCitiSurveyView(CitiSurveyView citiSurveyViewParam) {
            injectCitiSurveyView2(citiSurveyViewParam);
        }

        /**
         * Delegates to the helper that sets text and style.
         */
        @Override
        public void injectCitiChatFileView(CitiChatFileView citiChatFileViewParam) {
            injectCitiChatFileView2(citiChatFileViewParam);
        }

        /**
         * Delegates to the helper that runs the VccBaseActivity block plus three members.
         */
        @Override
        public void injectCitiDisconnectionActivity(
                CitiDisconnectionActivity citiDisconnectionActivityParam) {
            injectCitiDisconnectionActivity2(citiDisconnectionActivityParam);
        }

        /**
         * Delegates to the three-block main-activity helper.
         */
        @Override
        public void injectLiveBankMainActivity(LiveBankMainActivity liveBankMainActivityParam) {
            injectLiveBankMainActivity2(liveBankMainActivityParam);
        }

        /**
         * Delegates to the longest helper, which repeats the main-activity block and adds twelve
         * members.
         */
        @Override
        public void injectCitiMainActivity(CitiMainActivity citiMainActivityParam) {
            injectCitiMainActivity2(citiMainActivityParam);
        }

        /**
         * Delegates to injectCitiChatView2Members, which sets twelve chat view members.
         */
        @Override
        public void injectCitiChatView2(CitiChatView2 citiChatView2Param) {
            injectCitiChatView2Members(citiChatView2Param);
        }

        /**
         * Delegates to the helper that sets style and text.
         */
        @Override
        public void injectDemoInitializationErrorView(
                DemoInitializationErrorView demoInitializationErrorViewParam) {
            injectDemoInitializationErrorView2(demoInitializationErrorViewParam);
        }

        /**
         * Delegates to injectCitiVideoViewMembers, which runs the BaseVideoView steps first.
         */
        @Override
        public void injectCitiVideoView(CitiVideoView citiVideoViewParam) {
            injectCitiVideoViewMembers(citiVideoViewParam);
        }

        /**
         * Delegates to the helper that sets two members on the messenger service.
         */
        @Override
        public void injectMessengerService(MessengerService messengerServiceParam) {
            injectMessengerService2(messengerServiceParam);
        }

        /**
         * Delegates to the helper that sets deployment settings on an externally created theme
         * manager.
         */
        @Override
        public void injectCitiThemeManager(CitiThemeManager citiThemeManagerParam) {
            injectCitiThemeManager2(citiThemeManagerParam);
        }

        @Override
        public void injectCitiAudioView(CitiAudioView citiAudioViewParam) {
        }

        /**
         * Delegates to the helper that sets text and style.
         */
        @Override
        public void injectDemoTechnicalVerificationView(
                DemoTechnicalVerificationView demoTechnicalVerificationViewParam) {
            injectDemoTechnicalVerificationView2(demoTechnicalVerificationViewParam);
        }

        /**
         * Delegates to the helper that runs both activity blocks plus two transfer members.
         */
        @Override
        public void injectCitiTransferActivity(CitiTransferActivity citiTransferActivityParam) {
            injectCitiTransferActivity2(citiTransferActivityParam);
        }

        /**
         * Delegates to the helper that runs both activity blocks plus five members.
         */
        @Override
        public void injectCitiInitializingActivity(
                CitiInitializingActivity citiInitializingActivityParam) {
            injectCitiInitializingActivity2(citiInitializingActivityParam);
        }

        /**
         * Delegates to the helper that sets style and text.
         */
        @Override
        public void injectQuestionLayout(QuestionLayout questionLayoutParam) {
            injectQuestionLayout2(questionLayoutParam);
        }

        /**
         * Delegates to the helper that sets nine file dialog members.
         */
        @Override
        public void injectCitiFilesDialog(CitiFilesDialog citiFilesDialogParam) {
            injectCitiFilesDialog2(citiFilesDialogParam);
        }

        /**
         * Delegates to the helper that sets the interaction config and the theme manager.
         */
        @Override
        public void injectCitiToolbar(CitiToolbar citiToolbarParam) {
            injectCitiToolbar2(citiToolbarParam);
        }

        /**
         * Delegates to the helper that runs both shared activity blocks.
         */
        @Override
        public void injectBaseInteractionVccActivity(
                BaseInteractionVccActivity baseInteractionVccActivityParam) {
            injectBaseInteractionVccActivity2(baseInteractionVccActivityParam);
        }

        /**
         * Delegates to the helper that runs the BaseVccService and VccService steps.
         */
        @Override
        public void injectVccService(VccService vccServiceParam) {
            injectVccService2(vccServiceParam);
        }

        /**
         * Delegates to the helper that sets text and configuration.
         */
        @Override
        public void injectLogFilesDialog(LogFilesDialog logFilesDialogParam) {
            injectLogFilesDialog2(logFilesDialogParam);
        }

        /**
         * Delegates to the helper that sets five initialization-view members.
         */
        @Override
        public void injectCitiInteractionInitializationView(
                CitiInteractionInitializationView citiInteractionInitializationViewParam) {
            injectCitiInteractionInitializationView2(citiInteractionInitializationViewParam);
        }

        /**
         * Delegates to the helper that sets five upgrade-view members.
         */
        @Override
        public void injectCitiUpgradeView(CitiUpgradeView citiUpgradeViewParam) {
            injectCitiUpgradeView2(citiUpgradeViewParam);
        }

        /**
         * Delegates to the helper that sets the presenter and the style provider.
         */
        @Override
        public void injectCitiPresentationChatView(
                CitiPresentationChatView citiPresentationChatViewParam) {
            injectCitiPresentationChatView2(citiPresentationChatViewParam);
        }

        /**
         * Delegates to the summary helper, which runs no BaseInteractionVccActivity steps.
         */
        @Override
        public void injectCitiSummaryActivity(CitiSummaryActivity citiSummaryActivityParam) {
            injectCitiSummaryActivity2(citiSummaryActivityParam);
        }

        /**
         * The interface method is spelled Livebank while the helper and type use LiveBank. It
         * delegates to the helper that adds only the cleanup manager.
         */
        @Override
        public void injectLivebankSummaryActivity(
                LiveBankSummaryActivity liveBankSummaryActivityParam) {
            injectLiveBankSummaryActivity2(liveBankSummaryActivityParam);
        }

        /**
         * Delegates to the launcher helper, which passes three members through bo.c_2.a.
         */
        @Override
        public void injectBaseLauncherActivity(BaseLauncherActivity baseLauncherActivityParam) {
            injectBaseLauncherActivity2(baseLauncherActivityParam);
        }

        /**
         * Delegates to the helper that sets text resources only.
         */
        @Override
        public void injectCitiTechnicalVerificationView(
                CitiTechnicalVerificationView citiTechnicalVerificationViewParam) {
            injectCitiTechnicalVerificationView2(citiTechnicalVerificationViewParam);
        }

        /**
         * Delegates to the helper that runs the service blocks plus three members.
         */
        @Override
        public void injectCitiVccService(CitiVccService citiVccServiceParam) {
            injectCitiVccService2(citiVccServiceParam);
        }

        /**
         * Delegates to the helper that runs both shared activity blocks only.
         */
        @Override
        public void injectLiveBankTransferActivity(
                LiveBankTransferActivity liveBankTransferActivityParam) {
            injectLiveBankTransferActivity2(liveBankTransferActivityParam);
        }

        /**
         * Delegates to the helper that sets eight coreComponent members.
         */
        @Override
        public void injectVideoConsultantSurfacesView(
                VideoConsultantSurfacesView videoConsultantSurfacesViewParam) {
            injectVideoConsultantSurfacesView2(videoConsultantSurfacesViewParam);
        }

        /**
         * Delegates to the helper that sets eight resources-view members.
         */
        @Override
        public void injectCitiResourcesView(CitiResourcesView citiResourcesViewParam) {
            injectCitiResourcesView2(citiResourcesViewParam);
        }

        /**
         * Delegates to the helper that sets style and deployment settings.
         */
        @Override
        public void injectCitiRmBarView(CitiRmBarView citiRmBarViewParam) {
            injectCitiRmBarView2(citiRmBarViewParam);
        }

        /**
         * Delegates to the helper that sets the zoom configuration.
         */
        @Override
        public void injectZoomableLayout(ZoomableLayout zoomableLayoutParam) {
            injectZoomableLayout2(zoomableLayoutParam);
        }

        /**
         * Delegates to injectCitiVideoView2Members, which skips the BaseVideoView steps.
         */
        @Override
        public void injectCitiVideoView2(CitiVideoView2 citiVideoView2Param) {
            injectCitiVideoView2Members(citiVideoView2Param);
        }

        /**
         * Delegates to the helper that sets the video component only.
         */
        @Override
        public void injectWebRtcOLPCameraView(WebRtcOLPCameraView webRtcOLPCameraViewParam) {
            injectWebRtcOLPCameraView2(webRtcOLPCameraViewParam);
        }

        /**
         * Delegates to the helper that runs only the VccBaseActivity block.
         */
        @Override
        public void injectVccBaseActivity(VccBaseActivity vccBaseActivityParam) {
            injectVccBaseActivity2(vccBaseActivityParam);
        }

        /**
         * Private constructor reachable only from VccComponentBuilder.build(), which has already
         * checked appModule and coreComponent.
         */
        private VccComponentImpl(UiComponentsModule appModuleParam,
                ResourceProviderFactory networkModuleParam, CoreComponent coreComponent) {
            // The field is set before initialize() runs. initialize() builds its suppliers from
            // its own parameter, while the inject helpers read this field.
            this.coreComponent = coreComponent;
            initialize(appModuleParam, networkModuleParam, coreComponent);
        }

        /**
         * Each supplier below keeps only the coreComponent reference. Every get() calls the named
         * coreComponent accessor again and passes the result through dagger.internal.Preconditions.checkNotNullFromComponent, so nothing is
         * stored at this level.
         */
        private static final class ContextSupplier implements dagger.internal.Provider<Context> {
            private final CoreComponent coreComponent;

            ContextSupplier(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Context get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.context());
            }
        }

        /**
         * Its get() returns coreComponent.clientApplicationConfigurationProvider(). Its only
         * consumer is PopupRenderingComponentFactory.
         */
        private static final class ClientConfigSupplier implements dagger.internal.Provider<IClientApplicationConfigurationProvider> {
            private final CoreComponent coreComponent;

            ClientConfigSupplier(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public IClientApplicationConfigurationProvider get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientApplicationConfigurationProvider());
            }
        }

        /**
         * Its get() returns coreComponent.textResourcesProvider(). Its only consumer is
         * PopupRenderingComponentFactory.
         */
        private static final class TextResourcesSupplier implements dagger.internal.Provider<ITextResourcesProvider> {
            private final CoreComponent coreComponent;

            TextResourcesSupplier(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public ITextResourcesProvider get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.textResourcesProvider());
            }
        }

        /**
         * Its get() returns coreComponent.clientWindowStateController(). Its only consumer is
         * PopupRenderingComponentFactory.
         */
        private static final class ClientWindowStateSupplier implements dagger.internal.Provider<ClientWindowStateController> {
            private final CoreComponent coreComponent;

            ClientWindowStateSupplier(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public ClientWindowStateController get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientWindowStateController());
            }
        }

        /**
         * Its get() returns coreComponent.userActionsNavigator(), despite the ExitActions name,
         * typed as ExitActionsNavigator.
         */
        private static final class ExitActionsNavigatorSupplier implements dagger.internal.Provider<ExitActionsNavigator> {
            private final CoreComponent coreComponent;

            ExitActionsNavigatorSupplier(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public ExitActionsNavigator get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.userActionsNavigator());
            }
        }

        /**
         * Its get() returns coreComponent.clientSystemInfoProvider() and is read by the launcher
         * helper.
         */
        private static final class IClientSystemInfoProviderSupplier implements dagger.internal.Provider<IClientSystemInfoProvider> {
            private final CoreComponent coreComponent;

            IClientSystemInfoProviderSupplier(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public IClientSystemInfoProvider get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.clientSystemInfoProvider());
            }
        }

        /**
         * Its get() returns coreComponent.cleanupManager() and is used by the exception handler
         * factory.
         */
        private static final class CleanupManagerSupplier implements dagger.internal.Provider<ICleanupManager> {
            private final CoreComponent coreComponent;

            CleanupManagerSupplier(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public ICleanupManager get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.cleanupManager());
            }
        }

        /**
         * Its get() returns coreComponent.vccStatisticsAggregator() and is used by the exception
         * handler factory.
         */
        private static final class VccStatisticsAggregatorSupplier implements dagger.internal.Provider<IVccStatisticsAggregator> {
            private final CoreComponent coreComponent;

            VccStatisticsAggregatorSupplier(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public IVccStatisticsAggregator get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.vccStatisticsAggregator());
            }
        }

        /**
         * Its get() returns coreComponent.interactionEventAggregator() and is used by the
         * exception handler factory.
         */
        private static final class InteractionEventAggregatorSupplier implements dagger.internal.Provider<IInteractionEventAggregator> {
            private final CoreComponent coreComponent;

            InteractionEventAggregatorSupplier(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public IInteractionEventAggregator get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.interactionEventAggregator());
            }
        }

        /**
         * Its get() returns coreComponent.externalAppCommunicationApi() and is used by the
         * exception handler factory.
         */
        private static final class ExternalAppCommunicationApiSupplier implements dagger.internal.Provider<ExternalAppCommunicationApi> {
            private final CoreComponent coreComponent;

            ExternalAppCommunicationApiSupplier(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public ExternalAppCommunicationApi get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.externalAppCommunicationApi());
            }
        }

        /**
         * Its get() returns coreComponent.loggingManager() and is read by the launcher helper.
         */
        private static final class ILoggingManagerSupplier implements dagger.internal.Provider<ILoggingManager> {
            private final CoreComponent coreComponent;

            ILoggingManagerSupplier(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public ILoggingManager get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.loggingManager());
            }
        }

        /**
         * Its get() returns coreComponent.regionId(). It feeds both the resource provider factory
         * and the theme manager factory.
         */
        private static final class RegionIDSupplier implements dagger.internal.Provider<RegionID> {
            private final CoreComponent coreComponent;

            RegionIDSupplier(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public RegionID get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.regionId());
            }
        }

        /**
         * Its get() returns coreComponent.colorProvider() and is used only by the theme manager
         * factory.
         */
        private static final class IColorProviderSupplier implements dagger.internal.Provider<IColorProvider> {
            private final CoreComponent coreComponent;

            IColorProviderSupplier(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public IColorProvider get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.colorProvider());
            }
        }

        /**
         * Its get() returns coreComponent.citiSpecificSettingProvider(), typed as a
         * DeploymentSpecificSettingsProvider of CitiDeploymentSpecificClientSettings.
         */
        private static final class DeploymentSpecificSettingsProviderSupplier
                implements dagger.internal.Provider<DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>> {
            private final CoreComponent coreComponent;

            DeploymentSpecificSettingsProviderSupplier(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings> get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.citiSpecificSettingProvider());
            }
        }

        /**
         * Its get() returns coreComponent.chatComponent() and is used only by the typing watcher
         * factory.
         */
        private static final class ChatComponentSupplier implements dagger.internal.Provider<ChatComponent> {
            private final CoreComponent coreComponent;

            ChatComponentSupplier(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public ChatComponent get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.chatComponent());
            }
        }

        /**
         * Its get() returns coreComponent.inactivityMonitor() and is used only by the typing
         * watcher factory.
         */
        private static final class UserInactivityMonitorSupplier implements dagger.internal.Provider<UserInactivityMonitor> {
            private final CoreComponent coreComponent;

            UserInactivityMonitorSupplier(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public UserInactivityMonitor get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.inactivityMonitor());
            }
        }

        /**
         * Its get() returns coreComponent.styleProvider() and is used only by the dialog theme
         * factory.
         */
        private static final class StyleProviderSupplier implements dagger.internal.Provider<IStyleProvider> {
            private final CoreComponent coreComponent;

            StyleProviderSupplier(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public IStyleProvider get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.styleProvider());
            }
        }
    }
}
