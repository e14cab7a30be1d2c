/*
 * Post-processes the base provider's plain texts, turning every literal &nbsp; entity into an
 * ordinary space.
 */
package com.zennotor.vcc.shared.configuration

import android.content.Context

/**
 * Text resources provider which replaces &nbsp; substrings with plain whitespace.
 */
internal class CitiTextResourcesProvider(context: Context) : TextResourcesProvider(context) {

    companion object {
        private const val NBSP = "&nbsp;"
        private const val WHITESPACE = " "
    }

    private fun parseNbspSubstring(original: String): String {
        return original.replace(NBSP, WHITESPACE)
    }

    /**
     * Spanned texts skip this replacement, because the base getSpanned calls its private
     * LivebankTextKey overload instead.
     */
    override fun getText(key: Any?, vararg args: Any): String {
        return parseNbspSubstring(super.getText(key, *args))
    }
}
