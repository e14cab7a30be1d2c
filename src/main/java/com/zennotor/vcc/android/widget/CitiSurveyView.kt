/*
 * A RelativeLayout that shows one survey question at a time and leaves the survey flow to an
 * injected SummarySurveyPresenter. The host calls startSurvey; the presenter then drives the view
 * back through the SingleQuestionSurveyView callbacks (surveyLoaded, setQuestion,
 * setQuestionCounter, setAcceptButtonState, showSurveyCompleted). Answer views built by the
 * delegate manager report changes through SurveyQuestionAnsweredListener, and each change is
 * forwarded to the presenter. The send/next button lives outside this view and is reached only
 * through surveySendButtonCallback, so the host must set it for button state and text to show.
 * Button clicks come back in through loadNextQuestionOrSend.
 */
package com.zennotor.vcc.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.zennotor.util.StringUtils
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.components.survey.AcceptButtonState
import com.zennotor.vcc.android.components.survey.SingleQuestionSurveyView
import com.zennotor.vcc.android.components.survey.SummarySurveyPresenter
import com.zennotor.vcc.android.components.survey.SurveyQuestion
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnsweredListener
import com.zennotor.vcc.android.components.survey.callbacks.SurveyStateListener
import com.zennotor.vcc.android.helpers.HtmlHelper
import com.zennotor.vcc.android.view.chat.delegates.handleLinks
import com.zennotor.vcc.android.view.summary.survey.CitiSurveyAcceptButtonCallback
import com.zennotor.vcc.android.view.summary.survey.adapters.CitiCloseAnswerAdapter
import com.zennotor.vcc.android.view.summary.survey.adapters.CitiOpenAnswerAdapter
import com.zennotor.vcc.android.view.summary.survey.adapters.CitiRatingAnswersAdapter
import com.zennotor.vcc.android.view.summary.survey.adapters.CitiSurveyAnswersAdapterDelegateManager
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.DrawableResources
import com.zennotor.vcc.shared.configuration.IResourceProvider
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.configuration.getCitiFastCustomizationConfig
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider

import app.di11.LivebankSdkBootstrap

import timber.log.Timber

import javax.inject.Inject

class CitiSurveyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), SurveyQuestionAnsweredListener, SingleQuestionSurveyView {

    /**
     * Handle to the external send/next button; while it is null, every button update in this class
     * is silently skipped.
     */
    var surveySendButtonCallback: CitiSurveyAcceptButtonCallback? = null

    @Inject
    lateinit var summarySurveyPresenter: SummarySurveyPresenter

    @Inject
    lateinit var avatarProvider: AvatarProvider

    @Inject
    lateinit var styleProvider: IStyleProvider

    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    @Inject
    lateinit var citiResourcesProvider: IResourceProvider

    var surveyStateListener: SurveyStateListener? = null

    private val questionText by bindView<TextView>(R.id.question_text)
    private val questionCounter by bindView<TextView>(R.id.question_counter)
    private val answers by bindView<LinearLayout>(R.id.questions)
    private val surveyContainer: View by bindView(R.id.constraint_layout)
    private val thankYouIcon: ImageView by bindView(R.id.thank_you_icon)
    private val thankYouText: TextView by bindView(R.id.thank_you_text)
    private val thankYouLayout: View by bindView(R.id.thank_you_layout)
    private val disclaimerText: TextView by bindView(R.id.survey_disclaimer)


    /**
     * Chooses the answer view for each question from the delegates registered once during init.
     */
    private val questionsAdapterDelegateManager = CitiSurveyAnswersAdapterDelegateManager()
    /**
     * Placeholder values; setDynamicStyle replaces them before any adapter is constructed.
     */
    private var mainColor = -1
    private var secondColor = -1

    /**
     * Order matters: the layout must be inflated before bound views are used, injection must come
     * before setDynamicStyle reads the providers, and setDynamicStyle must run before
     * setupQuestionDelegatesManager, because the colours are passed to the adapters as plain ints
     * and adapters built earlier would keep -1.
     */
    init {
        inflate(context, R.layout.survey_view_layout, this)
        LivebankSdkBootstrap.getComponent().injectCitiSurveyView(this)
        setDynamicStyle()
        setupQuestionDelegatesManager()
    }

    /**
     * The tag handed to the delegate manager is derived from both the question title and its type,
     * joined with an underscore separator.
     */
    private fun getUniqueTag(question: SurveyQuestion): String {
        return StringUtils.combine(question.title.toString(), question.type.toString(), "_")
    }

    /**
     * Clearing first keeps only the current question's answer view in the container; savedAnswer
     * lets a revisited question show its earlier answer.
     */
    private fun loadAnswers(question: SurveyQuestion, savedAnswer: SurveyQuestionAnswer?) {
        answers.removeAllViews()
        val view = questionsAdapterDelegateManager.getView(answers, getUniqueTag(question), question, savedAnswer)
        answers.addView(view)
    }


