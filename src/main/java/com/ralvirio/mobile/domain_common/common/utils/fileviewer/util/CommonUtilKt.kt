/*
 * Naive byte-pattern search, used to detect PDF data by finding the "%PDF-" marker anywhere in the
 * array, not only at its start.
 */
@file:JvmName("CommonUtilKt")

package com.ralvirio.mobile.domain_common.common.utils.fileviewer.util

fun ByteArray.indexOfArray(subArray: ByteArray): Int {
    var index = 0
    // An empty pattern matches at 0; a pattern longer than the array returns -1.
    while (index <= this.size - subArray.size) {
        var match = true
        for (i in subArray.indices) {
            if (this[index + i] != subArray[i]) {
                match = false
                break
            }
        }
        if (match) return index
        index++
    }
    return -1
}

fun isPdf(array: ByteArray) : Boolean {
    return (array.indexOfArray("%PDF-".toByteArray()) >= 0)
}
