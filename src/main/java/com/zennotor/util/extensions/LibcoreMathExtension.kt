package com.zennotor.util.extensions

/**
 * @see Math.max
 * */
fun maxCORE(first: Int, second: Int): Int = Math.max(first, second)

/**
 * @see Math.min
 * */
fun minCORE(first: Long, second: Long): Long = Math.min(first, second)

/**
 * @see Math.signum
 * */
fun signCORE(x: Double): Double = Math.signum(x)

/**
 * @see Math.max
 * */
fun maxCORE(first: Long, second: Long): Long = Math.max(first, second)

/**
 * @return null, if list is empty, maximum value otherwise.
 * */
fun IntArray.maxCORE(): Int? = if (isEmpty()) null else {
    // For a one-element array, 1..0 is empty and that element is returned.
    var max = this[0]
    for (i in 1..this.lastIndex) if (max < this[i]) max = this[i]
    max
}
