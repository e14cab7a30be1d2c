/*
 * Builds the shared objects that the rest of the code receives through javax.inject qualifiers and
 * Dagger types, keyed by @Named tags and marked @Singleton where one shared instance is wanted.
 * The constructor stores the context, interaction config, chat config and thread factory, and sets
 * the global SecurityHelper flags before any provider can run. Most media, exit-action and
 * feature-flag objects are built by the CoreFactory created here, so the module mainly passes
 * arguments through to it. Two Gson setups and a Base64 byte-array adapter define how objects
 * become JSON, both for the DataContractSerializer and for anything that injects Gson directly.
 */
package com.zennotor.util.di.module

import dagger.Lazy
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zennotor.util.android.AndroidVersionChecker
import com.zennotor.util.device.LivebankMemoryUtils
import com.zennotor.util.device.MemoryUtils
import com.zennotor.util.di.AndroidMainHandler
import com.zennotor.util.di.AndroidWorkerHandler
import com.zennotor.util.di.factory.BaseCoreFactory
import com.zennotor.util.di.factory.CoreFactory
import com.zennotor.util.gsonadapters.registerGsonNetworkAdapters
import com.zennotor.util.gsonadapters.registerOutOfWorkingHoursStateResponseAdapter
import com.zennotor.util.gsonadapters.registerRichContentAdapters
import com.zennotor.util.threading.ISafeThreadFactory
import com.zennotor.util.threading.SafeThreadFactory
import com.zennotor.vcc.android.activities.fragments.chat.ChatConfig
import com.zennotor.vcc.android.business.IVccMediaProvider
import com.zennotor.vcc.android.business.VccMediaProvider
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi
import com.zennotor.vcc.android.components.chat.ChatLinkPreviewRepository
import com.zennotor.vcc.android.components.chat.LivebankChatLinkPreview
import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionTerminator
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider
import com.zennotor.vcc.android.components.initializing.state.LivebankInitializationStateProvider
import com.zennotor.vcc.android.components.interaction.closing.InteractionTerminator
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.components.navigation.exitActions.LivebankExitActionsNavigator
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.components.survey.ThematicGroup
import com.zennotor.vcc.android.encoding.video.encoder.IVp8ConfigurationProvider
import com.zennotor.vcc.android.events.av.MediaAvailabilityEvent
import com.zennotor.vcc.android.events.av.ScreenOrientationChangedEvent
import com.zennotor.vcc.android.events.device.CameraChangedEvent
import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider
import com.zennotor.vcc.android.feature.connectivity.LivebankConnectivityProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter
import com.zennotor.vcc.android.helpers.PresentationArrowTranslator
import com.zennotor.vcc.android.helpers.SecurityHelper
import com.zennotor.vcc.android.interaction.mediacontrol.InteractionMediaTerminator
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider
import com.zennotor.vcc.android.repository.HyperLinkWithImageOperationRepository
import com.zennotor.vcc.android.repository.MediaRepository
import com.zennotor.vcc.android.webrtc.IWebRtcProvider
import com.zennotor.vcc.android.webrtc.LivebankWebRtcProvider
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.android.webrtc.WebRtcObject
import com.zennotor.vcc.android.webrtc.WebRtcVideoStateHelper
import com.zennotor.vcc.android.webrtc.connection.LivebankPeerConnectionFactory
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.business.file.IFileTransmissionConfiguration
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.client.NetworkProvider
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator
import com.zennotor.vcc.shared.configuration.IMediaBufferingConfiguration
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.helpers.DataContractSerializer
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.InteractionObject
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import com.zennotor.vcc.shared.media.audio.IAudioDecoderFactory
import com.zennotor.vcc.shared.media.audio.IAudioEncodingSettingsFactory
import com.zennotor.vcc.shared.media.audio.IAudioPlayer
import com.zennotor.vcc.shared.media.audio.IAudioStreamControlFactory
import com.zennotor.vcc.shared.media.audio.IAudioStreamer
import com.zennotor.vcc.shared.media.video.ICameraProvider
import com.zennotor.vcc.shared.media.video.IVideoPlayer
import com.zennotor.vcc.shared.media.video.IVideoPreviewRenderer
import com.zennotor.vcc.shared.media.video.IVideoStreamer
import com.zennotor.vcc.shared.media.video.IVideoStreamingConfig
import com.zennotor.vcc.shared.media.video.IVideoSynchronizationLogic
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator
import java.io.File
import java.lang.reflect.Type
import java.util.concurrent.ThreadFactory
import javax.inject.Named
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.Scheduler
import okhttp3.OkHttpClient
import org.webrtc.PeerConnectionFactory

