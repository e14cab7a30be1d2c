/*
 * Builds LivebankWebRtcController instances from sixteen javax.inject providers. These cover three
 * event streams, signalling and stream-readiness helpers, TURN URL and compatibility components,
 * configuration, statistics, WebRTC objects, and the session and interaction models. The
 * constructor and create only store the providers. get asks every provider for its value once, in
 * a fixed order, and passes the results to newInstance, which calls the controller constructor in
 * the same positional order. The constructor, create, newInstance and get all share that order, so
 * adding or moving a dependency means editing all four in step.
 */
package com.zennotor.vcc.android.webrtc;

import app.di8.Factory;

import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent;
import com.zennotor.vcc.android.events.interaction.type.InteractionTypeChangedEvent;
import com.zennotor.vcc.android.events.webrtc.SendWebRtcSignallingDataEvent;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.webrtc.connection.WebRtcSignalling;
import com.zennotor.vcc.android.webrtc.connection.WebRtcStreamReadinessHandler;
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcCompatibilityTest;
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.interaction.ISessionObject;
import com.zennotor.vcc.shared.interaction.InteractionObject;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.IRapidAdaptationStatistics;

import javax.inject.Provider;

import io.reactivex.Observable;

/**
 * get builds a new controller on every call and the class keeps no instance, so this factory by
 * itself gives no single-instance guarantee.
 */
public final class LivebankWebRtcController_Factory implements Factory<LivebankWebRtcController> {
    /**
     * Fields are declared alphabetically, not in constructor order. Their names follow the
     * constructor parameters, so this one is named for a client web session although it supplies
     * an ISessionObject.
     */
    private final Provider<ISessionObject> clientWebSessionProvider;
    private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;
    /**
     * Name kept as the constructor gives it; it supplies the InteractionConfig passed to the
     * controller.
     */
    private final Provider<InteractionConfig> interactionConfigWithOverwriteProvider;
    private final Provider<InteractionObject> interactionDataModelProvider;
    /**
     * The three Observable providers hand over the streams themselves. This factory never
     * subscribes to them or reads their events.
     */
    private final Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider;
    private final Provider<Observable<InteractionTypeChangedEvent>> interactionTypeChangedEventStreamProvider;
    private final Provider<IRapidAdaptationStatistics> rapidAdaptationStatisticsProvider;
    private final Provider<Observable<SendWebRtcSignallingDataEvent>> sendWebRtcSignallingDataEventStreamProvider;
    private final Provider<WebRtcCompatibilityTest> webRtcCompatibilityTestProvider;
    /**
     * The initializer, signalling, object and presenter providers are resolved on each get like
     * the rest. Controllers share one WebRtcObject only if that provider returns the same one each
     * time.
     */
    private final Provider<WebRtcInitializer> webRtcInitializerProvider;
    private final Provider<WebRtcObject> webRtcObjectProvider;
    private final Provider<WebRtcPresenter> webRtcPresenterProvider;
    private final Provider<IWebRtcProvider> webRtcProvider;
    private final Provider<WebRtcSignalling> webRtcSignallingProvider;
    private final Provider<WebRtcStreamReadinessHandler> webRtcStreamReadinessHandlerProvider;
    /**
     * Like every field here, this is final and set once in the constructor, so a factory's
     * providers cannot be swapped after it is created.
     */
    private final Provider<WebRtcTurnUrlManager> webRtcTurnUrlManagerProvider;

    /**
     * Only stores providers and calls no get. A provider whose value is not yet available can be
     * passed in, as long as it can supply that value when get runs.
     */
    public LivebankWebRtcController_Factory(Provider<Observable<SendWebRtcSignallingDataEvent>> sendWebRtcSignallingDataEventStreamProvider, Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider, Provider<Observable<InteractionTypeChangedEvent>> interactionTypeChangedEventStreamProvider, Provider<WebRtcStreamReadinessHandler> webRtcStreamReadinessHandlerProvider, Provider<WebRtcCompatibilityTest> webRtcCompatibilityTestProvider, Provider<WebRtcTurnUrlManager> webRtcTurnUrlManagerProvider, Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider, Provider<InteractionConfig> interactionConfigWithOverwriteProvider, Provider<IRapidAdaptationStatistics> rapidAdaptationStatisticsProvider, Provider<IWebRtcProvider> webRtcProvider, Provider<WebRtcInitializer> webRtcInitializerProvider, Provider<WebRtcSignalling> webRtcSignallingProvider, Provider<WebRtcObject> webRtcObjectProvider, Provider<WebRtcPresenter> webRtcPresenterProvider, Provider<ISessionObject> clientWebSessionProvider, Provider<InteractionObject> interactionDataModelProvider) {
        this.sendWebRtcSignallingDataEventStreamProvider = sendWebRtcSignallingDataEventStreamProvider;
        this.interactionInitializedEventStreamProvider = interactionInitializedEventStreamProvider;
        this.interactionTypeChangedEventStreamProvider = interactionTypeChangedEventStreamProvider;
        this.webRtcStreamReadinessHandlerProvider = webRtcStreamReadinessHandlerProvider;
        this.webRtcCompatibilityTestProvider = webRtcCompatibilityTestProvider;
        this.webRtcTurnUrlManagerProvider = webRtcTurnUrlManagerProvider;
        this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
        this.interactionConfigWithOverwriteProvider = interactionConfigWithOverwriteProvider;
        this.rapidAdaptationStatisticsProvider = rapidAdaptationStatisticsProvider;
        this.webRtcProvider = webRtcProvider;
        this.webRtcInitializerProvider = webRtcInitializerProvider;
        this.webRtcSignallingProvider = webRtcSignallingProvider;
        this.webRtcObjectProvider = webRtcObjectProvider;
        this.webRtcPresenterProvider = webRtcPresenterProvider;
        this.clientWebSessionProvider = clientWebSessionProvider;
        this.interactionDataModelProvider = interactionDataModelProvider;
    }

