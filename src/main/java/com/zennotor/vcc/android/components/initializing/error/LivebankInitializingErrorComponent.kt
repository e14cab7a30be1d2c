/*
 * Turns initialization failures into LivebankErrorEvent values with localized title, message and
 * optional button text, then hands them to every attached listener in attach order. Texts come
 * from the configurable text resources first, with bundled Android string resources as the
 * fallback when a configured text is empty. Interaction failures are classified by exception type,
 * session failures by error code and result, and technical verification failures get a generic
 * popup title. As a singleton, its listener list is shared by every caller within the injection
 * scope, so listeners stay registered until they are detached.
 */
package com.zennotor.vcc.android.components.initializing.error

import android.content.Context
import android.content.res.Resources
import com.zennotor.util.extensions.safeMessage
import com.zennotor.vcc.SharedResources
import com.zennotor.vcc.android.broadcasts.UnsupportedPluginVersionBroadcast
import com.zennotor.vcc.android.components.initializing.callbacks.InitializingErrorListener
import com.zennotor.vcc.android.components.initializing.flowcontrol.interaction.LivebankInteractionInitializer
import com.zennotor.vcc.android.components.initializing.meeting.MeetingInfoProvider
import com.zennotor.vcc.android.components.initializing.outofworkinghours.OutOfWorkingHoursStateProvider
import com.zennotor.vcc.android.events.initialization.SessionInitializationFailedEvent
import com.zennotor.vcc.android.events.interaction.InteractionCreationFailedEvent
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider
import com.zennotor.vcc.android.rest.CreateSessionErrorCode
import com.zennotor.vcc.android.rest.CreateSessionResult
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.configuration.ApplicationCustomTextResourceKey
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import app.device2.BroadcastHelper
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class LivebankInitializingErrorComponent @Inject constructor(
    private val textResourcesProvider: ITextResourcesProvider,
    private val resources: Resources,
    private val context: Context,
    private val outOfWorkingHoursStateProvider: OutOfWorkingHoursStateProvider,
    protected val interactionObject: IInteractionObject,
    private val clientConfigurationProvider: IClientApplicationConfigurationProvider,
    private val interactionTypeProvider: InteractionTypeProvider,
    private val meetingInfoProvider: MeetingInfoProvider
) : InitializingErrorComponent {

    /**
     * Plain list, so attaching the same listener twice notifies it twice, and one detach removes
     * only one of those entries.
     */
    private val initializingErrorCallback = mutableListOf<InitializingErrorListener>()

    // Falls back from the WCAG hint to the custom timeout text and finally to the bundled string
    private val problemDescription: String
        get() {
            var avatarConnectionProblem =
                textResourcesProvider.getText(ApplicationTextResourcesKey.WcagMobileConnectionIssuesWarningHint)
            if (avatarConnectionProblem.isEmpty())
                avatarConnectionProblem = textResourcesProvider.getText(ApplicationCustomTextResourceKey.Disconnected_Timeout)
            if (avatarConnectionProblem.isEmpty())
                avatarConnectionProblem = resources.getString(SharedResources.string.ConnectionStartupProblemDescription)
            return avatarConnectionProblem
        }

    override fun attachInitializingErrorListener(livebankInitializingErrorListener: InitializingErrorListener) {
        initializingErrorCallback.add(livebankInitializingErrorListener)
    }

    override fun detachInitializingErrorListener(livebankInitializingErrorListener: InitializingErrorListener) {
        initializingErrorCallback.remove(livebankInitializingErrorListener)
    }

    override fun handleInteractionInitializationError(interactionCreationFailed: InteractionCreationFailedEvent) {
        Timber.w("handleInteractionInitializationError:$interactionCreationFailed")

        // The exception's runtime type selects the event shape; only the first two branches set a
        // button text, and none of them set an errorCode.
        val livebankErrorEvent = when (interactionCreationFailed.exception){
            is LivebankInteractionInitializer.ChannelOutOfWorkingHoursException -> {
                // This is an exhaustive when over the three interaction types used as an
                // expression, so a new InteractionType value will not compile until it gets a
                // branch here.
                val unavailableMessage = when (interactionTypeProvider.type){
                    InteractionType.Chat -> outOfWorkingHoursStateProvider.chatUnavailableReason
                    InteractionType.Audio -> outOfWorkingHoursStateProvider.audioUnavailableReason
                    InteractionType.Video -> outOfWorkingHoursStateProvider.videoUnavailableReason
                }
                // Title, message and button are each derived from the same unavailability reason
                // by small helper providers built fresh on each call.
                val title = UnavailableTitleProvider(interactionObject, textResourcesProvider).getTitle(unavailableMessage)
                val message = UnavailableMessageProvider(
                    outOfWorkingHoursStateProvider,
                    interactionObject,
                    textResourcesProvider,
                    clientConfigurationProvider
                ).getMessage(unavailableMessage)
                val buttonText = UnavailableButtonProvider(interactionObject, textResourcesProvider).getButtonText(unavailableMessage)
                LivebankErrorEvent(
                    title = title,
                    message = message,
                    buttonText = buttonText
                )
            }
            is LivebankInteractionInitializer.InvalidMeetingException -> {
                // An empty meeting info message falls back to the bundled startup-problem content
                // string.
                val errorMessage = meetingInfoProvider.getMeetingInfoMessage().ifEmpty {
                    resources.getString(SharedResources.string.ConnectionStartupProblemContent)
                }
                val buttonText = textResourcesProvider.getText(ApplicationTextResourcesKey.BusinessErrorClose)
                // Title is an explicit empty string here rather than the default null.
                LivebankErrorEvent(message = errorMessage, buttonText = buttonText, title = "")
            }
            is LivebankInteractionInitializer.TechnicalVerificationVp8blockedException -> {
                // No button text is passed, so it stays null.
                LivebankErrorEvent(
                    title = textResourcesProvider.getText(ApplicationTextResourcesKey.BlockVp8nteractionsErrorHeader),
                    message = textResourcesProvider.getText(ApplicationTextResourcesKey.BlockVp8nteractionsErrorText)
                )
            }
            else -> {
                // Unrecognized failures reuse the event's own title and safeMessage unchanged.
                LivebankErrorEvent(
                    title = interactionCreationFailed.title,
                    message = interactionCreationFailed.safeMessage
                )
            }
        }

        // Every attached listener gets the same event instance; with no listeners the event is
        // built and then dropped.
        initializingErrorCallback.forEach {
            it.onInitializingError(livebankErrorEvent)
        }
    }

    override fun handleSessionInitializationError(sessionInitializationFailed: SessionInitializationFailedEvent) {
        Timber.w("handleSessionInitializationError:$sessionInitializationFailed")

        // A version verification failure also sends UnsupportedPluginVersionBroadcast, restricted
        // by the configured broadcast permission, before any listener is told.
        if (sessionInitializationFailed.errorCode == CreateSessionErrorCode.VersionNotVerified) {
            BroadcastHelper.sendBroadcast(
                context,
                UnsupportedPluginVersionBroadcast(),
                clientConfigurationProvider.getBroadcastPermission()
            )
        }

        // Title stays null for TokenIsInvalid and when both errorCode and result are null;
        // VersionNotVerified gets the bundled version title.
        var title: String? = null
        if (sessionInitializationFailed.errorCode != null && (sessionInitializationFailed.errorCode == CreateSessionErrorCode.VersionNotVerified)) {
            title = this.resources.getString(SharedResources.string.VersionVerificationFailedTitle)
        } else if (sessionInitializationFailed.errorCode == null || sessionInitializationFailed.errorCode != CreateSessionErrorCode.TokenIsInvalid) {
            // A ClientBanned result gets the ban title even if some other errorCode is present;
            // any other result or code gets the connection-problem title, falling back to the
            // bundled string when that text is empty.
            if (sessionInitializationFailed.result != null && sessionInitializationFailed.result == CreateSessionResult.ClientBanned) {
                title = this.textResourcesProvider.getText(ApplicationTextResourcesKey.MobileClientBanInformationTitle)
            } else if (sessionInitializationFailed.result != null || sessionInitializationFailed.errorCode != null) {
                title = this.textResourcesProvider.getText(ApplicationTextResourcesKey.ConnectionProblemContent)
                if (title.isEmpty()) {
                    title = this.resources.getString(SharedResources.string.ConnectionStartupProblemContent)
                }
            }
        }

        // The description is chosen mostly independently of the title: four error codes map to
        // bundled strings, any other non-null code uses problemDescription, and only with a null
        // code does the result pick the private-mode or ban text. Example: errorCode
        // ParametersNotVerified with result ClientBanned gives the ban title but the
        // hash-verification text.
        val description = when (sessionInitializationFailed.errorCode) {
            CreateSessionErrorCode.VersionNotVerified -> this.resources.getString(SharedResources.string.VersionVerificationFailedTextMobile)
            CreateSessionErrorCode.ParametersNotVerified -> this.resources.getString(SharedResources.string.HashVerificationFailedText)
            CreateSessionErrorCode.NewSessionsLimitReached -> this.resources.getString(SharedResources.string.NewSessionsLimitReachedText)
            CreateSessionErrorCode.TokenIsInvalid -> this.resources.getString(SharedResources.string.ExternalCommunicatorTokenIsInvalid)
            else -> {
                when {
                    sessionInitializationFailed.errorCode != null -> problemDescription
                    sessionInitializationFailed.result != null -> {
                        when {
                            (sessionInitializationFailed.result == CreateSessionResult.PrivateModeNotAllowed) -> this.textResourcesProvider.getText(ApplicationTextResourcesKey.ClientPrivateModeInformationText)
                            (sessionInitializationFailed.result == CreateSessionResult.ClientBanned) -> this.textResourcesProvider.getText(ApplicationTextResourcesKey.MobileClientBanInformationText)
                            else -> problemDescription
                        }
                    }
                    else -> problemDescription
                }
            }
        }
        // Unlike the interaction path, the session errorCode is passed through to listeners, and
        // no button text is set. A fresh event is built for each listener, whereas the other
        // handlers share one instance.
        initializingErrorCallback.forEach {
            it.onInitializingError(
                LivebankErrorEvent(
                    title = title,
                    message = description,
                    errorCode = sessionInitializationFailed.errorCode
                )
            )
        }
    }

    override fun handleTechnicalVerificationError(throwable: Throwable) {
        Timber.w("handleTechnicalVerificationError:$throwable")

        // Any throwable gets the generic popup title and its safeMessage; errorCode and button
        // text stay null.
        val livebankErrorEvent = LivebankErrorEvent(
            title = textResourcesProvider.getText(ApplicationTextResourcesKey.PopupErrorTitle),
            message = throwable.safeMessage
        )
        initializingErrorCallback.forEach {
            it.onInitializingError(livebankErrorEvent)
        }
    }
}
