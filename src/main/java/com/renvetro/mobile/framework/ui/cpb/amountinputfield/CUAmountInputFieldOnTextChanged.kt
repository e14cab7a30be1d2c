/*
 * Reacts to a change in the amount field's text, after the change has been made. It is suspending
 * so that it can pause before going on. It picks the font, rewrites the text so that at most a
 * leading minus remains, clears a bare zero-with-decimal entry and formats the rest through
 * CurrencyUtils. It writes the result back with setTextAndSelection and then passes the field's
 * current text on to onTextWatcher. formattedCurrencyText holds the last text written, so a value
 * that is already formatted is not formatted again.
 */
package com.renvetro.mobile.framework.ui.cpb.amountinputfield

import androidx.core.content.res.ResourcesCompat
import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.utils.CurrencyUtils
import kotlinx.coroutines.delay

/**
 * Updates the font, normalises minus signs, formats the amount and notifies the text watcher
 * after the entered text changed.
 */
internal suspend fun CUAmountInputField.onTextChangedDelayed(s: CharSequence, start: Int, before: Int, count: Int) {
    var currentText = s

    // Empty text gets the regular font; the bold font is applied only while isTextFilled is false.
    if (currentText.isEmpty()) {
        currencyEditText!!.typeface = ResourcesCompat.getFont(
            context, R.font.citiinterstateregular
        )
    } else if (isTextFilled.not()) {
        currencyEditText!!.typeface =
            ResourcesCompat.getFont(context, R.font.interstatebold)
    }

    // A lone decimal point typed on a Samsung keyboard with multi-key input waits 800 ms before
    // processing continues.
    if (isMultiKeyValuesSupported && currentText.contentEquals(".") && isSamsungKeyboard) {
        delay(800L)
    }

    if (currentText.length > 1 && currentText.contains('-')) {
        // With '.' as the separator, "0.00-" turns into "-0.00", and any other trailing minus is
        // dropped, so "12-" becomes "12".
        if (currentText.last() == '-') {
            currentText = if (
                currentText.contentEquals(
                    """
                            0${currentCurrencySet.decimalSeparator}00-
                    """.trimIndent()
                )
            ) {
                """
                    -0${currentCurrencySet.decimalSeparator}00
                """.trimIndent()
            } else {
                currentText.subSequence(0, currentText.length - 1)
            }
            formattedCurrencyText = currentText.toString()
            setTextAndSelection(formattedCurrencyText)
        } else {
            // The search starts at index 1 so that a leading minus survives; only the first inner
            // minus is removed, as "1-2" becomes "12".
            val startingAt = currentText.indexOf('-', 1)
            if (startingAt != -1) {
                val t1 = currentText.subSequence(0, startingAt)
                val t2 = currentText.subSequence(startingAt + 1, currentText.length)

                currentText = "$t1$t2"
                formattedCurrencyText = currentText.toString()
                setTextAndSelection(formattedCurrencyText)
            }
        }
    }

    // Text such as "0.0" empties the field and returns early, so neither the text watcher nor the
    // accessibility update runs.
    if (currentText.contentEquals(
            """
        0${currentCurrencySet.decimalSeparator}0
        """.trimIndent()
        )
    ) {
        formattedCurrencyText = ""
        setTextAndSelection(formattedCurrencyText)
        return
    }
    // A lone "-" becomes "-0.00"; other text is formatted unless it already equals the last
    // written value.
    if (formattedCurrencyText != currentText.toString() && currentText.toString().isNotEmpty()) {
        formattedCurrencyText =
            if (
                currentText.contentEquals(
                    """
                            -
                    """.trimIndent()
                )
            ) {
                """
                    -0${currentCurrencySet.decimalSeparator}00
                """.trimIndent()
            } else {
                CurrencyUtils.getFormattedCurrency(
                    currentText.toString(),
                    currentCurrencySet.amountValueSeparator,
                    currentCurrencySet.decimalSeparator,
                    shouldShowDecimal
                )
            }
        setTextAndSelection(formattedCurrencyText)
    }

    // The watcher gets the field's possibly rewritten text but the original start, before and
    // count.
    onTextWatcher?.onTextChanged(currencyEditText!!.text.toString(), start, before, count)

    if (AccessibilityManager.getAccessibilityEnabled()) {
        setAccessibilityContents()
    }
}
