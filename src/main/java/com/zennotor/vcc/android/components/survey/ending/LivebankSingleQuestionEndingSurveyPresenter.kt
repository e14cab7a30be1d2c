/*
 * Shows a fetched ending survey one question at a time, keeping an index into the question array
 * taken from the management component. initialize() must run before start(), because every view
 * call goes through the lateinit view. start() stores the questions and loads the first one. Each
 * answer change is saved through the component and the accept button is recomputed. Accepting
 * either moves to the next question or, on the last question, sends the survey and ends on the
 * completed screen.
 */
package com.zennotor.vcc.android.components.survey.ending

import com.zennotor.vcc.android.components.survey.AcceptButtonState
import com.zennotor.vcc.android.components.survey.SingleQuestionSurveyView
import com.zennotor.vcc.android.components.survey.SurveyModelToDtoMapper
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.rest.QuestionDescriptionDTO
import timber.log.Timber
import javax.inject.Inject

class LivebankSingleQuestionEndingSurveyPresenter @Inject constructor(
    private val surveyManagementComponent: SurveyManagementComponent) : SingleQuestionSurveyPresenter {

    /**
     * Holds the send subscription so that cleanup() can drop it if the send is still pending.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Stays empty until start() finds a non-empty survey.
     */
    private var questions = emptyArray<QuestionDescriptionDTO>()
    private var currentQuestionPosition = 0
    /**
     * Only valid once start() has stored at least one question; indexing an empty array throws.
     */
    private val currentQuestionDto: QuestionDescriptionDTO get() = questions[currentQuestionPosition]
    /**
     * For example, with 3 questions this is true only at position 2.
     */
    private val isLastQuestion: Boolean get() = currentQuestionPosition == questions.size - 1
    private lateinit var surveyView: SingleQuestionSurveyView


    /**
     * Has no bounds check of its own; acceptButtonClicked() calls it only when the current
     * question is not the last.
     */
    private fun loadNextQuestion() {
        currentQuestionPosition++
        loadQuestion()
    }

    private fun loadQuestion() {
        surveyView.setQuestion(SurveyModelToDtoMapper.mapQuestionDtoToModel(currentQuestionDto), null)
        // The counter is one-based, so position 0 of 3 questions shows 1 of 3.
        surveyView.setQuestionCounter(currentQuestionPosition + 1, questions.size)

        // Answers are stored per question id, so the button must be re-evaluated for each newly
        // shown question.
        setAcceptButtonState()
    }

    private fun sendAnswers() {
        // The send runs on the io scheduler, and its result is observed on the main thread because
        // both handlers touch the view.
        disposables.add(surveyManagementComponent.sendSurvey()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    surveyView.showSurveyCompleted()
                }, { error ->
                    Timber.e(error, "sendAnswers: failed, showing completed screen anyway")
                    surveyView.showSurveyCompleted()
                }))
    }

    private fun setAcceptButtonState() {
        val answer = surveyManagementComponent.loadAnswer(currentQuestionDto.id.toLong())
        // A rating answer of 0 counts as not answered, even though it is saved.
        val isFilledButEmpty = answer is SurveyQuestionAnswer.RatingQuestionAnswer && answer.answer == 0f
        val isFilledAndNotUnFilled = surveyManagementComponent.isAnswerSavedForQuestion(currentQuestionDto.id.toLong()) && !isFilledButEmpty

        // For example, with 3 questions and a saved rating of 4 at position 1, the result is
        // NextQuestion; at position 2 it is Send; with a rating of 0 it is AnswerUnavailable at
        // any position.
        when {
            !isFilledAndNotUnFilled -> surveyView.setAcceptButtonState(AcceptButtonState.AnswerUnavailable)
            !isLastQuestion -> surveyView.setAcceptButtonState(AcceptButtonState.NextQuestion)
            isLastQuestion -> surveyView.setAcceptButtonState(AcceptButtonState.Send)
        }
    }

    /**
     * Must be called before start() and before any answer callback.
     */
    override fun initialize(surveyView: SingleQuestionSurveyView) {
        this.surveyView = surveyView
    }

    override fun backButtonClicked() {
        //do nothing
    }

    override fun acceptButtonClicked() {
        if (isLastQuestion) {
            sendAnswers()
        } else {
            loadNextQuestion()
        }
    }

    override fun answerChanged(questionId: Long, answer: SurveyQuestionAnswer?) {
        // The answer is passed through even when it is null, and the button then reflects whatever
        // the component reports.
        surveyManagementComponent.saveAnswer(questionId, answer)
        setAcceptButtonState()
    }

    override fun cleanup() {
        disposables.clear()
    }

    override fun start() {
        // This local shadows the field, and the field is assigned only in the non-empty branch.
        val questions = surveyManagementComponent.fetchedSurvey?.questions
        when {
            questions == null -> {
                surveyView.showSurveyUnavailable()
            }
            questions.isEmpty() -> {
                surveyView.showSurveyUnavailable()
            }
            else -> {
                surveyView.surveyLoaded()
                this.questions = questions

                loadQuestion()
            }
        }
    }

    override fun clearAnswers() {
        surveyManagementComponent.clearAnswers()
    }

    /**
     * Checks only the question currently shown, not the whole survey.
     */
    override fun isAnyAnswerGiven(): Boolean = surveyManagementComponent.isAnswerSavedForQuestion(currentQuestionDto.id.toLong())

    override fun isSurveyAvailable(): Boolean = surveyManagementComponent.isSurveyAvailable()
}
