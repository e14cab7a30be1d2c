/*
 * Supplies an InputFilter that deletes from entered text every character outside the allowed
 * letters, digits, punctuation and space.
 */
package com.zennotor.vcc.android.view.util

import android.text.InputFilter
import kotlin.text.Regex

const val alphanumericPunctuationPattern = "[^a-zA-Z0-9À-ž\'.,!? ]+"

private val alphanumericPunctuationRegex = Regex(alphanumericPunctuationPattern)

val alphanumericPunctuationFilter = InputFilter { source, _, _, _, _, _ ->

    alphanumericPunctuationRegex.replace(source, "")
}
