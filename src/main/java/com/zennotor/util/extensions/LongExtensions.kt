/*
 * Turns a null Long into 0 and leaves any other value unchanged.
 */
package com.zennotor.util.extensions

fun Long?.orZero(): Long = this ?: 0
