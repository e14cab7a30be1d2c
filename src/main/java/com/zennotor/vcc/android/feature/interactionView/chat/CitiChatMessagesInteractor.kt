/*
 * Extends the base chat messages interactor with deployment-specific chat behaviour. When
 * addClientGreetingInformationMessage receives the settings, it caches them in
 * specificClientSettings. After that, each user message added to the queue can start a one-shot
 * timer that posts an automatic confirmation message unless the agent is on call. Agent status
 * updates go both to the inherited publisher and to a subject whose text appears in the chat while
 * the default RM tab is selected. An interaction closing event clears the timer reference, and
 * survey messages reach the base handling only after a short delay.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.activities.fragments.chat.SurveyChatMessage
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.conference.ConferenceComponent
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionCallbackComponent
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.initializing.outofworkinghours.OutOfWorkingHoursStateProvider
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyComponent
import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent
import com.zennotor.vcc.android.feature.interactionView.chat.interactor.LivebankChatMessagesInteractor
import com.zennotor.vcc.android.rest.AgentInfo
import com.zennotor.vcc.android.rest.AgentState
import com.zennotor.vcc.android.rest.CitiDeploymentSpecificClientSettings
import com.zennotor.vcc.android.rest.RMEngagementModelTab
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.DeploymentSpecificSettingsProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CitiChatMessagesInteractor @Inject constructor(
    textResourcesProvider: ITextResourcesProvider,
    chatComponent: ChatComponent,
    chatSurveyComponent: ChatSurveyComponent,
    applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    interactionObject: IInteractionObject,
    sessionProvider: SessionProvider,
    userInactivityMonitor: UserInactivityMonitor,
    outOfWorkingHoursStateProvider: OutOfWorkingHoursStateProvider,
    private val sessionObject: ISessionObject,
    private val citiSettingsProvider: DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>,
    sessionCallbackComponent: SessionCallbackComponent,
    private val interactionClosingEventStream: Observable<InteractionClosingEvent>,
    interactionEventAggregator: IInteractionEventAggregator,
    private val conferenceComponent: ConferenceComponent
) : LivebankChatMessagesInteractor(
    textResourcesProvider, chatComponent, chatSurveyComponent, applicationConfigurationProvider, interactionObject,
    sessionProvider, userInactivityMonitor, outOfWorkingHoursStateProvider, interactionEventAggregator,
    sessionCallbackComponent
) {

    companion object {
        /**
         * Delay in milliseconds before a survey message is passed to the base onSurveyAddedToChat.
         */
        private const val ADD_SURVEY_DELAY = 500L
        /**
         * Fallback in seconds when the relevant timing setting is null; with 0 the confirmation
         * timer completes without waiting.
         */
        private const val DEFAULT_TIME_TO_DISPLAY_AUTOMATIC_CONFIRMATION_MESSAGE = 0
    }

    /**
     * Stays null until the settings provider emits; until then processAutomaticConfirmationMessage
     * starts no timer.
     */
    private var specificClientSettings: CitiDeploymentSpecificClientSettings? = null
    private var settingsDisposable: Disposable? = null
    /**
     * A non-null value marks that a confirmation timer was already started for the current
     * interaction, and it blocks any second timer.
     */
    private var confirmationDisposable: Disposable? = null
    private var interactionClosingDisposable: Disposable? = null
    /**
     * Carries status text from onConsultantStatusUpdated to the subscription made in
     * addAgentStatusDescriptionMessage; a PublishSubject drops any text emitted before that
     * subscription exists.
     */
    private val statusMessageSubject = PublishSubject.create<String>()

    init {
        // Held for the life of this singleton, so a close that arrives while the chat is stopped
        // still frees the confirmation timer for the next interaction.
        interactionClosingDisposable = interactionClosingEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults(onNext = {
                onInteractionClosingEventReceived()
            })
    }

    override fun stop() {
        settingsDisposable?.dispose()
        // This disposes the timer but leaves the field non-null, so no new timer can start until a
        // closing event sets it back to null.
        confirmationDisposable?.dispose()
        super.stop()
    }

    /**
     * Called when the confirmation timer completes. isOnCall is checked at that moment, not when
     * the timer started, so a call that begins during the wait suppresses the message.
     */
    private fun addAutomaticConfirmationMessage(clientAutomaticConfirmationMessage: ApplicationTextResourcesKey) {
        Timber.d("processAutomaticConfirmationMessage addAutomaticConfirmationMessage")
        if (interactionObject.isOnCall) {
            Timber.w("processAutomaticConfirmationMessage addAutomaticConfirmationMessage cancelled. Agent is on call")
        } else {
            Timber.d("processAutomaticConfirmationMessage addAutomaticConfirmationMessage by send message")
            val text = textResourcesProvider.getText(clientAutomaticConfirmationMessage)
            chatComponent.sendUserSystemMessage(ChatMessageSource.SystemInformation, text)
        }
    }

    /**
     * Adds the client greeting information message once the deployment specific settings are available,
     * unless the same message is already shown in the chat.
     */
    override fun addClientGreetingInformationMessage() {
        settingsDisposable = citiSettingsProvider.getOrWaitForSettings().subscribe({
            Timber.d("getOrAwaitSettings: received")
            // Cached here so that later processAutomaticConfirmationMessage calls can read the
            // confirmation flags and delays.
            specificClientSettings = it

            // A null settings field counts as false, and unauthenticated users never get the
            // greeting.
            if ((specificClientSettings?.displayToCustomerGreetingInformationMessage == true) && sessionObject.isUserAuthenticated
            ) {
                val clientGreetingInformationMessage = textResourcesProvider.getText(
                    ApplicationTextResourcesKey.ClientGreetingInformationMessage
                )
                // Matches the text exactly against every message already in the chat, so repeated
                // calls do not add the greeting twice.
                if (!chatComponent.chatMessages.any { it.text == clientGreetingInformationMessage }) {
                    Timber.d("ClientGreetingInformationMessage adding")
                    chatComponent.sendUserSystemMessage(
                        ChatMessageSource.SystemInformation,
                        clientGreetingInformationMessage
                    )
                } else {
                    Timber.d("ClientGreetingInformationMessage visible")
                }
            }
        }, { e ->
            Timber.e(e, "CitiChatMessagesInteractor: could not fetch CitiDeploymentSpecificClientSettings")
        })
    }

    /**
     * Authentication decides all three inputs: the flag, the delay and the text key. For example,
     * an authenticated user with the flag true and a null delay gets
     * ClientAutomaticConfirmationMessage after 0 seconds. A prelogin user with a prelogin delay of
     * 30 gets PreloginClientAutomaticConfirmationMessage after 30 seconds.
     */
    private fun processAutomaticConfirmationMessage() {
        val displayAutematicConfirmerMsgIfNoAnswer =
            (if (sessionObject.isUserAuthenticated) {
                specificClientSettings?.displayAutomaticConfirmationMessageIfNoAnswer
            } else {
                specificClientSettings?.preloginDisplayAutoConfirmationMsgIfNoAnswer
            }) ?: false

        val timeToDisplayAutematicConfirmerMsg =
            (if (sessionObject.isUserAuthenticated) {
                specificClientSettings?.clientTimeToDisplayAutomaticConfirmationMessage
            } else {
                specificClientSettings?.preloginClientTimeToDisplayAutoConfirmationMsg
            }) ?: DEFAULT_TIME_TO_DISPLAY_AUTOMATIC_CONFIRMATION_MESSAGE

        val clientAutomaticConfirmationMessage =
            if (sessionObject.isUserAuthenticated) {
                ApplicationTextResourcesKey.ClientAutomaticConfirmationMessage
            } else {
                ApplicationTextResourcesKey.PreloginClientAutomaticConfirmationMessage
            }

        Timber.d(
            "processAutomaticConfirmationMessage " +
                    "isUserAuthenticated:${sessionObject.isUserAuthenticated}, " +
                    "first time:${confirmationDisposable == null}, " +
                    "displayAutomaticConfirmationMessageIfNoAnswer:$displayAutematicConfirmerMsgIfNoAnswer, " +
                    "clientTimeToDisplayAutomaticConfirmationMessage:$timeToDisplayAutematicConfirmerMsg," +
                    "clientAutomaticConfirmationMessage:$clientAutomaticConfirmationMessage"
        )

        // The chain stops without starting a timer if the settings have not arrived, a timer
        // already exists for this interaction, or the chosen flag is false.
        specificClientSettings
            ?.takeIf { confirmationDisposable == null }
            ?.takeIf { displayAutematicConfirmerMsgIfNoAnswer }
            ?.let {
                Timber.d("processAutomaticConfirmationMessage start timer")
                // The delay setting is read as whole seconds, and the text key is fixed now, so a
                // later change in authentication does not alter which message is posted.
                confirmationDisposable = Completable.timer(timeToDisplayAutematicConfirmerMsg.toLong(), TimeUnit.SECONDS)
                    .subscribeWithDefaults(onComplete = {
                        addAutomaticConfirmationMessage(clientAutomaticConfirmationMessage)
                    })
            }
    }

    override fun addChatbotMessage() {
        chatComponent.sendChatbotMessage()
    }

    override fun addAgentStatusDescriptionMessage() {
        // takeWhile ends this subscription at the first status that arrives while the DefaultRM
        // tab is not selected, so later statuses are not shown even if that tab is selected again.
        statusMessageSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .takeWhile { isRmTabSelected() }
            .subscribeWithDefaults(onNext = {
                chatComponent.sendUserSystemMessage(ChatMessageSource.SystemInformation, it)
            })
    }

    /**
     * The base handling runs first; after that, the first queued message of an interaction may
     * start the confirmation timer.
     */
    override fun onUserMessageAddedToQueue(chatMessage: ChatMessage) {
        super.onUserMessageAddedToQueue(chatMessage)
        processAutomaticConfirmationMessage()
    }

    override fun onSurveyAddedToChat(message: SurveyChatMessage) {
        // The base handling is called from inside the timer callback, so the survey reaches it
        // only after ADD_SURVEY_DELAY.
        Completable
            .timer(ADD_SURVEY_DELAY, TimeUnit.MILLISECONDS)
            .subscribeWithDefaults(onComplete = {
                super.onSurveyAddedToChat(message)
            })
    }

    /** Intentionally overridden to do nothing. */
    override fun onUserInactivityWarning() = Unit

    /**
     * Also returns false when the session has no RM engagement model.
     */
    private fun isRmTabSelected(): Boolean {
        return sessionProvider.getRMEngagementModelDTO()?.rmEngagementModelTabToDisplay == RMEngagementModelTab.DefaultRM
    }

    override fun onConsultantStatusUpdated(agentInfo: AgentInfo) {
        // Any state other than these three, including new ones, gets the offline description.
        val key = when (agentInfo.state) {
            AgentState.AutoIn -> ApplicationTextResourcesKey.AgentStatusOnlineDescription
            AgentState.Busy -> ApplicationTextResourcesKey.AgentStatusBusyDescription
            AgentState.Away -> ApplicationTextResourcesKey.AgentStatusAwayDescription
            else -> ApplicationTextResourcesKey.AgentStatusOfflineDescription
        }
        // The second value is true only when the conference reports no agent guest present.
        publisher.onNext(AgentStatusModel(agentInfo.state, !conferenceComponent.isAgentGuestPresent))

        // The agent's displayName is passed to the text provider together with the key, so the
        // status text can include the name.
        statusMessageSubject.onNext(textResourcesProvider.getText(key, agentInfo.displayName))
    }

    /**
     * Setting the field back to null lets the next interaction's first queued message start a
     * fresh confirmation timer.
     */
    private fun onInteractionClosingEventReceived() {
        confirmationDisposable?.dispose()
        confirmationDisposable = null
    }
}
