/*
 * Builds EnhancedCitiInteractionActivityMonitor instances for the injection graph through the d_2
 * interface. create stores ten Provider handles. Each get pulls one value from each provider, in
 * the order of the constructor parameters, and passes them to newInstance, which calls the
 * monitor's constructor directly. Nothing is cached here, so whether get yields a shared or a
 * fresh monitor, and whether its dependencies are shared, depends on the providers and on how the
 * graph wraps this factory. newInstance can also be called on its own when the dependencies are
 * already resolved.
 */
package com.zennotor.vcc.android;

import app.di8.d_2;

import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent;
import com.zennotor.vcc.android.repository.CitiAliveSessionRepository;
import com.zennotor.vcc.android.repository.ClientOperationRepository;
import com.zennotor.vcc.android.rest.CitiDeploymentSpecificClientSettings;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.configuration.DeploymentSpecificSettingsProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ITimeProvider;
import com.zennotor.vcc.shared.interaction.InteractionObjectState;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class EnhancedCitiInteractionActivityMonitor_Factory
        implements d_2<EnhancedCitiInteractionActivityMonitor> {
    /**
     * Provider fields are read only in get and are never reassigned after construction. Their
     * order matches the argument order passed to newInstance, so a new dependency must take the
     * same position in the fields, the constructor, create, newInstance and get.
     */
    private final Provider<ChatComponent> chatComponentProvider;
    private final Provider<SessionProvider> sessionProvider;
    private final Provider<ClientOperationRepository> clientOperationRepositoryProvider;
    private final Provider<LifecycleAppStateComponent> lifecycleAppStateComponentProvider;
    private final Provider<IInteractionObject> interactionObjectProvider;
    private final Provider<CitiAliveSessionRepository> citiAliveSessionRepositoryProvider;
    /**
     * The provider is queried on every get, so each monitor receives whatever Observable of
     * interaction states the provider returns at that moment.
     */
    private final Provider<Observable<InteractionObjectState>> interactionStateStreamProvider;
    /**
     * Because of its type argument, only a settings provider for
     * CitiDeploymentSpecificClientSettings can be wired in here.
     */
    private final Provider<DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>>
            citiSettingsProvider;
    private final Provider<ITimeProvider> timeProvider;
    private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

    /**
     * Only stores the providers and calls none of them, so building the factory resolves no
     * dependency; resolution waits until get runs.
     */
    public EnhancedCitiInteractionActivityMonitor_Factory(
            Provider<ChatComponent> chatComponentProvider,
            Provider<SessionProvider> sessionProvider,
            Provider<ClientOperationRepository> clientOperationRepositoryProvider,
            Provider<LifecycleAppStateComponent> lifecycleAppStateComponentProvider,
            Provider<IInteractionObject> interactionObjectProvider,
            Provider<CitiAliveSessionRepository> citiAliveSessionRepositoryProvider,
            Provider<Observable<InteractionObjectState>> interactionStateStreamProvider,
            Provider<DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>>
                    citiSettingsProvider,
            Provider<ITimeProvider> timeProvider,
            Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider) {
        this.chatComponentProvider = chatComponentProvider;
        this.sessionProvider = sessionProvider;
        this.clientOperationRepositoryProvider = clientOperationRepositoryProvider;
        this.lifecycleAppStateComponentProvider = lifecycleAppStateComponentProvider;
        this.interactionObjectProvider = interactionObjectProvider;
        this.citiAliveSessionRepositoryProvider = citiAliveSessionRepositoryProvider;
        this.interactionStateStreamProvider = interactionStateStreamProvider;
        this.citiSettingsProvider = citiSettingsProvider;
        this.timeProvider = timeProvider;
        this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
    }

    /**
     * Equivalent to the constructor and adds no checks or caching, so two calls return two
     * independent factories over the same providers.
     */
    public static EnhancedCitiInteractionActivityMonitor_Factory create(
            Provider<ChatComponent> chatComponentProvider,
            Provider<SessionProvider> sessionProvider,
            Provider<ClientOperationRepository> clientOperationRepositoryProvider,
            Provider<LifecycleAppStateComponent> lifecycleAppStateComponentProvider,
            Provider<IInteractionObject> interactionObjectProvider,
            Provider<CitiAliveSessionRepository> citiAliveSessionRepositoryProvider,
            Provider<Observable<InteractionObjectState>> interactionStateStreamProvider,
            Provider<DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>>
                    citiSettingsProvider,
            Provider<ITimeProvider> timeProvider,
            Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider) {
        return new EnhancedCitiInteractionActivityMonitor_Factory(
                chatComponentProvider,
                sessionProvider,
                clientOperationRepositoryProvider,
                lifecycleAppStateComponentProvider,
                interactionObjectProvider,
                citiAliveSessionRepositoryProvider,
                interactionStateStreamProvider,
                citiSettingsProvider,
                timeProvider,
                clientApplicationConfigurationProvider);
    }

    /**
     * Builds the monitor from already-resolved values and bypasses the providers entirely, so
     * callers that construct the monitor by hand go through here.
     */
    public static EnhancedCitiInteractionActivityMonitor newInstance(
            ChatComponent chatComponent,
            SessionProvider sessionProvider,
            ClientOperationRepository clientOperationRepository,
            LifecycleAppStateComponent lifecycleAppStateComponent,
            IInteractionObject interactionObject,
            CitiAliveSessionRepository citiAliveSessionRepository,
            Observable<InteractionObjectState> interactionStateStream,
            DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings> citiSettings,
            ITimeProvider timeProvider,
            IClientApplicationConfigurationProvider clientApplicationConfigurationProvider) {
        return new EnhancedCitiInteractionActivityMonitor(
                chatComponent,
                sessionProvider,
                clientOperationRepository,
                lifecycleAppStateComponent,
                interactionObject,
                citiAliveSessionRepository,
                interactionStateStream,
                citiSettings,
                timeProvider,
                clientApplicationConfigurationProvider);
    }

    @Override
    public EnhancedCitiInteractionActivityMonitor get() {
        // Resolves the providers one after another in parameter order on each call. If one throws,
        // the monitor is not constructed, but the providers before it have already been invoked.
        return newInstance(
                chatComponentProvider.get(),
                sessionProvider.get(),
                clientOperationRepositoryProvider.get(),
                lifecycleAppStateComponentProvider.get(),
                interactionObjectProvider.get(),
                citiAliveSessionRepositoryProvider.get(),
                interactionStateStreamProvider.get(),
                citiSettingsProvider.get(),
                timeProvider.get(),
                clientApplicationConfigurationProvider.get());
    }
}
