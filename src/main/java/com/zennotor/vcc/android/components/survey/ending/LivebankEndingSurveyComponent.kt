/*
 * Runs an end-of-interaction customer survey over a survey repository: it fetches the current
 * survey, keeps answers in memory by question id, and then posts or cancels that survey. Reading
 * survey and subscribing until it succeeds sets currentSurvey, which cancelSurvey, sendSurvey and
 * completedQuestions all need. The answers map is shared by the save, load, clear and send paths.
 * Each repository call is wrapped in a cold Rx Single or Completable that forwards success or
 * error from subscribeWithDefaults callbacks.
 */
package com.zennotor.vcc.android.components.survey.ending

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.survey.SurveyModelToDtoMapper
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.repository.SurveyOperationRepository
import com.zennotor.vcc.android.rest.CancelSurveyByIdRequest
import com.zennotor.vcc.android.rest.CompletedSurveyDTO
import com.zennotor.vcc.android.rest.CompletedSurveyQuestionDTO
import com.zennotor.vcc.android.rest.GetCurrentSurveyRequestDTO
import com.zennotor.vcc.android.rest.PartyRole
import com.zennotor.vcc.android.rest.SurveyDescriptionDTO
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LivebankEndingSurveyComponent @Inject constructor(
    private val surveyOperationRepository: SurveyOperationRepository,
    private val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val interactionConfig: InteractionConfig,
    private val interactionObject: IInteractionObject
) : EndingSurveyComponent {

    /**
     * One answer per question id; saving again for the same id replaces the earlier answer.
     */
    private val answers = HashMap<Long, SurveyQuestionAnswer>()

    /**
     * Stays uninitialized until a survey fetch succeeds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentSurvey: SurveyDescriptionDTO

    // Rebuilt on every access from the saved answers and the current survey's questions
    private val completedQuestions: Array<CompletedSurveyQuestionDTO>
            get() =
                if (answers.size == 0) arrayOf()
                else answers.map {
                    // first throws NoSuchElementException when a saved answer's id is not among
                    // the current survey's questions, e.g. an answer for id 7 against a survey
                    // with questions 1 to 5.
                    val texts = currentSurvey.questions.first { question -> question.id == it.key }
                    SurveyModelToDtoMapper.mapAnswerToDto(texts, it.value)
                }.toTypedArray<CompletedSurveyQuestionDTO>()

    override fun cancelSurvey(): Completable {
        // currentSurvey.id is read when cancelSurvey is called, not on subscription, so a survey
        // must already be loaded.
        val cancelSurveyByIdRequest = CancelSurveyByIdRequest().apply {
            surveyId = currentSurvey.id.toString()
        }
        // Nothing is sent until subscription, which then runs on the io scheduler; repository
        // success maps to completion.
        return Completable.create { emitter ->

            surveyOperationRepository.cancelSurveyById(cancelSurveyByIdRequest).subscribeWithDefaults(
                    onError = { emitter.onError(it) },
                    onSuccess = { emitter.onComplete() })
        }.subscribeOn(Schedulers.io())
    }


    override fun clearAnswers() =
            answers.clear()

    override val survey: Single<SurveyDescriptionDTO>
        get() {
        // A new request and Single are built on every read of this property, using the
        // interaction's entry type as the thematic group.
        val getSurveyRequest = GetCurrentSurveyRequestDTO().apply {
            targetRole = PartyRole.Customer
            thematicGroupName = interactionConfig.entryType
            partyId = interactionObject.partyId
        }
        // Unlike cancel and send, no scheduler is set here, so the caller's thread is used.
        return Single.create<SurveyDescriptionDTO> { emitter ->

            surveyOperationRepository.getCurrentSurvey(getSurveyRequest).subscribeWithDefaults(
                    onError = { emitter.onError(it) },
                    onSuccess = {
                        currentSurvey = it
                        emitter.onSuccess(it)
                    })
        }.doOnSuccess { currentSurvey = it }
    }

    override fun isAnswerSavedForQuestion(questionId: Long) =
            answers[questionId] != null

    override fun isAnyAnswerSavedForSurvey() =
            answers.isNotEmpty()

    override fun isSurveyAvailable() =
            applicationConfigurationProvider.isSurveyEnabled

    override fun loadAnswer(questionId: Long) =
            answers[questionId]

    /**
     * Completes at once; the actual fetch happens through survey.
     */
    override fun requestSurvey() =
        //I need to call nothing
            Completable.complete()

    override fun saveAnswer(questionId: Long, answer: SurveyQuestionAnswer?) {
        // A null answer removes the entry, so isAnswerSavedForQuestion then returns false.
        if (answer != null)
            answers.set(questionId, answer)
        else
            answers.remove(questionId)
    }

    override fun sendSurvey(): Completable {
        // Answers are captured when sendSurvey is called, not at subscription; with no answers an
        // empty array is sent.
        val surveyDTO = CompletedSurveyDTO().apply {
            answeredQuestions = completedQuestions
            surveyId = currentSurvey.id
            partyId = interactionObject.partyId
        }
        return Completable.create { emitter ->

            surveyOperationRepository.postSurvey(surveyDTO).subscribeWithDefaults(
                    onError = { emitter.onError(it) },
                    onSuccess = { emitter.onComplete() })

        }.subscribeOn(Schedulers.io())
    }
}
