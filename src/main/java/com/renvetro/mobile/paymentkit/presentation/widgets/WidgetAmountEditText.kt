/*
 * Turns an AppCompatEditText into a money-amount field that regroups digits as the user types,
 * shrinks its font so the amount fits, and paints a prefix to the left of the text. Setters or
 * styled attributes fill the separator, decimal and length fields. setupTextWatcher then copies
 * those values into an AmountTextWatcher, so it must run after configuration. Text, size and
 * layout changes call adjustTextSize, which binary-searches a pixel size between minTextSize and
 * textSize and caches results by text length. formatAndSetAmount rewrites the text through
 * formatWithConfigs and asks the watcher to skip that change.
 */
package com.renvetro.mobile.paymentkit.presentation.widgets

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Layout
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.ActionMode
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import app.logging2.Logger2

import com.renvetro.mobile.framework.ui.utils.KeyboardListener
import com.renvetro.mobile.payment.AppResources

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.regex.Pattern

class WidgetAmountEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatEditText(context, attrs, defStyle) {

    private val textBounds = RectF()
    /**
     * Maps text length to the pixel size found for it. A stored 0 means no entry, because
     * SparseIntArray.get returns 0 for missing keys. Only onSizeChanged, both setTextSize
     * overloads and setEnableSizeCache clear it.
     */
    private val sizeCache = SparseIntArray()
    /**
     * Requested text size in pixels. adjustTextSize uses it as the exclusive upper bound of the
     * search rather than applying it directly.
     */
    private var textSize = 0f
    /**
     * Content width in pixels, computed by adjustTextSize and read by the size tester as the wrap
     * width for StaticLayout.
     */
    private var availableWidth = 0
    private var minTextSize = 0f
    /**
     * Line limit read by the size tester. -1 means unlimited, and 1 selects the single-line
     * measurement.
     */
    private var maxLines = 0
    private var spacingMult = 1f
    private var spacingAdd = 0f
    private var sizeCacheEnabled = true
    private var decimalMarker = "."
    private var thousandSeparator = ","
    private var maxDecimalCount: Int = 2
    private var maxDigitCount = 15
    private var prefixText = ""
    /**
     * -1 means calculatePrefix has not run yet. After that it holds the left compound padding seen
     * at that moment, which onDraw subtracts from the text's left edge.
     */
    private var prefixWidth = -1f
    private var userTextWatcher: TextWatcher? = null
    /**
     * Stays null until setupTextWatcher runs, so the skip requests in formatAndSetAmount do
     * nothing before then.
     */
    private var amountWatcher: AmountTextWatcher? = null
    private lateinit var sizeTester: SizeTester
    private var autoSizeEnabled = false
    /**
     * Copy of the view's paint, created in setTypeface. The size tester changes its size and
     * letter spacing, so measuring does not alter the paint used for drawing.
     */
    private var textPaint:TextPaint? = null

    fun setDecimalMarker(decimalMarker: String?) {
        if (decimalMarker != null) {
            this.decimalMarker = decimalMarker
        }
    }

    /**
     * Null arguments keep the current value. maxDigitCount is always overwritten (15 when omitted)
     * and, unlike setMaxDigitCount, does not add the prefix length.
     */
    fun setupConfig(decimalMarker: String?, thousandSeparator: String?, decimalCount: Int?, maxDigitCount: Int = 15, prefixText: String? = "") {
        if (decimalMarker != null) {
            this.decimalMarker = decimalMarker
        }
        if (thousandSeparator != null) {
            this.thousandSeparator = thousandSeparator
        }
        if (decimalCount != null) {
            this.maxDecimalCount = decimalCount
        }

        if (prefixText != null) {
            this.prefixText = prefixText
        }
        this.maxDigitCount = maxDigitCount
    }

    fun setThousandSeparator(thousandSeparator: String?) {
        if (thousandSeparator != null) {
            this.thousandSeparator = thousandSeparator
        }
    }

