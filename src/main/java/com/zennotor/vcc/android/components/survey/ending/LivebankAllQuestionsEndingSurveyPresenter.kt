/*
 * Drives the screen that shows every survey question at once. initialize must come first, because
 * surveyView is lateinit. start builds question models from the cached survey, records them by id
 * and shows them with any stored answers. Each answer change is saved, that question is redrawn,
 * and the accept button state is recalculated. Accept sends the survey when at least one answer
 * exists and cancels it otherwise, while back always cancels. Whichever way a send or cancel ends,
 * success or error, the view is told that the survey is complete.
 */
package com.zennotor.vcc.android.components.survey.ending

import com.zennotor.vcc.android.components.survey.AcceptButtonState
import com.zennotor.vcc.android.components.survey.AllQuestionsSurveyView
import com.zennotor.vcc.android.components.survey.SurveyModelToDtoMapper
import com.zennotor.vcc.android.components.survey.SurveyQuestion
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import timber.log.Timber
import javax.inject.Inject

class LivebankAllQuestionsEndingSurveyPresenter
@Inject
constructor(
        private val surveyManagementComponent: SurveyManagementComponent
) : AllQuestionsSurveyPresenter {

    private lateinit var surveyView: AllQuestionsSurveyView

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    // Filled by start and read by refreshAnswer, so answers can only be redrawn for ids that start
    // has already seen.
    private var questionsMap = mutableMapOf<Long, SurveyQuestion>()

    // An error still completes the screen, so the user is never stuck on the survey. This path
    // calls surveyCompleted with no argument, while sending passes true.
    private fun cancelSurvey() {
        disposables.add(
                surveyManagementComponent.cancelSurvey()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    Timber.d("cancelSurvey: success")
                                    surveyView.surveyCompleted()
                                },
                                {
                                    Timber.e(it, "cancelSurvey: canceling survey error")
                                    surveyView.surveyCompleted()
                                }
                        )
        )
    }

    private fun isAnyAnswerSaved() = surveyManagementComponent.isAnyAnswerSavedForSurvey()

    private fun refreshAnswer(questionId: Long) {
        val answer = surveyManagementComponent.loadAnswer(questionId)
        // The !! throws if start has not added questionId to questionsMap.
        surveyView.questionUpdated(questionsMap[questionId]!! to answer)
    }

    private fun sendSurvey() {
        disposables.add(
                surveyManagementComponent.sendSurvey()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    Timber.d("sendSurvey: success")
                                    surveyView.surveyCompleted(true)
                                },
                                {
                                    Timber.e(it, "sendSurvey: sending survey error")
                                    surveyView.surveyCompleted(true)
                                }
                        )
        )
    }

    // For example, with no saved answers the view gets AnswerUnavailable. After the first
    // saveAnswer it gets Send.
    private fun setAcceptButtonState() {
        val state = if (isAnyAnswerSaved()) AcceptButtonState.Send else AcceptButtonState.AnswerUnavailable
        surveyView.setAcceptButtonState(state)
    }

    // The catch only covers exceptions thrown while the cancel chain is built. Errors reported
    // later through the Completable go to the error handler in cancelSurvey.
    override fun acceptButtonClicked() {
        if (isAnyAnswerSaved()) {
            sendSurvey()
        } else try {
            cancelSurvey()
        } catch (e: Exception) {
            Timber.e(e, "acceptButtonClicked: cancel survey error")
            surveyView.surveyCompleted(false)
        }
    }

    // The answer must be saved before refreshAnswer, which reads it back from the component. The
    // button check must come after the save as well.
    override fun answerChanged(questionId: Long, answer: SurveyQuestionAnswer?) {
        surveyManagementComponent.saveAnswer(questionId, answer)
        refreshAnswer(questionId)
        setAcceptButtonState()
    }

    override fun backButtonClicked() {
        cancelSurvey()
    }

    // Clearing the composite stops pending send or cancel callbacks from calling the view after
    // cleanup.
    override fun cleanup() {
        disposables.clear()
    }

    override fun clearAnswers() {
        surveyManagementComponent.clearAnswers()
    }

    override fun isAnyAnswerGiven() = isAnyAnswerSaved()

    override fun isSurveyAvailable() = surveyManagementComponent.isSurveyAvailable()

    override fun start() {
        // Null both before any fetch has succeeded and after the management component is disposed.
        // Either case leads to surveyUnavailable.
        val questions = surveyManagementComponent.fetchedSurvey?.questions
        if (questions != null) {
            val questionsAnswers = questions.map { question ->
                val model = SurveyModelToDtoMapper.mapQuestionDtoToModel(question!!)
                // If two questions share an id, the later one replaces the earlier one in
                // questionsMap, but both stay in the list sent to the view.
                questionsMap[question.id] = model
                model to surveyManagementComponent.loadAnswer(question.id)
            }

            surveyView.surveyLoaded()
            surveyView.setQuestions(questionsAnswers)
            setAcceptButtonState()
        } else {
            surveyView.surveyUnavailable()
        }
    }

    override fun initialize(surveyView: AllQuestionsSurveyView) {
        this.surveyView = surveyView
    }

}
