/*
 * An amount-entry field that limits typing to a number with a decimal marker and regroups the
 * integer part with a thousand separator on every edit. It draws a prefix string to the left of
 * the text and picks the largest font size that fits. Configuration set through setupConfig or the
 * setters is copied into an AmountTextWatcher when setupTextWatcher runs, so later setter calls do
 * not reach that watcher. Every text change calls reAdjust, which binary-searches a pixel size
 * through the TextSizeTester and caches the result per text length. Losing focus rewrites the text
 * with fixed decimals, and ignoreNextChange keeps the watcher from reprocessing that rewrite.
 */
package com.renvetro.mobile.framework.ui.views

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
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
import android.widget.TextView.OnEditorActionListener
import androidx.appcompat.widget.AppCompatEditText
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.utils.KeyboardListener
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.regex.Pattern

class WidgetAmountEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0) : AppCompatEditText(context, attrs, defStyle) {
    companion object {
        /**
         * Sentinel for _maxLines meaning there is no line cap; the size tester checks the line
         * count only when maxLines differs from it.
         */
        private const val NO_LINE_LIMIT = -1
    }

    /**
     * Stays null until setupTextWatcher runs, so ignoreNextChange calls from formatAndSetAmount do
     * nothing before then.
     */
    private var amountTextWatcher: AmountTextWatcher? = null

    /**
     * Caller-supplied watcher; AmountTextWatcher forwards beforeTextChanged, onTextChanged and
     * afterTextChanged to it.
     */
    private var _textWatcher: TextWatcher? = null


    /**
     * Only setTypeface creates this copy of the view's paint. onTestSize dereferences it with !!,
     * so a typeface must have been applied before a size search runs.
     */
    private var textPaint: TextPaint? = null

    /**
     * Reused bounds of the text area with its origin at zero: right is the width limit and bottom
     * is the height limit.
     */
    private val _availableSpaceRect= RectF()

    /**
     * Mirrors setLineSpacing so the StaticLayout used in multi-line measurement spaces lines as
     * the view does.
     */
    private var _spacingMult = 1.0f
    private var _spacingAdd = 0.0f

    private var _enableSizeCache = true

    private var _decimalMarker= "."

    private var _thousandSepartor= ","

    private var _maxDecimalCount= 2

    private var _maxDigitCount= 15

    private var _prefixText= ""

    /**
     * Maps text length to the size found for it. SparseIntArray.get returns 0 for a missing key,
     * so 0 is read as "not cached". The cache is cleared on size changes, text-size changes and
     * cache toggling.
     */
    private val _textCachedSizes = SparseIntArray()

    /**
     * -1 means calculatePrefix has not run yet. After its first run this holds the compound left
     * padding, and that value blocks any later recalculation.
     */
    private var _originalLeftPadding: Float = -1F

    /**
     * Lower bound of the size search, in pixels.
     */
    private var _minTextSize: Float = 0F

    /**
     * Upper bound of the size search, in pixels; the setTextSize overrides replace it instead of
     * applying a size directly.
     */
    private var _maxTextSize: Float = 0F

    /**
     * Mirrors the line limit because getMaxLines is overridden to return it; 0 means no value was
     * set.
     */
    private var _maxLines: Int = 0

    /**
     * Text-area width computed in adjustTextSize and used as the StaticLayout width.
     */
    private var _widthLimit: Int = 0

    /**
     * Kotlin runs this class's initializers only after the superclass constructor, which may call
     * the overridden setters. This flag stays false until the end of init, so those early calls
     * skip the size search.
     */
    private var _initiallized: Boolean = false

    private val _sizeTester: WidgetAmountEditText.TextSizeTester

    init {

        // A numeric input class with the decimal flag brings up a number keyboard that also offers
        // a decimal point.
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // With long-click disabled and the no-op action-mode callback, no selection or clipboard
        // menu appears.
        isLongClickable =false
        customSelectionActionModeCallback = NoOpActionModeCallback()
        setOnEditorActionListener(EditorActionListener)

        // using 12sp as the minimal font size
        _minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)

        // textSize already reflects any size set in XML, in pixels, and becomes the largest size
        // the fit may choose.
        _maxTextSize = textSize

        if (_maxLines == 0)
            // no value was assigned during construction
            _maxLines = NO_LINE_LIMIT

