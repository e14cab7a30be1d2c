package com.zennotor.util.extensions

/**
 * Automatically unboxes the nullable integer to its primitive, or returns default.
 *
 * @return nullableInteger.orZero()
 * */
fun Int?.orZero(): Int = this ?: 0
