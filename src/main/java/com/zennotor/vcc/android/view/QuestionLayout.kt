/*
 * Builds a vertical survey form from a list of question/answer pairs, adding one block per
 * question whose widgets depend on the question type: a radio group, a checkbox list, a rating
 * bar, a text field or an eleven-button NPS scale. setQuestions stores the list and posts a
 * rebuild, which clears the children and recreates them, pre-selecting any saved answer. User
 * input is reported through questionAnsweredListener as onQuestionAnswered or onQuestionCleared,
 * and multi-choice selections also build up in mutlipleAnswersMap keyed by question id. Colours
 * and fonts come from the injected style provider, and every builder and style method is open so a
 * subclass can replace it.
 */
package com.zennotor.vcc.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.children

import app.di11.LivebankSdkBootstrap

import com.zennotor.util.StringUtils
import com.zennotor.util.extensions.addKeyboardFocusHighlight
import com.zennotor.util.extensions.fromHtml
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.components.survey.SurveyQuestion
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnsweredListener
import com.zennotor.vcc.android.databinding.SurveyHorizontalRadioButtonBinding
import com.zennotor.vcc.android.databinding.SurveyNpsBinding
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.helpers.SizeHelper
import com.zennotor.vcc.android.helpers.Typefaces
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig
import com.zennotor.vcc.android.rest.AnswerOrientation
import com.zennotor.vcc.android.rest.AnswerType
import com.zennotor.vcc.android.rest.QuestionDescriptionDTO
import com.zennotor.vcc.android.view.util.SimpleTextWatcher
import com.zennotor.vcc.android.view.util.alphanumericPunctuationFilter
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

import javax.inject.Inject

@SuppressLint("ViewConstructor")
open class QuestionLayout : LinearLayout {

    /**
     * Every callback reaches this through a safe call, so while it is null, user input changes the
     * widgets but reports nothing.
     */
    var questionAnsweredListener: SurveyQuestionAnsweredListener? = null
    /**
     * Each pair is a question and its previously saved answer, or null when unanswered. It is
     * written only by setQuestions and read when the posted rebuild runs.
     */
    private var questionsWithAnswers: List<Pair<SurveyQuestion, SurveyQuestionAnswer?>>? = null

    /**
     * Both providers are filled by the injection call in the init block, which runs right after
     * the superclass constructor in every constructor, so they are ready before any view is built.
     */
    @Inject
    lateinit var styleProvider: IStyleProvider

    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    /**
     * Maps a question id to the ids of its currently checked answers. An entry is created on the
     * first toggle for that question by the listener from
     * getMultipleQuestionButtonCheckedListener.
     */
    protected val mutlipleAnswersMap = HashMap<Long, MutableSet<Long>>()

    /**
     * Loaded once at construction from the font name resource; every style method applies it, and
     * it may be null if no typeface is found.
     */
    var defaultTypeface: Typeface?