        // prepare size tester:
        _sizeTester = object : WidgetAmountEditText.TextSizeTester {
            val textRect = RectF()

            // Returns 1 when the text at suggestedSize does not fit and -1 when it does; it never
            // returns 0, so binarySearch always runs until its range is empty.
            override fun onTestSize(suggestedSize: Int, availableSPace: RectF?): Int {
                textPaint!!.textSize = suggestedSize.toFloat()
                // Copies the view's letter spacing so that measured widths match the drawn text.
                textPaint!!.letterSpacing = letterSpacing;
                val text = this@WidgetAmountEditText.text.toString()
                // maxLines resolves to the overridden getter, so this reads _maxLines.
                val singleline = if (this@WidgetAmountEditText.maxLines == 1) true else false

                // On a single line the height is one font spacing and the width is the measured
                // width of the whole string.
                if (singleline) {
                    textRect.bottom = textPaint!!.fontSpacing
                    textRect.right = textPaint!!.measureText(text)
                } else {
                    // On multiple lines the text is laid out at _widthLimit. Any layout with more
                    // lines than the limit counts as too big, whatever its height.
                    val layout = StaticLayout(text, textPaint, _widthLimit, Layout.Alignment.ALIGN_NORMAL, _spacingMult, _spacingAdd, true)

                    if (this@WidgetAmountEditText.maxLines != NO_LINE_LIMIT && layout.lineCount > this@WidgetAmountEditText.maxLines)
                        return 1

                    textRect.bottom = layout.getHeight().toFloat()
                    // Takes the width of the widest laid-out line as the text width.
                    var maxWidth = -1
                    for (i in 0 until layout.lineCount) {
                        if (maxWidth < layout.getLineWidth(i))
                            maxWidth = layout.getLineWidth(i).toInt()
                    }
                    textRect.right = maxWidth.toFloat()
                }

                // Moves the rect to the origin so that contains compares it against the available
                // area, which also starts at 0,0.
                textRect.offsetTo(0f, 0f)
                return if (availableSPace == null || !availableSPace.contains(textRect)) 1 else -1
            }

        }

