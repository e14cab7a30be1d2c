/*
 * Extension that wraps a Typeface in a TypefaceSpan, returned as a MetricAffectingSpan.
 */
package ui.text

import android.graphics.Typeface
import android.text.style.MetricAffectingSpan
import android.text.style.TypefaceSpan

fun Typeface.createTypefaceSpan(): MetricAffectingSpan = TypefaceSpan(this)
