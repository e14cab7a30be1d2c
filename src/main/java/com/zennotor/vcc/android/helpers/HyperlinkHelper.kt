package com.zennotor.vcc.android.helpers

import android.util.Patterns
import java.util.regex.Pattern

/** Finds the links of chat texts: plain web addresses, and HTML anchors with their text. */
object HyperlinkHelper {

    @JvmField
    val URL_PATTERN: Pattern = Patterns.WEB_URL

    @JvmField
    val URL_PATTERN_HTML: Pattern = Pattern.compile(
        "<a\\s+[^>]*href\\s*=\\s*[\"']([^\"']*)[\"'][^>]*>(.*?)</a>",
        Pattern.CASE_INSENSITIVE or Pattern.DOTALL
    )

    /** Every web address in [text], in order, repeats included. */
    @JvmStatic
    fun getAllHyperLinks(text: String?): List<String> {
        val links = ArrayList<String>()
        if (text.isNullOrEmpty()) return links
        val matcher = URL_PATTERN.matcher(text)
        while (matcher.find()) {
            links.add(matcher.group())
        }
        return links
    }

    @JvmStatic
    fun getListOfHyperLinks(text: String?): List<String> = getAllHyperLinks(text)

    /** The first anchor of [text] as (its text, its address); two empty strings when there is none. */
    @JvmStatic
    fun getHyperLinkFromHtml(text: String?): Pair<String, String> {
        if (text.isNullOrEmpty()) return Pair("", "")
        val matcher = URL_PATTERN_HTML.matcher(text)
        return if (matcher.find()) Pair(matcher.group(2) ?: "", matcher.group(1) ?: "") else Pair("", "")
    }
}