        _initiallized = true
        readAttributes(context, attrs)
    }

    /**
     * Measures the prefix plus one space by summing per-character widths. It stores the current
     * compound left padding and sets the left padding to the prefix width minus that value. For
     * example, a 40px prefix with 10px compound padding gives a left padding of 30px. It runs only
     * once, so prefix changes after the first measure do not change the padding.
     */
    private fun calculatePrefix() {
        if (this._originalLeftPadding == -1F){
            var prefixStringSize: Float = 0F
            val prefixString = this._prefixText + " "
            val charsPrefixWidths = FloatArray(prefixString.length)
            paint.getTextWidths(prefixString, charsPrefixWidths)
            charsPrefixWidths.forEach {
                prefixStringSize += it
            }
            this._originalLeftPadding = compoundPaddingLeft.toFloat()
            setPadding(((prefixStringSize) - this._originalLeftPadding).toInt(),
                paddingTop,
                paddingRight,
                paddingBottom)
        }

    }

    /**
     * Sums the per-character widths of the hint. onDraw uses this to shift the prefix when the
     * empty field is centered.
     */
    private fun calculateHintSize(): Float {
        var hintStringSize: Float = 0F
        val charsHintWidths = FloatArray(hint.toString().length)
        paint.getTextWidths(hint.toString(), charsHintWidths)
        charsHintWidths.forEach {
            hintStringSize += it
        }
        return hintStringSize
    }

    /**
     * The cache key is only the text length, so strings of equal length share a size. For example,
     * "1,234" and "9,999" both use key 5.
     */
    private fun efficientTextSizeSearch(start: Int, end: Int, sizeTester: WidgetAmountEditText.TextSizeTester, availableSpace: RectF?): Int {
        if (!_enableSizeCache)
            return binarySearch(start, end, sizeTester, availableSpace)

        val key = text.toString().length

        var size = _textCachedSizes.get(key)
        if (size != 0)
            return size

        size = binarySearch(start, end, sizeTester, availableSpace)
        _textCachedSizes.put(key, size)

        return size
    }

    /**
     * Reads the separator, decimal marker and decimal count from the AmountEditText styleable and
     * falls back to the constants when an attribute is missing. Digit limit and prefix are not
     * read here. An exception is printed, and the defaults stay in place.
     */
    private fun readAttributes(context: Context?, attrs: AttributeSet?) {


        try {

            val a = context!!.theme.obtainStyledAttributes(
                attrs, AppResources.styleable.AmountEditText, 0, 0
            )

            _thousandSepartor = a.getString(AppResources.styleable.AmountEditText_thousandSeperator) ?: AmountEditTextConstants.DEFAULT_THOUSAND_SEPARATOR
            _decimalMarker = a.getString(AppResources.styleable.AmountEditText_decimalMarker) ?: AmountEditTextConstants.DEFAULT_DECIMAL_MARKER
            _maxDecimalCount = a.getInt(AppResources.styleable.AmountEditText_maxDecimalCount, AmountEditTextConstants.DEFAULT_DECIMAL_COUNT)
            a.recycle()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * single() requires the marker and the separator to be exactly one character each, otherwise
     * it throws. Because the minimum and maximum fraction digits are equal, 1234.5 with "." and
     * "," and 2 decimals gives "1,234.50" under a default pattern that groups by three.
     */
    private fun formatWithConfigs(amount: Double, decimalMarker: String, thousandSeparator: String, decimalCount: Int): String {
        val decimalFormatSymbols = DecimalFormatSymbols()
        decimalFormatSymbols.decimalSeparator = decimalMarker.single()
        decimalFormatSymbols.groupingSeparator = thousandSeparator.single()
        val numberFormat = DecimalFormat()
        numberFormat.decimalFormatSymbols = decimalFormatSymbols
        numberFormat.isDecimalSeparatorAlwaysShown = false
        numberFormat.maximumFractionDigits = decimalCount
        numberFormat.minimumFractionDigits = decimalCount
        return numberFormat.format(amount)
    }

    /**
     * Strips separators, then turns the marker into "." before parsing, so "1,234.5" becomes
     * 1234.5. Empty or malformed text returns null.
     */
    private fun toMyDoubleOrNull(content: String, decimalMarker: String, thousandSeparator: String): Double? {
        return content.replace(thousandSeparator,"").replace(decimalMarker,".").toDoubleOrNull()
    }

    /**
     * Fits the font to the measured size minus the compound paddings. It does nothing before init
     * finishes or while the width is not yet positive, for example before the first layout.
     */
    private fun adjustTextSize() {

        if (!_initiallized)
            return

        val startSize = Math.round(_minTextSize)
        val heightLimit = measuredHeight - compoundPaddingBottom - compoundPaddingTop
        _widthLimit = measuredWidth - compoundPaddingLeft - compoundPaddingRight

        if (_widthLimit <= 0)
            return

        _availableSpaceRect.right = _widthLimit.toFloat()
        _availableSpaceRect.bottom = heightLimit.toFloat()

        // Calls super.setTextSize so that the override does not overwrite _maxTextSize or clear
        // the cache with the size just found.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, efficientTextSizeSearch(startSize, _maxTextSize.toInt(), _sizeTester, _availableSpaceRect).toFloat())

    }

    fun canPaste(): Boolean {
        // Do not allow pasting.
        return false
    }

    /**
     * Returns null when the text is empty or does not parse.
     */
    fun getAmountDouble(): Double? {
        return toMyDoubleOrNull(text.toString(),_decimalMarker,_thousandSepartor)
    }

    /**
     * Raw text, including separators and any partial decimal.
     */
    fun getAmountString(): String {
        return text.toString()
    }

    /**
     * Same value as getAmountDouble but formatted with fixed decimals; returns blank when the text
     * does not parse.
     */
    fun getAmountFormattedString(): String {
        val formattedAmount = toMyDoubleOrNull(text.toString(),_decimalMarker,_thousandSepartor)
        if (formattedAmount != null) {
            return formatWithConfigs(
                formattedAmount,
                _decimalMarker,
                _thousandSepartor,
                _maxDecimalCount
            )
        }
        return AmountEditTextConstants.BLANK_CONTENT
    }

    /**
     * Reformats the current text in place. ignoreNextChange makes the watcher skip the resulting
     * afterTextChanged once, and the cursor moves to the end. Text that does not parse is left
     * unchanged.
     */
    fun formatAndSetAmount(){
        val formattedAmount = toMyDoubleOrNull(text.toString(),_decimalMarker,_thousandSepartor)
        if (formattedAmount != null) {
            amountTextWatcher?.ignoreNextChange()
            setText(formatWithConfigs(formattedAmount,_decimalMarker,_thousandSepartor,_maxDecimalCount))
            text?.let { setSelection(it.length) }
        }
    }

    /**
     * isTextWatcherCall leaves the watcher's skip flag unset, and isDisableCursor leaves the
     * cursor where setText put it.
     */
    fun formatAndSetAmount(amount: String,isTextWatcherCall: Boolean = false,isDisableCursor: Boolean = false) {
        val formattedAmount = toMyDoubleOrNull(amount,_decimalMarker,_thousandSepartor)
        if (formattedAmount != null) {
            if (!isTextWatcherCall) {
                amountTextWatcher?.ignoreNextChange()
            }
            setText(formatWithConfigs(formattedAmount,_decimalMarker,_thousandSepartor,_maxDecimalCount))
            if (!isDisableCursor) {
                text?.let { setSelection(it.length) }
            }
        }
    }

    override fun getMaxLines(): Int {
        return _maxLines
    }

    fun get_minTextSize(): Float {
        return _minTextSize
    }

    override fun isSuggestionsEnabled(): Boolean {
        return false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val prefixString = this._prefixText + " "
        // Trimming the prefix plus its trailing space leaves it empty only for a blank prefix, and
        // then nothing is drawn.
        if (prefixString.trim().toString().isNotEmpty()){
            val x = layout.getLineLeft(0).toDouble().run(Math::floor).run {
                if ((text.isNullOrEmpty() || text?.length == 0) && gravity == Gravity.CENTER){
                    this - (calculateHintSize() / 2).toDouble().run(Math::floor)
                }else{
                    this
                }
            }
            canvas.drawText(prefixString ,(x - _originalLeftPadding).toFloat() , getLineBounds(0,null).toFloat() , paint)
        }
    }

    /**
     * The prefix padding needs a measured view, so it is computed here; calculatePrefix's guard
     * makes it run only once.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        calculatePrefix()
    }

    /**
     * Cached sizes depend on the view dimensions, so they are dropped on every size change; a
     * refit runs only when the size actually differs.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        _textCachedSizes.clear()
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw || h != oldh)
            reAdjust()
    }

    /**
     * Every edit, including the watcher's own rewrites, reruns the font fit.
     */
    override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
        super.onTextChanged(text, start, before, after)
        reAdjust()
    }

    private fun reAdjust() {
        adjustTextSize()
    }

    /**
     * Null is ignored. This value reaches formatting in this view but not an AmountTextWatcher
     * that already exists.
     */
    fun setDecimalCount(decimalCount: Int?){
        if (decimalCount != null) {
            _maxDecimalCount = decimalCount
        }
    }

    fun setDecimalMarker(decimalMarker: String?){
        if (decimalMarker != null) {
            _decimalMarker = decimalMarker
        }
    }

    /**
     * Clears the cache in both cases so that toggling never reuses stale sizes, then refits.
     */
    fun setEnableSizeCache(enable: Boolean) {
        _enableSizeCache = enable
        _textCachedSizes.clear()
        adjustTextSize()
    }

    /**
     * With the zero constant and 2 decimals the hint becomes "0.00" in the configured marker.
     */
    fun setHintText(amount: Double) {
        this.hint = formatWithConfigs(amount,_decimalMarker,_thousandSepartor,_maxDecimalCount)
    }

    override fun setLetterSpacing(letterSpacing: Float) {
        super.setLetterSpacing(letterSpacing)
        reAdjust()
    }

    /**
     * The values are kept for the StaticLayout built in onTestSize.
     */
    override fun setLineSpacing(add: Float, mult: Float) {
        super.setLineSpacing(add, mult)
        _spacingMult = mult
        _spacingAdd = add
        reAdjust()
    }

    /**
     * Mirrors the line count into _maxLines, which the size tester reads.
     */
    override fun setLines(lines: Int) {
        super.setLines(lines)
        _maxLines = lines
        reAdjust()
    }

    /**
     * Adds the prefix length when a prefix is set, so a limit of 10 with a 3-character prefix
     * becomes 13; the prefix must be set first for this to apply.
     */
    fun setMaxDigitCount(maxDigitCount: Int?){
        if (maxDigitCount != null) {
            _maxDigitCount = maxDigitCount+ (_prefixText?.takeIf { it.isNotEmpty() }?.length ?:0)
        }
    }

    override fun setMaxLines(maxlines: Int) {
        super.setMaxLines(maxlines)
        _maxLines = maxlines
        reAdjust()
    }

    /**
     * The cache is not cleared here, so text lengths already in _textCachedSizes keep the size
     * found earlier.
     */
    fun setMinTextSize(minTextSize: Float) {
        _minTextSize = minTextSize
        reAdjust()
    }

    /**
     * Installs a wrapper that reformats non-empty text on focus loss and then calls the given
     * listener. Passing null still installs the formatting.
     */
    override fun setOnFocusChangeListener(l: View.OnFocusChangeListener?) {
        super.setOnFocusChangeListener { v, _hasFocus ->
            run {
                if (!_hasFocus && !TextUtils.isEmpty(text.toString())) {
                    formatAndSetAmount()
                }
            }
            l?.onFocusChange(v, _hasFocus)
        }
    }

    /**
     * Null is ignored. The padding is computed once in calculatePrefix, so the prefix should be
     * set before the first measure.
     */
    fun setPrefix(prefixText: String?){
        if (prefixText != null) {
            _prefixText = prefixText
        }
    }

    override fun setSingleLine() {
        super.setSingleLine()
        _maxLines = 1
        reAdjust()
    }

    /**
     * Turning single-line off stores -1, the same value as NO_LINE_LIMIT.
     */
    override fun setSingleLine(singleLine: Boolean) {
        super.setSingleLine(singleLine)
        _maxLines = if (singleLine) 1 else -1
        reAdjust()
    }

    /**
     * Stores the value unconverted as the pixel upper bound, then refits from a cleared cache.
     */
    override fun setTextSize(size: Float) {
        _maxTextSize = size
        _textCachedSizes.clear()
        adjustTextSize()
    }

    /**
     * Converts the size to pixels with the display metrics, using system resources when there is
     * no context.
     */
    override fun setTextSize(unit: Int, size: Float) {
        val c = context
        var r: Resources

        if (c == null)
            r = Resources.getSystem()
        else
            r = c.resources

        _maxTextSize = TypedValue.applyDimension(unit, size, r.displayMetrics)
        _textCachedSizes.clear()
        adjustTextSize()
    }

    fun setThousandSeparator(thousandSeparator: String?){
        if (thousandSeparator != null) {
            _thousandSepartor = thousandSeparator
        }
    }

    /**
     * Creates the measuring paint from the view's paint on the first call and keeps its typeface
     * in step with later calls.
     */
    override fun setTypeface(tf: Typeface?) {
        if (textPaint == null)
            textPaint = TextPaint(paint)

        textPaint!!.typeface = tf
        super.setTypeface(tf)
    }

    /**
     * Null arguments keep the current values, but maxDigitCount is always assigned and does not
     * include the prefix length. Call this before setupTextWatcher so the watcher receives these
     * values.
     */
    fun setupConfig(decimalMarker: String?, thousandSeparator: String?,decimalCount: Int?,maxDigitCount: Int = AmountEditTextConstants.DEFAULT_MAX_DIGIT_COUNT,prefixText: String? = AmountEditTextConstants.BLANK_CONTENT){
        if (decimalMarker != null) {
            _decimalMarker = decimalMarker
        }
        if (thousandSeparator != null) {
            _thousandSepartor = thousandSeparator
        }
        if (decimalCount != null) {
            _maxDecimalCount = decimalCount
        }
        if (prefixText != null) {
            _prefixText = prefixText
        }
        _maxDigitCount = maxDigitCount
    }

    /**
     * Null keeps any earlier inner watcher. addTextChangedListener does not remove watchers added
     * earlier, and the field refers to the newest one. The hint is set to a formatted zero.
     */
    fun setupTextWatcher(textWatcher: TextWatcher?) {
        if (textWatcher != null){
            _textWatcher = textWatcher
        }
        setHintText(AmountEditTextConstants.ZER0_DECIMAL)
        amountTextWatcher = AmountTextWatcher(
            this,
            _textWatcher,
            _decimalMarker,
            _thousandSepartor,
            _maxDecimalCount,
            _maxDigitCount
        )
        addTextChangedListener(amountTextWatcher)
    }

    /**
     * Returning true for next or done consumes the action after closing the keyboard, so the
     * default handling such as moving focus does not run.
     */
    object EditorActionListener : OnEditorActionListener {

        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardListener.forceCloseKeyboard(v)
                handled = true
            }
            return handled
        }

    }

    object AmountEditTextConstants {

        const val DEFAULT_DECIMAL_MARKER= "."

        const val DEFAULT_THOUSAND_SEPARATOR= ","

        const val ZER0_DECIMAL= 0.0

        const val DEFAULT_DECIMAL_COUNT= 2

        const val DEFAULT_MAX_DIGIT_COUNT= 15

        const val BLANK_CONTENT= ""
    }

    /**
     * Reformats the field after each edit with a copy of the configuration taken at construction,
     * and forwards every callback to the inner watcher.
     */
    class AmountTextWatcher(
        private val editText: WidgetAmountEditText,
        private val textWatcher: TextWatcher?,
        private val decimalMarker: String,
        private val thousandSeparator: String,
        private val maxDecimalCount: Int,
        private val maxCharCount: Int
    ) : TextWatcher {

        /**
         * Replacing the editable inside afterTextChanged triggers nested calls. While this flag is
         * set they return early, without formatting or forwarding.
         */
        private var isFormating = false
        /**
         * Distance from the cursor to the end of the text, taken before the edit, so the cursor
         * keeps its place relative to the end after regrouping.
         */
        private var cursorPosition = 0
        private var ignoreNextChange: Boolean = false

        /**
         * Accepts empty, "0" or a number without a leading zero, then separator groups, then an
         * optional marker with digits. The marker is escaped with a backslash and the separator is
         * inserted as is. With "," and ".", "1,234.5" matches and "01" does not.
         */
        private fun getAmountEntryRegex(thousandSeparator: String, decimalMarker: String) =
            "^(?:|0|[1-9]\\d*\\d*)($thousandSeparator\\d*)*(?:\\$decimalMarker\\d*)?$"

        override fun afterTextChanged(editable: Editable?) {
            // The skipped change is not forwarded to the inner watcher either.
            if (ignoreNextChange) {
                ignoreNextChange = false
                return
            }
            try {
                val mainString = editable.toString()

                if (isFormating) return else isFormating = true

                if (!TextUtils.isEmpty(mainString)) {
                    val pattern = Pattern.compile(getAmountEntryRegex(thousandSeparator, decimalMarker))
                    // Applies to later insertions: inserted text that fails the pattern is
                    // dropped. When the existing text already has a marker, a second marker or
                    // text that does not parse is dropped too, so typing "." into "12.5" inserts
                    // nothing.
                    val filter = InputFilter { source, _, _, dest, _, _ ->
                        if (!TextUtils.isEmpty(source)) {
                            val amount: Double? = source.toString()
                                .replace(thousandSeparator, "")
                                .replace(decimalMarker, ".")
                                .toDoubleOrNull()
                            val matcher = pattern.matcher(source)
                            if (!matcher.matches()) return@InputFilter ""
                            if (matcher.matches()) {
                                if (dest!!.contains(decimalMarker) && (source == decimalMarker || (amount == null))) {
                                    return@InputFilter ""
                                }
                            }
                        }
                        null
                    }
                    // the length limit only counts digits, so non-digit characters are added on top
                    val amountFilter = InputFilter.LengthFilter(maxCharCount + editable.toString().filter { !it.isDigit() }.length)
                    editable?.filters = arrayOf(amountFilter, filter)

                    // A leading marker gets a zero in front, so ".5" becomes "0.5".
                    if (mainString.startsWith(decimalMarker)) {
                        val repName = mainString.replaceFirst(decimalMarker, "0$decimalMarker")
                        editable?.replace(0, editable.length, repName)
                    }

                    // Collapses leading zeros to one, judged on the text before the previous step.
                    // "007" counts three zeros and becomes "0" plus "7", which is "07".
                    if (mainString.startsWith("0") && !mainString.startsWith("0$decimalMarker")) {
                        var ch = 0
                        while (ch < mainString.length && mainString[ch] == '0') {
                            ch++
                        }
                        val limit = "${mainString[0]}${
                            if (ch != 0) mainString.substring(ch) else ""
                        }"
                        editable?.replace(0, editable.length, limit)
                    }

                    // Reads the view's current text, which already includes the previous
                    // replacements, and removes every separator before regrouping.
                    val cleanString: Editable? = editable?.replace(
                        0,
                        editable.length,
                        editText.text.toString().replace(thousandSeparator, "")
                    )

                    if (!TextUtils.equals(mainString, AmountEditTextConstants.BLANK_CONTENT)) {
                        // Regroups the integer part and trims the decimals.
                        val formattedString: String? = getDecimalFormattedString(cleanString.toString(), decimalMarker)
                        editable?.replace(0, editable.length, formattedString)
                    }
                    editText.setSelection(editText.text.toString().length)
                }

                // Overrides the end position set above with the end minus the saved offset. For
                // example, an offset of 1 in new text "12,345" puts the cursor at 5.
                editText.setSelection(editText.text.toString().length - cursorPosition);
                isFormating = false

            } catch (ex: Exception) {
                ex.printStackTrace()
                isFormating = false
            }
            textWatcher?.afterTextChanged(editText.text)
        }

        override fun beforeTextChanged(ch: CharSequence?, start: Int, count: Int, after: Int) {
            cursorPosition = editText.text.toString().length - editText.selectionStart
            textWatcher?.beforeTextChanged(ch,start,count,after)
        }

        override fun onTextChanged(ch: CharSequence?, start: Int, before: Int, count: Int) {
            textWatcher?.onTextChanged(ch,start,before,count)
        }

        /**
         * Only a split into exactly two parts is read as integer and fraction. Digits are walked
         * right to left and a separator goes before every third one except the leftmost.
         * "1234567.891" with 2 decimals gives "1,234,567.89", and "12." keeps its trailing marker
         * because its fraction is empty.
         */
        private fun getDecimalFormattedString(value: String, decimalMarker: String): String {
            var preValue = value
            var postValue: String? = null

            with(value.split(decimalMarker)) {
                if (size == 2) {
                    preValue = get(0)
                    postValue = get(1)
                }
            }

            var str = ""
            var strCount = 0

            preValue.reversed().forEachIndexed { index, digit ->
                str = digit + str
                strCount++
                if (strCount == 3 && index < preValue.length - 1) {
                    str = "$thousandSeparator${str}"
                    strCount = 0
                }
            }

            if (postValue != null) {
                postValue = postValue!!.take(maxDecimalCount)
                str = "$str$decimalMarker$postValue"
            }
            return str
        }

        /**
         * Allows digits only once the text has a marker or when no decimals are allowed; otherwise
         * the marker is also allowed.
         */
        private fun setInputKeyListener() {
            editText.keyListener = if ((!editText.text.toString().isNullOrEmpty()) &&
                editText.text.toString().contains(decimalMarker) ?: false) {
                    DigitsKeyListener
                        .getInstance("0123456789")
                } else if (maxDecimalCount == 0) {
                DigitsKeyListener
                    .getInstance("0123456789")
            } else {
                DigitsKeyListener
                    .getInstance("0123456789" + decimalMarker)
            }
        }

        /**
         * One-shot flag that afterTextChanged clears on its next call.
         */
        fun ignoreNextChange() {
            ignoreNextChange = true
        }
    }

    /**
     * Because onCreateActionMode returns false, the selection action mode never starts.
     */
    private class NoOpActionModeCallback : ActionMode.Callback {

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return false
        }

        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false;
        }

        override fun onDestroyActionMode(mode: ActionMode?) {

        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

    }

    /**
     * Searches sizes from start to end - 1, so the end value itself is never tried. A fit moves lo
     * up and a failure moves hi down, with the best candidate tracked on each step. For start 10
     * and end 14 with sizes up to 12 fitting, the tests are 11 (fits), 12 (fits) and 13 (fails),
     * and the result is 12.
     */
    private fun binarySearch(start: Int, end: Int, sizeTester: WidgetAmountEditText.TextSizeTester, availableSpace: RectF?): Int {
        var lastBest = start
        var lo = start
        var hi = end - 1
        var mid = 0
        while (lo <= hi) {
            // ushr binds looser than +, so this halves lo + hi, and the unsigned shift keeps the
            // midpoint non-negative even if the sum overflows.
            mid = lo + hi ushr 1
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
        // make sure to return last best
        return lastBest

    }

    /**
     * A negative result means the text fits, a positive one means it is too big, and zero ends the
     * search at that size.
     */
    private interface TextSizeTester {
        fun onTestSize(suggestedSize: Int, availableSpace: RectF?): Int
    }

}
