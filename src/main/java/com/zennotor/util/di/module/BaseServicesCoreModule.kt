/*
 * Builds network service clients and the repositories that wrap them, with one pair of factory
 * functions for each remote area. Each service factory takes the OkHttpClient passed in and the
 * "gson_default" Gson and produces a client for one service interface, rooted at
 * InteractionConfig.serviceBaseAddress. Each repository factory takes that client together with
 * the session, interaction, event aggregator, execution id generator, config, Gson and inactivity
 * monitor, and hands all of them unchanged to the repository constructor. A caller therefore has
 * to obtain the service before it can build the matching repository. The class holds no state and
 * caches nothing between calls.
 */
package com.zennotor.util.di.module

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.repository.AgentInfoRepository
import com.zennotor.vcc.android.repository.AvatarsRepository
import com.zennotor.vcc.android.repository.BrandingRepository
import com.zennotor.vcc.android.repository.CallReasonRepository
import com.zennotor.vcc.android.repository.ChatRepository
import com.zennotor.vcc.android.repository.ClientBanRepository
import com.zennotor.vcc.android.repository.ClientOperationRepository
import com.zennotor.vcc.android.repository.ClientScreenSharingRepository
import com.zennotor.vcc.android.repository.ConfigurationRepository
import com.zennotor.vcc.android.repository.CryptoKeysRepository
import com.zennotor.vcc.android.repository.CustomerAvatarRepository
import com.zennotor.vcc.android.repository.CustomerChatRepository
import com.zennotor.vcc.android.repository.CustomerFileDownloadRepository
import com.zennotor.vcc.android.repository.CustomerSessionCallbackRepository
import com.zennotor.vcc.android.repository.FileUploadRepository
import com.zennotor.vcc.android.repository.HistogramDataCollectionRepository
import com.zennotor.vcc.android.repository.HyperLinkWithImageOperationRepository
import com.zennotor.vcc.android.repository.InteractionOperationsRepository
import com.zennotor.vcc.android.repository.InteractionRepository
import com.zennotor.vcc.android.repository.InteractionSummaryRepository
import com.zennotor.vcc.android.repository.KnowYourCustomerRepository
import com.zennotor.vcc.android.repository.LogRepository
import com.zennotor.vcc.android.repository.MediaRepository
import com.zennotor.vcc.android.repository.MeetingManagementCustomerRepository
import com.zennotor.vcc.android.repository.OnlineLegitimationRepository
import com.zennotor.vcc.android.repository.ParticipantsInfoRepository
import com.zennotor.vcc.android.repository.SelectiveRecordingRepository
import com.zennotor.vcc.android.repository.SurveyOperationRepository
import com.zennotor.vcc.android.repository.TermsRepository
import com.zennotor.vcc.android.repository.TimeSynchronizationRepository
import com.zennotor.vcc.android.repository.VccClientSessionRepository
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.client.NetworkProvider
import com.zennotor.vcc.shared.communication.service.AgentInfoService
import com.zennotor.vcc.shared.communication.service.AvatarsService
import com.zennotor.vcc.shared.communication.service.BrandingService
import com.zennotor.vcc.shared.communication.service.CallReasonService
import com.zennotor.vcc.shared.communication.service.ChatService
import com.zennotor.vcc.shared.communication.service.ClientBanService
import com.zennotor.vcc.shared.communication.service.ClientOperationService
import com.zennotor.vcc.shared.communication.service.ClientScreenSharingService
import com.zennotor.vcc.shared.communication.service.ConfigurationService
import com.zennotor.vcc.shared.communication.service.CryptoKeysService
import com.zennotor.vcc.shared.communication.service.CustomerAvatarsService
import com.zennotor.vcc.shared.communication.service.CustomerChatService
import com.zennotor.vcc.shared.communication.service.CustomerFileDownloadService
import com.zennotor.vcc.shared.communication.service.CustomerKnowYourCustomerService
import com.zennotor.vcc.shared.communication.service.CustomerSessionCallbackService
import com.zennotor.vcc.shared.communication.service.FileUploadService
import com.zennotor.vcc.shared.communication.service.HistogramDataCollectionService
import com.zennotor.vcc.shared.communication.service.HyperLinkWithImageOperationService
import com.zennotor.vcc.shared.communication.service.InteractionOperationsService
import com.zennotor.vcc.shared.communication.service.InteractionService
import com.zennotor.vcc.shared.communication.service.InteractionSummaryService
import com.zennotor.vcc.shared.communication.service.KnowYourCustomerService
import com.zennotor.vcc.shared.communication.service.LogService
import com.zennotor.vcc.shared.communication.service.MediaService
import com.zennotor.vcc.shared.communication.service.MeetingManagementCustomerService
import com.zennotor.vcc.shared.communication.service.OnlineLegitimationService
import com.zennotor.vcc.shared.communication.service.ParticipantsInfoService
import com.zennotor.vcc.shared.communication.service.SelectiveRecordingService
import com.zennotor.vcc.shared.communication.service.SurveyOperationService
import com.zennotor.vcc.shared.communication.service.TermsService
import com.zennotor.vcc.shared.communication.service.TimeSynchronizationService
import com.zennotor.vcc.shared.communication.service.VccClientSessionService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory

