/*
 * Builds the network services and repositories for the alive-session and RM engagement model
 * features. For each feature, a service is created from the injected OkHttpClient and the
 * GSON_DEFAULT-named Gson, pointed at interactionConfig.serviceBaseAddress. A repository then
 * wraps that service together with the session and interaction objects, event aggregator,
 * execution ID generator, config, Gson and session inactivity monitor. Dagger links the two steps
 * by type, filling each repository provider's first parameter from the matching service provider.
 * The repository constructors take Gson second, ahead of the session object, although the
 * providers receive it seventh. The class is open so CoreModule can extend it.
 */
package com.zennotor.util.di.module

import android.content.Context

import com.google.gson.Gson
import com.zennotor.util.threading.SafeThreadFactory
import com.zennotor.vcc.android.activities.fragments.chat.ChatConfig
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.repository.CitiAliveSessionRepository
import com.zennotor.vcc.android.repository.RMEngagementModelRepository
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.client.NetworkProvider
import com.zennotor.vcc.shared.communication.service.CitiAliveSessionService
import com.zennotor.vcc.shared.communication.service.RMEngagementModelService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject

import dagger.Provides

import javax.inject.Named

import okhttp3.OkHttpClient

import retrofit2.converter.gson.GsonConverterFactory

open class ServicesCoreModule : BaseCoreModule {

    /**
     * Like CoreModule's constructors, these pass their arguments unchanged to BaseCoreModule, with
     * or without a ChatConfig.
     */
    constructor(context: Context, config: InteractionConfig, threadFactory: SafeThreadFactory) : super(
        context,
        config,
        threadFactory
    )

    constructor(
        context: Context,
        config: InteractionConfig,
        chatConfig: ChatConfig,
        threadFactory: SafeThreadFactory
    ) : super(
        context,
        config,
        chatConfig,
        threadFactory
    )

    // Alive Session
    @Provides
    fun provideCitiAliveSessionRepository(
        service: CitiAliveSessionService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named(GSON_DEFAULT) gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor
    ): CitiAliveSessionRepository =
        CitiAliveSessionRepository(
            service,
            gson,
            sessionObject,
            interactionObject,
            interactionEventAggregator,
            executionIdGenerator,
            interactionConfig,
            sessionInactivityMonitor
        )

    /**
     * Neither this method nor the repository provider is scoped, so each injection runs a fresh
     * builder and creates a new service object. The Gson converter makes request and response
     * bodies use the same GSON_DEFAULT instance the repository receives.
     */
    @Provides
    fun provideCitiAliveSessionService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named(GSON_DEFAULT) gson: Gson
    ): CitiAliveSessionService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(CitiAliveSessionService::class.java)

    // RM Engagement Model
    @Provides
    @JvmName("provideRMEngagementModelRepository")
    internal fun provideRMEngagementModelRepository(
        service: RMEngagementModelService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named(GSON_DEFAULT) gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor
    ): RMEngagementModelRepository =
        RMEngagementModelRepository(
            service,
            gson,
            sessionObject,
            interactionObject,
            interactionEventAggregator,
            executionIdGenerator,
            interactionConfig,
            sessionInactivityMonitor
        )

    /**
     * Built the same way as the alive-session service, with the same client, Gson and base
     * address; only the interface passed to create differs. Because it is unscoped, each
     * RMEngagementModelRepository built gets its own service instance.
     */
    @Provides
    fun provideRMEngagementModelService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named(GSON_DEFAULT) gson: Gson
    ): RMEngagementModelService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(RMEngagementModelService::class.java)
}
