/*
 * Formats text and link text through a string resource and puts a coloured, bold, non-underlined
 * clickable span on the link part. It sets up the TextView so that taps reach the span, but
 * returns the text rather than setting it on the view.
 */
package com.renvetro.mobile.paymentkit.common.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.renvetro.mobile.payment.AppResources

/**
 * Returns null for blank text or link text, and then leaves the view untouched. The caller must
 * apply the returned string to tncView.
 */
fun Context.setClickableSpanText(tncView: TextView, text: String?, spanText: String?, onLinkClick: (() -> Unit)? = null): SpannableString? {

    if (text.isNullOrBlank() || spanText.isNullOrBlank()) return null


    tncView.highlightColor = resources.getColor(AppResources.color.transparent)
    // LinkMovementMethod is what passes taps to ClickableSpan, and the transparent highlight hides
    // the pressed-state background.
    tncView.movementMethod = LinkMovementMethod.getInstance()
    ResourcesCompat.getFont(this@setClickableSpanText, AppResources.font.interstateregular)
    val font: Typeface? = ResourcesCompat.getFont(this@setClickableSpanText, AppResources.font.interstatebold)
    val mColor = ContextCompat.getColor(this@setClickableSpanText, AppResources.color.citiBlue)

    val formattedString = this@setClickableSpanText.getString(AppResources.string.two_str_common, text, spanText)

    val spanTxt = SpannableString(formattedString)

    val span = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onLinkClick?.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = mColor
            ds.typeface = font
            ds.isUnderlineText = false
        }

    }


    // indexOf finds the first match, so if text itself contains spanText, for example "terms"
    // inside "Read terms", the span lands in the leading text instead.
    if (spanTxt.contains(spanText)) {
        val start: Int = spanTxt.indexOf(spanText)
        val end = start + spanText.length
        spanTxt.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    return spanTxt
}
