/*
 * Contract for turning HTML-styled text into Spanned and for finding web URLs in text.
 */
package com.zennotor.vcc.android.util

import android.text.Spanned

interface IHtmlFormatWrapper {
    fun fromHtml(html: String): Spanned

    fun fromHtml(html: Spanned): Spanned

    fun hasUrl(text: CharSequence): Boolean

    fun extractUrls(text: CharSequence): List<String>
}
