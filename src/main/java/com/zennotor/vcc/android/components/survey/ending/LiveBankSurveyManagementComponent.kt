/*
 * Caches the survey fetched from the ending-survey component each time an interaction is
 * initialized or changes type, and passes every answer and send/cancel call straight through to
 * that component. Call initialize first so the event subscriptions exist, and until a fetch
 * succeeds fetchedSurvey stays null. dispose drops the cached survey and every subscription,
 * including fetches still in flight.
 */
package com.zennotor.vcc.android.components.survey.ending

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent
import com.zennotor.vcc.android.events.interaction.type.InteractionTypeChangedEvent
import com.zennotor.vcc.android.rest.SurveyDescriptionDTO
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LiveBankSurveyManagementComponent
@Inject
constructor(
        private val interactionInitializedEventStream: Observable<InteractionInitializedEvent>,
        private val interactionTypeChangedEventStream: Observable<InteractionTypeChangedEvent>,
        private val endingSurveyComponent: EndingSurveyComponent
) : SurveyManagementComponent {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override val fetchedSurvey: SurveyDescriptionDTO?
        get() = storedSurvey

    override val survey: Single<SurveyDescriptionDTO>
        get() = endingSurveyComponent.survey

    // Last survey fetched after an interaction was initialized or changed its type
    private var storedSurvey: SurveyDescriptionDTO? = null

    // Each call adds a new pair of event subscriptions, so calling it again without dispose makes
    // every event start more than one fetch.
    override fun initialize() {
        subscribeEvents()
    }

    // Subscribes on the io scheduler and delivers the result on the Android main thread. A failed
    // fetch is only logged, so storedSurvey keeps whatever survey an earlier fetch stored, or
    // null.
    private fun fetchSurvey() {
        disposables.add(
                survey
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe({ dto ->
                            Timber.d("Survey fetched: $dto")
                            // Each success overwrites the cache, so the fetch that completes last
                            // decides what fetchedSurvey returns.
                            storedSurvey = dto
                        }, { e -> Timber.e(e, "Getting the survey failed") })
        )
    }

    override fun requestSurvey(): io.reactivex.Completable = endingSurveyComponent.requestSurvey()

    override fun saveAnswer(questionId: Long, answer: SurveyQuestionAnswer?) {
        endingSurveyComponent.saveAnswer(questionId, answer)
    }

    override fun loadAnswer(questionId: Long): SurveyQuestionAnswer? = endingSurveyComponent.loadAnswer(questionId)

    override fun isAnswerSavedForQuestion(questionId: Long) = endingSurveyComponent.isAnswerSavedForQuestion(questionId)

    override fun isAnyAnswerSavedForSurvey(): Boolean = endingSurveyComponent.isAnyAnswerSavedForSurvey()

    override fun isSurveyAvailable(): Boolean = endingSurveyComponent.isSurveyAvailable()

    override fun clearAnswers() = endingSurveyComponent.clearAnswers()

    override fun sendSurvey(): io.reactivex.Completable = endingSurveyComponent.sendSurvey()

    override fun cancelSurvey(): io.reactivex.Completable = endingSurveyComponent.cancelSurvey()

    private fun subscribeEvents() {

        // Both streams lead to the same fetch. observeOn moves the handler onto the io scheduler,
        // so fetchSurvey is started from there rather than from the thread that emitted the event.
        disposables.add(
                interactionInitializedEventStream
                        .observeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribeWithDefaults { event ->
                            Timber.d("Interaction ${event.interactionInitializedDTO.connectionType} initialized, try to fetch the survey")
                            fetchSurvey()
                        }
        )

        disposables.add(
                interactionTypeChangedEventStream
                        .observeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribeWithDefaults { event ->
                            Timber.d("Interaction type changed to ${event.changeInteractionTypeEvent.newInteractionType}, try to fetch a new survey")
                            fetchSurvey()
                        }
        )
    }

    // clear, unlike dispose, leaves the composite able to accept new subscriptions, so initialize
    // can run again afterwards. Cancelling pending fetches also stops a late result from filling
    // storedSurvey again after it has been reset to null.
    override fun dispose() {
        storedSurvey = null
        disposables.clear()
    }
}