open class BaseServicesCoreModule {
    /**
     * Wraps the given AgentInfoService in a new AgentInfoRepository. The generic parameter service
     * is passed as the agentInfoService constructor argument, and every other dependency is
     * forwarded as received. Because the arguments are named, this mapping stays correct whatever
     * order the constructor declares its parameters in.
     */
    fun provideAgentInfoRepository(
        service: AgentInfoService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): AgentInfoRepository =
        AgentInfoRepository(
            agentInfoService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * Creates the AgentInfoService client. NetworkProvider supplies a builder over the
     * OkHttpClient and a Gson converter factory that wraps the "gson_default" Gson; the builder is
     * rooted at interactionConfig.serviceBaseAddress, built, and asked for an implementation of
     * the interface. Each call makes a new builder and a new converter factory, so how many
     * clients exist depends on how callers scope the result.
     */
    fun provideAgentInfoService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): AgentInfoService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(AgentInfoService::class.java)

    fun provideAvatarsRepository(
        service: AvatarsService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): AvatarsRepository =
        AvatarsRepository(
            avatarsService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * Built the same way as every other service factory here, for AvatarsService. Only the
     * interface class passed to create differs, so changing serviceBaseAddress moves this client
     * together with all the others.
     */
    fun provideAvatarsService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): AvatarsService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(AvatarsService::class.java)

    /**
     * Builds a BrandingRepository from any BrandingService it is given, whether or not it came
     * from provideBrandingService. Nothing here checks where the service came from or whether its
     * base address matches interactionConfig.
     */
    fun provideBrandingRepository(
        service: BrandingService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): BrandingRepository =
        BrandingRepository(
            brandingService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * The converter factory is created from the injected Gson rather than from a default instance.
     * Any type adapters or naming rules registered on the "gson_default" Gson therefore apply to
     * the bodies converted for this BrandingService client.
     */
    fun provideBrandingService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): BrandingService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(BrandingService::class.java)

    /**
     * Forwards all eight inputs to CallReasonRepository by name, with service passed as
     * callReasonService. The function adds no logic of its own, so any validation of these
     * dependencies is left to the repository constructor.
     */
    fun provideCallReasonRepository(
        service: CallReasonService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): CallReasonRepository =
        CallReasonRepository(
            callReasonService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * The builder steps run in a fixed order. createBuilder receives the HTTP client and the
     * converter, baseUrl sets the root address, build produces the configured instance, and create
     * asks that instance for the CallReasonService implementation.
     */
    fun provideCallReasonService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): CallReasonService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(CallReasonService::class.java)

    /**
     * Builds a ChatRepository. The sessionInactivityMonitor argument is whatever monitor the
     * caller supplies; this function creates no monitor of its own, so sharing one monitor across
     * repositories is decided by whoever provides it.
     */
    fun provideChatRepository(
        service: ChatService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): ChatRepository =
        ChatRepository(
            chatService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * Creates the ChatService client. serviceBaseAddress is read from interactionConfig on each
     * call, so a config object that carries a different address yields a client for that address
     * without any change to this function.
     */
    fun provideChatService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): ChatService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(ChatService::class.java)

