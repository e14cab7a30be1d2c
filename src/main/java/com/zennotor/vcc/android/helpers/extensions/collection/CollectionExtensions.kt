package com.zennotor.vcc.android.helpers.extensions.collection

// Takes elements while the predicate holds, including the first element that fails it.
// The predicate is also evaluated for the element that ends the iteration.
fun <T> Iterable<T>.takeWhileInclusive(predicate: (T) -> Boolean): List<T> {
    val list = ArrayList<T>()
    var last = true
    for (item in this) {
        val matches = predicate(item)
        if (last) {
            last = matches
            list.add(item)
        } else break
    }
    return list
}

/**
 * Like the Iterable version, but returns a prefix. For example, "ab1c" with isLetter gives "ab1",
 * and an empty string gives "".
 */
fun String.takeWhileInclusive(predicate: (Char) -> Boolean): String {
    var last = true
    for ((idx, item) in this.withIndex()) {
        val matches = predicate(item)
        if (last) {
            last = matches
        } else return this.substring(0, idx)
    }
    return this
}
