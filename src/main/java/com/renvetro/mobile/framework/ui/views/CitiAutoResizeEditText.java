/*
 * An amount-entry EditText that rewrites what the user types as a currency string on each text
 * change, and fits its font size to the view. The constructor builds the size tester, the default
 * amount and an input filter. It then calls init, which installs a TextWatcher that picks one of
 * four formatting paths (selection-by-click, grey masking, plain cents, or empty), removes itself
 * around its own setText calls and forwards its callbacks to an optional CitiAmountWatcher. State
 * such as prevString, selected and disableDecimelatLast carries over between changes and is shared
 * with the focus handler. Text, size and line changes call adjustTextSize, which binary-searches a
 * font size and caches the result by text length.
 */
package com.renvetro.mobile.framework.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class CitiAutoResizeEditText extends AppCompatEditText {

    ActionMode.Callback actionMode;
    /**
     * Space the text must fit in. adjustTextSize sets right and bottom from the measured size
     * minus compound padding. left and top stay 0, so the size tester's contains check compares
     * width and height only.
     */
    private final RectF _availableSpaceRect = new RectF();
    /**
     * Maps a text length to the font size chosen for it. SparseIntArray.get returns 0 for a
     * missing key, so 0 means "not cached". It is cleared whenever the maximum size, the view size
     * or the cache flag changes.
     */
    private final SparseIntArray _textCachedSizes = new SparseIntArray();
    private final SizeTester _sizeTester;
    /**
     * Mirrors the values given to setLineSpacing, so that the StaticLayout built in the size
     * tester wraps and measures lines the same way the view draws them.
     */
    private float _spacingMult = 1.0f;
    private float _spacingAdd = 0.0f;
    /**
     * Lower bound of the font-size search, in pixels. It is rounded to an int before the search.
     */
    private Float _minTextSize;
    private float _maxTextSize;
    private boolean _enableSizeCache = true;
    /**
     * Stays false until the constructor has built the size tester, and adjustTextSize returns
     * early while it is false. Field initializers run only after the superclass constructor, so
     * any overridden setter that the superclass constructor reaches sees false here.
     */
    private boolean _initiallized = false;
    /**
     * Width available for text, recomputed in adjustTextSize. The size tester uses it as the wrap
     * width of its StaticLayout.
     */
    private int _widthLimit;
    /**
     * When true, the formatting watcher takes the selection-by-click path and the focus handler
     * hides and restores the decimals. setSelectorPosition sets it.
     */
    public boolean isSetselectionByClick = false;

    private static final int NO_LINE_LIMIT = -1;
    /**
     * Has no initializer, so a value written by an overridden line setter during the superclass
     * constructor survives. A value still at 0 afterwards is turned into NO_LINE_LIMIT by the
     * constructor.
     */
    private int _maxLines;
    /**
     * When true, and click mode is off, the watcher takes the grey-masking path, which colours the
     * not-yet-typed decimal places.
     */
    public boolean isMaskingWithGreyColorEnabled = false;

    private boolean autoResize;
    private String hintText;
    private TextPaint paint;

    String[] prev;
    String[] clean;

    /**
     * The value last shown, with the currency sign, the delimiter and commas removed. Both
     * formatting paths split it on "." to compare integer and fraction lengths with the new input.
     * Its initial "0.00" is treated as untouched input when the watcher checks for a newly typed
     * point.
     */
    String prevString = "0.00";
    int integerCount;
    /**
     * Becomes false when the fraction part is shorter than in prevString, meaning a decimal digit
     * was removed. Cursor placement and trimming branch on it.
     */
    boolean isDecimaladded = true;
    private int maxDigitsCountAllowed = 20;// the refresh flow allows maxDigitsCountAllowed - 2 -> 18
    /**
     * Integer-digit limit for the selection-by-click path. setMaxDigitsCountAllowed keeps it two
     * below maxDigitsCountAllowed.
     */
    private int maxDigitsCountAllowedForRefreshFlow = 18;
    boolean maskDecimel = true;
    boolean maskAtEnd = false;
    /**
     * True while the decimal part is hidden in click mode. The watcher and the focus handler both
     * read and toggle it. The focus handler clears it around its own setText so the appended
     * decimals are not stripped again.
     */
    boolean disableDecimelatLast = true;
    boolean isDecimalpointadded = false;
    private String current = "";
    /**
     * Cursor distance from the right end of the text, taken before reformatting. Formatting can
     * add or remove separators on the left, so the cursor is restored at the same distance from
     * the end. For example, a 10-character text with the cursor at 7 gives 3.
     */
    int selected;
    int selectedIndex;
    private CitiAutoResizeEditText editText = this;
    SpannableString format;
    private String editTextValue;
    private int editTextSelectionValue;

    /**
     * Locale whose currency NumberFormat does the formatting. In en-US the output uses "," for
     * grouping and "." for decimals, which is why later code splits on a literal "." and replaces
     * a literal ",".
     */
    public Locale defaultLocale = new Locale("en", "US");
    private String currencySign = "";
    private String amountSeparator = ",";
    private String decimalSeparator = ".";
    /**
     * In forced-conversion mode, users type with these separators (by default "," for decimals and
     * "." for grouping). The watcher converts them to decimalSeparator and amountSeparator before
     * formatting, and back again before showing the result.
     */
    private String requiredDecimelSeperator = ",";
    private String requiredAmountSeperator = ".";
    Boolean isForcedForamtConversionRequired = false;
    private String currencySignDelimiter = " ";
    private Boolean isDecimalsInput = true;
    ForegroundColorSpan fcsgrey = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.citiGreyLight));
    ForegroundColorSpan fcsTransparent = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.transparent));
    /**
     * Value returned by getFormattedValue and getCleanValue when the field is empty. The
     * constructor rebuilds it from decimalCount, and setIsDecimalsInput rebuilds it as well.
     */
    private String amountDefaultValue = "0" + decimalSeparator + "00";//Default amount value
    private boolean first_time = true;
    private int decimalCount = 2;
    /**
     * Number of trailing characters (separator plus decimals) left visible in click mode. It
     * starts at 3, drops by one each time a decimal is deleted, and climbs back to at most 3. The
     * formatted value loses 3 minus this many characters, so at 2 one character is cut.
     */
    private int decimalCountForMasking = 3;
    private int exponentialValue;
    /**
     * Outer listener. It receives the text as it stands after reformatting, not the sequence
     * passed to the internal watcher.
     */
    private CitiAmountWatcher textWatcher;
    private InputFilter filter;
    /**
     * Kept so that init can remove the previous formatting watcher before adding a new one.
     */
    private TextWatcher formattingWatcher;

    /**
     * Applies the span, then replaces the whole text with the spanned string. Inside the watcher
     * this runs while the watcher is removed, but the view's own onTextChanged override still
     * triggers a size fit.
     */
    private void setSpannableText(ForegroundColorSpan span, int start, int end, int type, SpannableString ss) {
        ss.setSpan(span, start, end, type);
        editText.setText(ss);
    }

    /**
     * The filter drops an insertion only if the whole inserted chunk is a substring of this set.
     * So "+" or "+-" is blocked, while a pasted "a+" passes. An empty source, as in a deletion, is
     * also contained, and "" is returned as the replacement.
     */
    final String blockCharacterSet = "<>~#^|$%&*!()+-/;:";
    private DecimalFormat decimalFormat;

    private void actionMode() {
        new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }
        };
    }

    public CitiAutoResizeEditText(Context context) {
        this(context, null, 0);
    }

    public CitiAutoResizeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here: the sizes and line limit are settled first, then the tester, then
     * _initiallized, so that the first adjustTextSize (from setEnableSizeCache) can run a real
     * search.
     */
    public CitiAutoResizeEditText(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 12sp converted to pixels for the screen density; at density 2 this gives 24 px.
        _minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        // Ceiling of the search. It is the text size the superclass resolved from attributes and
        // theme, in pixels.
        _maxTextSize = getTextSize();
        if (_maxLines == 0) {
            // no value was assigned during construction
            _maxLines = NO_LINE_LIMIT;
        }
        // prepare size tester:
        _sizeTester = new SizeTester() {
            // Reused on every call to avoid allocating a rectangle per search step.
            final RectF textRect = new RectF();
            // Returns -1 when the text fits and 1 when it does not. It never returns 0, so the
            // exact-match exit in binarySearch is not reached through this tester.
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public int onTestSize(int suggestedSize, RectF availableSPace) {
                // Sets the size on the paint field, the separate TextPaint made in setTypeface, so
                // trial sizes do not touch the paint the view draws with.
                paint.setTextSize(suggestedSize);
                String text = getText().toString();
                // Goes through the overridden getMaxLines, so the answer comes from _maxLines.
                boolean singleline = getMaxLines() == 1;
                if (singleline) {
                    // For a single line, the height is the font spacing and the width is the
                    // advance of the whole string.
                    textRect.bottom = paint.getFontSpacing();
                    textRect.right = paint.measureText(text);
                } else {
                    // For several lines, the text is wrapped at _widthLimit. More lines than the
                    // limit counts as not fitting, whatever the height.
                    StaticLayout layout = new StaticLayout(text, paint, _widthLimit, Layout.Alignment.ALIGN_NORMAL, _spacingMult, _spacingAdd, true);
                    if (getMaxLines() != NO_LINE_LIMIT && layout.getLineCount() > getMaxLines())
                        return 1;
                    textRect.bottom = layout.getHeight();
                    // The width used is that of the widest wrapped line, not the layout width.
                    int maxWidth = -1;
                    for (int i = 0; i < layout.getLineCount(); i++)
                        if (maxWidth < layout.getLineWidth(i))
                            maxWidth = (int) layout.getLineWidth(i);
                    textRect.right = maxWidth;
                }
                // Moves the measured box to the origin so that contains compares sizes against the
                // available rectangle, which also starts at (0,0).
                textRect.offsetTo(0, 0);
                if (availableSPace.contains(textRect))
                    return -1;
                return 1;
            }
        };
        // From here on adjustTextSize performs searches instead of returning early.
        _initiallized = true;
        //Default Amount value
        amountDefaultValue = "0";
        if (decimalCount > 0) {
            amountDefaultValue = amountDefaultValue + decimalSeparator;
        }
        for(int i = 0; i< decimalCount; i++){
            amountDefaultValue = amountDefaultValue+"0";
        }
        decimalFormat = new DecimalFormat("###" + amountSeparator + "###" + amountSeparator + "##" + amountDefaultValue);
        exponentialValue = BigInteger.valueOf(10).pow(decimalCount).intValue();
        // Rejects blocked characters (see blockCharacterSet). Returning null keeps the insertion
        // as typed.
        filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source != null && blockCharacterSet.contains(("" + source))) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces the whole filter array, so filters set earlier, for example from
        // layout attributes, are dropped. The watcher re-applies the same array after each
        // reformat.
        editText.setFilters(new InputFilter[]{filter});
        // init installs the formatting watcher. setEnableSizeCache then clears the cache and
        // attempts the first fit, which returns early while the view has no width yet.
        init();
        setEnableSizeCache(true);

        //Accessibility for EditText
        if (AccessibilityManager.getAccessibilityEnabled()) {
            // Installed only if accessibility was reported enabled when this view was constructed.
            ViewCompat.setAccessibilityDelegate(editText, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    try {
                        // When both text and hint are non-empty, the hint is cleared from the node
                        // so a screen reader reads only the value. A null text or hint makes
                        // toString throw, and the catch leaves the node as built.
                        if (!info.getText().toString().isEmpty() && !info.getHintText().toString().isEmpty()) {
                            info.setHintText("");
                        }
                    } catch (NullPointerException exception) {
                        exception.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * May be called more than once (setDecimalCount does so). Each call builds a fresh anonymous
     * watcher bound to the current field values.
     */
    public void init() {
        // Each call replaces the previous formatting watcher. setDecimalCount calls this again.
        if (formattingWatcher != null) {
            editText.removeTextChangedListener(formattingWatcher);
        }
        formattingWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Forwarded unchanged, before any formatting happens.
                if (textWatcher != null) {
                    textWatcher.beforeTextChanged(charSequence, i, i1, i2);
                }
            }

            // Works on a copy, replaceable, and then rewrites the view's text through one of four
            // paths. Any exception is printed and swallowed by the outer catch.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    //start is the index of the character position where the change occurs.
                    String replaceable = s.toString();
                    if (isForcedForamtConversionRequired) {
                        // A deletion at the end of the text gives start == s.length(), so no
                        // character is read there. When a second separator has just been typed,
                        // it is cut out again: "1.2." with start 3 becomes "1.2".
                        if (start < s.length() && Character.toString(s.charAt(start)).equalsIgnoreCase(requiredDecimelSeperator)) {
                            // The contains and lastIndexOf tests agree with each other; the index
                            // comparison on the next line decides whether two separators exist.
                            if (s.toString().contains(requiredDecimelSeperator) && s.toString().lastIndexOf(requiredDecimelSeperator) != -1) {
                                if (s.toString().indexOf(requiredDecimelSeperator) != s.toString().lastIndexOf(requiredDecimelSeperator)) {
                                    replaceable = s.toString().substring(0, start);
                                    if (start < s.length() - 1) {
                                        replaceable = replaceable + s.toString().substring(start + 1);
                                    }
                                }
                            }
                        }
                    } else {
                        // Same duplicate-separator cut for the display separator. For example,
                        // "12.5." with start 4 becomes "12.5".
                        if (start < s.length() && Character.toString(s.charAt(start)).equalsIgnoreCase(decimalSeparator)) {
                            if (s.toString().contains(decimalSeparator) && s.toString().lastIndexOf(decimalSeparator) != -1) {
                                if (s.toString().indexOf(decimalSeparator) != s.toString().lastIndexOf(decimalSeparator)) {
                                    replaceable = s.toString().substring(0, start);
                                    if (start < s.length() - 1) {
                                        replaceable = replaceable + s.toString().substring(start + 1);
                                    }
                                }
                            }
                        }
                    }

                    // Rewrites required separators into the internal ones. With "," as decimal and
                    // "." as grouping, "1.234,5" becomes "1,234.5". A trailing "12," splits to
                    // just "12", because Java's split drops trailing empty strings, so
                    // isDecimalEntered puts the "." back: "12.".
                    if (isForcedForamtConversionRequired) {
                        boolean isDecimalEntered = replaceable.toString().contains(requiredDecimelSeperator);
                        String[] valueArray = replaceable.toString().split("\\" + requiredDecimelSeperator);
                        if (valueArray.length >= 1) {
                            if (valueArray[0] != null) {
                                replaceable = valueArray[0].replaceAll("[" + requiredAmountSeperator + "]", amountSeparator);
                            }
                        }
                        if (valueArray.length == 2 && valueArray[1] != null) {
                            // Grouping marks typed inside the fraction are removed rather than
                            // converted.
                            valueArray[1] = valueArray[1].replaceAll("[" + requiredAmountSeperator + "]", "");
                            replaceable = replaceable + decimalSeparator + valueArray[1];
                        } else if (isDecimalEntered) {
                            replaceable = replaceable + decimalSeparator;
                        }
                    }

                    if (!replaceable.toString().equals(current)) {
                        // Read before any setText, because the reformatted text moves the
                        // selection.
                        selectedIndex = editText.getSelectionStart();
                        //selected represents the cursor position counted from the right end of the text
                        selected = (editText.getText().length()) - selectedIndex;
                        // Removed so that the setText calls below do not re-enter this method. It
                        // is added back near the end of this block.
                        editText.removeTextChangedListener(this);
                        // Every formatting character is removed, leaving digits only: "$ 1,234.56"
                        // gives "123456". The characters of currencySign are placed inside a regex
                        // character class, so each one is removed individually.
                        String prefixval1 = replaceable.toString().replaceAll("[" + editText.currencySign + currencySignDelimiter + ",.]", "").replaceAll("\\s+", ""); //prefixval1 has replaced space if any.
                        // Caps the digits. With the default limit of 20, a 21-digit string keeps
                        // its first 20.
                        if (prefixval1.length() >= maxDigitsCountAllowed) {
                            prefixval1 = prefixval1.substring(0, maxDigitsCountAllowed);
                        }
                        // Selection-by-click path. Here the separator the user types is kept as a
                        // real decimal point instead of shifting digits into cents.
                        if (isSetselectionByClick && !prefixval1.trim().isEmpty() && prefixval1.trim().length() != 0) {
                            try {
                                // Grouping is removed but the decimal separator is kept: "$
                                // 1,234.5" gives "1234.5".
                                String cleanString = replaceable.toString().replaceAll("[" + editText.currencySign + currencySignDelimiter + amountSeparator + "]", "").replaceAll("\\s+", "").trim();
                                // A second separator removes the first one, so "12.3.4" becomes
                                // "123.4".
                                if (cleanString.indexOf(decimalSeparator) != cleanString.lastIndexOf(decimalSeparator)) {
                                    cleanString = cleanString.replaceFirst("[" + decimalSeparator + "]", "");
                                }
                                prev = prevString.split("\\.");
                                clean = cleanString.split("\\.");

                                // keeps the integer part within maxDigitsCountAllowedForRefreshFlow digits
                                if (clean.length == 1 && prev.length > 0 && clean[0].length() > maxDigitsCountAllowedForRefreshFlow) {
                                    if (prev[0].length() >= maxDigitsCountAllowedForRefreshFlow) {
                                        cleanString = prev[0].substring(0, maxDigitsCountAllowedForRefreshFlow);
                                    } else {
                                        cleanString = prev[0];
                                    }
                                    selected = 0;
                                } else if (clean.length == 2 && prev.length == 2 && clean[0].length() > maxDigitsCountAllowedForRefreshFlow) {
                                    prev[0] = prev[0].length() >= maxDigitsCountAllowedForRefreshFlow ? prev[0].substring(0, maxDigitsCountAllowedForRefreshFlow) : prev[0];
                                    cleanString = prev[0] + decimalSeparator + clean[1];
                                }

                                // The separator check runs again because the rebuilt string may
                                // hold two. When no separator is left but the decimals were
                                // showing, they are marked hidden again.
                                if (cleanString.indexOf(decimalSeparator) != cleanString.lastIndexOf(decimalSeparator)) {
                                    cleanString = cleanString.replaceFirst("[" + decimalSeparator + "]", "");
                                } else if (cleanString.indexOf(decimalSeparator) == -1 && !disableDecimelatLast) {
                                    disableDecimelatLast = true;
                                }
                                String currencySymbolWithDelimeter = getFormattedCurrencyString();
                                String formatted;
                                // Integer-only mode. The value is parsed as a whole number and
                                // en-US formatting adds ".00", which is split off further down.
                                // The locale's own currency symbol is swapped for the configured
                                // sign and delimiter.
                                if (!isDecimalsInput) {
                                    BigInteger parsed = new BigInteger(cleanString.replace(".", ""));
                                    formatted = NumberFormat.getCurrencyInstance(defaultLocale).format(parsed)
                                            .replace(NumberFormat.getCurrencyInstance(defaultLocale).getCurrency().getSymbol(defaultLocale), currencySymbolWithDelimeter);
                                } else {
                                    // Number of real integer digits. A leading "0" or "00" counts
                                    // as none, which lets the masking paths treat the value as
                                    // empty.
                                    integerCount = (!clean[0].equals("0") && clean[0] != null && !clean[0].equalsIgnoreCase("00")) ? clean[0].length() : 0;
                                    // Decimals are masked when the fraction is absent or zero ("0"
                                    // or "00"), and shown when a non-zero fraction was typed.
                                    if (clean.length > 1 && (clean[1].equals("0") || clean[1].equals("00"))) {
                                        maskDecimel = true;
                                    } else if (clean.length > 1) {
                                        maskDecimel = false;
                                    } else {
                                        maskDecimel = true;
                                    }
                                    // A fraction shorter than in prevString, or decimals vanishing
                                    // while they were visible, means a decimal was deleted, so one
                                    // fewer trailing character is kept. Otherwise the count grows
                                    // back toward 3.
                                    if (prev.length > 1 && clean.length > 1 && prev[1].length() > clean[1].length()) {
                                        isDecimaladded = false;
                                        decimalCountForMasking -= 1;
                                    } else if (clean.length < 2 && !disableDecimelatLast) {
                                        isDecimaladded = false;
                                        decimalCountForMasking -= 1;
                                    } else {
                                        isDecimaladded = true;
                                        if (decimalCountForMasking < 3) {
                                            decimalCountForMasking += 1;
                                        }
                                    }
                                    // A "." in the input of a value that has already been edited
                                    // reveals the decimals. The point-added flag moves the cursor
                                    // into the fraction below.
                                    if (replaceable.toString().indexOf(".") != -1 && disableDecimelatLast && !prevString.equals("0.00")) {
                                        disableDecimelatLast = false;
                                        isDecimalpointadded = true;
                                    }
                                    // DOWN truncates extra fraction digits, so "12.345" becomes
                                    // 12.34, and pads short ones, so "12.3" becomes 12.30.
                                    BigDecimal value = new BigDecimal(cleanString).setScale(decimalCount, RoundingMode.DOWN);
                                    formatted = NumberFormat.getCurrencyInstance(defaultLocale).format(value)
                                            .replace(NumberFormat.getCurrencyInstance(defaultLocale).getCurrency().getSymbol(defaultLocale), currencySymbolWithDelimeter).trim();
                                }

                                // Converts the en-US output to the configured separators. With "."
                                // for grouping and "," for decimals, "$ 1,234.50" becomes "$
                                // 1.234,50". Decimal formatting always produces a ".", so val[1]
                                // exists.
                                if (isDecimalsInput) {
                                    if (!decimalSeparator.equals(".")) {
                                        String[] val = formatted.split("\\.");
                                        formatted = val[0].replaceAll(",", amountSeparator) + decimalSeparator + val[1];
                                    } else {
                                        formatted = formatted.replaceAll(",", amountSeparator);
                                    }
                                } else {
                                    // Drops the ".00" and clears every decimal-tracking flag,
                                    // since integer mode never shows a fraction.
                                    formatted = formatted.split("\\.")[0];
                                    disableDecimelatLast = false;
                                    maskDecimel = false;
                                    isDecimalpointadded = false;
                                    // Grouping commas are replaced only when the configured
                                    // grouping separator is ".".
                                    if (amountSeparator.equals(".")) {
                                        formatted = formatted.replaceAll(",", amountSeparator);
                                    }
                                }

                                //replaceable has the input string.
                                editTextValue = formatted;
                                editTextSelectionValue = formatted.length();
                                format = new SpannableString(formatted);

                                // A duplicate point in the input, or a freshly added point, shows
                                // the full value with the cursor just after the separator. For "$
                                // 12.00" (length 7) the cursor goes to 5.
                                if (replaceable.toString().indexOf(".") != replaceable.toString().lastIndexOf(".") || isDecimalpointadded) {
                                    editTextValue = formatted;
                                    editTextSelectionValue = formatted.length() - decimalCount;
                                    isDecimalpointadded = false;
                                } else {
                                    // Decimals are hidden and the fraction is zero, so only the
                                    // integer part is shown. "$ 12.00" becomes "$ 12", and the
                                    // cursor is put back at its saved distance from the end.
                                    if (disableDecimelatLast && maskDecimel) {

                                        String[] balVal = formatted.split("\\.");
                                        if (balVal.length > 0) {
                                            formatted = balVal[0];
                                            editTextValue = formatted;
                                        } else {
                                            editTextValue = formatted;
                                            setSpannableText(fcsTransparent, formatted.length() - 3, formatted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, format);
                                        }
                                        // For example, "$ 1,234" (length 7) with selected 2 puts
                                        // the cursor at 5. Out-of-range results fall back to the
                                        // end.
                                        int cursor = formatted.length() - selected;
                                        if (cursor > 0 && cursor <= formatted.length()) {
                                            editTextSelectionValue = cursor;
                                        } else {
                                            editTextSelectionValue = formatted.length();
                                        }
                                    } else {
                                        // Decimals are visible. When decimals were deleted, the
                                        // string loses 3 minus decimalCountForMasking characters:
                                        // at 2, "$ 12.30" becomes "$ 12.3".
                                        disableDecimelatLast = false;
                                        int temp = formatted.length() - selected;
                                        if (isDecimaladded && decimalCountForMasking < 3) {
                                            formatted = formatted.substring(0, formatted.length() - (3 - decimalCountForMasking));
                                            editTextValue = formatted;
                                        }
                                        // When the cursor target lies past the separator while
                                        // digits are being added, it moves one further right. When
                                        // a decimal was removed, it moves one left and the string
                                        // is trimmed the same way.
                                        if ((formatted.lastIndexOf(decimalSeparator) < temp) && isDecimaladded) {
                                            temp += 1;
                                        } else if (!isDecimaladded && decimalCountForMasking < 3) {
                                            temp -= 1;
                                            formatted = formatted.substring(0, formatted.length() - (3 - decimalCountForMasking));
                                            editTextValue = formatted;
                                        }
                                        // Positions outside 1 to length place the cursor at the
                                        // end instead.
                                        if (temp > 0 && temp <= formatted.length()) {
                                            editTextSelectionValue = temp;
                                        } else {
                                            editTextSelectionValue = formatted.length();
                                        }
                                    }
                                }

                                // Saved before forced conversion, so prevString stays in the
                                // internal "." convention that the splits above expect.
                                prevString = editTextValue.replaceAll("[" + editText.currencySign + currencySignDelimiter + ",]", "");
                                // Converts back to the required separators for display: "$
                                // 1,234.5" becomes "$ 1.234,5", and a trailing "." becomes a
                                // trailing required decimal separator.
                                if (isForcedForamtConversionRequired) {
                                    boolean isDecimalEntered = editTextValue.contains(decimalSeparator);
                                    String[] valueArray = editTextValue.split("\\" + decimalSeparator);
                                    if (valueArray.length >= 1) {
                                        if (valueArray[0] != null) {
                                            editTextValue = valueArray[0].replaceAll("[" + amountSeparator + "]", requiredAmountSeperator);
                                        }
                                    }
                                    if (valueArray.length == 2) {
                                        if (valueArray[1] != null) {
                                            editTextValue = editTextValue + requiredDecimelSeperator + valueArray[1];
                                        }
                                    } else if (isDecimalEntered) {
                                        editTextValue = editTextValue + requiredDecimelSeperator;
                                    }
                                }
                                editText.setText(editTextValue);
                                // EditText.setSelection throws IndexOutOfBoundsException beyond
                                // the text length, so the position is clamped.
                                if (editTextSelectionValue <= editTextValue.length()) {
                                    editText.setSelection(editTextSelectionValue);
                                } else {
                                    editText.setSelection(editTextValue.length());
                                }
                            } catch (NumberFormatException nfe) {
                                nfe.printStackTrace();
                            }
                        } else if (isMaskingWithGreyColorEnabled && !prefixval1.isEmpty() && prefixval1.trim().length() != 0) {
                            try {
                                final String cleanString = replaceable.toString().replaceAll("[" + editText.currencySign + currencySignDelimiter + amountSeparator + "]", "").replaceAll("\\s+", "").trim();
                                String cleanValue = cleanString;
                                if (cleanValue.indexOf(decimalSeparator) != cleanValue.lastIndexOf(decimalSeparator)) {
                                    cleanValue = cleanValue.replaceFirst("[" + decimalSeparator + "]", "");
                                } else if (cleanValue.indexOf(decimalSeparator) == -1) {
                                    cleanValue = new BigDecimal(cleanValue).setScale(2, BigDecimal.ROUND_FLOOR).divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR).toString();
                                    selected += 1;
                                }
                                String replaceAllCurrencySymbolWithDelimeter = getFormattedCurrencyString();
                                String formatted;
                                if (!isDecimalsInput) {
                                    BigInteger parsed = new BigInteger(cleanValue);
                                    formatted = NumberFormat.getCurrencyInstance(defaultLocale).format(parsed)
                                            .replace(NumberFormat.getCurrencyInstance(defaultLocale).getCurrency().getSymbol(defaultLocale), replaceAllCurrencySymbolWithDelimeter);
                                } else {
                                    String[] prevValues = prevString.split("\\.");
                                    String[] cleanValues = cleanValue.split("\\.");
                                    // Same integer-digit count as in the click path, based on the
                                    // current value.
                                    integerCount = (!cleanValues[0].equals("0") && cleanValues[0] != null && !cleanValues[0].equalsIgnoreCase("00")) ? cleanValues[0].length() : 0;
                                    if (cleanValues.length > 1 && (cleanValues[1].equals("0") || cleanValues[1].equals("00"))) {
                                        maskDecimel = true;
                                    } else if (cleanValues.length > 1) {
                                        maskDecimel = false;
                                    }
                                    // A shorter fraction than in prevString marks a deleted
                                    // decimal, which moves the cursor left below.
                                    if (prevValues.length > 1 && cleanValues.length > 1 && prevValues[1].length() > cleanValues[1].length()) {
                                        isDecimaladded = false;
                                    } else {
                                        isDecimaladded = true;
                                    }
                                    BigDecimal value = new BigDecimal(cleanValue).setScale(decimalCount, RoundingMode.DOWN);
                                    formatted = NumberFormat.getCurrencyInstance(defaultLocale).format(value)
                                            .replace(NumberFormat.getCurrencyInstance(defaultLocale).getCurrency().getSymbol(defaultLocale), replaceAllCurrencySymbolWithDelimeter).trim();
                                }
                                if (isDecimalsInput) {
                                    if (!decimalSeparator.equals(".")) {
                                        String[] val = formatted.split("\\.");
                                        formatted = val[0].replaceAll(",", amountSeparator) + decimalSeparator + val[1];
                                    } else {
                                        formatted = formatted.replaceAll(",", amountSeparator);
                                    }
                                } else {
                                    formatted = formatted.split("\\.")[0];
                                    if (amountSeparator.equals(".")) {
                                        formatted = formatted.replaceAll(",", amountSeparator);
                                    }
                                }

                                // The plain text is set first, with the cursor at the end. The
                                // branches below may set it again with spans.
                                editText.setText(formatted);
                                editText.setSelection(formatted.length());
                                // masks part of the value with grey colour
                                SpannableString maskingspannable = new SpannableString(formatted);
                                // A fresh span is made for each change. The local name hides the
                                // field of the same name.
                                ForegroundColorSpan fcsgrey = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.citiGreyLight));

                                // A duplicate point keeps the full value, greys the decimals if
                                // they are zero, and places the cursor just before them.
                                if (replaceable.toString().indexOf(".") != replaceable.toString().lastIndexOf(".")) {
                                    editText.setText(formatted);
                                    if (maskDecimel) {
                                        setSpannableText(fcsgrey, formatted.length() - decimalCount, formatted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, maskingspannable);
                                    }
                                    editText.setSelection(formatted.length() - decimalCount);
                                } else {
                                    //Sets the cursor position whilst entering the value other than the masking area
                                    int temp = formatted.length() - selected;
                                    if ((formatted.lastIndexOf(decimalSeparator) < temp) && isDecimaladded) {
                                        temp += 1;
                                        maskAtEnd = true;
                                        // For example if user enters value as 123 then formatter forms 1.23 and the cursor should to be placed before
                                        // the masked area , so added code temp +=1;
                                    } else if (!isDecimaladded) {
                                        if (temp != formatted.length() - 1) {
                                            maskAtEnd = true;
                                        }
                                        temp--;
                                    }
                                    //spans the area which gets masked , it cannot be done directly on the string because the colour gets applied to char
                                    //instead of position.
                                    if (integerCount == 0 || maskDecimel || maskAtEnd) {
                                        int start1 = 0;
                                        int end = 0;
                                        // Three cases. With no integer digits and a zero fraction,
                                        // the whole string is grey. With maskAtEnd, grey runs from
                                        // the cursor to the end. Otherwise it starts at the
                                        // separator: for "$ 12.00", start is 7 − 2 − 1 = 4.
                                        if (integerCount == 0 && maskDecimel) {
                                            start1 = 0;
                                            end = formatted.length();
                                        } else if (maskAtEnd) {
                                            start1 = temp;
                                            end = formatted.length();
                                            maskAtEnd = false;
                                        } else {
                                            start1 = integerCount == 0 ? 0 : formatted.length() - decimalCount - 1;
                                            end = maskDecimel ? formatted.length() : formatted.length() - decimalCount;
                                        }
                                        // Empty or reversed ranges are skipped, so no span is set.
                                        if (start1 < end) {
                                            setSpannableText(fcsgrey, start1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, maskingspannable);
                                        }
                                    }
                                    if (temp > 0 && temp <= formatted.length()) {
                                        editText.setSelection(temp);
                                    }
                                }
                                // Taken from the view's current text, with the sign, delimiter and
                                // commas removed, for comparison on the next change.
                                prevString = editText.getText().toString().replaceAll("[" + editText.currencySign + currencySignDelimiter + ",]", "");
                            } catch (NumberFormatException nfe) {
                                nfe.printStackTrace();
                            }
                        } else if (!prefixval1.trim().isEmpty() && prefixval1.trim().length() != 0) {
                            try {
                                String replaceAllCurrencySymbolWithDelimeter = getFormattedCurrencyString();
                                String formatted;
                                if (!isDecimalsInput) {
                                    BigInteger parsed = new BigInteger(prefixval1);
                                    formatted = NumberFormat.getCurrencyInstance(defaultLocale).format(parsed)
                                            .replace(NumberFormat.getCurrencyInstance(defaultLocale).getCurrency().getSymbol(defaultLocale), replaceAllCurrencySymbolWithDelimeter);
                                } else {
                                    // FLOOR scaling and division keep two decimal places: "5"
                                    // becomes 0.05.
                                    BigDecimal parsed = new BigDecimal(prefixval1).setScale(2, BigDecimal.ROUND_FLOOR).divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
                                    formatted = NumberFormat.getCurrencyInstance(defaultLocale).format(parsed).replace(NumberFormat.getCurrencyInstance(defaultLocale).getCurrency().getSymbol(defaultLocale), replaceAllCurrencySymbolWithDelimeter);
                                }

                                if (isDecimalsInput) {
                                    if (!decimalSeparator.equals(".")) {
                                        String[] val = formatted.split("\\.");
                                        formatted = val[0].replaceAll(",", amountSeparator) + decimalSeparator + val[1];
                                    } else {
                                        formatted = formatted.replaceAll(",", amountSeparator);
                                    }
                                } else {
                                    formatted = formatted.split("\\.")[0];
                                    if (amountSeparator.equals(".")) {
                                        formatted = formatted.replaceAll(",", amountSeparator);
                                    }
                                }
                                // Trimmed so that an empty sign and delimiter leave no leading
                                // space. The cursor goes to the end, so in this path typing
                                // continues from the right.
                                editText.setText(formatted.trim());
                                editText.setSelection(formatted.trim().length());
                            } catch (NumberFormatException nfe) {
                                nfe.printStackTrace();
                            }
                        } else {
                            // No digits are left. Integer mode shows the sign plus "0". In click
                            // mode the cursor returns to its saved distance from the end, but only
                            // if it lands strictly inside the text.
                            if (!isDecimalsInput) {
                                editText.setText(getFormattedCurrencyString() + "0");
                                editText.setSelection((getFormattedCurrencyString() + "0").length());
                                if (isSetselectionByClick) {
                                    int cursor = (getFormattedCurrencyString() + "0").length() - selected;
                                    if (cursor > 0 && cursor < (getFormattedCurrencyString() + "0").length()) {
                                        editText.setSelection(cursor);
                                    }
                                }
                            } else if (replaceable.toString().replaceAll("[" + editText.currencySign + currencySignDelimiter + "]", "").trim().equalsIgnoreCase(".")) {
                                editText.setText("");
                            }
                        }
                        // Re-attached only after all setText calls above, and the filter array is
                        // applied again.
                        editText.addTextChangedListener(this);
                        editText.setFilters(new InputFilter[]{filter});
                    }
                    if (textWatcher != null) {
                        // Forwards the reformatted text. start, before and count still describe
                        // the user's original edit, not the new text.
                        textWatcher.onTextChanged(editText.getText(), start, before, count);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Passes the view's current text rather than the Editable given to this callback.
                if (textWatcher != null) {
                    textWatcher.afterTextChanged(editText.getText());
                }
            }
        };
        editText.addTextChangedListener(formattingWatcher);
    }

    public Float get_minTextSize() {
        return _minTextSize;
    }

    /**
     * Value in pixels, the same unit as the 12sp default after conversion. A new fit runs at once.
     */
    public void setMinTextSize(Float minTextSize) {
        _minTextSize = minTextSize;
        reAdjust();
    }

    public void setTypeface(Typeface tf) {
        // The measuring paint is copied lazily from the view's paint on the first call, and its
        // typeface is kept in step so measured widths match the drawn glyphs.
        if (paint == null) {
            paint = new TextPaint(getPaint());
        }
        paint.setTypeface(tf);
        super.setTypeface(tf);
    }

    @Override
    public void setTextSize(float textSize) {
        // The value is treated as pixels: it becomes the search ceiling and is applied with
        // COMPLEX_UNIT_PX.
        _maxTextSize = textSize;
        _textCachedSizes.clear();
        adjustTextSize();
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, _maxTextSize);
    }

    @Override
    public void setTextSize(int unit, float size) {
        // Converts any unit to pixels for the ceiling. The superclass setter is not called, so the
        // view's size changes only through adjustTextSize, which does nothing while the width is
        // unknown.
        Context c = getContext();
        Resources r;
        if (c == null)
            r = Resources.getSystem();
        else
            r = c.getResources();
        _maxTextSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        _textCachedSizes.clear();
        adjustTextSize();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        // Stored so the size tester's StaticLayout uses the same spacing.
        _spacingMult = mult;
        _spacingAdd = add;
    }

    /**
     * Takes effect on the next text change; the current text is not reformatted.
     */
    public void setAmountSeparator(String amountSeparator) {
        this.amountSeparator = amountSeparator;
    }

    public void setDecimalSeparator(String decimalSeparator) {
        this.decimalSeparator = decimalSeparator;
    }

    /**
     * Only whether count is zero matters: zero switches to integer-only formatting. init then
     * replaces the formatting watcher.
     */
    public void setDecimalCount(int count) {
        if (count == 0) {
            isDecimalsInput = false;
        } else {
            isDecimalsInput = true;
        }
        init();
    }

    public String getRequiredDecimelSeperator() {
        return requiredDecimelSeperator;
    }

    public void setRequiredDecimelSeperator(String requiredDecimelSeperator) {
        this.requiredDecimelSeperator = requiredDecimelSeperator;
    }

    public String getRequiredAmountSeperator() {
        return requiredAmountSeperator;
    }

    public void setRequiredAmountSeperator(String requiredAmountSeperator) {
        this.requiredAmountSeperator = requiredAmountSeperator;
    }

    /**
     * setOnFocusChangeListener captures the separator when it is called, so set this flag before
     * installing a focus listener.
     */
    public void setForcedForamtConversionRequired(Boolean forcedForamtConversionRequired) {
        isForcedForamtConversionRequired = forcedForamtConversionRequired;
    }

    public Boolean getForcedForamtConversionRequired() {
        return isForcedForamtConversionRequired;
    }

    public void setCurrencySignDelimiter(String currencySignDelimiter) {
        this.currencySignDelimiter = currencySignDelimiter;
    }

    public void setCurrencySign(String currencySign) {
        this.currencySign = currencySign;
    }

    /**
     * Rebuilds the empty-field default: "0" plus the decimal separator and "00" in decimal mode,
     * otherwise just "0".
     */
    public void setIsDecimalsInput(boolean isDecimalsInput) {
        this.isDecimalsInput = isDecimalsInput;
        amountDefaultValue = "0";
        if (isDecimalsInput) {
            amountDefaultValue = amountDefaultValue + decimalSeparator + "00";//0.00
        }
    }

    public void setEnableSizeCache(boolean enable) {
        // The cache is cleared whether enabling or disabling, then a new fit runs.
        _enableSizeCache = enable;
        _textCachedSizes.clear();
        adjustTextSize();
    }

    private void reAdjust() {
        adjustTextSize();
    }

    /**
     * Fits the font to the current measured size. It does nothing before construction finishes or
     * while the inner width is 0 or less, as before the first layout. The search runs from the
     * rounded minimum up to the ceiling.
     */
    private void adjustTextSize() {
        if (!_initiallized) {
            return;
        }
        int startSize = Math.round(_minTextSize);
        int heightLimit = getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
        _widthLimit = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (_widthLimit <= 0)
            return;
        _availableSpaceRect.right = _widthLimit;
        _availableSpaceRect.bottom = heightLimit;
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, efficientTextSizeSearch(startSize, (int) _maxTextSize, _sizeTester, _availableSpaceRect));
    }

    /**
     * Runs for every text change, including the formatting watcher's own setText calls, so each
     * reformatted value is refitted.
     */
    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        reAdjust();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Cached sizes depend on the available space, so they are dropped before any refit. The
        // refit runs only if the width or height actually changed.
        _textCachedSizes.clear();
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh)
            reAdjust();
    }

    @Override
    public boolean performLongClick() {
        return false;
    }

    @Override
    public boolean isTextSelectable() {
        return false;
    }

    @Override
    public void setSingleLine() {
        // Each line setter mirrors its limit into _maxLines, because the size tester reads the
        // limit through the overridden getMaxLines.
        super.setSingleLine();
        _maxLines = 1;
        reAdjust();
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        if (singleLine)
            _maxLines = 1;
        else
            _maxLines = NO_LINE_LIMIT;
        reAdjust();
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        _maxLines = lines;
        reAdjust();
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        _maxLines = maxlines;
        reAdjust();
    }

    @Override
    public int getMaxLines() {
        return _maxLines;
    }

    /**
     * The cache is keyed by text length only, so "1,111" and "9,999" share one size. A result of 0
     * cannot be told apart from a miss and would be searched again.
     */
    private int efficientTextSizeSearch(int start, int end, SizeTester sizeTester, RectF availableSpace) {
        if (!_enableSizeCache) {
            return binarySearch(start, end, sizeTester, availableSpace);
        }
        String text = getText().toString();
        int key = text == null ? 0 : text.length();
        int size = _textCachedSizes.get(key);
        if (size != 0) {
            return size;
        }
        size = binarySearch(start, end, sizeTester, availableSpace);
        _textCachedSizes.put(key, size);
        return size;
    }

    /**
     * Searches sizes from start to end − 1. A fitting middle size raises lo and an oversized one
     * lowers hi, while lastBest tracks the candidate. For example, with start 24, end 40 and every
     * size fitting, the result is 39.
     */
    private int binarySearch(int start, int end, SizeTester sizeTester, RectF availableSpace) {
        int lastBest = start;
        int lo = start;
        int hi = end - 1;
        int mid;
        while (lo <= hi) {
            // The unsigned shift halves the sum without the sign overflow that (lo + hi) / 2 can
            // produce.
            mid = (lo + hi) >>> 1;
            int midValCmp = sizeTester.onTestSize(mid, availableSpace);
            if (midValCmp < 0) {
                lastBest = lo;
                lo = mid + 1;
            } else if (midValCmp > 0) {
                hi = mid - 1;
                lastBest = hi;
            } else {
                return mid;
            }
        }
        return lastBest;
    }


    private interface SizeTester {
        /**
         * onTestSize is called with a given proposedSize on every iteration of the binary search
         * in order to calculate the dimensions of this view at the given proposedSize.
         *
         * @param suggestedSize Size of text to be tested
         * @param availableSPace available space in which text must fit
         * @return an integer < 0 if after applying {@code suggestedSize} to
         * text, the text takes less space than is available, 0 if the text
         * fits exactly, and > 0 if the text takes more space than is
         * available.
         */
        public int onTestSize(int suggestedSize, RectF availableSPace);
    }

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        super.setCustomSelectionActionModeCallback(actionMode);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On every touch-down, before the base class handles the event, the editor's insertion
        // controller is switched off again, so no caret handle appears.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setInsertionDisabled();
        }
        return super.onTouchEvent(event);
    }

    private void setInsertionDisabled() {
        try {
            // Reaches private framework fields by reflection. Where a platform lacks them, the
            // exception is ignored and touch handling continues unchanged.
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editorObject = editorField.get(this);

            Class editorClass = Class.forName("android.widget.Editor");
            Field mInsertionControllerEnabledField = editorClass.getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabledField.setAccessible(true);
            mInsertionControllerEnabledField.set(editorObject, false);
        } catch (Exception ignored) {
        }
    }

    private String getFormattedCurrencyString() {
        // Prefix that replaces the locale's currency symbol: "$" with delimiter " " gives "$ ".
        return currencySign + currencySignDelimiter;
    }

    public void removeCitiAmountWatcher() {
        // Only the outer listener is detached; formatting keeps running.
        textWatcher = null;
    }

    public void disableAutoResize(boolean enabled) {
        autoResize = enabled;
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        // Stored as well as shown, so the focus handler can restore it when the field is cleared.
        this.hintText = hintText;
        setHint(this.hintText);
    }

    /**
     * Removes the sign, the delimiter and whitespace but keeps grouping: "$ 1,234.50" gives
     * "1,234.50". An empty result returns the default amount.
     */
    public String getFormattedValue() {
        String value = editText.getText().toString();
        value = value.replaceAll("[" + editText.currencySign + currencySignDelimiter + "]", "").replaceAll("\\s+", "");
        if (value == null || value.trim().isEmpty()) {
            value = amountDefaultValue;
        }
        return value;
    }

    /**
     * Outside forced mode, grouping is removed too, so "$ 1,234.50" gives "1234.50". In forced
     * mode the required separators are kept as shown. In both modes, an empty result or a lone "."
     * returns the default amount.
     */
    public String getCleanValue() {
        String value = "";
        if (isForcedForamtConversionRequired) {
            value = editText.getText().toString();
            value = value.replaceAll("[" + editText.currencySign + currencySignDelimiter + "]", "").replaceAll("\\s+", "");
            if (value == null || value.trim().isEmpty() || value.trim().equalsIgnoreCase(".")) {
                value = amountDefaultValue;
            }
        } else {
            value = editText.getText().toString();
            value = value.replaceAll("[" + editText.currencySign + currencySignDelimiter + amountSeparator + "]", "").replaceAll("\\s+", "");
            if (value == null || value.trim().isEmpty() || value.trim().equalsIgnoreCase(".")) {
                value = amountDefaultValue;
            }
        }
        return value;
    }

    public int getMaxDigitsCountAllowed() {
        return maxDigitsCountAllowed;
    }

    /**
     * The click-path limit follows two below: 15 gives 13.
     */
    public void setMaxDigitsCountAllowed(int maxDigitsCountAllowed) {
        this.maxDigitsCountAllowed = maxDigitsCountAllowed;
        this.maxDigitsCountAllowedForRefreshFlow = maxDigitsCountAllowed - 2;
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        // The separator is fixed now. setSelectorPosition installs this wrapper with no inner
        // listener, and a later call here replaces it.
        final String separator = isForcedForamtConversionRequired ? requiredDecimelSeperator : decimalSeparator;
        super.setOnFocusChangeListener((view, hasFocus) -> handleFocusChange(separator, listener, view, hasFocus));
    }

    // Hides the decimals while editing and restores them when the focus is lost.
    private void handleFocusChange(String separator, View.OnFocusChangeListener listener, View view, boolean hasFocus) {
        // On gaining focus in click mode, the fraction is cut while decimals are hidden, so "$
        // 12.00" shows "$ 12". An empty field is set to "" again.
        if (hasFocus && isSetselectionByClick && !isForcedForamtConversionRequired) {
            if (editText.getText() != null && !editText.getText().toString().isEmpty()
                    && !editText.getText().toString().equals(getFormattedCurrencyString() + amountDefaultValue)) {
                String[] val = editText.getText().toString().split("\\" + separator);
                if (disableDecimelatLast) {
                    editText.setText(val[0]);
                    editText.setSelection(editText.getText().toString().length());
                }
            } else if (editText.getText().toString().isEmpty()) {
                setText("");
            }
        } else if (isSetselectionByClick && !isForcedForamtConversionRequired) {
            if (editText.getText() != null && !editText.getText().toString().isEmpty()
                    && !editText.getText().toString().equals(getFormattedCurrencyString() + "0")) {
                if (disableDecimelatLast && isDecimalsInput) {
                    disableDecimelatLast = false;
                    setText(editText.getText().toString() + separator + "00");
                    disableDecimelatLast = true;
                } else if (isDecimalsInput) {
                    String[] val = editText.getText().toString().split("\\" + separator);
                    // "$ 12.5" is padded to "$ 12.50". A bare trailing separator, as in "$ 12.",
                    // becomes "$ 12.00" and is marked hidden.
                    if (val.length > 1 && val[1].length() == 1) {
                        setText(editText.getText().toString() + "0");
                    } else if (val.length == 1 && editText.getText().toString().contains(separator)) {
                        setText(editText.getText().toString() + "00");
                        disableDecimelatLast = true;
                    }
                }
            } else {
                // An empty field, or one showing just the sign and "0", is cleared and gets its
                // hint back.
                setHint(editText.hintText);
                setText("");
            }
        }
        // The caller's listener runs after the text has been adjusted.
        if (listener != null) {
            listener.onFocusChange(view, hasFocus);
        }
        // Posted, so it runs on the main thread after the focus change and the setText calls above
        // have been processed, leaving the cursor at the end while decimals are hidden.
        editText.post(new Runnable() {
            @Override
            public void run() {
                if (disableDecimelatLast) {
                    editText.setSelection(editText.getText().length());
                }
            }
        });
    }

    public void setSelectorPosition() {
        // Switches on click mode and installs the focus wrapper through the override above, with
        // no inner listener.
        isSetselectionByClick = true;
        editText.setOnFocusChangeListener(null);
    }

    public void setCitiAmountWatcher(CitiAmountWatcher textWatcher) {
        // Replaces any earlier outer listener. The formatting watcher forwards its callbacks to
        // this one.
        this.textWatcher = textWatcher;
    }
}
