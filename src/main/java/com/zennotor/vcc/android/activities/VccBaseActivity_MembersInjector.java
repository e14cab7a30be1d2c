/*
 * Static setters for the injected fields of VccBaseActivity, each assigning its argument to one
 * field without any check. They take the base type, so the same methods serve any subclass
 * instance, LiveBankMainActivity included. That class reads several of these fields without
 * declaring them, such as navigatorProvider, interactionObject and textResourcesProvider.
 */
package com.zennotor.vcc.android.activities;

import android.hardware.SensorManager;
import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi;
import com.zennotor.vcc.android.components.inactivity.UserGlobalInactivityMonitor;
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor;
import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.components.video.VideoComponent;
import com.zennotor.vcc.android.events.ApplicationErrorEvent;
import com.zennotor.vcc.android.events.RemoteLoggerErrorActivityEvent;
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorSetter;
import com.zennotor.vcc.android.helpers.FlavorChecker;
import com.zennotor.vcc.android.webrtc.WebRtcObject;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;
import io.reactivex.Observable;

/**
 * Writes the injected fields of a VccBaseActivity; the component calls these for every LiveBank
 * activity before its own fields.
 */
public final class VccBaseActivity_MembersInjector {
    /**
     * Not instantiable from outside; all members are static.
     */
    private VccBaseActivity_MembersInjector() {
    }

    public static void injectApplicationConfigurationProvider(VccBaseActivity instance, IClientApplicationConfigurationProvider value) {
        instance.applicationConfigurationProvider = value;
    }

    public static void injectApplicationErrorEventStream(VccBaseActivity instance, Observable<ApplicationErrorEvent> value) {
        // As with every setter here, null from Java is stored without a check.
        instance.applicationErrorEventStream = value;
    }

    public static void injectApplicationNavigatorSetter(VccBaseActivity instance, ApplicationNavigatorSetter value) {
        instance.applicationNavigatorSetter = value;
    }

    public static void injectInteractionObject(VccBaseActivity instance, IInteractionObject value) {
        // interactionObject decides LiveBankMainActivity's main screen through its
        // interactionType, so a different instance here changes which screen showInteractionScreen
        // picks.
        instance.interactionObject = value;
    }

    public static void injectClientWindowStateController(VccBaseActivity instance, ClientWindowStateController value) {
        instance.clientWindowStateController = value;
    }

    public static void injectExitActionsNavigator(VccBaseActivity instance, ExitActionsNavigator value) {
        instance.exitActionsNavigator = value;
    }

    public static void injectExternalAppCommunicationApi(VccBaseActivity instance, ExternalAppCommunicationApi value) {
        instance.externalAppCommunicationApi = value;
    }

    public static void injectFlavorChecker(VccBaseActivity instance, FlavorChecker value) {
        instance.flavorChecker = value;
    }

    public static void injectGlobalInactivityMonitor(VccBaseActivity instance, UserGlobalInactivityMonitor value) {
        instance.globalInactivityMonitor = value;
    }

    public static void injectInteractionEventAggregator(VccBaseActivity instance, IInteractionEventAggregator value) {
        instance.interactionEventAggregator = value;
    }

    public static void injectLifecycleAppStateComponent(VccBaseActivity instance, LifecycleAppStateComponent value) {
        instance.lifecycleAppStateComponent = value;
    }

    public static void injectNavigatorProvider(VccBaseActivity instance, InteractionNavigatorProvider value) {
        // navigatorProvider receives the interaction screen as navigator in onCreate and releases
        // it in unsubscribeTokens, so it has to be the same instance at both calls for the release
        // to match.
        instance.navigatorProvider = value;
    }

    public static void injectRemoteLoggerErrorActivityEventStream(VccBaseActivity instance, Observable<RemoteLoggerErrorActivityEvent> value) {
        instance.remoteLoggerErrorActivityEventStream = value;
    }

    public static void injectSensorManager(VccBaseActivity instance, SensorManager value) {
        // The platform SensorManager arrives here like any other dependency.
        instance.sensorManager = value;
    }

    public static void injectStyleProvider(VccBaseActivity instance, IStyleProvider value) {
        instance.styleProvider = value;
    }

    public static void injectTextResourcesProvider(VccBaseActivity instance, ITextResourcesProvider value) {
        // textResourcesProvider is passed along with each file opened from the interaction screen.
        instance.textResourcesProvider = value;
    }

    public static void injectUserInactivityMonitor(VccBaseActivity instance, UserInactivityMonitor value) {
        instance.userInactivityMonitor = value;
    }

    public static void injectVccStatisticsAggregator(VccBaseActivity instance, IVccStatisticsAggregator value) {
        instance.vccStatisticsAggregator = value;
    }

    public static void injectVideoComponent(VccBaseActivity instance, VideoComponent value) {
        instance.videoComponent = value;
    }

    public static void injectWebRtcObject(VccBaseActivity instance, WebRtcObject value) {
        // Like the others, a second call overwrites the first value.
        instance.webRtcObject = value;
    }
}
