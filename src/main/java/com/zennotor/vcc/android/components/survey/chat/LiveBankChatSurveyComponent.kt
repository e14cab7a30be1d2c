/*
 * Keeps in-memory chat survey state and connects it to the survey repository and the chat message
 * list. Surveys arrive in two ways: display events in the init block are downloaded and forwarded
 * to listeners, and a historical survey, fetched at most once per instance, is inserted into the
 * chat list. Answers and viewed question ids are stored per survey id until sendChatSurvey maps
 * them against that survey's questions in the chat list and posts them. Listeners must be attached
 * before events occur, because notifications are not replayed.
 */
package com.zennotor.vcc.android.components.survey.chat

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.activities.fragments.chat.SurveyChatMessage
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.survey.SurveyModelToDtoMapper
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.components.survey.callbacks.ChatSurveyServerCommunicationListener
import com.zennotor.vcc.android.events.DisplaySurveyEvent
import com.zennotor.vcc.android.repository.SurveyOperationRepository
import com.zennotor.vcc.android.rest.CancelSurveyByIdRequest
import com.zennotor.vcc.android.rest.GetSurveyByIdRequest
import com.zennotor.vcc.android.rest.GetSurveyByIdResponse
import com.zennotor.vcc.android.rest.GetSurveyForCustomerRequest
import com.zennotor.vcc.android.rest.GetSurveyForCustomerResponse
import com.zennotor.vcc.android.rest.PostSurveyByIdRequest
import com.zennotor.vcc.android.rest.PostSurveyByIdResponse
import com.zennotor.vcc.android.rest.PostSurveyResult
import com.zennotor.vcc.android.rest.QuestionDescriptionDTO
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.interaction.TimeProvider
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class LiveBankChatSurveyComponent @Inject constructor(
    displaySurveyEventStream: Observable<DisplaySurveyEvent>,
    private val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val surveyOperationRepository: SurveyOperationRepository,
    private val chatMessagesList: ChatMessagesList,
    private val timeProvider: TimeProvider,
    private val sessionProvider: SessionProvider
) : ChatSurveyComponent {


    /**
     * Listeners are notified in insertion order; the same listener added twice is notified twice,
     * and detaching removes only its first occurrence.
     */
    private val listeners: MutableList<ChatSurveyServerCommunicationListener> = mutableListOf()
    /**
     * Outer key is the survey id and inner key the question id; a saved null answer removes the
     * inner entry instead of storing null.
     */
    private val savedAnswers: HashMap<String, HashMap<Long, SurveyQuestionAnswer>> = hashMapOf()
    /**
     * mutableSetOf keeps insertion order, so marking 3, 5 and then 3 again leaves the last viewed
     * id as 5, because re-adding 3 does not move it.
     */
    private val viewedQuestions: HashMap<String, MutableSet<Long>> = hashMapOf()

    /**
     * Events whose request or survey id is null become an empty string and are dropped by the
     * filter; retry resubscribes after a failed download so the stream keeps running, and results
     * arrive on the main thread.
     */
    init {
        // Downloads every survey announced by a display event and passes it on to the listeners.
        displaySurveyEventStream.observeOn(io.reactivex.schedulers.Schedulers.io())
            .map { it.displaySurveyRequest?.surveyId ?: "" }
            .filter { it.isNotEmpty() }
            .flatMapSingle { surveyId ->
                downloadSurvey(surveyId) }
            .retry().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWithDefaults(
                {
                    Timber.w(
                        it,
                        "Get current survey call error: ${it.message}."
                    )
                }) {
                    Timber.d("Get current survey call response:%s", it)
                    // Downloaded surveys only go to listeners; they are not inserted into the chat
                    // list here.
                    notifySurveyDownloaded(it)
                }

    }

    /**
     * Copies the questions and id into a GetSurveyByIdResponse so the chat message holds the same
     * type as surveys downloaded by id; a null or empty question array inserts nothing.
     */
    internal fun addSurveyToChat(surveyResponse: GetSurveyForCustomerResponse) {
        if (surveyResponse.questions != null && surveyResponse.questions.isNotEmpty()) {
            val response = GetSurveyByIdResponse().apply {
                questions = surveyResponse.questions
                surveyId = surveyResponse.surveyId
            }
            SurveyChatMessage(
                "",
                "",
                timeProvider.currentDate,
                true,
                ChatMessageSource.ChatSurvey
            )
                .apply {
                    survey = response
                }
                .also {
                    println("msg: $it")
                    // insertOrUpdateMessage lets a repeated insert of the same survey update the
                    // existing chat entry.
                    chatMessagesList.insertOrUpdateMessage(it)
                }
        }
    }

    /**
     * The request is built and the repository called only when the Single is subscribed, so each
     * subscription makes a new call.
     */
    private fun downloadSurvey(surveyId: String): Single<GetSurveyByIdResponse> {
        return Single.create { s ->
            val request = GetSurveyByIdRequest().apply {
                this.surveyId = surveyId
            }

            Timber.d("Get current survey call dto: $request")

            surveyOperationRepository.getSurveyById(request)
                .subscribeWithDefaults({ s.onError(it) }) { s.onSuccess(it) }
        }
    }

    private fun notifySurveyCanceled() {
        for (l in listeners) {
            l.onSurveyCanceledSentToServer()
        }
    }


    private fun notifySurveyDownloaded(survey: GetSurveyByIdResponse) {
        for (it in listeners) {
            it.onSurveyReceivedFromServer(survey)
        }
    }

    override fun attachChatSurveyListener(listener: ChatSurveyServerCommunicationListener) {
        this.listeners.add(listener)
    }

    /**
     * The cancel request runs on the io scheduler and its failure is only logged.
     */
    override fun cancelSurvey(id: String) {
        val r = CancelSurveyByIdRequest().apply {
            this.surveyId = id
        }
        val completable = io.reactivex.Completable
            .create { s ->
                surveyOperationRepository.cancelSurveyById(r)
                    .subscribeWithDefaults({ s.onError(it) }) { s.onComplete() }
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

        completable.subscribeWithDefaults(
            { Timber.w("sendSurvey.surveyOperationService.cancelSurvey.errored, exc: $it") },
            { Timber.d("sendSurvey.surveyOperationService.cancelSurvey.call") })
       // Listeners hear of the cancellation right away, without waiting for the server call to
       // finish or succeed.
       notifySurveyCanceled()
    }

    /**
     * Only notifies listeners; no request is sent to the server.
     */
    override fun deleteSurveyFromChat() {
        notifySurveyCanceled()
    }

    override fun detachChatSurveyListener(listener: ChatSurveyServerCommunicationListener) {
        this.listeners.remove(listener)
    }

    /**
     * Set before the request is made, so a failed request is not attempted again while this
     * instance lives.
     */
    private var wasHistoricalSurveyDownloaded = false

    /**
     * Fetches only when the session mode is CC, no earlier fetch was started and surveys are
     * enabled; otherwise it succeeds with an empty GetSurveyForCustomerResponse. On success, the
     * survey is added to the chat before the Single completes.
     */
    override fun downloadHistoricalSurvey(): Single<GetSurveyForCustomerResponse> {
        return Single.create { s ->
            if (sessionProvider.sessionMode is SessionProvider.SessionMode.CC &&
                !wasHistoricalSurveyDownloaded &&
                clientApplicationConfigurationProvider.isSurveyEnabled
            ) {
                wasHistoricalSurveyDownloaded = true
                val request = GetSurveyForCustomerRequest()
                surveyOperationRepository.getSurveyForCustomer(request).subscribeWithDefaults(
                    { s.onError(it) }) {
                        Timber.d("downloadHistoricalSurvey: Success $it")
                        addSurveyToChat(it)
                        s.onSuccess(it)
                    }
            } else {
                Timber.d(
                    "downloadHistoricalSurvey: " +
                        "historical survey not available for this interaction: " +
                        "is CC: ${sessionProvider.sessionMode is SessionProvider.SessionMode.CC}, " +
                        "survey was already downloaded: $wasHistoricalSurveyDownloaded, " +
                        "isSurveyEnabled: ${clientApplicationConfigurationProvider.isSurveyEnabled}"
                )
                s.onSuccess(GetSurveyForCustomerResponse())
            }
        }
    }

    /**
     * Returns -1 when no question of this survey has been marked as viewed.
     */
    override fun getLastViewedQuestionId(surveyId: String): Long {
        return viewedQuestions[surveyId]?.lastOrNull() ?: -1
    }

    /**
     * When several chat messages carry the same survey id, the first one in list order supplies
     * the questions.
     */
    override fun getQuestionsForSurvey(id: String): Array<QuestionDescriptionDTO> {
        // When no SurveyChatMessage with this survey id is in the chat list yet, or its questions
        // are missing, an empty array is returned.
        return (chatMessagesList.firstOrNull { it is SurveyChatMessage && it.survey.surveyId == id } as? SurveyChatMessage)?.survey?.questions
            ?: arrayOf()
    }

    /**
     * Returns null when nothing is saved for the survey or question, including after a successful
     * send clears it.
     */
    override fun loadAnswer(surveyId: String, questionId: Long): SurveyQuestionAnswer? {
        return savedAnswers[surveyId]?.get(questionId).also {
            Timber.d("loadAnswer: questionId: $questionId, is not null: ${it != null}")
        }
    }

    override fun markAnswerAsViewed(surveyId: String, questionId: Long) {
        viewedQuestions.getOrPut(surveyId) { mutableSetOf() }.add(questionId)
    }

    /**
     * Open, so a subclass can change how send results reach listeners.
     */
    protected open fun notifySurveySent(isAccepted: Boolean) {
        for (it in listeners) {
            it.onSurveySentToServer(isAccepted)
        }
    }

    override fun saveAnswer(
        surveyId: String,
        questionId: Long,
        answer: SurveyQuestionAnswer?
    ) {
        Timber.d(
            "saveAnswer: questionId: $questionId, is not null: ${answer != null}"
        )
        savedAnswers.getOrPut(surveyId) { hashMapOf() }.let { questions ->
            if (answer != null) {
                questions[questionId] = answer
            } else {
                questions.remove(questionId)
            }
        }
    }

    /**
     * Posts the saved answers on the io scheduler and reports on the main thread: a Success result
     * gives true, and any other result or an error gives false. Answers are cleared only after a
     * response arrives, so a failed send keeps them for another attempt.
     */
    override fun sendChatSurvey(id: String) {

        val questionsObs = getQuestionsForSurvey(id)


        // With no saved answers the array is null, and the request is sent with null
        // answeredQuestions.
        val arr = savedAnswers[id]?.map {
            // Each saved question id must match a question found in the chat list, because first
            // throws NoSuchElementException when nothing matches.
            val question = questionsObs.first { question -> question.id == it.key }
            SurveyModelToDtoMapper.mapAnswerToDto(
                question,
                it.value
            )
        }?.toTypedArray()

        val r = PostSurveyByIdRequest().apply {
            answeredQuestions = arr
            surveyId = id

        }

        Single.create<PostSurveyByIdResponse> { s ->
            surveyOperationRepository.postSurveyById(r)
                .subscribeWithDefaults({ s.onError(it) }) { s.onSuccess(it) }
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.d("sendSurvey.surveyOperationService.postSurvey.call")
                    savedAnswers.remove(id)
                    notifySurveySent(it.result == PostSurveyResult.Success)
                },
                {
                    notifySurveySent(false)
                    Timber.e(it, "sendSurvey.surveyOperationService.postSurvey error")
                })
    }

    /**
     * Only the survey id is used, so saved answers and chat-list questions drive the request, not
     * the fields of the ChatSurvey.
     */
    override fun sendChatSurvey(survey: ChatSurvey) = sendChatSurvey(survey.id)
}
