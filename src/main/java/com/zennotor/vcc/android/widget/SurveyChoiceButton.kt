/*
 * Shows one answer of a closed survey question as a button and reports taps to a listener, passing
 * the answer's id. Whoever holds the listener drives selection through setSelectedState and
 * setUnselectedState. These toggle the view's selected flag, which switches the state-list
 * background, and swap the text color. setSelectedBackgroundColor recolors the background's first
 * child in place.
 */
package com.zennotor.vcc.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.zennotor.util.extensions.getColor
import com.zennotor.util.extensions.getDimension
import com.zennotor.util.extensions.setLayoutParams
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.helpers.Typefaces
import com.zennotor.vcc.android.view.summary.survey.adapters.AnswerButtonSelector

@SuppressLint("ViewConstructor")
class SurveyChoiceButton(context: Context, private val answer: ClosedAnswer) : Button(context, null, 0), AnswerButtonSelector.SelectionButton {

    init {
        setupView(context)
        setOnClickListener(View.OnClickListener { view: View -> onClick(view) })
    }

    var onSelectionButtonClickListener: AnswerButtonSelector.OnSelectionButtonClickListener? = null

    /**
     * If no listener is set, the tap is ignored. Otherwise the listener receives this button and
     * the answer id.
     */
    private fun onClick(view: View) {
        onSelectionButtonClickListener?.onClick(this, answer.id)
    }

    private fun setMargins() {
        setLayoutParams<LinearLayout.LayoutParams> {
            it.topMargin = this@SurveyChoiceButton.getDimension(R.dimen.tiny_margin).toInt()
            it.bottomMargin = this@SurveyChoiceButton.getDimension(R.dimen.tiny_margin).toInt()
        }
    }

    private fun setupView(context: Context) {
        text = answer.content
        setBackgroundResource(R.drawable.selection_button_background)
        // Clearing the animator removes the default Button press-elevation animation.
        stateListAnimator = null
        gravity = Gravity.CENTER
        setTextColor(getColor(R.color.citi_survey_close_question_button_unselected))
        typeface = Typefaces.get(context, context.getString(R.string.FontRegular))
    }

    override val buttonAnswerId: Long
        get() {
        return answer.id
    }

    override fun isSelected(): Boolean {
        return super.isSelected()
    }

    /**
     * Margins are set here rather than in init because the button has layout parameters only once
     * it is added to a parent. They are applied as LinearLayout.LayoutParams.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setMargins()
    }

    fun setSelectedBackgroundColor(color: Int) {
        // mutate() gives this button its own drawable state, so the color change does not spread
        // to other buttons loaded from the same resource. The casts assume the background is a
        // state list whose first child is a GradientDrawable, and they throw otherwise.
        val mutate = background.mutate() as StateListDrawable
        val containerState = mutate.constantState as DrawableContainer.DrawableContainerState
        val selectedDrawable = containerState.getChild(0) as GradientDrawable
        selectedDrawable.setColor(color)
    }

    override fun setSelectedState() {
        isSelected = true
        setTextColor(getColor(R.color.white))

    }

    override fun setUnselectedState() {
        isSelected = false
        setTextColor(getColor(R.color.citi_survey_close_question_button_unselected))
    }

    public data class ClosedAnswer(
        val content: CharSequence,
        val id: Long
    )

}