    /**
     * Static counterpart of the constructor, with identical parameters and positions.
     */
    public static LivebankWebRtcController_Factory create(Provider<Observable<SendWebRtcSignallingDataEvent>> sendWebRtcSignallingDataEventStreamProvider, Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider, Provider<Observable<InteractionTypeChangedEvent>> interactionTypeChangedEventStreamProvider, Provider<WebRtcStreamReadinessHandler> webRtcStreamReadinessHandlerProvider, Provider<WebRtcCompatibilityTest> webRtcCompatibilityTestProvider, Provider<WebRtcTurnUrlManager> webRtcTurnUrlManagerProvider, Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider, Provider<InteractionConfig> interactionConfigWithOverwriteProvider, Provider<IRapidAdaptationStatistics> rapidAdaptationStatisticsProvider, Provider<IWebRtcProvider> webRtcProvider, Provider<WebRtcInitializer> webRtcInitializerProvider, Provider<WebRtcSignalling> webRtcSignallingProvider, Provider<WebRtcObject> webRtcObjectProvider, Provider<WebRtcPresenter> webRtcPresenterProvider, Provider<ISessionObject> clientWebSessionProvider, Provider<InteractionObject> interactionDataModelProvider) {
        return new LivebankWebRtcController_Factory(sendWebRtcSignallingDataEventStreamProvider, interactionInitializedEventStreamProvider, interactionTypeChangedEventStreamProvider, webRtcStreamReadinessHandlerProvider, webRtcCompatibilityTestProvider, webRtcTurnUrlManagerProvider, clientApplicationConfigurationProvider, interactionConfigWithOverwriteProvider, rapidAdaptationStatisticsProvider, webRtcProvider, webRtcInitializerProvider, webRtcSignallingProvider, webRtcObjectProvider, webRtcPresenterProvider, clientWebSessionProvider, interactionDataModelProvider);
    }

    /**
     * Constructs a controller directly from resolved values, without providers. The arguments
     * follow the controller constructor's order, from the outgoing signalling data stream first to
     * the interaction model last.
     */
    public static LivebankWebRtcController newInstance(Observable<SendWebRtcSignallingDataEvent> sendWebRtcSignallingDataEventStream, Observable<InteractionInitializedEvent> interactionInitializedEventStream, Observable<InteractionTypeChangedEvent> interactionTypeChangedEventStream, WebRtcStreamReadinessHandler webRtcStreamReadinessHandler, WebRtcCompatibilityTest webRtcCompatibilityTest, WebRtcTurnUrlManager webRtcTurnUrlManager, IClientApplicationConfigurationProvider clientApplicationConfigurationProvider, InteractionConfig interactionConfigWithOverwrite, IRapidAdaptationStatistics rapidAdaptationStatistics, IWebRtcProvider webRtcProvider, WebRtcInitializer webRtcInitializer, WebRtcSignalling webRtcSignalling, WebRtcObject webRtcObject, WebRtcPresenter webRtcPresenter, ISessionObject clientWebSession, InteractionObject interactionDataModel) {
        // Creates a new controller each time. No argument is checked for null here, so nulls reach
        // the controller constructor unchanged.
        return new LivebankWebRtcController(sendWebRtcSignallingDataEventStream, interactionInitializedEventStream, interactionTypeChangedEventStream, webRtcStreamReadinessHandler, webRtcCompatibilityTest, webRtcTurnUrlManager, clientApplicationConfigurationProvider, interactionConfigWithOverwrite, rapidAdaptationStatistics, webRtcProvider, webRtcInitializer, webRtcSignalling, webRtcObject, webRtcPresenter, clientWebSession, interactionDataModel);
    }

    @Override // javax.inject.Provider
    public LivebankWebRtcController get() {
        // Calls get on all sixteen providers from left to right before constructing anything. If
        // one throws, the later providers are never asked and no controller is created.
        return newInstance(this.sendWebRtcSignallingDataEventStreamProvider.get(), this.interactionInitializedEventStreamProvider.get(), this.interactionTypeChangedEventStreamProvider.get(), this.webRtcStreamReadinessHandlerProvider.get(), this.webRtcCompatibilityTestProvider.get(), this.webRtcTurnUrlManagerProvider.get(), this.clientApplicationConfigurationProvider.get(), this.interactionConfigWithOverwriteProvider.get(), this.rapidAdaptationStatisticsProvider.get(), this.webRtcProvider.get(), this.webRtcInitializerProvider.get(), this.webRtcSignallingProvider.get(), this.webRtcObjectProvider.get(), this.webRtcPresenterProvider.get(), this.clientWebSessionProvider.get(), this.interactionDataModelProvider.get());
    }
}
