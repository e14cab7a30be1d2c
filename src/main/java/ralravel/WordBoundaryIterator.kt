/*
 * Rejects start or end indices outside the text, then sets up a locale-specific word BreakIterator
 * over only the text from start to end, and records that range widened by SIZE characters on each
 * side.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package ralravel

import androidx.compose.ui.text.android.CharSequenceCharacterIterator
import java.text.BreakIterator
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class WordBoundaryIterator(
    private val text: CharSequence,
    start: Int,
    end: Int,
    locale: Locale
) {
    private val rangeStart: Int
    private val rangeEnd: Int

    private val breakIterator: BreakIterator
    
    init {
        // Both checks allow an index equal to text.length, so an empty range at the very end
        // passes.
        if (start < 0 || start > text.length) {
            throw java.lang.IllegalArgumentException("input start index is outside the CharSequence")
        }
        if (end < 0 || end > text.length) {
            throw java.lang.IllegalArgumentException("input end index is outside the CharSequence")
        }
        breakIterator = BreakIterator.getWordInstance(locale)
        // Example on a 100-character text with start 10 and end 80: rangeStart is max(0, -40) = 0
        // and rangeEnd is min(100, 130) = 100.
        rangeStart = max(0, start - SIZE)
        rangeEnd = min(text.length, end + SIZE)
        breakIterator.setText(CharSequenceCharacterIterator(text, start, end))
    }

    companion object {
        /**
         * Padding used before |start| and after |end| respectively.
         */
        private const val SIZE = 50
    }
}