/**
 * Open so a subclass can add to or replace providers. Every provider is an instance method, so
 * none can run before the constructor has set the SecurityHelper flags.
 */
open class BaseCoreModule: BaseServicesCoreModule {

    /**
     * Application or activity context passed in by the creator. Providers that take no Context
     * parameter use it: context, memory utils, audio manager, link preview and peer connection
     * factory.
     */
    private val context: Context
    private val config: InteractionConfig
    /**
     * Either passed in or built with defaults by the shorter constructor. provideChatConfig hands
     * out this same instance on every request.
     */
    private val chatConfig: ChatConfig
    /**
     * One object serves as both ISafeThreadFactory and ThreadFactory. That compiles only because
     * SafeThreadFactory implements both.
     */
    private val threadFactory: SafeThreadFactory

    /**
     * Created once per module. provideCoreFactory exposes it, and providers that delegate to
     * coreFactory use it.
     */
    private val coreFactory: BaseCoreFactory

    /**
     * Default chat setup: introduction message on, inactivity warning on, typing notification not
     * shown as a loading state.
     */
    constructor(context: Context, config: InteractionConfig, threadFactory: SafeThreadFactory) : this(context, config, ChatConfig.Builder().introductionMessage(true).inactivityWarning(true).typingNotificationAsLoading(false).build(), threadFactory)

    /**
     * Besides storing its arguments, this constructor changes global state in SecurityHelper.
     * Building a second module with a different config therefore overwrites the flags for all
     * existing users.
     */
    constructor(context: Context, config: InteractionConfig, chatConfig: ChatConfig, threadFactory: SafeThreadFactory) {
        this.context = context
        this.config = config
        this.chatConfig = chatConfig
        this.threadFactory = threadFactory

        SecurityHelper.setAllowTrustAllCerts(config.isAllowTrustAllCerts)
        // isForceTls12 must be non-null. The !! throws NullPointerException here, so the module is
        // never created with an unset value.
        SecurityHelper.setForceTls12(config.isForceTls12!!)
        SecurityHelper.setSslPinning(config.isSslPinningEnabled)

        // Always the concrete CoreFactory, whatever the config holds. A subclass can override
        // provider methods but cannot swap this field.
        coreFactory = CoreFactory()
    }

