/*
 * Picks a session mode by looking up five boolean facts in a table that covers all 32 of their
 * combinations: whether the user is authenticated, two configuration switches, whether the
 * interaction is audio or video, and whether the app was started from a deeplink. initialize runs
 * this lookup and then hands the mode to a caller-supplied factory, which builds the session flow
 * that is stored. Later, the mode is looked up again only when the interaction type provider
 * reports a change. A second subscription records whether the interaction moved from Initialized
 * to OnCall. The no-waiting summary check needs that flag together with the mode. The other
 * queries read the stored mode or pass through session and configuration values.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider.SessionMode
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.SessionFlow
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider
import com.zennotor.vcc.android.rest.ChatHistoryEntryStartupMode
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.RMEngagementModelDTO
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController
import com.zennotor.vcc.shared.interaction.clientWindowState.LivebankAppVisibilityState
import io.reactivex.Observable
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton, so everything injected from the same component shares one mode, one flow
 * and one wasInteractionInitialized flag.
 */
@Singleton
class LivebankSessionProvider @Inject constructor(
    private val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val sessionObject: ISessionObject,
    private val interactionTypeProvider: InteractionTypeProvider,
    private val clientWindowStateController: ClientWindowStateController,
    interactionStateChangedEventStream: Observable<InteractionStateChangedEvent>,
    private val interactionObject: IInteractionObject
) : SessionProvider {

    /**
     * Set to true by the first Initialized to OnCall transition and never reset for the life of
     * this instance; only canRunSummaryForNoWaiting reads it.
     */
    private var wasInteractionInitialized: Boolean = false


    /**
     * Assigned only in initialize; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var currentSessionFlow: SessionFlow

    // Keys: authenticated, no-waiting chat, continuous chat, audio/video interaction, started from deeplink
    private val chatModesMap: Map<ChatModeCriteria, SessionMode> = mapOf(
        //authenticated
        ChatModeCriteria(true, true, true, true, true) to SessionMode.ModeUnset,
        ChatModeCriteria(true, true, true, true, false) to SessionMode.CC.AvWithCc,
        ChatModeCriteria(true, true, true, false, true) to SessionMode.CC.CcFromDeeplink,
        ChatModeCriteria(true, true, true, false, false) to SessionMode.CC.ChatWithCc,
        ChatModeCriteria(true, true, false, true, true) to SessionMode.ModeUnset,
        ChatModeCriteria(true, true, false, true, false) to SessionMode.NonCc,
        ChatModeCriteria(true, true, false, false, true) to SessionMode.ModeUnset,
        ChatModeCriteria(true, true, false, false, false) to SessionMode.NoWaiting,
        ChatModeCriteria(true, false, true, true, true) to SessionMode.ModeUnset,
        ChatModeCriteria(true, false, true, true, false) to SessionMode.CC.AvWithCc,
        ChatModeCriteria(true, false, true, false, true) to SessionMode.CC.CcFromDeeplink,
        ChatModeCriteria(true, false, true, false, false) to SessionMode.CC.ChatWithCc,
        ChatModeCriteria(true, false, false, true, true) to SessionMode.ModeUnset,
        ChatModeCriteria(true, false, false, true, false) to SessionMode.NonCc,
        ChatModeCriteria(true, false, false, false, true) to SessionMode.ModeUnset,
        ChatModeCriteria(true, false, false, false, false) to SessionMode.NonCc,

        //unauthenticated
        ChatModeCriteria(false, true, true, true, true) to SessionMode.ModeUnset,
        ChatModeCriteria(false, true, true, true, false) to SessionMode.NonCc,
        ChatModeCriteria(false, true, true, false, true) to SessionMode.ModeUnset,
        ChatModeCriteria(false, true, true, false, false) to SessionMode.NoWaiting,
        ChatModeCriteria(false, true, false, true, true) to SessionMode.ModeUnset,
        ChatModeCriteria(false, true, false, true, false) to SessionMode.NonCc,
        ChatModeCriteria(false, true, false, false, true) to SessionMode.ModeUnset,
        ChatModeCriteria(false, true, false, false, false) to SessionMode.NoWaiting,
        ChatModeCriteria(false, false, true, true, true) to SessionMode.ModeUnset,
        ChatModeCriteria(false, false, true, true, false) to SessionMode.NonCc,
        ChatModeCriteria(false, false, true, false, true) to SessionMode.ModeUnset,
        ChatModeCriteria(false, false, true, false, false) to SessionMode.NonCc,
        ChatModeCriteria(false, false, false, true, true) to SessionMode.ModeUnset,
        ChatModeCriteria(false, false, false, true, false) to SessionMode.NonCc,
        ChatModeCriteria(false, false, false, false, true) to SessionMode.ModeUnset,
        ChatModeCriteria(false, false, false, false, false) to SessionMode.NonCc,
    )

    /**
     * Uninitialized is not a value in chatModesMap, so it remains until determineSessionMode runs.
     * This is a public var, so other code can also overwrite it.
     */
    override var sessionMode: SessionMode = SessionMode.Uninitialized

    init {
        interactionStateChangedEventStream.subscribeWithDefaults {
            // Only this exact transition counts. For example, a jump from any other state straight
            // to OnCall leaves the flag unchanged.
            if (it.oldState == InteractionObjectState.Initialized && it.currentState == InteractionObjectState.OnCall) {
                wasInteractionInitialized = true
            }
        }
        // Each emission re-reads the criteria only when hasChanged is true. This updates
        // sessionMode only; currentSessionFlow keeps the flow built in initialize.
        interactionTypeProvider.typeChangesStream.subscribeWithDefaults {
            if (interactionTypeProvider.hasChanged) {
                determineSessionMode()
            }
        }
    }

    /**
     * Builds the criteria from live values on every call, so the same table can give a different
     * mode after configuration or type changes. Example: authenticated, no-waiting on, continuous
     * chat off, Chat type, not from a deeplink gives (true, true, false, false, false), which maps
     * to NoWaiting.
     */
    private fun determineSessionMode() {
        val isUserAuthenticated = sessionObject.isUserAuthenticated
        // Any interaction type other than Audio or Video counts as non-AV, including Chat.
        val isAvInteraction =
            interactionTypeProvider.type == InteractionType.Audio || interactionTypeProvider.type == InteractionType.Video

        val allChatModeCriteria =
            ChatModeCriteria(
                isUserAuthenticated,
                isNoWaitingChat(),
                isContinuousChat(),
                isAvInteraction,
                isStartedFromDeeplink()
            )
        Timber.d("determineSessionMode, desired criteria for chat mode: $allChatModeCriteria")
        // getValue would throw NoSuchElementException on a missing key, but the table lists every
        // combination of the five booleans. In it, every deeplink start gives ModeUnset except
        // authenticated continuous chat without AV, which gives CcFromDeeplink. Unauthenticated
        // users never get a CC mode. NoWaiting needs no-waiting on, no AV and no deeplink, and for
        // an authenticated user also continuous chat off, since continuous chat takes precedence
        // there.
        val chatMode = chatModesMap.getValue(allChatModeCriteria)
        Timber.d("determineSessionMode: result:${chatMode.name}")
        sessionMode = chatMode
    }

    private fun isContinuousChat(): Boolean {
        return applicationConfigurationProvider.isContinuousChatEnabled
    }

    private fun isNoWaitingChat(): Boolean {
        return applicationConfigurationProvider.isNoWaitingChatEnabled
    }

    /**
     * The deeplink criterion is the isStartedFromExternalCommunicator flag, the same one the two
     * token checks below use.
     */
    private fun isStartedFromDeeplink(): Boolean {
        return applicationConfigurationProvider.isStartedFromExternalCommunicator
    }

    /**
     * For an external start, this and hasExternalTokenExpired always disagree, because they differ
     * only in the token test. Without an external start, both return false.
     */
    override fun canInitializeFromDeeplink(): Boolean {
        Timber.d("canInitializeFromDeeplink isStartedFromExternalCommunicator: ${applicationConfigurationProvider.isStartedFromExternalCommunicator} and tokenIsExpired: ${sessionObject.tokenIsExpired}")
        return applicationConfigurationProvider.isStartedFromExternalCommunicator && !sessionObject.tokenIsExpired
    }

    /**
     * Requires all four of these: mode is NoWaiting, a session id exists, the Initialized to
     * OnCall transition has been seen, and the no-waiting interaction has ended. Foreground
     * visibility is added only when withForegroundAppCheck is true.
     */
    override fun canRunSummaryForNoWaiting(withForegroundAppCheck: Boolean): Boolean {
        // Computed even when the check is off, so the log line can always show it.
        val isActivityStarted = clientWindowStateController.appVisibilityState == LivebankAppVisibilityState.Foreground
        // Example: all four conditions hold but the app is not in the foreground. This returns
        // true with withForegroundAppCheck false and false with it true.
        val canRunSummaryForNoWaiting = (sessionMode is SessionMode.NoWaiting
                && sessionObject.sessionId != null
                && wasInteractionInitialized
                && interactionObject.interactionNoWaitingHasEnded)
                && (!withForegroundAppCheck || isActivityStarted)
        Timber.d("canRunSummaryForNoWaiting: $canRunSummaryForNoWaiting, wasInteractionInitialized: ${wasInteractionInitialized}, session initialized with NoWaiting: ${sessionMode is SessionMode.NoWaiting}, sessionId is not null: ${sessionObject.sessionId != null}, interactionNoWaitingHasEnded: ${interactionObject.interactionNoWaitingHasEnded},isActivityStarted: $isActivityStarted")
        return canRunSummaryForNoWaiting
    }

    override fun getRMEngagementModelDTO(): RMEngagementModelDTO {
        return sessionObject.rmEngagementModelDTO
    }

    override fun getStartupMode(): ChatHistoryEntryStartupMode {
        return sessionObject.startupMode
    }

    override fun hasExternalTokenExpired(): Boolean {
        Timber.d("hasExternalTokenExpired isStartedFromExternalCommunicator: ${applicationConfigurationProvider.isStartedFromExternalCommunicator} and tokenIsExpired: ${sessionObject.tokenIsExpired}")
        val hasExternalTokenExpired =
            applicationConfigurationProvider.isStartedFromExternalCommunicator && sessionObject.tokenIsExpired
        return hasExternalTokenExpired
    }

    /**
     * The mode is determined first so the factory receives a fresh value rather than
     * Uninitialized. Calling this again recomputes the mode and replaces the stored flow.
     */
    override fun initialize(function: (SessionMode) -> SessionFlow) {
        determineSessionMode()
        currentSessionFlow = function(sessionMode)
        Timber.d("getSessionFlow, mode: $sessionMode, sessionFlow: $currentSessionFlow")
    }

    /**
     * Covers all three CC objects, including AvWithCc, which isChatWithCc leaves out.
     */
    override fun isCC(): Boolean {
        return sessionMode is SessionMode.CC
    }

    /**
     * Reads the interaction type now, not the one used when the mode was determined.
     */
    override fun isChat(): Boolean {
        return interactionTypeProvider.type == InteractionType.Chat
    }

    override fun isChatWithCc(): Boolean {
        // Same set as SessionMode.CC.isOnlyChat: the two CC variants without audio or video.
        return sessionMode == SessionMode.CC.ChatWithCc ||
                sessionMode == SessionMode.CC.CcFromDeeplink
    }

    override fun isChatWithNWC(): Boolean {
        // A NoWaiting mode only shows that the type was not audio or video when the mode was last
        // determined. This also requires the current type to be Chat.
        return sessionMode == SessionMode.NoWaiting &&
                isChat()
    }

    override fun isNWC(): Boolean {
        return sessionMode is SessionMode.NoWaiting
    }

    override fun isUserAuthenticated(): Boolean {
        return sessionObject.isUserAuthenticated
    }

    /**
     * Data-class equality over all five fields lets a freshly built instance find its table entry.
     * The table fills the fields by position, so the argument order in determineSessionMode must
     * match.
     */
    data class ChatModeCriteria(
        val isAuthenticated: Boolean,
        val isNoWaitingChat: Boolean,
        val isCC: Boolean,
        val isAV: Boolean,
        val fromDeeplink: Boolean
    )
}
