/*
 * Downloads secondary data for session startup (chat history, historical survey, meeting info and
 * out-of-working-hours states) as RxJava Completables. Every method logs failures and swallows
 * them with onErrorComplete, so none of these Completables ever ends with an error. Chat history
 * and survey results are dropped with ignoreElement, leaving only completion. Chat history and
 * meeting info are fetched only under conditions, and meeting info and working-hours states retry
 * twice before giving up.
 */
package com.zennotor.vcc.android.components.initializing.networking

import com.zennotor.vcc.android.components.chat.history.ChatHistoryRepository
import com.zennotor.vcc.android.components.initializing.meeting.MeetingInfoProvider
import com.zennotor.vcc.android.components.initializing.outofworkinghours.OutOfWorkingHoursStateProvider
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyComponent
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.shared.interaction.ISessionObject

import javax.inject.Inject

import io.reactivex.Completable

import timber.log.Timber

class LivebankSupplementarySessionResourcesProvider @Inject constructor(
        private val outOfWorkingHoursStateProvider: OutOfWorkingHoursStateProvider,
        private val chatHistoryProvider: ChatHistoryRepository,
        private val sessionObject: ISessionObject,
        private val chatSurveyComponent: ChatSurveyComponent,
        private val meetingInfoProvider: MeetingInfoProvider,
        private val interactionConfig: InteractionConfig
) : SupplementarySessionResourcesProvider {

    /**
     * History is fetched only when a new session is forced or no session id is stored yet (null or
     * empty); with an existing id and no force it completes at once without any request.
     */
    override fun downloadChatHistory(forceNewSession: Boolean): Completable {
        return if (forceNewSession || sessionObject.sessionId.isNullOrEmpty()) {
            chatHistoryProvider.getInitialChatHistory()
                    .ignoreElement()
                    .doOnError { error -> Timber.e(error, "downloadingChatHistoryFlow: getChatHistory failed") }
                    .onErrorComplete()
        } else {
            Completable.complete()
        }
    }

    /**
     * No retry here: a single failed attempt is logged and swallowed.
     */
    override fun downloadHistoricalSurvey(): Completable {
        return chatSurveyComponent.downloadHistoricalSurvey()
                .ignoreElement()
                .doOnError { error -> Timber.e(error, "downloadingSurveyFlow: downloadHistoricalSurvey failed") }
                .onErrorComplete()
    }

    override fun downloadMeetingInfo(): Completable {
        // Runs only when invitation tokens are enabled; retry(2) allows up to three attempts
        // before the error is logged and dropped.
        return if (interactionConfig.isInvitationTokenEnabled) {
            meetingInfoProvider.getMeetingInfo()
                    .retry(2)
                    .doOnError { error -> Timber.e(error, "createSession: getMeetingInfo failed") }
                    .onErrorComplete()
        } else {
            Timber.d("createSession: getMeetingInfo skipped")
            Completable.complete()
        }
    }

    override fun downloadOutOfWorkingHoursStates(): Completable {
        return outOfWorkingHoursStateProvider.outOfWorkingHoursStates
                .retry(2)
                .doOnError { error -> Timber.e(error, "createSession: getOutOfWorkingHoursStates failed") }
                .onErrorComplete()
    }
}