    private fun setDynamicStyle() {
        with(styleProvider) {
            val fastCustomConfig = getCitiFastCustomizationConfig()
            mainColor = getColor(fastCustomConfig.clientMainColor)
            secondColor = getColor(fastCustomConfig.clientMainColor)

            with(thankYouIcon) {
                setImageResource(citiResourcesProvider.getDrawableRes(DrawableResources.DoneIcon))
            }
            with(thankYouText) {
                text = textResourcesProvider.getText(ApplicationTextResourcesKey.ContinuousChatSurveyThanks)
            }
            disclaimerText.run {
                // The disclaimer text is stored as HTML, so it is converted before display and
                // link handling is applied after the text is set.
                text = HtmlHelper.fromHtml(
                    textResourcesProvider
                        .getText(ApplicationTextResourcesKey.MobileSurveyDisclaimerForOpenQuestion)
                )
                handleLinks()
            }
        }
    }

    private fun setQuestionText(content: CharSequence) {
        questionText.text = content
    }

    private fun setSendButtonActiveState(isAvailable: Boolean) {
        if (isAvailable)
            surveySendButtonCallback?.activateButton()
        else
            surveySendButtonCallback?.deactivateButton()
    }

    /**
     * The Save label is used only for the Send state; every other state, including
     * AnswerUnavailable, shows Next.
     */
    private fun setSendButtonText(state: AcceptButtonState) {
        val buttonText = textResourcesProvider
            .getText(
                if (state == AcceptButtonState.Send)
                    ApplicationTextResourcesKey.ContinuousChatSurveySave
                else
                    ApplicationTextResourcesKey.ContinuousChatSurveyNext
            )

        surveySendButtonCallback?.setText(buttonText)
    }

    /**
     * The disclaimer is shown only for open questions that ask for it; in every other case it is
     * GONE, so it takes no space.
     */
    private fun setUpDisclaimerIfOpenQuestion(question: SurveyQuestion) {
        if (question is SurveyQuestion.OpenQuestion)
            disclaimerText.visibility = if (question.attachDisclaimer) View.VISIBLE else View.GONE
        else
            disclaimerText.visibility = View.GONE
    }

    private fun setupQuestionDelegatesManager() {
        with(questionsAdapterDelegateManager) {
            addDelegate(CitiOpenAnswerAdapter(context, this@CitiSurveyView, mainColor, secondColor, textResourcesProvider))
            addDelegate(CitiRatingAnswersAdapter(context, this@CitiSurveyView, mainColor))
            addDelegate(CitiCloseAnswerAdapter(context, this@CitiSurveyView, mainColor))
        }
    }


    /**
     * The container becomes INVISIBLE and keeps its space, unlike showSurveyUnavailable, which
     * uses GONE.
     */
    private fun showThankYou() {
        surveySendButtonCallback?.hideButton()
        surveyContainer.visibility = View.INVISIBLE
        thankYouLayout.visibility = View.VISIBLE
    }

    fun cleanup() {
        summarySurveyPresenter.cleanup()
    }

    override fun hideBackButton() {
    }

    /**
     * Meant for the host's button click; the presenter decides whether this advances to the next
     * question or submits.
     */
    fun loadNextQuestionOrSend() {
        summarySurveyPresenter.nextButtonClicked()
    }

    override fun onQuestionAnswered(questionId: Long, answer: SurveyQuestionAnswer) {
        Timber.d("onQuestionAnswered[${questionId}]: $answer")
        summarySurveyPresenter.answerChanged(questionId, answer)
    }

    /**
     * A cleared question is reported to the presenter as a null answer.
     */
    override fun onQuestionCleared(questionId: Long) {
        Timber.d("onQuestionCleared[${questionId}]")
        summarySurveyPresenter.answerChanged(questionId, null)
    }

    /**
     * The button is enabled for every state except AnswerUnavailable, then labelled from the same
     * state.
     */
    override fun setAcceptButtonState(state: AcceptButtonState) {
        setSendButtonActiveState(state != AcceptButtonState.AnswerUnavailable)
        setSendButtonText(state)
    }

    override fun setButtonFocus() {
    }

    override fun setHeaderFocus() {
    }

    override fun setQuestion(question: SurveyQuestion, savedAnswer: SurveyQuestionAnswer?) {
        setQuestionText(question.title)
        setUpDisclaimerIfOpenQuestion(question)
        loadAnswers(question, savedAnswer)
    }

    /**
     * The separator word comes from text resources; with 2, a separator "of" and 5 the counter
     * reads "2 of 5".
     */
    override fun setQuestionCounter(currentQuestionNumber: Int, maxQuestionNumber: Int) {
        val buttonText = textResourcesProvider
            .getText(ApplicationTextResourcesKey.CounterWordSeparator)
        questionCounter.text = "%d %s %d".format(currentQuestionNumber, buttonText, maxQuestionNumber)
    }

    override fun showBackButton() {
    }

    override fun showSurveyCompleted() {
        showThankYou()
    }

    override fun showSurveyUnavailable() {
        surveyContainer.visibility = View.GONE
    }

    /**
     * Entry point for the host; the presenter receives this view and then calls back into it.
     */
    fun startSurvey(type: SummarySurveyPresenter.SurveyType) {
        summarySurveyPresenter.startSurvey(this, type)
    }

    override fun surveyLoaded() {
        surveyContainer.visibility = View.VISIBLE
    }
}
