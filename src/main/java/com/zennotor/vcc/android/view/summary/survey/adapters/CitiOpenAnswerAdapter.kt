/*
 * Inflates a text input for open survey questions, fills it from a saved open answer, and reports
 * every text change to the answered listener. Non-empty text is sent as an OpenQuestionAnswer, and
 * empty text clears the question. The input hides the soft keyboard when it loses focus and is
 * coloured from the two constructor colours.
 */
package com.zennotor.vcc.android.view.summary.survey.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zennotor.util.extensions.hideSoftKeyboard
import com.zennotor.vcc.android.ResourceIds
import com.zennotor.vcc.android.components.survey.SurveyQuestion
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnsweredListener
import com.zennotor.vcc.android.rest.AnswerType
import com.zennotor.vcc.android.rest.QuestionDescriptionDTO
import com.zennotor.vcc.android.view.util.SimpleTextWatcher
import com.zennotor.vcc.android.widget.CitiTextInputLayout
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

/**
 * View generator for open question of the survey.
 */
internal class CitiOpenAnswerAdapter(
    private val context: Context,
    private val questionAnsweredListener: SurveyQuestionAnsweredListener,
    private val mainColor: Int,
    private val secondaryColor: Int,
    textResourcesProvider: ITextResourcesProvider
) : CitiSurveyAnswersAdapterDelegate<List<QuestionDescriptionDTO>> {

    private val textResourcesProvider: ITextResourcesProvider = textResourcesProvider

    override fun isForViewType(answerType: AnswerType): Boolean =
        answerType == AnswerType.Open

    override fun getView(
        parent: ViewGroup,
        tag: String,
        question: SurveyQuestion,
        savedAnswer: SurveyQuestionAnswer?
    ): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(ResourceIds.layout.citi_survey_open_question, parent, false) as CitiTextInputLayout
        // The inflated layout must provide an EditText, otherwise getView fails with
        // IllegalStateException.
        val inputEditText = view.getEditText()
            ?: throw IllegalStateException()

        inputEditText.apply {
            // The tag is placed on the edit text itself, not on the returned layout.
            this.tag = tag
            hint = textResourcesProvider.getText(
                ApplicationTextResourcesKey.SurveyOpenQuestionInputWatermark
            )
            (savedAnswer as? SurveyQuestionAnswer.OpenQuestionAnswer)?.let {
                setText(it.answer)
            }
            addTextChangedListener(object : SimpleTextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Removing the last character reports a clear instead of an empty answer. The
                    // null check covers the nullable watcher parameter.
                    if (s.isNullOrEmpty()) {
                        questionAnsweredListener.onQuestionCleared(question.id)
                    } else {
                        questionAnsweredListener.onQuestionAnswered(
                            question.id,
                            SurveyQuestionAnswer.OpenQuestionAnswer(s.toString())
                        )
                    }
                }
            })
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // Losing focus hides the keyboard.
                    hideSoftKeyboard()
                }
            }
        }
        // The main colour styles the layout, and the secondary colour is used for both cursor and
        // background.
        view.apply {
            setInputTextLayoutColor(mainColor)
            setCursorColor(secondaryColor)
            setInputTextBackground(secondaryColor)
        }
        return view
    }
}
