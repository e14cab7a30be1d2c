/*
 * Drives a survey screen that shows one question at a time. start fetches the questions from the
 * component, restores the last viewed position and shows that question, and the button clicks step
 * forward, step back or submit. Each answer change goes straight to the component and is read back
 * from it to set the accept button state and to prefill a revisited question. The view is held
 * weakly, so view calls do nothing once it has been collected. A successful start must come before
 * any other call, since the questions array is lateinit.
 */
package com.zennotor.vcc.android.components.survey.chat

import com.zennotor.vcc.android.components.survey.AcceptButtonState
import com.zennotor.vcc.android.components.survey.SingleQuestionSurveyView
import com.zennotor.vcc.android.components.survey.SurveyModelToDtoMapper
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.rest.AnswerType
import com.zennotor.vcc.android.rest.QuestionDescriptionDTO
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * With singleton scope, one instance's position and survey id carry over between screens until
 * start is called again.
 */
@Singleton
open class LivebankChatSurveyPresenter @Inject constructor(val chatSurveyComponent: ChatSurveyComponent) :
        ChatSurveyPresenter {

    /**
     * Set only by a successful start; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var questions: Array<QuestionDescriptionDTO>

    /**
     * Zero-based index into questions; the counter shown to the user is this value plus one.
     */
    private var currentQuestionNumber = 0

    protected var surveyId = ""

    /**
     * Weak so this long-lived presenter does not keep a destroyed view reachable.
     */
    private var viewRef: WeakReference<SingleQuestionSurveyView>? = null

    /**
     * Renders the current question with any stored answer, refreshes the accept button, records
     * the question as viewed, and sets the back button and focus; isLast switches focus from the
     * header to the button.
     */
    private fun loadQuestion(isLast: Boolean = false) {
        val questionDto = questions[currentQuestionNumber]
        val cachedAnswer = chatSurveyComponent.loadAnswer(surveyId, questionDto.id)

        Timber.d(
                "loadQuestion #$currentQuestionNumber: ${questionDto.content}, " +
                        "is answer cached: ${cachedAnswer != null}"
        )

        getSurveyView()?.setQuestionCounter(currentQuestionNumber + 1, questions.size)
        getSurveyView()?.setQuestion(SurveyModelToDtoMapper.mapQuestionDtoToModel(getCurrentQuestionDto()), cachedAnswer)
        determineAcceptButtonState()

        // Recording the view here lets a later start resume at this question through
        // getLastViewedQuestionId.
        chatSurveyComponent.markAnswerAsViewed(surveyId, questionDto.id)

        if (isFirstQuestion()) {
            getSurveyView()?.hideBackButton()
        } else {
            getSurveyView()?.showBackButton()
        }

        // Focus moves only past the first question; on the first one neither the header nor the
        // button gets focus.
        if (!isFirstQuestion()) {
            if (!isLast) {
                //Control is available, set focus on title
                getSurveyView()?.setHeaderFocus()
            } else {
                //Last question is single choice, set focus on button
                getSurveyView()?.setButtonFocus()
            }
        }
    }

    private fun showNextQuestion() {
        currentQuestionNumber++
        loadQuestion()
    }

    /**
     * No bounds check here; it must not run on the first question, where the back button is
     * hidden.
     */
    private fun showPreviousQuestion() {
        currentQuestionNumber--
        loadQuestion()
    }

    private fun isFirstQuestion() = currentQuestionNumber == 0

    /**
     * With 5 questions, index 4 is the last one.
     */
    private fun isLastQuestion() = currentQuestionNumber + 1 == questions.size

    private fun getSurveyView(): SingleQuestionSurveyView? = viewRef?.get()

    private fun getCurrentQuestionDto() = questions[currentQuestionNumber]

    override fun start(surveyId: String, surveyView: SingleQuestionSurveyView) {
        viewRef = WeakReference(surveyView)
        val questions = chatSurveyComponent.getQuestionsForSurvey(surveyId)

        if (questions != null && questions.isNotEmpty()) {
            this.surveyId = surveyId
            this.questions = questions

            currentQuestionNumber = 0
            val viewedQuestionId = chatSurveyComponent.getLastViewedQuestionId(surveyId)
            if (viewedQuestionId >= 0) {
                // Resumes at the last question whose id matches the stored one; for example,
                // stored id 42 found at index 2 gives position 2.
                currentQuestionNumber = questions.indexOfLast { it.id == viewedQuestionId }
            }
            loadQuestion()
        } else {
            // A null or empty list leaves the earlier questions and surveyId as they were and only
            // informs the view.
            surveyView.showSurveyUnavailable()
        }
    }

    override fun onAcceptButtonClicked() {
        if (isLastQuestion()) {
            finishSurvey()
        } else {
            showNextQuestion()
        }
    }

    override fun onPreviousButtonClicked() {
        showPreviousQuestion()
    }

    /**
     * Method called on every change of an answer.
     */
    override fun answerChanged(questionId: Long, answer: SurveyQuestionAnswer?) {
        // A null answer is passed through as it is; the button state then follows whatever
        // loadAnswer returns.
        chatSurveyComponent.saveAnswer(surveyId, questionId, answer)
        determineSurveyStateAfterAnswer()
    }

    override fun cancelSurvey() {
        chatSurveyComponent.cancelSurvey(surveyId)
    }

    protected open fun determineSurveyStateAfterAnswer() {
        // && binds tighter than ||, so the reload runs only when the current question is the last
        // one and is SingleChoice or Nps, which re-renders it with focus on the button.
        if (getCurrentQuestionDto().answerType != AnswerType.SingleChoice &&
                getCurrentQuestionDto().answerType != AnswerType.Nps ||
                currentQuestionNumber + 1 != questions.size) {
            determineAcceptButtonState()
        } else {
            loadQuestion(true)
        }
    }

    protected fun determineAcceptButtonState() {
        // Reads the stored answer back instead of using the caller's value, so the state reflects
        // what the component saved.
        val action = when (val answer = chatSurveyComponent.loadAnswer(surveyId, getCurrentQuestionDto().id)) {
            //if last question is after this action -> show finish button
            is SurveyQuestionAnswer.RatingQuestionAnswer -> {
                // A rating of exactly 0.0 counts as unanswered, even on the last question.
                if (answer.answer != 0.0f) {
                    if (isLastQuestion()) {
                        AcceptButtonState.Send
                    } else {
                        AcceptButtonState.NextQuestion
                    }
                } else {
                    AcceptButtonState.AnswerUnavailable
                }
            }
            else -> {
                // For other types the last question always shows Send, even with no answer;
                // earlier questions need a non-null stored answer before they can advance.
                if (isLastQuestion()) {
                    AcceptButtonState.Send
                } else if (answer != null) {
                    AcceptButtonState.NextQuestion
                } else {
                    AcceptButtonState.AnswerUnavailable
                }
            }
        }

        getSurveyView()?.setAcceptButtonState(action)
    }

    private fun finishSurvey() {
        currentQuestionNumber = 0
        sendSurvey()
    }

    private fun sendSurvey() {
        chatSurveyComponent.sendChatSurvey(surveyId)

        // The completed screen is shown straight after the call, since sendChatSurvey returns no
        // result to wait on.
        getSurveyView()?.showSurveyCompleted()
    }
}
