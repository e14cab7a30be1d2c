/*
 * Builds a ChatRepository on demand from a ChatService and seven shared dependencies, each pulled
 * from its own Provider, by calling BaseServicesCoreModule.provideChatRepository. The constructor
 * or create() records the module and providers once. Each get() resolves every provider again and
 * goes through the static provideChatRepository, which also serves callers that already hold the
 * values. The module's result passes through Preconditions.ensureNotNull, and no instance is kept
 * between calls.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.ChatRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.ChatService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class BaseServicesCoreModule_ProvideChatRepositoryFactory implements d_2<ChatRepository> {
    /**
     * Receiver for provideChatRepository; the static helper receives the module as an argument
     * instead of reading this field.
     */
    private final BaseServicesCoreModule module;

    /**
     * Yields the ChatService, the type BaseServicesCoreModule_ProvideChatServiceFactory returns;
     * it and the other providers are only read when get() runs.
     */
    private final Provider<ChatService> serviceProvider;

    private final Provider<ISessionObject> sessionObjectProvider;

    private final Provider<IInteractionObject> interactionObjectProvider;

    private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

    private final Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

    private final Provider<InteractionConfig> interactionConfigProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

    /**
     * Only assigns fields; nothing is resolved or null-checked, so a null provider fails on the
     * first get() rather than here.
     */
    public BaseServicesCoreModule_ProvideChatRepositoryFactory(BaseServicesCoreModule module,
            Provider<ChatService> serviceProvider, Provider<ISessionObject> sessionObjectProvider,
            Provider<IInteractionObject> interactionObjectProvider,
            Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
            Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
            Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
            Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.sessionObjectProvider = sessionObjectProvider;
        this.interactionObjectProvider = interactionObjectProvider;
        this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
        this.executionIdGeneratorProvider = executionIdGeneratorProvider;
        this.interactionConfigProvider = interactionConfigProvider;
        this.gsonProvider = gsonProvider;
        this.sessionInactivityMonitorProvider = sessionInactivityMonitorProvider;
    }

    /**
     * Argument evaluation runs left to right, so the chat service provider is called first and the
     * inactivity monitor provider last. If a provider throws, the rest are skipped and no
     * repository is built, and every call repeats all nine lookups.
     */
    @Override
    public ChatRepository get() {
        return provideChatRepository(module, serviceProvider.get(), sessionObjectProvider.get(), interactionObjectProvider.get(), interactionEventAggregatorProvider.get(), executionIdGeneratorProvider.get(), interactionConfigProvider.get(), gsonProvider.get(), sessionInactivityMonitorProvider.get());
    }

    /**
     * Static twin of the constructor taking the same arguments in the same order.
     */
    public static BaseServicesCoreModule_ProvideChatRepositoryFactory create(
                    BaseServicesCoreModule module, Provider<ChatService> serviceProvider,
                    Provider<ISessionObject> sessionObjectProvider,
                    Provider<IInteractionObject> interactionObjectProvider,
                    Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
                    Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
                    Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
                    Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
        return new BaseServicesCoreModule_ProvideChatRepositoryFactory(module, serviceProvider, sessionObjectProvider, interactionObjectProvider, interactionEventAggregatorProvider, executionIdGeneratorProvider, interactionConfigProvider, gsonProvider, sessionInactivityMonitorProvider);
    }

    /**
     * Callable without a factory when the eight values are already at hand. The module acts only
     * as the receiver, and the remaining arguments reach it in unchanged order.
     */
    public static ChatRepository provideChatRepository(BaseServicesCoreModule module,
            ChatService chatService, ISessionObject sessionObject,
            IInteractionObject interactionObject, IInteractionEventAggregator interactionEventAggregator,
            ExecutionIdGenerator executionIdGenerator, InteractionConfig interactionConfig,
            Gson gson, SessionInactivityMonitor inactivityMonitor) {
        // The module's value goes through Preconditions.ensureNotNull before it is handed back.
        return Preconditions.ensureNotNull(module.provideChatRepository(chatService, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, inactivityMonitor));
    }
}
