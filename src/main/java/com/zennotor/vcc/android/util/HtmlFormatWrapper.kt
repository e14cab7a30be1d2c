/*
 * Turns simple HTML-styled text into a Spanned in one SpannableStringBuilder, in this order: br
 * tags become line breaks, b, u and i pairs become style spans and lose their tags, anchors become
 * URLSpans over their link text, and bare web URLs get URLSpans. Each later pass searches text the
 * earlier passes have already changed. hasUrl and extractUrls search plain text with urlFinder's
 * WEB_URL pattern instead.
 */
package com.zennotor.vcc.android.util

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.Pair
import android.util.Patterns

import java.util.Stack
import java.util.regex.Pattern

/**
 * A lightweight version of [android.text.Html] which allows to format simple HTML styled string to [Spannable],
 * handle url links within string, and provide them for easier click handling.
 */
class HtmlFormatWrapper : IHtmlFormatWrapper {
    private val supportedTags =
        listOf(
            SupportedTag("b", StyleSpan(Typeface.BOLD)),
            SupportedTag("u", UnderlineSpan()),
            SupportedTag("i", StyleSpan(Typeface.ITALIC))
        )

    private val hrefPattern = Pattern.compile(
        "<\\s*a.*?href\\s*=\\s*(?:\"|')(.*?)(?:\"|')[^>]*>(.*?)<\\s*?/\\s*?a\\s*?>"
    )
    private val urlPattern = Patterns.WEB_URL
    /**
     * Matches br case-insensitively with optional spaces and slash, e.g. <BR />.
     */
    private val newLineRegex = Regex("(?i)<\\s*br\\s*/?\\s*>")
    private val lineSeparator = System.getProperty("line.separator")
    private val urlFinder = UrlFinder()

    override fun fromHtml(html: String): Spanned = makeSpannable(html)

    override fun fromHtml(html: Spanned): Spanned = fromHtml(html.toString())
    override fun hasUrl(text: CharSequence): Boolean = urlFinder.WEB_URL.matcher(text).find()

    override fun extractUrls(text: CharSequence): List<String> {
        val matcher = urlFinder.WEB_URL.matcher(text)
        val urls = mutableListOf<String>()
        // find() resumes after the previous match, so each non-overlapping URL is added once, in
        // text order.
        while (matcher.find()) {
            urls.add(matcher.group())
        }

        return urls
    }

    private fun makeSpannable(text: String): SpannableStringBuilder {
        val html = newLineRegex.replace(text, replacement = lineSeparator)
        return SpannableStringBuilder(html).apply {
            // Spans are set while the tags are still in the text, and deleting the tags afterwards
            // shrinks each span with the text, so a span set over <b>hi</b> ends up covering just
            // hi.
            supportedTags.forEach { supportedTag ->
                val matcher = Pattern.compile(supportedTag.regex).matcher(this)
                // matches are collected first and spans applied afterwards
                val result = Stack<Pair<Int, Int>>()
                while (matcher.find()) {
                    result.push(Pair(matcher.start(), matcher.end()))
                }

                while (result.isNotEmpty()) {
                    val pair = result.pop()
                    this.setSpan(
                        supportedTag.span,
                        pair.first,
                        pair.second,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }

                // Only bare tags such as <b>, with no attributes or spaces, are removed, matched
                // case-insensitively; unmatched or empty pairs like <b></b> lose their tags
                // without getting a span.
                val openingMatcher =
                    Pattern.compile("(?i)${supportedTag.openingElement}").matcher(this)
                while (openingMatcher.find()) {
                    this.delete(openingMatcher.start(), openingMatcher.end())
                }
                val closingMatcher =
                    Pattern.compile("(?i)${supportedTag.closingElement}").matcher(this)
                while (closingMatcher.find()) {
                    this.delete(closingMatcher.start(), closingMatcher.end())
                }
            }

            // group(1) is the href value and group(2) the link text; the span is set on the text,
            // then the whole anchor element is replaced by that text.
            with(hrefPattern.matcher(this)) {
                while (find()) {
                    this@apply.setSpan(
                        URLSpan(group(1)),
                        start(2),
                        end(2),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    this@apply.replace(start(), end(), group(2))
                }
            }

            // Runs after anchors are flattened, so a URL used as link text also gets a span here.
            with(urlPattern.matcher(this)) {
                while (find()) {
                    this@apply.setSpan(
                        URLSpan(group()),
                        start(),
                        end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
        }
    }

    /**
     * For element b the regex is (?i)<b>(.+?)</b>, which is lazy, so each opening tag pairs with
     * the nearest closing tag.
     */
    data class SupportedTag(
        val element: String,
        val span: CharacterStyle
    ) {
        val openingElement: String
            get() = "<$element>"
        val closingElement: String
            get() = "</$element>"
        val regex: String
            get() = "(?i)$openingElement" + "(.+?)" + closingElement
    }
}