    /**
     * Supplies ClientBanRepository with its service and the common collaborators. The parameter
     * list matches the other single-service repository factories exactly, so adding a dependency
     * to the repository means adding it here and at every caller of this function.
     */
    fun provideClientBanRepository(
        service: ClientBanService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): ClientBanRepository =
        ClientBanRepository(
            clientBanService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * The OkHttpClient is received as a parameter, not built here. Whatever settings that client
     * carries are what createBuilder is given for ClientBanService.
     */
    fun provideClientBanService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): ClientBanService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(ClientBanService::class.java)

    /**
     * Creates a new ClientOperationRepository on every call and keeps no reference to it. Any
     * reuse or single-instance behaviour has to come from whatever calls this function.
     */
    fun provideClientOperationRepository(
        service: ClientOperationService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): ClientOperationRepository =
        ClientOperationRepository(
            clientOperationService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * Produces a ClientOperationService implementation that depends only on three inputs: the
     * OkHttpClient, the qualified Gson and the configured base address, plus the interface class
     * handed to create.
     */
    fun provideClientOperationService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): ClientOperationService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(ClientOperationService::class.java)

    /**
     * The service parameter is passed as clientScreenSharingService. The executionIdGenerator
     * forwarded here is the caller's instance; this factory generates no ids itself.
     */
    fun provideClientScreenSharingRepository(
        service: ClientScreenSharingService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): ClientScreenSharingRepository =
        ClientScreenSharingRepository(
            clientScreenSharingService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * Builds the ClientScreenSharingService client. NetworkProvider.createBuilder takes both the
     * HTTP client and the converter in one call, which leaves the base address from
     * interactionConfig as the only other setting applied here.
     */
    fun provideClientScreenSharingService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): ClientScreenSharingService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(ClientScreenSharingService::class.java)

    /**
     * Wraps ConfigurationService in a ConfigurationRepository. interactionConfig is a dependency
     * of the repository here and is also the source of the service's base address in
     * provideConfigurationService, so a single config object links the two.
     */
    fun provideConfigurationRepository(
        service: ConfigurationService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): ConfigurationRepository =
        ConfigurationRepository(
            configurationService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * Each call runs the whole builder chain again. Calling this function repeatedly therefore
     * yields separate ConfigurationService objects, each with its own converter factory.
     */
    fun provideConfigurationService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): ConfigurationService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(ConfigurationService::class.java)

    /**
     * Passes CryptoKeysService to CryptoKeysRepository as the cryptoKeysService argument. The
     * event aggregator, id generator, config, Gson and inactivity monitor are forwarded exactly as
     * in the other repository factories in this class.
     */
    fun provideCryptoKeysRepository(
        service: CryptoKeysService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): CryptoKeysRepository =
        CryptoKeysRepository(
            cryptoKeysService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * Uses the same kind of OkHttpClient parameter and the same serviceBaseAddress as every other
     * service here. There is no separate client or address for CryptoKeysService.
     */
    fun provideCryptoKeysService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): CryptoKeysService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(CryptoKeysService::class.java)

    /**
     * The type names differ: the service is CustomerAvatarsService, the repository is
     * CustomerAvatarRepository, and the constructor argument is customerAvatarsService. Renaming
     * either type has to be mirrored here and in provideCustomerAvatarsService.
     */
    fun provideCustomerAvatarRepository(
        service: CustomerAvatarsService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): CustomerAvatarRepository =
        CustomerAvatarRepository(
            customerAvatarsService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * Creates the CustomerAvatarsService client. In this class, that type is consumed by
     * provideCustomerAvatarRepository.
     */
    fun provideCustomerAvatarsService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): CustomerAvatarsService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(CustomerAvatarsService::class.java)

    /**
     * Constructs a CustomerChatRepository from a CustomerChatService. This is separate from
     * provideChatRepository, and because the service types differ, the Kotlin types stop a
     * ChatService from being passed here.
     */
    fun provideCustomerChatRepository(
        service: CustomerChatService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): CustomerChatRepository =
        CustomerChatRepository(
            customerChatService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    fun provideCustomerChatService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): CustomerChatService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(CustomerChatService::class.java)