    fun setDecimalCount(decimalCount: Int?) {
        if (decimalCount != null) {
            this.maxDecimalCount = decimalCount
        }
    }

    fun setPrefix(prefixText: String?) {
        if (prefixText != null) {
            this.prefixText = prefixText
        }
    }

    /**
     * Adds the prefix length to the limit, so setPrefix must run first. For example, prefix "USD"
     * with 10 gives 13.
     */
    fun setMaxDigitCount(maxDigitCount: Int?) {
        if (maxDigitCount != null) {
            var maxDigitCount = maxDigitCount
            maxDigitCount += (if (prefixText.isNullOrEmpty()) 0 else prefixText?.length ?: 0)
            this.maxDigitCount = maxDigitCount
        }
    }

    /**
     * Shows the amount in the configured format. For example, 0.0 with "." and 2 decimals gives
     * "0.00".
     */
    fun setHintText(amount: Double) {
        hint = formatWithConfigs(amount, decimalMarker, thousandSeparator, maxDecimalCount)
    }

    /**
     * Wraps the given listener so that losing focus with non-empty text first rewrites the amount
     * with full decimals. This only applies when a caller registers a listener through this
     * method.
     */
    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        super.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
            if (!hasFocus && !TextUtils.isEmpty(text.toString())) {
                formatAndSetAmount()
            }
            l?.onFocusChange(view, hasFocus)
        }
    }

    /**
     * A null watcher keeps any delegate stored earlier. The new AmountTextWatcher captures the
     * current marker, separator, decimal count and digit limit by value, so later setter calls do
     * not reach it.
     */
    fun setupTextWatcher(textWatcher: TextWatcher?) {
        if (textWatcher != null){
            userTextWatcher = textWatcher
        }
        setHintText(0.0)
        amountWatcher = AmountTextWatcher(
            this,
            userTextWatcher,
            decimalMarker,
            thousandSeparator,
            maxDecimalCount,
            maxDigitCount,
        )
        addTextChangedListener(amountWatcher)
    }

    /**
     * Text that does not parse leaves the field unchanged. skipNextChange makes the watcher's next
     * afterTextChanged return at once, so it neither reformats the fixed-decimal result nor
     * forwards that change to the delegate's afterTextChanged.
     */
    fun formatAndSetAmount() {
        val amt = toMyDoubleOrNull(text.toString(), decimalMarker, thousandSeparator)
        amt?.let {
            amountWatcher?.skipNextChange()
            setText(formatWithConfigs(it, decimalMarker, thousandSeparator, maxDecimalCount))
            text?.let { editable ->
                setSelection(editable.length)
            }
        }
    }

    /**
     * isTextWatcherCall leaves the skip flag unset, so the watcher processes the resulting change.
     * isDisableCursor leaves the cursor where setText puts it instead of moving it to the end.
     */
    fun formatAndSetAmount(amount: String, isTextWatcherCall: Boolean = false, isDisableCursor:Boolean = false) {
        val amt = toMyDoubleOrNull(amount, decimalMarker, thousandSeparator)
        amt?.let {
            if (isTextWatcherCall.not()) amountWatcher?.skipNextChange()
            setText(formatWithConfigs(it, decimalMarker, thousandSeparator, maxDecimalCount))
            if (isDisableCursor.not()) {
                text?.let { editable -> setSelection(editable.length) }
            }
        }
    }

    /**
     * Returns "" when the current text does not parse, for example when it is empty.
     */
    fun getAmountFormattedString():String {
         var amt = toMyDoubleOrNull(text.toString(), decimalMarker, thousandSeparator)
         if (amt != null) {        
           return  formatWithConfigs(amt, decimalMarker, thousandSeparator, maxDecimalCount)
        } else{
          return ""
        }
    }

    fun getAmountString(): String {
        return text.toString()
    }

    fun getAmountDouble(): Double? {
        return toMyDoubleOrNull(text.toString(), decimalMarker, thousandSeparator)
    }

    /**
     * Both separators must be exactly one character, since single() throws otherwise. Minimum and
     * maximum fraction digits are equal, so with the usual grouping of three, 1234.5 with ",", "."
     * and 2 gives "1,234.50". Extra digits are rounded by DecimalFormat's default half-even mode.
     */
    private fun formatWithConfigs(value: Double, decimalMarker: String, thousandSeparator: String, maxDecimalCount: Int): String {
        val symbols = DecimalFormatSymbols()
        symbols.decimalSeparator = decimalMarker.single()
        symbols.groupingSeparator = thousandSeparator.single()
        val format = DecimalFormat()
        format.decimalFormatSymbols = symbols
        format.isDecimalSeparatorAlwaysShown = false
        format.maximumFractionDigits = maxDecimalCount
        format.minimumFractionDigits = maxDecimalCount
        return format.format(value)
    }

    private fun toMyDoubleOrNull(value: String, decimalMarker: String, thousandSeparator: String): Double? {
        return value.replace(thousandSeparator, "").replace(decimalMarker, ".").toDoubleOrNull()
    }

    /**
     * Sums the per-glyph widths of the hint with the current paint. onDraw uses half of this width
     * to shift the prefix when an empty field is centred.
     */
    private fun calculateHintSize(): Float {
        val length = hint.toString().length
        val widths = FloatArray(length)
        paint.getTextWidths(hint.toString(), widths)
        var textWidth = 0f
        for (i in 0 until length) {
            textWidth += widths[i]
        }
        return textWidth
    }

    /**
     * Runs only while prefixWidth is -1, so a prefix set after the first measure pass does not
     * change the padding. It records the current left compound padding in prefixWidth, then sets
     * the left padding to the width of the prefix plus a space, minus that recorded value.
     */
    private fun calculatePrefix() {
        if (prefixWidth == -1f) {
            val add = "$prefixText "
            val length = add.length
            val widths = FloatArray(length)
            paint.getTextWidths(add, widths)
            var textWidth = 0f
            for (i in 0 until length) {
                textWidth += widths[i]
            }
            prefixWidth = compoundPaddingLeft.toFloat()
            setPadding((textWidth - prefixWidth).toInt(), paddingTop, paddingRight, paddingBottom)
        }
    }

    init {
        // Gives a numeric decimal keyboard without suggestions. Together with disabling long click
        // and an action-mode callback that refuses to start, this keeps the cut, copy and paste
        // menu from appearing.
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        isLongClickable = false
        customSelectionActionModeCallback = NoOpActionModeCallback()
        setOnEditorActionListener(EditorActionListener.Companion.INSTANCE)
        // The lower bound of the size search is 12sp converted to pixels.
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
        textSize = getTextSize()
        if (maxLines == 0) {
            maxLines = -1
        }
        // Returns -1 when the current text at suggestedSize fits inside availableSpace and 1 when
        // it does not. It never returns 0, so binarySearchSize always runs its loop to the end. It
        // relies on textPaint having been created by setTypeface.
        sizeTester = object : SizeTester {
            private val bounds = RectF()
            override fun onTestSize(suggestedSize: Int, availableSpace: RectF?): Int {
                val paint = textPaint!!
                paint.setTextSize(suggestedSize.toFloat())
                paint.setLetterSpacing(letterSpacing)

                var text = getText().toString()

                // A single line is measured as font spacing tall and the text's advance wide.
                // Otherwise the text is wrapped at availableWidth, and the widest line and the
                // layout height are compared with the space. More lines than maxLines counts as
                // too big.
                if (getMaxLines() == 1) {
                    bounds.bottom = paint.getFontSpacing()
                    bounds.right = paint.measureText(text)
                } else {
                    val layout = StaticLayout(text, textPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, spacingMult, spacingAdd, true)

                    if (getMaxLines() != -1 && layout.getLineCount() > getMaxLines()) {
                        return 1
                    }
                    bounds[0f, 0f, layout.width.toFloat()] = layout.height.toFloat()
                    var maxWidth = -1
                    for (i in 0 until layout.getLineCount()) {
                        if (maxWidth < layout.getLineWidth(i)) {
                            maxWidth = layout.getLineWidth(i).toInt()
                        }
                    }
                    bounds[0f, 0f, maxWidth.toFloat()] = bounds.height()
                }
                bounds.offsetTo(0f, 0f)
                return if (availableSpace == null || !availableSpace.contains(bounds)) 1 else -1
            }
        }
        // Set last so that adjustTextSize calls triggered while the superclass constructor runs
        // return before touching sizeTester, which is not yet assigned.
        autoSizeEnabled = true
        readAttributes(context, attrs)
    }

    private interface SizeTester {
        fun onTestSize(suggestedSize: Int, availableSpace: RectF?): Int
    }

    private fun reAdjust() {
        adjustTextSize()
    }

    override fun isSuggestionsEnabled(): Boolean {
        return false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val drawPrefix = "$prefixText "
        if (drawPrefix.trim().length > 0) {
            var cleft = Math.floor(layout.getLineLeft(0).toDouble())
            if ((text == null || text!!.length == 0) && gravity == Gravity.CENTER) cleft -= Math.floor((calculateHintSize() / 2).toDouble()).toFloat()
            canvas.drawText(drawPrefix, (cleft - prefixWidth).toFloat(), getLineBounds(0, null).toFloat(), paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Prefix padding is worked out after the superclass has measured, and only on the first
        // pass.
        calculatePrefix()
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
        super.onTextChanged(text, start, before, after)
        // Every edit, including the rewrites made by the amount watcher, recomputes the text size
        // for the new length.
        reAdjust()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Cached sizes depend on the view's dimensions, so they are dropped before any resize is
        // handled.
        sizeCache.clear()
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw || h != oldh) {
            reAdjust()
        }
    }

    /**
     * Stores the requested size as the search's upper bound and clears the cache instead of
     * applying the size. adjustTextSize then applies the fitted size.
     */
    override fun setTextSize(size: Float) {
        textSize = size
        sizeCache.clear()
        adjustTextSize()
    }

    override fun setTextSize(unit: Int, size: Float) {
        val c = context
        // Falls back to system resources when there is no context.
        val r = if (c == null) Resources.getSystem() else c.resources
        textSize = TypedValue.applyDimension(unit, size, r.displayMetrics)
        sizeCache.clear()
        adjustTextSize()
    }

    override fun setLineSpacing(add: Float, mult: Float) {
        super.setLineSpacing(add, mult)
        spacingMult = mult
        spacingAdd = add
        reAdjust()
    }

    /**
     * Returns this view's own record of the limit, which the size tester reads, rather than the
     * superclass value.
     */
    override fun getMaxLines(): Int {
        return maxLines
    }

    override fun setMaxLines(maxlines: Int) {
        super.setMaxLines(maxlines)
        maxLines = maxlines
        reAdjust()
    }

    override fun setSingleLine() {
        super.setSingleLine()
        maxLines = 1
        reAdjust()
    }

    override fun setSingleLine(singleLine: Boolean) {
        super.setSingleLine(singleLine)
        maxLines = if (singleLine) 1 else -1
        reAdjust()
    }

    override fun setLines(lines: Int) {
        super.setLines(lines)
        maxLines = lines
        reAdjust()
    }

    /**
     * Turning the cache off makes every adjustment run a full binary search.
     */
    fun setEnableSizeCache(enable: Boolean) {
        sizeCacheEnabled = enable
        sizeCache.clear()
        adjustTextSize()
    }

    override fun setLetterSpacing(letterSpacing: Float) {
        super.setLetterSpacing(letterSpacing)
        reAdjust()
    }

    override fun setTypeface(tf: Typeface?) {
        // Creates textPaint as a copy of the current paint the first time a typeface is set, then
        // keeps its typeface in step with the view.
        if (textPaint == null) {
            textPaint = TextPaint(paint)
        }
        textPaint?.setTypeface(tf)
        super.setTypeface(tf)
    }

    fun setMinTextSize(minTextSize: Float) {
        this.minTextSize = minTextSize
        reAdjust()
    }

    fun get_minTextSize(): Float {
        return minTextSize
    }

    /**
     * Attributes missing from the layout fall back to ",", "." and 2 decimals. Any exception while
     * reading is printed, and the current values are kept.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        try {
            val attributes = context.theme.obtainStyledAttributes(attrs, AppResources.styleable.AmountEditText, 0, 0)
            thousandSeparator = attributes.getString(AppResources.styleable.AmountEditText_thousandSeperator) ?: ","
            decimalMarker = attributes.getString(AppResources.styleable.AmountEditText_decimalMarker) ?: "."
            maxDecimalCount = attributes.getInt(AppResources.styleable.AmountEditText_maxDecimalCount, 2)
            attributes.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
    * With a size tester, adjust text size
    */
    private fun adjustTextSize() {
        // Returns early while the view has no measured width, so sizing waits for layout. The
        // height limit is the measured height minus the vertical compound padding.
        if (!autoSizeEnabled) return
        val startSize: Int = Math.round(minTextSize)
        val heightLimit: Int = getMeasuredHeight() - compoundPaddingBottom - compoundPaddingTop
        availableWidth = measuredWidth - compoundPaddingLeft - compoundPaddingRight
        if (availableWidth <= 0)return
        textBounds.right = availableWidth.toFloat()
        textBounds.bottom =  heightLimit.toFloat()

        val textSizeSearch: Int = cachedSearchSize(startSize, textSize.toInt(), sizeTester, textBounds)
        // Calls the superclass with pixel units, which bypasses this class's setTextSize override;
        // that override would replace the upper bound and clear the cache.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSearch.toFloat())
    }

    /**
    * @param start Lowest possible size for the text
    * @param end Highest possible size for the text
    * @param sizeTester Tester to do the work
    * @param availableSpace Space where text must fit
    * @return size for the text
    */
    private fun binarySearchSize(start: Int, end: Int, sizeTester: SizeTester, availableSpace: RectF): Int {
        // Searches from start to end - 1, so end itself is never tried, and if start exceeds end -
        // 1 the result is start. lo + hi ushr 1 groups as (lo + hi) ushr 1. Trace with start 12,
        // end 40, and sizes up to 30 fitting: 25 fits, 32 fails, 28 fits, 30 fits, 31 fails, and
        // 30 is returned.
        var lastBest = start
        var lo = start
        var hi = end - 1
        while (lo <= hi) {
            val mid = lo + hi ushr 1
            val midValCmp = sizeTester.onTestSize(mid, availableSpace)
            if (midValCmp < 0) {
                lastBest = lo
                lo = mid + 1
            } else if (midValCmp > 0) {
                hi = mid - 1
                lastBest = hi
            } else {
                return mid
            }
        }
        return lastBest
    }

    /**
     * Finds the mapping from cache or use binarySearch to find the mapping
     */
    private fun cachedSearchSize(start: Int, end: Int, sizeTester: SizeTester, availableSpace: RectF): Int {
        if (!sizeCacheEnabled) {
            return binarySearchSize(start, end, sizeTester, availableSpace)
        }
        // Keyed on text length only, so "1,111" and "9,999" share one size. The key also ignores
        // line spacing, max lines, letter spacing and typeface.
        var key = text.toString().length
        var size: Int = sizeCache.get(key)
        if (size != 0) {
            return size
        }
        size = binarySearchSize(start, end, sizeTester, availableSpace)
        sizeCache.put(key, size)
        return size
    }


    /**
     * Shared listener set in init. Next and Done pass the view to
     * KeyboardListener.forceCloseKeyboard and return true, which tells TextView the action was
     * handled, so its default for that action does not run. Other actions return false.
     */
    class EditorActionListener private constructor() : TextView.OnEditorActionListener {
        override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            val handled: Boolean = when (actionId) {
                EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                    KeyboardListener.forceCloseKeyboard(textView)
                    true
                }

                else -> false
            }
            return handled
        }

        companion object {
            val INSTANCE = EditorActionListener()
        }
    }

    /**
     * Returning false from onCreateActionMode cancels the action mode, so no selection toolbar is
     * shown.
     */
    private class NoOpActionModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode?) {}
    }

    /**
     * Reformats the field after each edit. It keeps the cursor's distance from the end, installs
     * input filters, fixes leading zeros and a leading marker, regroups digits and truncates
     * decimals, then forwards to the delegate watcher.
     */
    class AmountTextWatcher(
        private val editText: WidgetAmountEditText,
        private val delegate: TextWatcher?,
        private val decimalMarker: String,
        private val thousandSeparator: String,
        private val maxDecimalCount: Int,
        private val maxCharCount: Int,
    ) : TextWatcher {

        /**
         * Guards against re-entry. Each editable.replace below fires afterTextChanged again, and
         * those nested calls return early without reaching the delegate.
         */
        private var isFormatting: Boolean = false
        /**
         * Number of characters between the cursor and the end of the text before the edit. This
         * lets the cursor keep its distance from the end after separators are added or removed.
         */
        private var selectionOffset: Int = 0
        private var skipNext = false

        /**
         * The integer part may be empty, "0" or start with 1-9. It may be followed by any number
         * of separator-plus-digits groups and an optional marker plus digits. The marker is
         * escaped with a backslash; the separator is inserted unescaped.
         */
        private fun buildPattern(thousandSeparator: String, decimalMarker: String): String {
            return "^(?:|0|[1-9]\\d*\\d*)(${thousandSeparator}\\d*)*(?:\\${decimalMarker}\\d*)?$"
        }

        /**
         * Follows the InputFilter contract: null keeps the inserted text and "" drops it. Text is
         * dropped when it does not match the pattern, or when the field already holds a marker and
         * the insert is the marker itself or does not parse. For example, typing "." into "12.3"
         * is dropped. Each call is logged at error level.
         */
        private fun filterInput(
            pattern: Pattern, source: CharSequence, start: Int, end: Int,
            dest: Spanned, dstart: Int, dend: Int
        ): CharSequence? {
            Logger2.error("$source   $start  $end   $dest  $dstart  $dend")
            if (!TextUtils.isEmpty(source)) {
                val safeInputDouble =
                    source.toString().replace(thousandSeparator, "").replace(decimalMarker, ".")
                        .toDoubleOrNull()
                val safeInputMatcher = pattern.matcher(source)
                if (!safeInputMatcher.matches()) {
                    return ""
                } else if (safeInputMatcher.matches() && dest.contains(decimalMarker)) {
                    if (source == decimalMarker || safeInputDouble == null) {
                        return ""
                    }
                }
            }
            return null
        }

        /**
         * A value with exactly one marker splits into digits and decimals; otherwise the whole
         * value is grouped. Decimals are cut, not rounded, to maxDecimalCount. A trailing marker
         * is kept so typing can continue: "1234567.891" with 2 gives "1,234,567.89", and "12."
         * stays "12.".
         */
        private fun formatDigits(value: String, decimalMarker: String): String {
            // split digits and decimals
            val vParts = value.split(decimalMarker)
            var decimal: String? = null
            val digits = if (vParts.size == 2) {
                decimal = vParts[1]
                vParts[0]
            } else {
                value
            }

            // format thousand separator of digits
            var digitsWithThousandSeparator = ""
            var digitsLengthCounter = 0

            for (i in digits.length - 1 downTo 0) {
                digitsWithThousandSeparator = digits[i] + digitsWithThousandSeparator
                digitsLengthCounter++
                if (digitsLengthCounter == 3 && i > 0) {
                    digitsWithThousandSeparator = thousandSeparator + digitsWithThousandSeparator
                    digitsLengthCounter = 0
                }
            }

            return decimal?.run {
                val truncatedDecimal = if (length > maxDecimalCount) substring(0, maxDecimalCount) else this
                "$digitsWithThousandSeparator$decimalMarker$truncatedDecimal"
            } ?: digitsWithThousandSeparator
        }

        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            selectionOffset = editText.text.toString().length - editText.selectionStart
            delegate?.beforeTextChanged(charSequence, i, i1, i2)
        }

        fun skipNextChange() {
            skipNext = true
        }

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            delegate?.onTextChanged(charSequence, i, i1, i2)
        }

        override fun afterTextChanged(editable: Editable?) {
            // The flag set by skipNextChange is consumed by this one call, which also returns
            // before the delegate's afterTextChanged.
            if (skipNext) {
                skipNext = false
                return
            }
            try {
                val value = editable.toString()
                if (isFormatting) {
                    return
                }
                isFormatting = true
                if (!TextUtils.isEmpty(value)) {
                    val pattern = Pattern.compile(buildPattern(thousandSeparator, decimalMarker))

                    val dateFilter = InputFilter { source, start, end, dest, dstart, dend ->
                        filterInput(pattern, source, start, end, dest, dstart, dend)
                    }

                    fun calculateAbsoluteMaxLength(maxCharCount: Int, inputAmount: String): Int {
                        val specialChars = inputAmount.filter { it.isDigit().not() }
                        val maxLength = maxCharCount + specialChars.length
                        return maxLength
                    }

                    // The length limit is maxCharCount plus the non-digit characters already
                    // present: with 15 and "1,234.5" it is 17. These filters replace any set
                    // earlier on the editable. Editable.replace runs installed filters, so the
                    // rewrites below pass through them too.
                    editable?.filters = arrayOf(InputFilter.LengthFilter(calculateAbsoluteMaxLength(maxCharCount, editable.toString())), dateFilter)

                    if (value.startsWith(decimalMarker)) {
                        // A leading marker gets a zero in front, so ".5" becomes "0.5".
                        editable?.replace(0, editable.length, value.replaceFirst(decimalMarker, "0$decimalMarker"))
                    }
                    // Leading zeros are collapsed to one, with the rest read from the original
                    // value. For example, "0005" becomes "05" and "000" becomes "0".
                    if (value.startsWith("0") && !value.startsWith("0$decimalMarker")) {
                        var count = 0
                        while (count < value.length && value[count] == '0') {
                            count++
                        }
                        val zero = if (count == 0) value[0].toString() else value[0] + value.substring(count)
                        editable?.replace(0, editable.length, zero)
                    }
                    // Editable.replace returns the editable itself, so amountString is the field
                    // content with separators removed. It is read from editText rather than value
                    // so the rewrites above are included.
                    val amountString = editable?.replace(0, editable.length, editText.text.toString().replace(thousandSeparator, ""))
                    if (!TextUtils.equals(value, "")) {
                        val formatted = formatDigits(amountString.toString(), decimalMarker)
                        editable?.replace(0, editable.length, formatted)
                    }
                    editText.setSelection(editText.text.toString().length)
                }
                // Moves the cursor back from the end by selectionOffset. An out-of-range position
                // throws, which the catch below handles.
                editText.setSelection(editText.text.toString().length - selectionOffset)
                isFormatting = false
            } catch (e: Exception) {
                e.printStackTrace()
                // Resetting the guard here keeps one failure from blocking later formatting.
                isFormatting = false
            }
            // The delegate receives the final formatted text once per outer edit.
            delegate?.afterTextChanged(editText.text)
        }
    }

    companion object
}
