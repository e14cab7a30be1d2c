package com.renvetro.mobile.paymentkit.common.extensions

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.widget.EditText

/**
 * Replaces any filters already set on the field. Characters in blockCharacterSet are the only ones
 * accepted. A null set accepts everything, and a null limit sets no length cap.
 */
fun EditText.applyInputFilters(blockCharacterSet: String?, limit: Int?) {
    val filter = InputFilter { source, start, end, dest, dstart, dend ->
        filterAllowedCharacters(blockCharacterSet, source, start, end, dest, dstart, dend)
    }
    val lengthFilter = limit?.let { InputFilter.LengthFilter(it) }
    this.filters = listOfNotNull(lengthFilter, filter).toTypedArray()
}

// Drops the typed input when any of its characters is not part of the given character set.
private fun filterAllowedCharacters(
    regex: String?,
    source: CharSequence,
    sourceFrom: Int,
    sourceto: Int,
    dest: Spanned,
    destFrom: Int,
    destTo: Int
): CharSequence? {
    // Deletions have an empty source and always pass. Every typed character is checked, so
    // pasted text is kept or dropped whole.
    if (!TextUtils.isEmpty(source)) {
        val typed = source.subSequence(sourceFrom, sourceto)
        if (regex != null && typed.any { !regex.contains(it) }) {
            // An empty result rejects the whole change, while null keeps it.
            return ""
        }
    }
    return null
}