    /**
     * All parameters are non-null Kotlin types. Kotlin callers cannot pass null, and a Java caller
     * that passes null fails on Kotlin's parameter null check before
     * CustomerFileDownloadRepository is constructed.
     */
    fun provideCustomerFileDownloadRepository(
        service: CustomerFileDownloadService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): CustomerFileDownloadRepository =
        CustomerFileDownloadRepository(
            customerFileDownloadService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * Creates the CustomerFileDownloadService client. CustomerFileDownloadService::class.java
     * supplies the Java Class object that create expects, which ties the returned implementation
     * to that interface.
     */
    fun provideCustomerFileDownloadService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): CustomerFileDownloadService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(CustomerFileDownloadService::class.java)

    /**
     * Creates the CustomerKnowYourCustomerService client. It is the only service here without a
     * repository factory of its own; in this class it is consumed only as the customerService
     * argument of provideKnowYourCustomerRepository, so it must be available before that
     * repository can be built.
     */
    fun provideCustomerKnowYourCustomerService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): CustomerKnowYourCustomerService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(CustomerKnowYourCustomerService::class.java)

    /**
     * Builds a CustomerSessionCallbackRepository. The declared return type is the concrete
     * repository class, so callers receive that class rather than an interface.
     */
    fun provideCustomerSessionCallbackRepository(
        service: CustomerSessionCallbackService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): CustomerSessionCallbackRepository =
        CustomerSessionCallbackRepository(
            customerSessionCallbackService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * Creates the CustomerSessionCallbackService client. The function has an expression body and
     * no side effects beyond building the client, so it can be called at any point once its three
     * inputs exist.
     */
    fun provideCustomerSessionCallbackService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): CustomerSessionCallbackService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(CustomerSessionCallbackService::class.java)

    /**
     * Builds a FileUploadRepository. ISessionObject, IInteractionObject and
     * IInteractionEventAggregator are interface types, so any implementation the caller binds,
     * including a test double, is forwarded unchanged.
     */
    fun provideFileUploadRepository(
        service: FileUploadService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): FileUploadRepository =
        FileUploadRepository(
            fileUploadService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * Creates the FileUploadService client from the shared inputs. None of the parameters has a
     * default value, so every call has to supply the client, the config and the qualified Gson
     * explicitly.
     */
    fun provideFileUploadService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): FileUploadService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(FileUploadService::class.java)

    /**
     * Passes the service as histogramDataCollectionService. The repository receives the Gson
     * directly as well, so one Gson instance serves both the repository and the converter of its
     * service client when both factories get the same binding.
     */
    fun provideHistogramDataCollectionRepository(
        service: HistogramDataCollectionService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): HistogramDataCollectionRepository =
        HistogramDataCollectionRepository(
            histogramDataCollectionService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * Creates the HistogramDataCollectionService client. It shares its base address with every
     * other interface here; only the interface class handed to create differs.
     */
    fun provideHistogramDataCollectionService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): HistogramDataCollectionService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(HistogramDataCollectionService::class.java)

    /**
     * Builds a HyperLinkWithImageOperationRepository from its service and the common
     * collaborators. This factory neither stores nor reuses the object it returns.
     */
    fun provideHyperLinkWithImageOperationRepository(
        service: HyperLinkWithImageOperationService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): HyperLinkWithImageOperationRepository =
        HyperLinkWithImageOperationRepository(
            hyperLinkWithImageOperationService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * Creates the HyperLinkWithImageOperationService client. The converter factory built here
     * belongs to this client alone; other service factories each create their own from the same
     * Gson.
     */
    fun provideHyperLinkWithImageOperationService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): HyperLinkWithImageOperationService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(HyperLinkWithImageOperationService::class.java)

    /**
     * Builds an InteractionOperationsRepository. The session and interaction objects are forwarded
     * separately and unchanged, so the repository receives exactly the bindings its caller
     * resolved for ISessionObject and IInteractionObject.
     */
    fun provideInteractionOperationsRepository(
        service: InteractionOperationsService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): InteractionOperationsRepository =
        InteractionOperationsRepository(
            interactionOperationsService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * Creates the InteractionOperationsService client. Like every service here, it is built from
     * only the OkHttpClient, the qualified Gson and interactionConfig.serviceBaseAddress.
     */
    fun provideInteractionOperationsService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): InteractionOperationsService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(InteractionOperationsService::class.java)

    /**
     * Builds an InteractionRepository, with the service passed as interactionService. All eight
     * arguments are required and non-null, so the caller has to resolve the service through
     * provideInteractionService or an equivalent before this call.
     */
    fun provideInteractionRepository(
        service: InteractionService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): InteractionRepository =
        InteractionRepository(
            interactionService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * Creates the InteractionService client. A change to how services are constructed has to be
     * repeated in each of these service factories, because they share no common helper in this
     * class.
     */
    fun provideInteractionService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): InteractionService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(InteractionService::class.java)

    /**
     * Builds an InteractionSummaryRepository. The executionIdGenerator and eventAggregator are
     * handed over as given, so whatever instances the caller shares across repositories are shared
     * here too.
     */
    fun provideInteractionSummaryRepository(
        service: InteractionSummaryService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): InteractionSummaryRepository =
        InteractionSummaryRepository(
            interactionSummaryService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * Creates the InteractionSummaryService client. The result's type is the interface, so callers
     * see no concrete class and depend only on the interface methods.
     */
    fun provideInteractionSummaryService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): InteractionSummaryService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(InteractionSummaryService::class.java)

    /**
     * The only repository factory that takes two services: service is passed as
     * knowYourCustomerService and customerService as customerKnowYourCustomerService. The two
     * parameters have distinct types, so swapping them fails at compile time rather than at
     * runtime. Both clients come from factories that use the same base address and Gson qualifier.
     */
    fun provideKnowYourCustomerRepository(
        service: KnowYourCustomerService,
        customerService: CustomerKnowYourCustomerService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): KnowYourCustomerRepository =
        KnowYourCustomerRepository(
            knowYourCustomerService = service,
            customerKnowYourCustomerService = customerService,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * Creates the KnowYourCustomerService client, the first of the two services that
     * provideKnowYourCustomerRepository needs.
     */
    fun provideKnowYourCustomerService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): KnowYourCustomerService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(KnowYourCustomerService::class.java)

    /**
     * Builds a LogRepository with the common dependencies. The repository gets the same inactivity
     * monitor and event aggregator arguments as every other repository built by this class when
     * callers supply single instances.
     */
    fun provideLogRepository(
        service: LogService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): LogRepository =
        LogRepository(
            logService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * Creates the LogService client through the shared builder path. The OkHttpClient and the Gson
     * qualifier are the same as for every other service here.
     */
    fun provideLogService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): LogService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(LogService::class.java)

    /**
     * Builds a MediaRepository, with the service passed as mediaService and the remaining seven
     * dependencies forwarded by name.
     */
    fun provideMediaRepository(
        service: MediaService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): MediaRepository =
        MediaRepository(
            mediaService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * Creates the MediaService client. The address comes from interactionConfig at call time, so
     * the client reflects the config in effect when this function runs.
     */
    fun provideMediaService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): MediaService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(MediaService::class.java)

    /**
     * Builds a MeetingManagementCustomerRepository. The function only constructs the repository;
     * any error raised while constructing it reaches the caller unchanged, because nothing here
     * catches it.
     */
    fun provideMeetingManagementCustomerRepository(
        service: MeetingManagementCustomerService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): MeetingManagementCustomerRepository =
        MeetingManagementCustomerRepository(
            meetingManagementCustomerService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * Creates the MeetingManagementCustomerService client. Any exception thrown by the builder
     * chain is not caught here and reaches the caller.
     */
    fun provideMeetingManagementCustomerService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): MeetingManagementCustomerService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(MeetingManagementCustomerService::class.java)

    /**
     * Builds an OnlineLegitimationRepository, with the service passed as
     * onlineLegitimationService. As in the other repository factories, the gson parameter must
     * resolve to the "gson_default" binding.
     */
    fun provideOnlineLegitimationRepository(
        service: OnlineLegitimationService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): OnlineLegitimationRepository =
        OnlineLegitimationRepository(
            onlineLegitimationService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * Creates the OnlineLegitimationService client with the same builder, converter and base
     * address settings as the other services.
     */
    fun provideOnlineLegitimationService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): OnlineLegitimationService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(OnlineLegitimationService::class.java)

    @JvmName("provideParticipantsInfoRepository")
    internal fun provideParticipantsInfoRepository(
        service: ParticipantsInfoService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): ParticipantsInfoRepository =
        ParticipantsInfoRepository(
            participantsInfoService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * Creates the ParticipantsInfoService client. This service factory is public even though its
     * repository factory is internal, so code outside the module can obtain the client but not
     * build the repository through this class.
     */
    fun provideParticipantsInfoService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): ParticipantsInfoService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(ParticipantsInfoService::class.java)

    @JvmName("provideSelectiveRecordingRepository")
    internal fun provideSelectiveRecordingRepository(
        service: SelectiveRecordingService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): SelectiveRecordingRepository =
        SelectiveRecordingRepository(
            selectiveRecordingService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * Creates the SelectiveRecordingService client. Like provideParticipantsInfoService, it stays
     * public while its matching repository factory is internal.
     */
    fun provideSelectiveRecordingService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): SelectiveRecordingService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(SelectiveRecordingService::class.java)

    /**
     * Builds a SurveyOperationRepository, with the service passed as surveyOperationService. The
     * other dependencies are forwarded by name in the same pattern used across the class.
     */
    fun provideSurveyOperationRepository(
        service: SurveyOperationService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): SurveyOperationRepository =
        SurveyOperationRepository(
            surveyOperationService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * Creates the SurveyOperationService client. A new builder and converter factory are created
     * on each call, as in every other service factory.
     */
    fun provideSurveyOperationService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): SurveyOperationService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(SurveyOperationService::class.java)

    /**
     * Builds a TermsRepository from a TermsService. The repository gets the config object itself,
     * not just the base address, so it sees every field InteractionConfig carries.
     */
    fun provideTermsRepository(
        service: TermsService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): TermsRepository =
        TermsRepository(
            termsService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * Creates the TermsService client. Only serviceBaseAddress is read from interactionConfig
     * here; other config fields do not affect how the client is built.
     */
    fun provideTermsService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): TermsService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(TermsService::class.java)

    /**
     * Builds a TimeSynchronizationRepository, with the service passed as
     * timeSynchronizationService. No clock or time source is created here; everything the
     * repository receives comes from the caller.
     */
    fun provideTimeSynchronizationRepository(
        service: TimeSynchronizationService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): TimeSynchronizationRepository =
        TimeSynchronizationRepository(
            timeSynchronizationService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * Creates the TimeSynchronizationService client. It uses the same OkHttpClient settings and
     * the same base address as every other service created in this class.
     */
    fun provideTimeSynchronizationService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): TimeSynchronizationService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(TimeSynchronizationService::class.java)

    /**
     * Builds a VccClientSessionRepository, with the service passed as vccClientSessionService. It
     * follows the same argument-forwarding pattern as the other single-service repository
     * factories.
     */
    fun provideVccClientSessionRepository(
        service: VccClientSessionService,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
        sessionInactivityMonitor: SessionInactivityMonitor,
    ): VccClientSessionRepository =
        VccClientSessionRepository(
            vccClientSessionService = service,
            gson = gson,
            sessionObject = sessionObject,
            interactionObject = interactionObject,
            interactionEventAggregator = interactionEventAggregator,
            executionIdGenerator = executionIdGenerator,
            interactionConfig = interactionConfig,
            sessionInactivityMonitor = sessionInactivityMonitor,
        )

    /**
     * Creates the VccClientSessionService client. Of all the service factories, only the interface
     * class passed to create is unique here; the client, the converter and the address setup are
     * shared with the rest.
     */
    fun provideVccClientSessionService(
        okHttpClient: OkHttpClient,
        interactionConfig: InteractionConfig,
        @Named("gson_default")
        gson: Gson,
    ): VccClientSessionService =
        NetworkProvider
            .createBuilder(okHttpClient, GsonConverterFactory.create(gson))
            .baseUrl(interactionConfig.serviceBaseAddress)
            .build()
            .create(VccClientSessionService::class.java)
}
