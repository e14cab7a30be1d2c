/*
 * Builds a word boundary iterator spanning the whole text for the locale.
 */
package ralravel

import java.util.Locale

class WordIteratorHolder(locale: Locale, text: CharSequence) {
    private val wordIterator: WordBoundaryIterator = WordBoundaryIterator(text, 0, text.length, locale)
}