    /**
     * The handler posts to the main looper, so work sent through it runs on the UI thread.
     */
    @Singleton
    @AndroidMainHandler
    fun androidMainHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }


    /**
     * Starts one background thread named LiveBankAndroidHandler the first time this handler is
     * requested.
     */
    @Singleton
    @AndroidWorkerHandler
    fun androidWorkerHandler(): Handler {
        // start() must come before reading looper. HandlerThread returns a null looper while the
        // thread is not alive, and Handler(null) would fail.
        val handlerThread = HandlerThread("LiveBankAndroidHandler").apply {
            start()
        }
        return Handler(handlerThread.looper)
    }

    @Named("audio_agent_guest_player")
    @Singleton
    @JvmName("provideAudioAgentGuestPlayer\$libcore_citiProdRelease")
    internal fun provideAudioAgentGuestPlayer(audioManager: AudioManager, audioDecoderFactory: IAudioDecoderFactory, mediaBufferingConfiguration: IMediaBufferingConfiguration, interactionObject: IInteractionObject, videoSynchronizationLogic: IVideoSynchronizationLogic, webRtcController: WebRtcController): IAudioPlayer {
        // Only the interaction object's timeProvider reaches the player, not the whole interaction
        // object.
        return coreFactory.provideAudioPlayer(audioManager, audioDecoderFactory, mediaBufferingConfiguration, interactionObject.timeProvider, videoSynchronizationLogic, webRtcController, "aII")
    }

    /**
     * Shares its dependencies with the guest player. Changing the parameter list here without
     * changing the guest one makes the two players differ in more than the tag.
     */
    @Named("audio_agent_host_player")
    @Singleton
    @JvmName("provideAudioAgentHostPlayer\$libcore_citiProdRelease")
    internal fun provideAudioAgentHostPlayer(audioManager: AudioManager, audioDecoderFactory: IAudioDecoderFactory, mediaBufferingConfiguration: IMediaBufferingConfiguration, interactionObject: IInteractionObject, videoSynchronizationLogic: IVideoSynchronizationLogic, webRtcController: WebRtcController): IAudioPlayer {
        return coreFactory.provideAudioPlayer(audioManager, audioDecoderFactory, mediaBufferingConfiguration, interactionObject.timeProvider, videoSynchronizationLogic, webRtcController, "a")
    }

    /**
     * The AudioManager is a system service shared by the whole app, so the mode set below affects
     * all audio, not just this library.
     */
    @Singleton
    @JvmName("provideAudioManager\$libcore_citiProdRelease")
    internal fun provideAudioManager(): AudioManager {
        // Resets the audio mode to MODE_NORMAL when the manager is first provided. Any
        // communication mode set earlier by the app is replaced at that point.
        return (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).also {
            it.mode = AudioManager.MODE_NORMAL
        }
    }

    /**
     * Pure pass-through to coreFactory. The argument order must match the factory signature
     * because several parameters share nearby types.
     */
    @Singleton
    @JvmName("provideAudioStreamer\$libcore_citiProdRelease")
    internal fun provideAudioStreamer(context: Context, mediaChannelsAggregator: MediaChannelsAggregator, threadFactory: ThreadFactory, audioEncodingSettingsFactory: IAudioEncodingSettingsFactory, audioStreamControlFactory: IAudioStreamControlFactory, dataContractSerializer: DataContractSerializer, interactionObject: IInteractionObject, webRtcController: WebRtcController, permissionsComponent: PermissionsComponent): IAudioStreamer {
        return coreFactory.provideAudioStreamer(context, mediaChannelsAggregator, threadFactory, audioEncodingSettingsFactory, audioStreamControlFactory, dataContractSerializer, interactionObject, webRtcController, permissionsComponent)
    }

    @JvmName("provideChatConfig\$libcore_citiProdRelease")
    internal fun provideChatConfig(): ChatConfig {
        return chatConfig
    }

    /**
     * Uses the module's own context field, not an injected Context, together with the injected
     * repository and cache manager.
     */
    @Singleton
    @JvmName("provideChatLinkPreviewRepository")
    internal fun provideChatLinkPreviewRepository(hyperLinkWithImageOperationRepository: HyperLinkWithImageOperationRepository, previewCacheManager: PreviewCacheManager): ChatLinkPreviewRepository {
        return LivebankChatLinkPreview(context, hyperLinkWithImageOperationRepository, previewCacheManager)
    }

    @Singleton
    @JvmName("provideConnectivityProvider\$libcore_citiProdRelease")
    internal fun provideConnectivityProvider(): ConnectivityProvider {
        return LivebankConnectivityProvider()
    }

    /**
     * Uses the Context supplied by the graph, not the field.
     */
    @Singleton
    fun provideContentResolver(context: Context): ContentResolver {
        return context.contentResolver
    }

    @JvmName("provideContext\$libcore_citiProdRelease")
    internal fun provideContext(): Context {
        return context
    }

    /**
     * Feature-flag providers below take a BaseCoreFactory parameter. They use whatever the graph
     * supplies for that type, which this method provides.
     */
    @JvmName("provideCoreFactory\$libcore_citiProdRelease")
    internal fun provideCoreFactory(): BaseCoreFactory {
        return coreFactory
    }

    /**
     * Injects Lazy so the default Gson, with all its adapters, is built on the first serialize or
     * deserialize call rather than when the serializer is created. Dagger's Lazy returns the same
     * instance on later get() calls.
     */
    @Singleton
    fun provideDataContractSerializer(@Named("gson_default") gson: Lazy<Gson>): DataContractSerializer {
        // All JSON going through DataContractSerializer uses the gson_default setup. Changing
        // adapters in provideGson changes every serialized payload.
        return object : DataContractSerializer {
            override fun <T> serialize(obj: T): String {
                return gson.get().toJson(obj)
            }

            /**
             * Only a Class token is passed to Gson, so the target type carries no generic type
             * arguments.
             */
            override fun <T> deserialize(json: String, clazz: Class<T>): T {
                return gson.get().fromJson(json, clazz)
            }
        }
    }

    @Singleton
    fun provideExecutionIdGenerator(interactionObject: IInteractionObject): ExecutionIdGenerator {
        return ExecutionIdGenerator(interactionObject)
    }

    /**
     * Built by coreFactory and then kept as a singleton, so later changes inside the factory are
     * not picked up.
     */
    @Singleton
    fun provideFastCustomizationConfig(): FastCustomizationConfig {
        return coreFactory.provideFastCustomizationConfig()
    }

    /**
     * Not scoped. Each injection reads context.filesDir again.
     */
    @Named("file_dir")
    fun provideFilesDir(context: Context): File {
        return context.filesDir
    }

    /**
     * Main Gson used for network and data-contract JSON. It registers the network adapters, rich
     * content adapters and out-of-working-hours adapter, plus Base64 for byte arrays.
     */
    @Singleton
    @Named("gson_default")
    fun provideGson(): Gson {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.disableHtmlEscaping()
        gsonBuilder.registerGsonNetworkAdapters()
        // A hierarchy adapter makes byte arrays travel as one Base64 string instead of a JSON
        // array of numbers.
        gsonBuilder.registerTypeHierarchyAdapter(ByteArray::class.java, ByteArrayToBase64TypeAdapter())
        gsonBuilder.registerRichContentAdapters()
        gsonBuilder.registerOutOfWorkingHoursStateResponseAdapter()
        // Dates are written to the second, with no milliseconds. The pattern letter Z gives a
        // numeric offset with no colon, such as +0100.
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        return gsonBuilder.create()
    }

    /**
     * The pretty variant adds indentation but does not register the network or
     * out-of-working-hours adapters. Types that depend on those adapters come out differently here
     * than in gson_default.
     */
    @Singleton
    @Named("gson_pretty")
    fun provideGsonPretty(): Gson {
        val gsonBuilder = GsonBuilder()

        gsonBuilder.disableHtmlEscaping()
        // Pretty printing adds newlines and indentation, so this output is larger than the compact
        // default.
        gsonBuilder.setPrettyPrinting()

        gsonBuilder.registerTypeHierarchyAdapter(ByteArray::class.java, ByteArrayToBase64TypeAdapter())

        gsonBuilder.registerRichContentAdapters()
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")

        return gsonBuilder.create()
    }

    /**
     * Reads the configuration once, when the singleton is first needed. Later changes to the
     * provider's property do not reach objects that already injected this value.
     */
    @Singleton
    @JvmName("provideIFileTransmissionConfiguration\$libcore_citiProdRelease")
    internal fun provideIFileTransmissionConfiguration(clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider): IFileTransmissionConfiguration {
        return clientApplicationConfigurationProvider.fileTransmissionConfiguration
    }

    @Named("incoming_media_availability_agent_guest_stream")
    @Singleton
    @JvmName("provideIncomingMediaAvailabilityAgentGuestStream\$libcore_citiProdRelease")
    internal fun provideIncomingMediaAvailabilityAgentGuestStream(mediaServicesController: VccMediaServicesController): Observable<MediaAvailabilityEvent> {
        return mediaServicesController.getIncomingMediaAvailabilityAgentGuestStream()
    }

    @Named("incoming_media_availability_agent_host_stream")
    @Singleton
    @JvmName("provideIncomingMediaAvailabilityAgentHostStream\$libcore_citiProdRelease")
    internal fun provideIncomingMediaAvailabilityAgentHostStream(mediaServicesController: VccMediaServicesController): Observable<MediaAvailabilityEvent> {
        return mediaServicesController.getIncomingMediaAvailabilityAgentHostStream()
    }

    /**
     * One state provider per component. The step stream below is read from whichever instance the
     * graph injects.
     */
    @Singleton
    @JvmName("provideInitializationState\$libcore_citiProdRelease")
    internal fun provideInitializationState(): InitializationStateProvider {
        return LivebankInitializationStateProvider()
    }

    /**
     * Not scoped. Each injection reads initializationStepStream from the provider again.
     */
    @JvmName("provideInitializationStepStream\$libcore_citiProdRelease")
    internal fun provideInitializationStepStream(initializationStateProvider: InitializationStateProvider): Observable<InitializationStateProvider.InitializationStep> {
        return initializationStateProvider.initializationStepStream
    }

    /**
     * Returns the config given to the constructor, the same one whose flags were copied into
     * SecurityHelper.
     */
    fun provideInteractionConfig(): InteractionConfig {
        return config
    }

    /**
     * Exposes only the state stream of the injected InteractionStateProvider, so consumers can
     * observe state without depending on the provider.
     */
    @JvmName("provideInteractionStateStream\$libcore_citiProdRelease")
    internal fun provideInteractionStateStream(interactionStateProvider: InteractionStateProvider): Observable<InteractionObjectState> {
        return interactionStateProvider.stateStream
    }

    /**
     * These Boolean flags are not scoped. Each injection calls the injected factory again, so a
     * factory that changes its answer is seen by later injections.
     */
    @Named("isBzwbkFeaturesEnabled")
    @JvmName("provideIsBzwbkFeaturesEnabled\$libcore_citiProdRelease")
    internal fun provideIsBzwbkFeaturesEnabled(coreFactory: BaseCoreFactory): Boolean {
        return coreFactory.isBzwbkFeaturesEnabled()
    }

    /**
     * Read from the injected factory on every injection, like the other flags.
     */
    @Named("isDateSeparatorEnabled")
    @JvmName("provideIsDateSeparatorEnabled\$libcore_citiProdRelease")
    internal fun provideIsDateSeparatorEnabled(coreFactory: BaseCoreFactory): Boolean {
        return coreFactory.isDateSeparatorEnabled()
    }

    @Named("isMultisessionCheckedInChat")
    @JvmName("provideIsMultisessionCheckedInChat\$libcore_citiProdRelease")
    internal fun provideIsMultisessionCheckedInChat(coreFactory: BaseCoreFactory): Boolean {
        return coreFactory.isMultisessionCheckedInChat()
    }

    /**
     * Each flag is a separate call into the factory, so this flag and the others can be configured
     * on their own.
     */
    @Named("isThanksScreenEnabled")
    @JvmName("provideIsThanksScreenEnabled\$libcore_citiProdRelease")
    internal fun provideIsThanksScreenEnabled(coreFactory: BaseCoreFactory): Boolean {
        return coreFactory.isThanksScreenEnabled()
    }

    /**
     * Read from the factory each time, like the other feature flags.
     */
    @Named("isWcagNewMessageReceivedAnnouncementEnabled")
    @JvmName("provideIsWcagNewMessageReceivedAnnouncementEnabled\$libcore_citiProdRelease")
    internal fun provideIsWcagNewMessageReceivedAnnouncementEnabled(coreFactory: BaseCoreFactory): Boolean {
        return coreFactory.isWcagNewMessageReceivedAnnouncementEnabled()
    }

    /**
     * LocalBroadcastManager.getInstance already returns one process-wide instance per application.
     * The scope only keeps the graph from asking again.
     */
    @Singleton
    fun provideLocalBroadcastManager(context: Context): androidx.localbroadcastmanager.content.LocalBroadcastManager {
        return androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context)
    }

    /**
     * Built from the module's context field, not an injected Context.
     */
    @Singleton
    @JvmName("provideMemoryUtils\$libcore_citiProdRelease")
    internal fun provideMemoryUtils(): MemoryUtils {
        return LivebankMemoryUtils(context)
    }

    /**
     * Build.MODEL is the end-user-visible device model string reported by the OS. It is read on
     * each injection.
     */
    @Named("model_id")
    @JvmName("provideModelId\$libcore_citiProdRelease")
    internal fun provideModelId(): String {
        return Build.MODEL
    }

    /**
     * The client comes from NetworkProvider, not from this module's own settings. The
     * SecurityHelper flags set in the constructor are the only security settings this module
     * applies.
     */
    @Singleton
    fun provideOkHttpClient(): OkHttpClient {
        return NetworkProvider.provideOkHttpClient()
    }

    /**
     * Not scoped here. Any sharing of the factory depends on
     * LivebankPeerConnectionFactory.getInstance.
     */
    @JvmName("providePeerConnectionFactory\$libcore_citiProdRelease")
    internal fun providePeerConnectionFactory(clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider, webRtcObject: WebRtcObject): PeerConnectionFactory {
        return LivebankPeerConnectionFactory.getInstance(context, clientApplicationConfigurationProvider, webRtcObject)
    }

    /**
     * Separate preferences file for permission choices, so clearing other preferences does not
     * touch it.
     */
    @Named("permissionsPreferences")
    @Singleton
    @JvmName("providePermissionsSharedPreferences\$libcore_citiProdRelease")
    internal fun providePermissionsSharedPreferences(context: Context): SharedPreferences {
        // MODE_PRIVATE limits the file to this app's user id.
        return context.getSharedPreferences("permissions.permanent", Context.MODE_PRIVATE)
    }

    /**
     * Built by coreFactory and kept as a singleton.
     */
    @Singleton
    @JvmName("providePresentationArrowTranslator\$libcore_citiProdRelease")
    internal fun providePresentationArrowTranslator(): PresentationArrowTranslator {
        return coreFactory.providePresentationArrowTranslator()
    }

    @Singleton
    @JvmName("provideResources\$libcore_citiProdRelease")
    internal fun provideResources(context: Context): Resources {
        return context.resources
    }

    /**
     * Returns the same object as provideThreadFactory, under the ISafeThreadFactory type.
     */
    @Singleton
    fun provideSafeThreadFactory(): ISafeThreadFactory {
        return threadFactory
    }

    /**
     * RxJava's io scheduler is backed by a growing pool of cached threads, meant for blocking I/O,
     * not CPU-heavy work.
     */
    @Singleton
    @Named("scheduler_io")
    @JvmName("provideSchedulerIO\$libcore_citiProdRelease")
    internal fun provideSchedulerIO(): Scheduler {
        return io.reactivex.schedulers.Schedulers.io()
    }

    /**
     * The text provider is built by the factory from the injected Context, not the field.
     */
    @Singleton
    fun provideTextResourcesProvider(context: Context): ITextResourcesProvider {
        return coreFactory.provideTextResourcesProvider(context)
    }

    /**
     * The thematic group is derived from the InteractionConfig the graph injects.
     */
    @Singleton
    @JvmName("provideThematicGroup\$libcore_citiProdRelease")
    internal fun provideThematicGroup(interactionConfig: InteractionConfig): ThematicGroup {
        return coreFactory.provideThematicGroup(interactionConfig)
    }

    /**
     * Same instance as provideSafeThreadFactory, so both types create threads through one factory.
     */
    @Singleton
    fun provideThreadFactory(): ThreadFactory {
        return threadFactory
    }

    /**
     * Builds the exit flow in two steps: the factory creates the exit actions provider, then
     * LivebankExitActionsNavigator wraps it. It takes the concrete InteractionObject rather than
     * IInteractionObject.
     */
    @Singleton
    @JvmName("provideUserExitActionsController\$libcore_citiProdRelease")
    internal fun provideUserExitActionsController(
            applicationConfigurationProvider: IClientApplicationConfigurationProvider,
            navigatorProvider: InteractionNavigatorProvider,
            applicationNavigatorGetter: ApplicationNavigatorGetter,
            sessionProvider: SessionProvider,
            interactionTerminator: InteractionTerminator,
            interactionStateProvider: InteractionStateProvider,
            interactionObject: InteractionObject,
            sessionTerminator: SessionTerminator,
            mediaTerminator: InteractionMediaTerminator,
            externalAppCommunicationApi: ExternalAppCommunicationApi
    ): ExitActionsNavigator {

        // sessionProvider and interactionStateProvider are not passed here; only the navigator
        // below gets them. The argument order here differs from the method's parameter order, so
        // check it against the factory signature when editing.
        val exitActionsProvider = coreFactory.provideUserExitActionsProvider(
                navigatorProvider,
                applicationNavigatorGetter,
                interactionTerminator,
                interactionObject,
                sessionTerminator,
                mediaTerminator,
                applicationConfigurationProvider,
                externalAppCommunicationApi
        )

        // The navigator receives the configuration provider, navigator provider, interaction
        // object and external app API as well, so it and the exit actions provider share those
        // instances.
        return LivebankExitActionsNavigator(applicationConfigurationProvider, navigatorProvider, sessionProvider, exitActionsProvider, interactionStateProvider, interactionObject, externalAppCommunicationApi)
    }

    /**
     * A new VccMediaProvider, kept as one instance by the singleton scope.
     */
    @Singleton
    fun provideVccMediaProvider(): IVccMediaProvider {
        return VccMediaProvider()
    }

    /**
     * VibratorManager and VIBRATOR_MANAGER_SERVICE exist only from Android 12 (API 31). Older
     * devices take the else branch and use VIBRATOR_SERVICE.
     */
    @Singleton
    @JvmName("provideVibrator\$libcore_citiProdRelease")
    internal fun provideVibrator(context: Context): Vibrator {
        // Must stay gated. Asking for VIBRATOR_MANAGER_SERVICE below API 31 would fail at runtime.
        return if (AndroidVersionChecker.isAndroidSOrAbove()) {
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    @Named("video_agent_guest_player")
    @Singleton
    fun provideVideoAgentGuestPlayer(statisticsAggregator: IVccStatisticsAggregator, videoSynchronizationLogic: IVideoSynchronizationLogic, threadFactory: ThreadFactory, screenOrientationChangedEventStream: Observable<ScreenOrientationChangedEvent>, mediaRepository: MediaRepository, interactionObject: IInteractionObject, webRtcController: WebRtcController): IVideoPlayer {
        return coreFactory.provideVideoPlayer(statisticsAggregator, videoSynchronizationLogic, threadFactory, screenOrientationChangedEventStream, mediaRepository, interactionObject, webRtcController, "aII")
    }

    /**
     * Uses the same parameters as the guest player. Keep both lists in step so only the tag
     * separates them.
     */
    @Named("video_agent_host_player")
    @Singleton
    fun provideVideoAgentHostPlayer(statisticsAggregator: IVccStatisticsAggregator, videoSynchronizationLogic: IVideoSynchronizationLogic, threadFactory: ThreadFactory, screenOrientationChangedEventStream: Observable<ScreenOrientationChangedEvent>, mediaRepository: MediaRepository, interactionObject: IInteractionObject, webRtcController: WebRtcController): IVideoPlayer {
        return coreFactory.provideVideoPlayer(statisticsAggregator, videoSynchronizationLogic, threadFactory, screenOrientationChangedEventStream, mediaRepository, interactionObject, webRtcController, "a")
    }

    /**
     * Pure pass-through of fifteen dependencies to coreFactory. Their order must match the
     * factory's signature exactly.
     */
    @Singleton
    @JvmName("provideVideoStreamer\$libcore_citiProdRelease")
    internal fun provideVideoStreamer(context: Context, mediaChannelsAggregator: MediaChannelsAggregator, videoStreamingConfig: IVideoStreamingConfig, dataContractSerializer: DataContractSerializer, statisticsAggregator: IVccStatisticsAggregator, cameraProvider: ICameraProvider, videoPreviewRenderer: IVideoPreviewRenderer, threadFactory: ThreadFactory, cameraChangedEventStream: Observable<CameraChangedEvent>, screenOrientationChangedEventStream: Observable<ScreenOrientationChangedEvent>, vp8ConfigurationProvider: IVp8ConfigurationProvider, interactionObject: IInteractionObject, webRtcController: WebRtcController, clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider, permissionsComponent: PermissionsComponent): IVideoStreamer {
        return coreFactory.provideVideoStreamer(context, mediaChannelsAggregator, videoStreamingConfig, dataContractSerializer, statisticsAggregator, cameraProvider, videoPreviewRenderer, threadFactory, cameraChangedEventStream, screenOrientationChangedEventStream, vp8ConfigurationProvider, interactionObject, webRtcController, clientApplicationConfigurationProvider, permissionsComponent)
    }

    /**
     * A new LivebankWebRtcProvider, shared through the singleton scope.
     */
    @Singleton
    @JvmName("provideWebRtcProvider\$libcore_citiProdRelease")
    internal fun provideWebRtcProvider(): IWebRtcProvider {
        return LivebankWebRtcProvider()
    }

    /**
     * One WebRtcVideoStateHelper per component.
     */
    @Singleton
    @JvmName("provideWebRtcVideoStateHelper\$libcore_citiProdRelease")
    internal fun provideWebRtcVideoStateHelper(): WebRtcVideoStateHelper {
        return WebRtcVideoStateHelper()
    }

    /**
     * Not scoped, so the directory check below runs on every injection.
     */
    @Named("summary_file_dir")
    fun providerSummaryDir(context: Context): File {
        // The directory is filesDir/summary, inside app-private storage.
        val directory = File(context.filesDir, "summary")
        // mkdirs also creates missing parents. The check avoids a needless call when the directory
        // already exists.
        if (!directory.exists()) {
            directory.mkdirs()
        }

        return directory
    }

    /**
     * Serializes byte arrays as Base64 strings without line wrapping.
     */
    class ByteArrayToBase64TypeAdapter : JsonSerializer<ByteArray>, JsonDeserializer<ByteArray> {
        /**
         * json.asString fails for non-primitive elements such as arrays or objects.
         * android.util.Base64.decode throws IllegalArgumentException on malformed input.
         */
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ByteArray {
            // NO_WRAP decoding reverses the encoder below, so a round trip returns the original
            // bytes.
            return Base64.decode(json.asString, Base64.NO_WRAP)
        }

        /**
         * NO_WRAP keeps the whole value on one line, unlike DEFAULT, which adds a newline every 76
         * characters. For example, the bytes 1, 2, 3 encode to "AQID".
         */
        override fun serialize(src: ByteArray, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            return JsonPrimitive(Base64.encodeToString(src, Base64.NO_WRAP))
        }
    }
}
