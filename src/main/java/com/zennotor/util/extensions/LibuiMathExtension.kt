package com.zennotor.util.extensions

/**
 * @see Math.max
 * */
fun max(first: Int, second: Int): Int = Math.max(first, second)

/**
 * @see Math.min
 * */
fun min(first: Int, second: Int): Int = Math.min(first, second)

/**
 * @see Math.round
 * */
fun Float.roundToInt(): Int = Math.round(this)

/**
 * @see Math.max
 * */
fun max(first: Long, second: Long): Long = Math.max(first, second)

/**
 * @see Math.min
 * */
fun min(first: Long, second: Long): Long = Math.min(first, second)

/**
 * @see Math.max
 * */
fun max(first: Float, second: Float): Float = Math.max(first, second)

/**
 * @see Math.min
 * */
fun min(first: Float, second: Float): Float = Math.min(first, second)
