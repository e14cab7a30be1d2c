/*
 * Builds one vertical list for a rating prompt: a header row (stars or a scale), an optional
 * greeting, one row per question with a nested list of choices, and an optional comments text area
 * at the end. Row positions are not stored; getItemCount, getItemViewType and bindQuestionHolder
 * each work them out from shouldShowGreetingText, shouldShowTextArea and the question count, so
 * any change to those must be paired with the matching notify call. Callers set texts and
 * listeners through setters that store the value and rebind the affected row. Text area clear and
 * error requests are posted on the attached RecyclerView as string payloads and handled by the
 * payload onBindViewHolder. Each question keeps its answer in its own ChoiceAdapter, which allows
 * at most one selected choice and reports every select or deselect through ItemSelectedListener.
 */
package com.ralvirio.mobile.domain_common.apprating.view.QuestionsAdapter

import app.model.AppRatingPrompt
import app.model.LabelledTags

import ui.rating.CommentsViewHolder
import ui.rating.GreetingViewHolder
import ui.rating.ScaleRatingViewHolder
import ui.rating.StarRatingViewHolder
import ui.rating.TellUsViewHolder

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renvetro.mobile.framework.ui.cpb.CuToggleButtonExtended
import com.renvetro.mobile.framework.ui.cpb.textarea.CUTextArea
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.ralvirio.mobile.domain_common.R

/**
 * RecyclerView Adapter for dynamic rating questions and comments
 *
 * @param ratingType Defines the type of rating to show, CheckBox or Stars
 * @param shouldShowGreetingText Defines if greeting text should be added to the list
 * @param shouldShowTextArea Defines if comments text box should be added to the list
 * @param questionsList List of dynamic questions to display
 */