    init {
        LivebankSdkBootstrap.getComponent().injectQuestionLayout(this)
        orientation = VERTICAL
        gravity = Gravity.CENTER
        defaultTypeface = Typefaces.get(context, context.getString(R.string.FontLight))
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    /**
     * Walks the list in order, so blocks appear in list order. The position is passed to each
     * builder; types not matched below add no view at all.
     */
    private fun createViews() {
        questionsWithAnswers?.forEachIndexed { index, pair ->
            val question = pair.first
            val savedAnswer = pair.second

            when (question.type) {
                AnswerType.SingleChoice -> addSingleChoiceQuestion(question, savedAnswer, index)
                AnswerType.MultipleChoice -> addMultiChoiceQuestion(question, savedAnswer, index)
                AnswerType.Rating -> addRatingBarQuestion(question, savedAnswer, index)
                AnswerType.Open -> addOpenQuestion(question, savedAnswer, index)
                AnswerType.Nps -> addNPSQuestion(question, savedAnswer, index)
                else -> {}
            }
        }
    }

    /**
     * NPS buttons are spread over two ConstraintLayout lines rather than one RadioGroup, so
     * nothing unchecks the others automatically. This clears every AppCompatRadioButton child
     * except btn and ignores children of any other type.
     */
    private fun toggleButtons(btn: AppCompatRadioButton, layout: ConstraintLayout) {
        layout.children.forEach {
            val buttonToToggle = it as? AppCompatRadioButton
            if (buttonToToggle != btn && buttonToToggle != null) {
                buttonToToggle.isChecked = false
            }

        }
    }

    /**
     * The casts assume the question object matches its type; a mismatch throws ClassCastException.
     * The saved answer is cast as nullable, so null just means nothing is pre-checked.
     */
    protected open fun addMultiChoiceQuestion(question: SurveyQuestion, savedAnswer: SurveyQuestionAnswer?, index: Int) {
        val multiQuestion = question as SurveyQuestion.MultipleAnswerQuestion
        val answer = savedAnswer as SurveyQuestionAnswer.MultiQuestionAnswer?

        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.START or Gravity.CENTER_VERTICAL

        val paramsLeft = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        val questionLayout = createQuestionLayout(question.title, index)
        val layout = LinearLayout(context).apply {
            tag = getUniqueTag(question)
            orientation = if (question.orientation == AnswerOrientation.Horizontal) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        }

        // In portrait the title block and the checkbox row are centred; in landscape they keep
        // their default alignment.
        if(DeviceInfoHelper.isOrientationPortrait(context)) {
            paramsLeft.gravity = Gravity.CENTER_HORIZONTAL
            questionLayout.gravity = Gravity.CENTER_HORIZONTAL
            layout.gravity = Gravity.CENTER_HORIZONTAL
        }

        // Each entry supplies an answer id as the key and HTML-formatted label text as the value.
        question.answers.forEach { (key, value) ->
            val toggleButton = TypefaceCheckBox(context)
            styleCheckbox(toggleButton)
            toggleButton.text = value.fromHtml()
            toggleButton.setOnCheckedChangeListener(getMultipleQuestionButtonCheckedListener(question.id, key))

            // The listener is attached before this, so checking a saved answer fires it. That
            // seeds mutlipleAnswersMap and reports the restored selection again to
            // questionAnsweredListener.
            if (answer?.answers?.contains(key) == true) {
                toggleButton.isChecked = true
            }

            toggleButton.addKeyboardFocusHighlight()
            layout.addView(toggleButton, params)
        }
        questionLayout.addView(layout, paramsLeft)
        addView(questionLayout)
    }

    /**
     * The layout has exactly eleven buttons, filled from answers[0] to answers[10]. At least
     * eleven answers are needed; with fewer, the indexing throws.
     */
    protected open fun addNPSQuestion(question: SurveyQuestion, savedAnswer: SurveyQuestionAnswer?, index: Int) {
        val singleQuestion = question as SurveyQuestion.NPSQuestion
        val answer = savedAnswer as SurveyQuestionAnswer.SingleQuestionAnswer?
        val questionLayout = createQuestionLayout(question.title, index)
        val binding = SurveyNpsBinding.inflate(LayoutInflater.from(context))

        setNPSButton(binding.npsButton0, singleQuestion.answers[0], singleQuestion, answer, binding)
        setNPSButton(binding.npsButton1, singleQuestion.answers[1], singleQuestion, answer, binding)
        setNPSButton(binding.npsButton2, singleQuestion.answers[2], singleQuestion, answer, binding)
        setNPSButton(binding.npsButton3, singleQuestion.answers[3], singleQuestion, answer, binding)
        setNPSButton(binding.npsButton4, singleQuestion.answers[4], singleQuestion, answer, binding)
        setNPSButton(binding.npsButton5, singleQuestion.answers[5], singleQuestion, answer, binding)
        setNPSButton(binding.npsButton6, singleQuestion.answers[6], singleQuestion, answer, binding)
        setNPSButton(binding.npsButton7, singleQuestion.answers[7], singleQuestion, answer, binding)
        setNPSButton(binding.npsButton8, singleQuestion.answers[8], singleQuestion, answer, binding)
        setNPSButton(binding.npsButton9, singleQuestion.answers[9], singleQuestion, answer, binding)
        setNPSButton(binding.npsButton10, singleQuestion.answers[10], singleQuestion, answer, binding)

        if(DeviceInfoHelper.isOrientationPortrait(context)) {
            questionLayout.gravity = Gravity.CENTER_HORIZONTAL
        }

        questionLayout.addView(binding.root)
        addView(questionLayout)
    }

    /**
     * The saved text is restored before the watcher is attached, so restoring it does not report
     * an answer.
     */
    protected open fun addOpenQuestion(question: SurveyQuestion, savedAnswer: SurveyQuestionAnswer?, index: Int) {
        val singleQuestion = question as SurveyQuestion.OpenQuestion
        val answer = savedAnswer as SurveyQuestionAnswer.OpenQuestionAnswer?
        val questionLayout = createQuestionLayout(question.title, index)
        val answerLayout = LayoutInflater.from(context).inflate(R.layout.survey_open_question, questionLayout, false) as ViewGroup
        val editText = answerLayout.findViewById<EditText>(R.id.open_question_edit_text)
        editText.tag = getUniqueTag(question)
        styleEditText(editText)
        answer?.let {
            editText.setText(it.answer)
        }

        // Any edit that empties the field reports the question as cleared rather than answered
        // with empty text. Every other edit reports the full current text.
        editText.addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (p0.isNullOrEmpty()) {
                    questionAnsweredListener?.onQuestionCleared(singleQuestion.id)
                } else {
                    questionAnsweredListener?.onQuestionAnswered(singleQuestion.id,
                            SurveyQuestionAnswer.OpenQuestionAnswer(p0.toString()))
                }
            }
        })
        // setFilters replaces the whole filter array. Because it runs after the restored text is
        // set, the filter applies only to later input.
        editText.setFilters(arrayOf(alphanumericPunctuationFilter))

        if(DeviceInfoHelper.isOrientationPortrait(context)) {
            questionLayout.gravity = Gravity.CENTER_HORIZONTAL
        }

        questionLayout.addView(answerLayout)
        addView(questionLayout)
    }

    /**
     * The header text is wrapped in a QuestionDescriptionDTO and then passed to
     * createQuestionLayout without an index. The result gets the same portrait centring as the
     * question blocks.
     */
    protected open fun addQuestionHeader() {
        val questionHeader = QuestionDescriptionDTO()
        questionHeader.setContent(textResourcesProvider.getText(ApplicationTextResourcesKey.QuestionsHeader))
        val questionLayout = createQuestionLayout(questionHeader.getContent())

        if(DeviceInfoHelper.isOrientationPortrait(context)) {
            questionLayout.gravity = Gravity.CENTER_HORIZONTAL
        }

        addView(questionLayout)
    }

    /**
     * The rating is restored before the change listener is attached, so restoring it does not
     * report an answer.
     */
    protected open fun addRatingBarQuestion(question: SurveyQuestion, savedAnswer: SurveyQuestionAnswer?, index: Int) {
        val ratingQuestion = question as SurveyQuestion.RatingQuestion
        val answer = savedAnswer as SurveyQuestionAnswer.RatingQuestionAnswer?
        val questionLayout = createQuestionLayout(question.title, index)
        val answerLayout = LayoutInflater.from(context).inflate(R.layout.survey_rating_bar, questionLayout, false) as LinearLayout
        val ratingBar = answerLayout.findViewById<LivebankRatingBar>(R.id.rating_bar)
        styleRatingBar(ratingBar)

        ratingBar.tag = getUniqueTag(question)

        // The star count is one less than the number of answer ids; for example, six ids give five
        // stars.
        ratingBar.numberOfStars = question.answerIds.size - 1
        answer?.let {
            ratingBar.rating = it.answer
        }

        ratingBar.addKeyboardFocusHighlight()

        ratingBar.onRatingBarChangeListener = object : LivebankRatingBar.OnRatingBarChangeListener {
            // This reports every change, whether or not it came from the user (fromUser is
            // ignored).
            override fun onRatingChanged(ratingBar: LivebankRatingBar, rating: Float, fromUser: Boolean) {
                questionAnsweredListener?.onQuestionAnswered(ratingQuestion.id,
                        SurveyQuestionAnswer.RatingQuestionAnswer(rating))
            }
        }

        if(DeviceInfoHelper.isOrientationPortrait(context)) {
            questionLayout.gravity = Gravity.CENTER_HORIZONTAL
            answerLayout.gravity = Gravity.CENTER_HORIZONTAL
        }

        questionLayout.addView(answerLayout)
        addView(questionLayout)
    }

    /**
     * The radio group sits in a HorizontalScrollView, so a horizontal row wider than the screen
     * scrolls instead of being clipped.
     */
    protected open fun addSingleChoiceQuestion(question: SurveyQuestion, savedAnswer: SurveyQuestionAnswer?, index: Int) {
        val singleQuestion = question as SurveyQuestion.SingleAnswerQuestion
        val answer = savedAnswer as SurveyQuestionAnswer.SingleQuestionAnswer?
        val questionLayout = createQuestionLayout(question.title, index)
        val scrollView = HorizontalScrollView(context)
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        scrollView.layoutParams = params
        val toggleGroup = RadioGroup(context)

        toggleGroup.tag = getUniqueTag(question)
        toggleGroup.orientation = if (question.orientation == AnswerOrientation.Horizontal) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        toggleGroup.gravity = Gravity.CENTER_VERTICAL

        if(DeviceInfoHelper.isOrientationPortrait(context)) {
            questionLayout.gravity = Gravity.CENTER_HORIZONTAL
        }

        question.answers.forEach { (key, value) ->
            val toggleButton = if(question.orientation == AnswerOrientation.Horizontal) {
                SurveyHorizontalRadioButtonBinding.inflate(LayoutInflater.from(context)).root
            } else {
                TypefaceRadioButton(context)
            }
            toggleButton.text = value.fromHtml()

            // The saved choice is checked before the button joins the RadioGroup. A click
            // listener, not a checked-change listener, is used for reporting, so restoring is not
            // reported; only taps are, including a tap on the option that is already selected.
            if (answer?.answer == key) {
                toggleButton.isChecked = true
            }

            toggleButton.setOnClickListener {
                questionAnsweredListener?.onQuestionAnswered(singleQuestion.id,
                        SurveyQuestionAnswer.SingleQuestionAnswer(key))
            }

            toggleButton.addKeyboardFocusHighlight()
            // The horizontal style sets RadioGroup layout params with side margins, which addView
            // then keeps.
            if (question.orientation == AnswerOrientation.Horizontal) {
                styleHorizontalRadioButton(toggleButton)
            } else {
                styleRadioButton(toggleButton)
            }

            toggleGroup.addView(toggleButton)
        }
        scrollView.addView(toggleGroup)
        questionLayout.addView(scrollView)
        addView(questionLayout)
    }

    /**
     * Inflates with this view as parent only to get layout params; the view is not attached, so
     * the caller must add the returned block. The title is parsed as HTML and centred in portrait,
     * left-aligned otherwise.
     */
    protected open fun createQuestionLayout(title: CharSequence, index: Int? = null): LinearLayout {
        val questionLayout = LayoutInflater.from(context).inflate(R.layout.survey_question, this, false) as LinearLayout
        SizeHelper.setViewMargin(questionLayout, 2.0, 0.0, 2.0, 0.0)

        val question = questionLayout.findViewById<TextView>(R.id.question)
        ViewCompat.setAccessibilityHeading(question, true)
        question.text = title.fromHtml()
        question.gravity = if (DeviceInfoHelper.isOrientationPortrait(context)){
            Gravity.CENTER_HORIZONTAL
        } else {
            Gravity.LEFT
        }
        styleQuestionText(question)

        // The delegate makes screen readers announce the title as a plain heading TextView with no
        // check state and no click action, whatever the inflated view reports.
        ViewCompat.setAccessibilityDelegate(question, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View,
                                                           info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setClassName("android.widget.TextView")
                info.setCheckable(false)
                info.setClickable(false)
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, null))
            }
        })
        return questionLayout
    }

    /**
     * One set per question id is shared by all of that question's checkboxes. For example,
     * checking answers 3 then 5 reports {3, 5}; unchecking both leaves the set empty, which
     * reports onQuestionCleared instead of an empty answer.
     */
    protected open fun getMultipleQuestionButtonCheckedListener(questionId: Long, answerId: Long): (buttonView: CompoundButton, isChecked: Boolean) -> Unit = { _, isChecked ->
        val answer = mutlipleAnswersMap.getOrPut(questionId, { mutableSetOf() })

        if (isChecked) {
            answer.add(answerId)
        } else {
            answer.remove(answerId)
        }

        if (answer.isNotEmpty()) {
            questionAnsweredListener?.onQuestionAnswered(questionId, SurveyQuestionAnswer.MultiQuestionAnswer(answer))
        } else {
            questionAnsweredListener?.onQuestionCleared(questionId)
        }
    }

    /**
     * Built by StringUtils.combine from the title text, the type name and "_". Two questions with
     * the same title and type therefore get the same tag.
     */
    protected fun getUniqueTag(question: SurveyQuestion): String = StringUtils.combine(question.title.toString(), question.type.toString(), "_")

    /**
     * This undoes onSaveInstanceState by taking the superclass state back out of the bundle under
     * "superState". A non-Bundle state is passed through unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        var localState = state
        if (localState is Bundle) {
            val bundle = localState
            localState = bundle.getParcelable("superState")
        }
        super.onRestoreInstanceState(localState)
    }

    /**
     * Only the superclass state is stored here. The form itself is rebuilt from whatever
     * setQuestions receives.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable("superState", super.onSaveInstanceState())
        return bundle
    }

    /**
     * The index is the button's position in answers, and the hint is formatted with 0, that
     * position and the last index. For eleven answers, the third button gets 0, 2 and 10.
     */
    protected open fun setNPSButton(button: AppCompatRadioButton,
                                    answerInfo: Pair<Long, CharSequence>,
                                    question: SurveyQuestion.NPSQuestion,
                                    answer: SurveyQuestionAnswer.SingleQuestionAnswer?,
                                    binding: SurveyNpsBinding) {
        val key = answerInfo.first
        button.text = answerInfo.second
        val index = question.answers.indexOfFirst { it.first == key }
        val hint = textResourcesProvider.getText(ApplicationTextResourcesKey.WcagMobileSurveyNpsScoreHint, 0, index, question.answers.lastIndex)
        button.contentDescription = hint
        // The checked state is set before the click listener, so restoring a saved score is not
        // reported.
        button.isChecked = answer?.answer == key
        styleNPSButton(button)
        // A click first unchecks the other buttons in both lines, then announces the hint and
        // reports the score, so only one button stays checked.
        button.setOnClickListener {
            toggleButtons(button, binding.firstLineLayout)
            toggleButtons(button, binding.secondLineLayout)
            it.announceForAccessibility(hint)
            questionAnsweredListener?.onQuestionAnswered(question.id,
                    SurveyQuestionAnswer.SingleQuestionAnswer(key))
        }
        button.addKeyboardFocusHighlight()
    }

    /**
     * The rebuild is posted, so it runs on the view's thread after the current pass. It reads the
     * field when it runs, so two calls in a row both rebuild from the latest list.
     */
    fun setQuestions(questionsWithAnswers: List<Pair<SurveyQuestion, SurveyQuestionAnswer?>>) {
        this.questionsWithAnswers = questionsWithAnswers

        post {
            removeAllViews()
            createViews()
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException if the configured colour string is
     * malformed; the same holds in every style method below.
     */
    protected open fun styleCheckbox(checkBox: CheckBox) {
        checkBox.setTypeface(defaultTypeface)
        checkBox.setTextColor(Color.parseColor(styleProvider.fastCustomizationConfig.clientFontColor))
        checkBox.setButtonDrawable(R.drawable.checkbox)
    }

    protected open fun styleEditText(editText: EditText) {
        SizeHelper.setTextViewTextSize(editText, 3.0)
        styleProvider.setTextViewTextColor(editText, styleProvider.fastCustomizationConfig.clientFontColor)
        editText.setTypeface(defaultTypeface, Typeface.ITALIC)
        // mutate() gives this field its own copy of the background drawable, so the colour filter
        // does not tint other views that share it.
        editText.background.mutate().setColorFilter(Color.parseColor(styleProvider.fastCustomizationConfig.clientFontColor), PorterDuff.Mode.SRC_ATOP)
    }

    protected open fun styleHorizontalRadioButton(button: AppCompatRadioButton) {
        val params = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT)
        // setMargins takes raw pixels, so this 10 is not scaled for screen density.
        params.setMargins(10, 0, 10, 0)
        button.layoutParams = params
        button.setTypeface(defaultTypeface)
        button.buttonDrawable = null
        // One gradient is built entirely from the font colour. The other uses the background
        // colour twice, then the font colour. The text colour list gets the same two colours,
        // background first.
        styleProvider.setButtonActiveInactiveGradientBackground(button,
                FastCustomizationConfig.GradientBackground(styleProvider.fastCustomizationConfig.clientFontColor,
                        styleProvider.fastCustomizationConfig.clientFontColor,
                        styleProvider.fastCustomizationConfig.clientFontColor),
                FastCustomizationConfig.GradientBackground(styleProvider.fastCustomizationConfig.clientBackgroundColor,
                        styleProvider.fastCustomizationConfig.clientBackgroundColor,
                        styleProvider.fastCustomizationConfig.clientFontColor))
        button.setTextColor(styleProvider.getCheckedColorStateList(styleProvider.fastCustomizationConfig.clientBackgroundColor,
                styleProvider.fastCustomizationConfig.clientFontColor))
    }

    /**
     * The styling matches styleHorizontalRadioButton, except that it sets no layout params and
     * keeps the button drawable, because the NPS layout supplies both.
     */
    protected open fun styleNPSButton(button: AppCompatRadioButton) {
        button.setTypeface(defaultTypeface)
        styleProvider.setButtonActiveInactiveGradientBackground(button,
                FastCustomizationConfig.GradientBackground(styleProvider.fastCustomizationConfig.clientFontColor,
                        styleProvider.fastCustomizationConfig.clientFontColor,
                        styleProvider.fastCustomizationConfig.clientFontColor),
                FastCustomizationConfig.GradientBackground(styleProvider.fastCustomizationConfig.clientBackgroundColor,
                        styleProvider.fastCustomizationConfig.clientBackgroundColor,
                        styleProvider.fastCustomizationConfig.clientFontColor))
        button.setTextColor(styleProvider.getCheckedColorStateList(styleProvider.fastCustomizationConfig.clientBackgroundColor,
                styleProvider.fastCustomizationConfig.clientFontColor))
    }

    /**
     * 3.0 is passed to SizeHelper, which sets the text size; the same value is used for the
     * open-question field.
     */
    protected open fun styleQuestionText(textView: TextView) {
        SizeHelper.setTextViewTextSize(textView, 3.0)
        styleProvider.setTextViewTextColor(textView, styleProvider.fastCustomizationConfig.clientFontColor)
    }

    protected open fun styleRadioButton(button: AppCompatRadioButton) {
        button.setTypeface(defaultTypeface)
        button.setTextColor(Color.parseColor(styleProvider.fastCustomizationConfig.clientFontColor))
        button.setButtonDrawable(R.drawable.radiobutton)
    }

    /**
     * Stars are filled with the main colour and outlined with the secondary colour from the
     * configuration.
     */
    protected open fun styleRatingBar(ratingBar: LivebankRatingBar) {
        ratingBar.setFillColor(Color.parseColor(styleProvider.fastCustomizationConfig.clientMainColor))
        ratingBar.setBorderColor(Color.parseColor(styleProvider.fastCustomizationConfig.clientSecondaryColor))
    }
}
