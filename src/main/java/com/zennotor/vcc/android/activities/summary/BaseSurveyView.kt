/*
 * Base RelativeLayout for survey views that injects an AllQuestionsSurveyPresenter when
 * constructed and forwards answers and button clicks to it. Subclasses call loadSurvey, which
 * hands this view to the presenter and then either starts it or reports unavailability at once.
 * The presenter reports back through the AllQuestionsSurveyView methods, which are relayed to the
 * optional state listener.
 */
package com.zennotor.vcc.android.activities.summary

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.zennotor.vcc.android.components.survey.AllQuestionsSurveyView
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnsweredListener
import com.zennotor.vcc.android.components.survey.callbacks.SurveyAcceptButtonCallback
import com.zennotor.vcc.android.components.survey.callbacks.SurveyStateListener
import com.zennotor.vcc.android.components.survey.ending.AllQuestionsSurveyPresenter

import javax.inject.Inject

import app.di11.LivebankSdkBootstrap

import timber.log.Timber

abstract class BaseSurveyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    RelativeLayout(context, attrs, defStyleAttr), AllQuestionsSurveyView, SurveyQuestionAnsweredListener {

    @Inject
    lateinit var presenter: AllQuestionsSurveyPresenter

    var surveyAcceptButtonCallback: SurveyAcceptButtonCallback? = null
    var onSurveyLoadedListener: SurveyStateListener? = null

    init {
        // Injection runs during construction, so presenter is set before any other method here
        // reads it; reading a lateinit property before that would throw.
        LivebankSdkBootstrap.getComponent().inject(this)
    }

    /**
     * To call when accept button is clicked
     */
    fun acceptButtonClicked() = presenter.acceptButtonClicked()

    /**
     * To call when back button is clicked
     */
    fun backButtonClicked() = presenter.backButtonClicked()

    protected fun isSurveyEnabled() = presenter.isSurveyAvailable()

    protected fun loadSurvey() {
        Timber.d("initSurvey, surveyEnabled: ${isSurveyEnabled()}")
        // Initialize is called before start so that the presenter already has this view, and it
        // runs even when the survey is disabled.
        presenter.initialize(this)
        if (isSurveyEnabled()) {
            presenter.start()
        } else {
            // A disabled survey never reaches start, so the listener is told directly; if no
            // listener is set, nothing is reported.
            onSurveyLoadedListener?.onSurveyUnavailable()
        }
    }

    override fun onQuestionAnswered(questionId: Long, answer: SurveyQuestionAnswer) {
        Timber.d("onQuestionAnswered: question: $questionId, answer: $answer")
        presenter.answerChanged(questionId, answer)
    }

    override fun onQuestionCleared(questionId: Long) {
        Timber.d("onQuestionCleared: $questionId")
        // A cleared question goes through the same answerChanged call, with null as its answer.
        presenter.answerChanged(questionId, null)
    }

    override fun surveyCompleted(surveyAnswered: Boolean) {
        onSurveyLoadedListener?.onSurveyCompleted(surveyAnswered)
    }

    override fun surveyLoaded() {
        onSurveyLoadedListener?.onSurveyLoaded()
    }

    override fun surveyUnavailable() {
        onSurveyLoadedListener?.onSurveyUnavailable()
    }
}