class DynamicQuestionsAdapter(
    private val ratingType: SelectRatingType,
    private val ratingCount: Int,
    private var shouldShowGreetingText: Boolean,
    private var shouldShowTextArea: Boolean,
    private var questionsList: List<LabelledTags>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Given to the star header on each bind of row 0; setStarSelectListener rebinds that row, so a
     * listener set after the first bind still reaches it.
     */
    private var starSelectListener: StarRatingViewHolder.StarRatingListener? = null
    /**
     * Given to the scale header in bindCheckBoxHeader; setCheckBoxSelectListener rebinds row 0 for
     * the same reason.
     */
    private var checkBoxSelectListener: ScaleRatingViewHolder.ScaleRatingListener? = null
    /**
     * Shared by every ChoiceAdapter and ChoiceViewHolder; it receives each select and deselect of
     * any question's choices without a question index, so it reports events rather than an overall
     * answer.
     */
    private var itemSelectedListener: ItemSelectedListener? = null
    /**
     * Stored only while the text area is shown (see setTextWatcher) and added to the comments
     * EditText on a full bind.
     */
    private var textWatcher: TextWatcher? = null
    /**
     * Supplies the error message; while it is null or its errorMessage is empty, neither the full
     * bind nor the SHOW_ERROR payload shows an error.
     */
    private var textAreaModel: AppRatingPrompt? = null
    /**
     * Lets a full rebind of the comments row, after scrolling or a notify without payload, show
     * the error again; showError sets it and hideError clears it.
     */
    private var showingError = false

    /**
     * Set in onAttachedToRecyclerView. While it is null, the posted notifications in
     * clearTextArea, hideError, showError and setFloatingLabelText are skipped, although showError
     * and hideError still change showingError.
     */
    private var recyclerView: RecyclerView? = null

    // Texts for Greeting and Header
    private var greetingText = ""
    /**
     * Left and right labels of the scale header, read only in bindCheckBoxHeader.
     */
    private var leftStringText = ""
    private var rightStringText = ""

    /**
     * Read only in bindTextAreaHolder, so it appears once the comments row is bound.
     */
    private var floatingLabelText = ""

    /**
     * One ChoiceAdapter per question, at the same index as in questionsList. Because the adapters
     * live here and not in the view holders, a question's selection survives recycling of its row;
     * callers read answers with getSelectedChoice on these.
     */
    val choiceAdapters = mutableListOf<ChoiceAdapter>()

    init {
        // With a null list no choice adapters are made and there are no question rows.
        questionsList?.forEachIndexed { index, question ->
            choiceAdapters.add(index, ChoiceAdapter(question.tags))
        }
    }

    /** Binds greeting holder with relevant data */
    private fun bindGreetingHolder(holder: GreetingViewHolder) {
        with(holder.greetingText) {
            text = greetingText
            visibility = View.VISIBLE
        }
    }

    /** Binds question holder with relevant data */
    private fun bindQuestionHolder(holder: TellUsViewHolder, position: Int) {
        // Questions start after the header, and after the greeting too when it is shown. Example:
        // with the greeting shown the offset is 2, so position 2 maps to question 0 and position 4
        // to question 2.
        val greetingOffset = if (shouldShowGreetingText) 2 else 1
        val questionIndex = position - greetingOffset
        if (questionIndex >= 0 && questionsList != null) {
            // A position that fails these bounds checks leaves the holder showing whatever it was
            // bound to before.
            if (questionsList!!.size > questionIndex && choiceAdapters.size > questionIndex) {
                with(questionsList!![questionIndex]) {
                    holder.tellUsText.text = this.name
                    // Reusing the stored ChoiceAdapter keeps that question's selection; setting it
                    // also runs ChoiceAdapter.onAttachedToRecyclerView on the nested list.
                    holder.choicesRecyclerView.adapter = choiceAdapters[questionIndex]
                }
            }
        }
    }

    /** Binds header holder with relevant data */
    private fun bindStarHeaderHolder(holder: StarRatingViewHolder) {
        holder.listener = starSelectListener
    }

    /** Binds comments holder with relevant data */
    private fun bindTextAreaHolder(holder: CommentsViewHolder) {
        with(holder.commentsText) {
            // Full setup of the comments area: transparent right icon, the stored floating label,
            // and the ENABLED state with empty texts.
            setRightIcon(ColorDrawable(Color.TRANSPARENT))
            setFloatingLabelText(this@DynamicQuestionsAdapter.floatingLabelText)
            setState(CUTextArea.ComponentState.ENABLED, "", "")
            // Plain multi-line text with keyboard suggestions turned off.
            getEditText().inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            // Removes the characters listed in blockCharacterSet from typed or pasted input.
            addInputFilter(getEditText(), holder)
            textWatcher?.let {
                getEditText().addTextChangedListener(it)
            }
            // On a full bind the error shows only while showingError is set, a non-empty message
            // exists and the text is empty after trimming, so a field holding only spaces still
            // shows it.
            if (showingError && textAreaModel != null &&
                textAreaModel?.errorMessage?.isNotEmpty()!! &&
                getEditText().text.toString().trim().isEmpty()
            ) {
                showError(textAreaModel?.errorMessage!!)
            }
        }
    }

    /** Adds an input filter for comments Text Area to avoid special characters */
    private fun addInputFilter(editText: EditText, holder: CommentsViewHolder) {
        val filter =
            InputFilter { source, start, end, dest, dstart, dend ->
                var filtered: String? = ""
                // Any character in this string is removed from input.
                val blockCharacterSet = "!@#\$%^&*()_+-=[]{}\\;’:/<>?'\""
                // A single typed character that is blocked is replaced by nothing, so the
                // keystroke is dropped.
                if (source != null && source.length == 1 && blockCharacterSet.contains("" + source)) {
                    filtered = ""
                } else if (source != null && source.length > 1) {
                    for (i in 0 until source.length) {
                        if (!blockCharacterSet.contains("" + source[i])) {
                            filtered += "" + source[i]
                        }
                    }
                } else {
                    // Returning null makes the EditText keep the source unchanged; this covers one
                    // allowed character and an empty source, as when text is deleted.
                    filtered = null
                }
                filtered
            }
        val filterArray = holder.commentsText.getEditText().filters
        // Appending keeps the filters already set on the EditText instead of replacing them.
        holder.commentsText.getEditText().filters = filterArray + filter
    }

    /**
     * Row 1 is the greeting slot; the first call while it is hidden turns the flag on and inserts
     * the row, later calls only rebind it.
     */
    fun setGreetingText(text: String) {
        greetingText = text
        if (shouldShowGreetingText) {
            notifyItemChanged(1)
        } else {
            shouldShowGreetingText = true
            notifyItemInserted(1)
        }
    }

    fun setItemSelectedListener(itemSelectedListener: ItemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener
    }

    fun setHeaderLabels(leftStringText: String, rightStringText: String) {
        this.leftStringText = leftStringText
        this.rightStringText = rightStringText
        // Only the scale header shows these labels, so row 0 is rebound only for that type; with
        // stars the values are stored but never read.
        if (ratingType == SelectRatingType.NPS_CHECKBOX) {
            notifyItemChanged(0)
        }
    }

    /** Sets list of dynamic rating questions */
    fun setQuestions(questionsList: List<LabelledTags>) {
        // Replaces every choice adapter, so earlier selections are lost; notifyDataSetChanged
        // rebinds all rows because the count and positions may all change.
        this.questionsList = questionsList
        choiceAdapters.clear()
        questionsList.forEachIndexed { index, question ->
            choiceAdapters.add(index, ChoiceAdapter(question.tags))
        }
        notifyDataSetChanged()
    }

    fun getQuestions(): List<LabelledTags>? = questionsList

    /**
     * Sets interface listener to listen for star selection
     * @param starSelectListener
     */
    fun setStarSelectListener(starSelectListener: StarRatingViewHolder.StarRatingListener) {
        this.starSelectListener = starSelectListener
        // Row 0 is a star header only for APP_RATING_STAR, so other types just store the listener.
        if (ratingType == SelectRatingType.APP_RATING_STAR) {
            notifyItemChanged(0)
        }
    }

    /** Sets a Text Watcher for Comments Text Area to listen for edits */
    fun setTextWatcher(textWatcher: TextWatcher) {
        // When the text area is hidden the watcher is dropped, not kept; it has to be set again
        // after setTextAreaVisible(true).
        if (shouldShowTextArea) {
            this.textWatcher = textWatcher
            notifyItemChanged(itemCount - 1)
        }
    }

    /** Returns total count of items to show on Recycler Views */
    override fun getItemCount(): Int {
        // Example: 3 questions, greeting and text area give 3 + 1 + 1 plus 1 for the header, 6
        // rows: 0 header, 1 greeting, 2 to 4 questions, 5 comments.
        var count = questionsList?.size ?: 0
        if (shouldShowGreetingText) {
            count++
        }
        if (shouldShowTextArea) {
            count++
        }
        return count + 1
    }

    /** Decides and returns the view type for a position */
    override fun getItemViewType(position: Int): Int {
        with(position) {
            return when {
                // Row 0 is always a header, and its kind depends only on ratingType.
                this == 0 -> {
                    when (ratingType) {
                        SelectRatingType.NPS_CHECKBOX -> {
                            VIEW_TYPE_HEADER_CHECKBOX
                        }
                        SelectRatingType.APP_RATING_STAR -> {
                            VIEW_TYPE_HEADER_STAR
                        }
                    }
                }
                // Checked before the comments case, so with greeting and text area but no
                // questions (3 rows) row 1 is the greeting and row 2 the comments.
                this == 1 && shouldShowGreetingText -> {
                    VIEW_TYPE_GREETING
                }
                // When the text area is hidden the last row falls through to a question.
                this == itemCount - 1 && shouldShowTextArea -> {
                    VIEW_TYPE_COMMENTS
                }
                else -> {
                    VIEW_TYPE_QUESTIONS
                }
            }
        }
    }

    /** Clears text in Text Area */
    fun clearTextArea() {
        // Without an attached RecyclerView nothing is cleared.
        recyclerView ?: return
        if (shouldShowTextArea) {
            recyclerView?.post {
                // The payload makes the partial bind below empty the EditText without redoing the
                // full setup; itemCount is read when the posted block runs.
                notifyItemChanged(itemCount - 1, "CLEAR_TEXT")
            }
        }
    }

    fun selectionState(select: Boolean): Boolean = select

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // Replaces any layout manager set before attaching with a vertical LinearLayoutManager.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }

    /**
     * Full bind, reached directly or through super from the payload overload when no payload is
     * handled.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_HEADER_CHECKBOX -> {
                bindCheckBoxHeader(holder as ScaleRatingViewHolder)
            }
            VIEW_TYPE_HEADER_STAR -> {
                bindStarHeaderHolder(holder as StarRatingViewHolder)
            }
            VIEW_TYPE_GREETING -> {
                bindGreetingHolder(holder as GreetingViewHolder)
            }
            VIEW_TYPE_QUESTIONS -> {
                bindQuestionHolder(holder as TellUsViewHolder, position)
            }
            VIEW_TYPE_COMMENTS -> {
                bindTextAreaHolder(holder as CommentsViewHolder)
            }
        }
    }

    /** Decides and creates relevant holder for a view type */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each view type gets its own layout and holder; both header holders also receive
        // ratingCount.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER_CHECKBOX -> {
                val view = inflater.inflate(
                    R.layout.layout_rating_checkbox_header,
                    parent,
                    false,
                )
                ScaleRatingViewHolder(view, ratingCount)
            }
            VIEW_TYPE_HEADER_STAR -> {
                val view = inflater.inflate(R.layout.layout_rating_star_header, parent, false)
                StarRatingViewHolder(view, ratingCount)
            }
            VIEW_TYPE_GREETING -> {
                val view = inflater.inflate(R.layout.layout_rating_greeting_text, parent, false)
                GreetingViewHolder(view)
            }
            VIEW_TYPE_COMMENTS -> {
                val view = inflater.inflate(R.layout.layout_rating_text_area, parent, false)
                CommentsViewHolder(view)
            }
            VIEW_TYPE_QUESTIONS -> {
                val view = inflater.inflate(R.layout.layout_rating_question_set, parent, false)
                TellUsViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.layout_rating_star_header, parent, false)
                StarRatingViewHolder(view, ratingCount)
            }
        }
    }

    /**
     * Reports the flag, which showError sets even when no RecyclerView is attached.
     */
    fun isShowingError(): Boolean = showingError

    /** Hides error display on Text Area */
    fun hideError() {
        // With no text area the flag is left as it is and nothing is posted.
        if (shouldShowTextArea) {
            showingError = false
            recyclerView?.post {
                notifyItemChanged(itemCount - 1, "HIDE_ERROR")
            }
        }
    }

    fun setTextAreaModel(model: AppRatingPrompt) {
        textAreaModel = model
    }

    /** Displays error on Text Area */
    fun showError(): Boolean {
        // Returns false with no text area. True only means the request was posted; the error
        // appears only if the SHOW_ERROR checks below pass.
        if (shouldShowTextArea) {
            showingError = true
            recyclerView?.post {
                notifyItemChanged(itemCount - 1, "SHOW_ERROR")
            }
            return true
        }
        return false
    }

    /**
     * Hides/shows Text Area on the RecyclerView
     * @param show True shows Text Area
     */
    fun setTextAreaVisible(show: Boolean) {
        if (show) {
            if (!shouldShowTextArea) {
                shouldShowTextArea = true
                // The flag is set first so itemCount already counts the new row: with 2 questions
                // and no greeting the count becomes 4 and row 3 is inserted.
                notifyItemInserted(itemCount - 1)
            }
        } else {
            if (shouldShowTextArea) {
                // Notified before clearing the flag so itemCount - 1 still points at the comments
                // row being removed.
                notifyItemRemoved(itemCount - 1)
                shouldShowTextArea = false
            }
        }
    }

    fun setCheckBoxSelectListener(checkBoxSelectListener: ScaleRatingViewHolder.ScaleRatingListener) {
        this.checkBoxSelectListener = checkBoxSelectListener
        // Row 0 is a scale header only for NPS_CHECKBOX.
        if (ratingType == SelectRatingType.NPS_CHECKBOX) {
            notifyItemChanged(0)
        }
    }

    fun setFloatingLabelText(text: String) {
        floatingLabelText = text
        // Posted to the last row whatever shouldShowTextArea is; when no text area is shown, that
        // row, a question or the header, is simply rebound.
        recyclerView?.post {
            notifyItemChanged(itemCount - 1)
        }
    }

    private fun bindCheckBoxHeader(holder: ScaleRatingViewHolder) {
        // The scale header shows the labels from setHeaderLabels and reports selections to
        // checkBoxSelectListener.
        holder.ratingText1.text = leftStringText
        holder.ratingText2.text = rightStringText
        holder.listener = checkBoxSelectListener
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        if (payloads.isNotEmpty()) {
            // Only the first payload is read; every payload this adapter sends to itself is one of
            // the three strings below, so the cast holds for them.
            when (payloads[0] as String) {
                "CLEAR_TEXT" -> {
                    // The view type is checked because the last row may no longer be the comments
                    // row when the posted notify runs.
                    if (holder.itemViewType == VIEW_TYPE_COMMENTS) {
                        (holder as CommentsViewHolder).commentsText.getEditText().setText("")
                    }
                    return
                }
                "SHOW_ERROR" -> {
                    // Unlike the full bind, the text is not trimmed here, so a field holding only
                    // spaces gets no error.
                    if (holder.itemViewType == VIEW_TYPE_COMMENTS &&
                        textAreaModel != null &&
                        textAreaModel?.errorMessage?.isNotEmpty()!! &&
                        (holder as CommentsViewHolder).commentsText.getEditText().text.toString().isEmpty()
                    ) {
                        with(holder) {
                            commentsText.showError(textAreaModel?.errorMessage!!)
                        }
                    }
                    return
                }
                "HIDE_ERROR" -> {
                    if (holder.itemViewType == VIEW_TYPE_COMMENTS) {
                        (holder as CommentsViewHolder).commentsText.hideError()
                    }
                    return
                }
            }
        }
        // No payload or an unknown string falls back to super, which runs the full bind.
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Inner so it can reach the outer adapter's itemSelectedListener and selectionState.
     */
    inner class ChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val choicesContainer: LinearLayout = itemView.findViewById(R.id.ll_choices_item)
        val choiceText: TextView = itemView.findViewById(R.id.choice_item_text)
        private val rightToggleContainer: LinearLayout = itemView.findViewById(R.id.ll_right_toggle_button)
        private val toggleButton: CuToggleButtonExtended = itemView.findViewById(R.id.choice_toggle_button)

        /**
         * Regular font is the unselected look.
         */
        init {
            choiceText.typeface = ResourcesCompat.getFont(itemView.context, com.renvetro.mobile.framework.ui.R.font.citiinterstateregular)
        }

        /**
         * Switches the font between bold and regular, sets the toggle to match and reports the
         * value to the listener on every call, even when the row already had that state.
         */
        fun setSelectedState(select: Boolean) {
            if (select) {
                selectionState(select)
                choiceText.typeface = ResourcesCompat.getFont(itemView.context, com.renvetro.mobile.framework.ui.R.font.citiinterstatebold)
                toggleButton.setDefaultClick(true)
                itemSelectedListener?.onItemSelected(select)
            } else {
                choiceText.typeface = ResourcesCompat.getFont(itemView.context, com.renvetro.mobile.framework.ui.R.font.citiinterstateregular)
                toggleButton.setDefaultClick(false)
                itemSelectedListener?.onItemSelected(select)
            }
        }
    }

    /**
     * Holds the choices of one question and keeps at most one of them selected in selectedIndex,
     * with -1 meaning none.
     */
    inner class ChoiceAdapter(private val choices: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var selectedIndex = -1

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val choiceHolder = holder as ChoiceViewHolder
            choiceHolder.choiceText.text = choices[position]
            // Restores the selected look when the selected row binds again; the listener hears
            // true twice here, once from setSelectedState and once directly.
            if (position == selectedIndex) {
                choiceHolder.setSelectedState(true)
                itemSelectedListener?.onItemSelected(true)
            }
            // Toggles this choice and deselects the previously selected one
            choiceHolder.choicesContainer.setOnClickListener {
                // Example: with row 1 selected, tapping row 3 queues a deselect of row 1, sets
                // selectedIndex to 3 and makes row 3 bold; tapping row 3 again queues its own
                // deselect and resets selectedIndex to -1.
                val prevSelectedIndex = selectedIndex
                if (prevSelectedIndex != -1) {
                    // Queued as a payload; when it is processed, that row runs the "deselect"
                    // branch in the payload overload.
                    notifyItemChanged(prevSelectedIndex, "deselect")
                }
                // position is the value captured when this row was bound.
                if (position == selectedIndex) {
                    selectedIndex = -1
                    choiceHolder.setSelectedState(false)
                } else {
                    selectedIndex = position
                    choiceHolder.setSelectedState(true)
                }
            }
            // Rounds the corners of the first and last choice rows.
            applyRoundedBackground(holder, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.layout_rating_choice_item, parent, false)
            return ChoiceViewHolder(view)
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            // The question row sets this adapter on its nested list on each bind, so without this
            // check every rebind would add another spacing decoration.
            if (recyclerView.itemDecorationCount <= 0) {
                recyclerView.addItemDecoration(SpacingDecoration())
            }
        }

        override fun getItemCount(): Int = choices.size

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: List<Any>,
        ) {
            // When selection moves from row 1 to row 3, row 1's deselect sends false and then
            // true, so the listener's last value is true; after deselecting the only selection,
            // selectedIndex is -1 and only false is sent.
            if (payloads.isNotEmpty()) {
                when (payloads[0] as String) {
                    "deselect" -> {
                        (holder as ChoiceViewHolder).setSelectedState(false)
                        // Another choice of this question is now selected, so report a selection.
                        if (selectedIndex != -1) {
                            itemSelectedListener?.onItemSelected(true)
                        }
                    }
                    else -> onBindViewHolder(holder, position)
                }
            } else {
                onBindViewHolder(holder, position)
            }
        }

        fun getSelectedChoice(): String {
            // Returns an empty string when nothing is selected.
            return if (selectedIndex > -1 && selectedIndex < choices.size) {
                choices[selectedIndex]
            } else {
                ""
            }
        }

        /** Rounds the top corners of the first item and the bottom corners of the last item */
        fun applyRoundedBackground(holder: RecyclerView.ViewHolder, position: Int) {
            val cornerRadius = DisplayUtils.dpToPx(holder.itemView.context, 8f).toFloat()
            // RoundRectShape takes x and y radius pairs for top-left, top-right, bottom-right and
            // bottom-left; zeros give square corners, as for middle rows.
            val outerR = FloatArray(8) { 0f }
            var shape: RoundRectShape?
            when (position) {
                // Position 0 is matched first, so a question with one choice gets only its top
                // corners rounded.
                0 -> {
                    outerR[0] = cornerRadius
                    outerR[1] = cornerRadius
                    outerR[2] = cornerRadius
                    outerR[3] = cornerRadius
                    shape = RoundRectShape(outerR, null, null)
                }
                itemCount - 1 -> {
                    outerR[4] = cornerRadius
                    outerR[5] = cornerRadius
                    outerR[6] = cornerRadius
                    outerR[7] = cornerRadius
                    shape = RoundRectShape(outerR, null, null)
                }
                else -> {
                    shape = RoundRectShape(outerR, null, null)
                }
            }
            val shapeDrawable = ShapeDrawable(shape)
            // Every choice row gets a white fill, whatever its corners.
            shapeDrawable.paint.color = Color.WHITE
            holder.itemView.background = shapeDrawable
        }
    }

    /**
     * Adds a gap above every row of a nested choice list, the first row included.
     */
    class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // 1dp in pixels from the system display metrics, truncated by toInt: at density 2.75
            // it becomes 2.75 and then 2.
            val dpVal = dpToPx(1f)
            outRect.top = dpVal.toInt()
        }

        fun dpToPx(dp: Float): Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Resources.getSystem().displayMetrics,
        )
    }

    /**
     * Called with true on each selection and false on each deselection of any choice in any
     * question.
     */
    interface ItemSelectedListener {
        fun onItemSelected(selected: Boolean)
    }

    /**
     * View type ids from getItemViewType, switched on in onCreateViewHolder and onBindViewHolder;
     * they only need to be distinct.
     */
    companion object {
        // Item view types
        private const val VIEW_TYPE_HEADER_CHECKBOX = 1
        private const val VIEW_TYPE_HEADER_STAR = 2
        private const val VIEW_TYPE_GREETING = 3
        private const val VIEW_TYPE_QUESTIONS = 4
        private const val VIEW_TYPE_COMMENTS = 5
    }

    /**
     * Defines the rating type
     * NPS_CHECKBOX - Checkbox selection
     * APP_RATING_STAR - Star rating
     */
    enum class SelectRatingType {
        /**
         * Chooses the scale header, which shows the labels from setHeaderLabels and uses
         * checkBoxSelectListener.
         */
        NPS_CHECKBOX,
        /**
         * Chooses the star header, which is bound only with starSelectListener.
         */
        APP_RATING_STAR,
    }
}
