/*
 * Assembles the Completable chain that prepares a session: an optional network session creation
 * first, then settings download, text download followed by a ban check, media-controller setup and
 * survey setup, all running concurrently, then the caller's flow stream, and finally the session
 * callback start. Nothing runs until the returned Completable is subscribed. Registered resource
 * listeners live in one shared set and are told when settings and texts arrive. Those
 * notifications run as separate subscriptions held in a composite disposable that close clears.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.session

import io.reactivex.schedulers.Schedulers
import dagger.Lazy
import io.reactivex.android.schedulers.AndroidSchedulers
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.initializing.callbacks.VccResourcesListener
import com.zennotor.vcc.android.components.initializing.flowcontrol.LivebankInitializingFlowController
import com.zennotor.vcc.android.components.initializing.networking.SessionInitializationNetworking
import com.zennotor.vcc.android.components.interaction.customerban.CustomerBan
import com.zennotor.vcc.android.components.interaction.customerban.model.CustomerBanned
import com.zennotor.vcc.android.components.survey.ending.SurveyManagementComponent
import com.zennotor.vcc.android.encoding.video.encoder.IVp8ConfigurationProvider
import com.zennotor.vcc.android.rest.CreateSessionErrorCode
import com.zennotor.vcc.android.rest.ResourcesDTO
import com.zennotor.vcc.android.rest.VccSessionDTO
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.business.onscreendebug.ScreenDebugManager
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.ISessionObject
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

@Singleton
class LivebankSessionInitializer @Inject constructor(
    private val sessionObject: ISessionObject,
    private val sessionInitializationNetworking: SessionInitializationNetworking,
    private val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val textResourcesProvider: ITextResourcesProvider,
    private val webRtcController: Lazy<WebRtcController>,
    private val vp8ConfigurationProvider: IVp8ConfigurationProvider,
    private val screenDebugManager: ScreenDebugManager,
    private val customerBan: CustomerBan,
    private val surveyManagementComponent: SurveyManagementComponent,
    private val sessionCallbackComponent: SessionCallbackComponent,
) : SessionInitializer {


    /**
     * Listeners are notified in insertion order, and adding the same listener twice has no effect.
     */
    private val resourcesListener = linkedSetOf<VccResourcesListener>()
    /**
     * Holds the fire-and-forget notification subscriptions, so close can cancel any that are still
     * pending.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun createSession(forceNewSession: Boolean, flowStream: Completable): Completable {
        // retry(2) resubscribes after an error, giving up to three attempts in total before the
        // error reaches the merged chain.
        val settings = downloadingAppSettings(sessionInitializationNetworking, applicationConfigurationProvider)
            .subscribeOn(Schedulers.io())
            .retry(2)


        val initializeComponents = Completable.fromCallable {
            initializeMediaControllers()
        }.subscribeOn(Schedulers.io())
            .retry(2)


        val initializeSurvey = Completable.fromCallable {
            initializeSurveyComponent()
        }.subscribeOn(Schedulers.io())
            .retry(2)


        val texts = downloadingTextResources(sessionInitializationNetworking)
            .subscribeOn(Schedulers.io())
            .retry(2)

        val flow = flowStream.subscribeOn(Schedulers.io()).retry(2)

        // Settings and the texts-then-ban-check branch run concurrently, and the flow stream
        // starts only after both finish. An error from either branch, a CustomerBannedException
        // for example, fails the merge and the flow never runs.
        val settingsAndFlow = Completable
            .mergeArray(
                settings,
                texts.andThen(
                    performBanCheck()
                        .subscribeOn(Schedulers.io())
                        .retry(2)
                )
            )
            .andThen(flow)

        // Component and survey initialization run alongside the settings and flow branch, and all
        // three must complete before the callback is started.
        val settingsAndFlow2 = Completable.mergeArray(
            settingsAndFlow,
            initializeComponents,
            initializeSurvey
        )

        // Unlike the other steps this one has no retry, so it is attempted once.
        val startCallback = Completable.fromCallable {
            sessionCallbackComponent.start()
        }.subscribeOn(Schedulers.io())


        // Session creation comes first, so every later step runs with the session object already
        // initialized when a new session was needed.
        return initializeSessionIfNeeded(forceNewSession)
            .andThen(settingsAndFlow2)
            .andThen(startCallback)
            .subscribeOn(Schedulers.io())
    }

    /**
     * A non-None error code is checked before the session id, so an error response with an empty
     * id reports the error code. The throws happen inside doOnSuccess and surface as onError of
     * the chain.
     */
    private fun handleCreateSessionReturnedExceptions(vccSessionDTO: VccSessionDTO) {
        val createSessionErrorCode = vccSessionDTO.errorCode
        val sessionId = vccSessionDTO.sessionId
        if (createSessionErrorCode != CreateSessionErrorCode.None) {
            handleCreateSessionErrorCode(createSessionErrorCode)
        } else if (sessionId.isNullOrEmpty()) {
            handleEmptySessionId()
        }
    }

    private fun handleEmptySessionId() {
        throw LivebankInitializingFlowController.EmptySessionIdException()
    }

    private fun handleCreateSessionErrorCode(errorCode: CreateSessionErrorCode) {
        throw LivebankInitializingFlowController.CreateSessionErrorCodeException(errorCode)
    }

    internal fun notifyResourceListener() {

        // Runs on the main thread and reads the configuration at notification time.
        val notifyResources = Completable.fromAction {
            for (listener in resourcesListener) {
                listener.onSettingsResourcesDownloaded(
                    applicationConfigurationProvider.fastCustomizationConfig
                )
            }
        }.subscribeOn(AndroidSchedulers.mainThread())

        // Subscribed at once rather than returned, so the settings step completes without waiting
        // for listeners to be called.
        compositeDisposable.add(
            notifyResources.subscribeWithDefaults()
        )
    }

    private fun performBanCheck(): Completable {
        // Any result other than CustomerBanned lets the chain continue.
        return customerBan.checkIfCustomerAllowed().flatMapCompletable { customerAllowed ->
            if (customerAllowed is CustomerBanned) {
                Completable.error(LivebankInitializingFlowController.CustomerBannedException())
            } else {
                Completable.complete()
            }
        }
    }


    private fun processTextResources(resources: ResourcesDTO) {

        // Texts are stored before listeners are called, so a listener can already read them. These
        // callbacks run on an io thread, while settings callbacks run on the main thread.
        val textResourcesDownloaded = Completable.fromAction {
            textResourcesProvider.setTextResources(resources)
            textResourcesProvider.printTextResources()

            for (listener in resourcesListener) {
                listener.onTextResourcesDownloaded()
            }
        }.subscribeOn(Schedulers.io())


        // Fire-and-forget: the download step completes before this storing and notifying has
        // necessarily happened.
        compositeDisposable.add(textResourcesDownloaded.subscribeWithDefaults())
    }


    private fun initializeSessionIfNeeded(forceRecreateSession: Boolean): Completable {
        return if (isNewSession(forceRecreateSession)) {
            sessionInitializationNetworking.createSession()
                .doOnSuccess {
                    Timber.d("createSession: session created $it")
                    // Throws before sessionObject.init, so a rejected or id-less response is never
                    // stored in the session object.
                    handleCreateSessionReturnedExceptions(it)
                    sessionObject.init(it)
                }
                .subscribeOn(Schedulers.io())
                .ignoreElement().let { it }

        } else {
            // An existing session skips the network call entirely.
            Completable.complete()
        }
    }

    private fun initializeSurveyComponent() {
        surveyManagementComponent.initialize()
    }


    private fun isNewSession(forceRecreateSession: Boolean): Boolean {
        // For example, forceRecreateSession false with a session id of null or empty gives true; a
        // non-empty id gives false.
        return forceRecreateSession || sessionObject.sessionId.isNullOrEmpty()
    }

    private fun downloadingTextResources(sessionInitializationNetworking: SessionInitializationNetworking): Completable {
        return sessionInitializationNetworking.getTextResources()
            .doOnSuccess {
                processTextResources(it)
            }.ignoreElement().let { it }
    }

    private fun initializeMediaControllers() {
        // The Lazy provider creates the WebRTC controller on first get, so it is not created until
        // components are initialized.
        webRtcController.get().initialize()
        vp8ConfigurationProvider.initialize()
        screenDebugManager.initialize()
    }

    private fun downloadingAppSettings(
        sessionInitializationNetworking: SessionInitializationNetworking,
        applicationConfigurationProvider: IClientApplicationConfigurationProvider
    ): Completable {
        // Listeners are notified only after setRemoteSettings completes; a failure there fails
        // this step and is retried.
        return sessionInitializationNetworking.getSettings().flatMapCompletable { settingsDTO ->
            Timber.d("createSession: settings downloaded")
            applicationConfigurationProvider.setRemoteSettings(settingsDTO).doOnComplete {
                notifyResourceListener()
            }
        }
    }

    override fun addResourcesDownloadedListener(listener: VccResourcesListener) {
        // Listeners added after a notification has fired do not receive it again.
        resourcesListener.add(listener)
    }

    override fun removeResourcesDownloadedListener(listener: VccResourcesListener) {
        resourcesListener.remove(listener)
    }

    override fun close() {
        // clear disposes pending notifications but leaves the container usable, so a later
        // createSession can still add to it.
        compositeDisposable.clear()
    }
}
