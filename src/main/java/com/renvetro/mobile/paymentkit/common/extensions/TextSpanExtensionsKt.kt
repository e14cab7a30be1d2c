/*
 * Builds styled SpannableStrings for messages: a bold black value after a label, and clickable
 * spans that either run a callback or open the dialer with a number. Clickable spans are placed
 * only on the first occurrence of their text, and text that is not found is left plain.
 */
package com.renvetro.mobile.paymentkit.common.extensions

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.renvetro.mobile.payment.AppResources
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.DialLink

/**
 * Styles the last text.length characters, so the format must end with the value. For example, a
 * value "5.00" in a formatted string of length 12 is styled over [8, 12). If either input is null
 * or empty, the result is an empty span.
 */
fun Context.buildLabelValueSpan(label: String?, text: String?): SpannableString {
    var finalSpan = SpannableString("")

    if (label.isNullOrEmpty().not() && text.isNullOrEmpty().not()) {

        label?.let {
            text?.let {
                finalSpan = SpannableString(
                    String.format(
                        getString(AppResources.string.two_str_common),
                        label,
                        text
                    )
                ).apply {
                    setSpan(StyleSpan(Typeface.BOLD), length - text.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(ForegroundColorSpan(Color.BLACK), length - text.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

        }

    }

    return finalSpan
}

/**
 * Links without linkText, or whose text is absent from the message, are skipped. Only the first
 * occurrence of each text gets a span.
 */
fun linkifyDialLinks(context: Context, message: String?, linkList: List<DialLink>?) = SpannableStringBuilder(message.orEmpty()).also { ssb ->

    linkList?.takeIf { it.isNotEmpty() }?.forEach { link ->

        link.linkText?.let {

            if (ssb.contains(it)) {
                val span = createDialSpan(context, link.linkAction)
                val start = ssb.indexOf(it)
                ssb.setSpan(span, start, start + it.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

        }

    }

}

/**
 * The link is drawn underlined in the resource colour; a null callback makes a span that does
 * nothing on click.
 */
fun makeClickableLink(context: Context, message: String?, linkMessage: String?, onLinkClick: (() -> Unit)? = null) = SpannableStringBuilder(message.orEmpty()).also { ssb ->

    val mColor = ContextCompat.getColor(context, AppResources.color.citiBlue)

    if (linkMessage.isNullOrEmpty().not()) {

        linkMessage?.let {
            if (ssb.contains(it)) {

                val span = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onLinkClick?.invoke()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = mColor
                        ds.isUnderlineText = true
                    }

                }

                if (ssb.contains(it)) {
                    val start = ssb.indexOf(it)
                    ssb.setSpan(span, start, start + it.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

            }
        }

    }

}

fun createDialSpan(context: Context, number: String?) = object : ClickableSpan() {
    private val mColor = ContextCompat.getColor(context, AppResources.color.citiBlue)

    override fun onClick(widget: View) {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call; a
        // null number makes a tap do nothing.
        number?.let { context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it"))) }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = mColor
        ds.isUnderlineText = false
    }

}
