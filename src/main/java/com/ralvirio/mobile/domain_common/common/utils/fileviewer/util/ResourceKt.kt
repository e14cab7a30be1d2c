/*
 * Chains Resource values: an Error passes through unchanged while a Success feeds the next step,
 * and mapping reuses that chaining by composing the function with Success wrapping.
 */
@file:JvmName("ResourceKt")

package com.ralvirio.mobile.domain_common.common.utils.fileviewer.util

/**
 * Runs this function first, then f, so (g c f)(x) equals f(g(x)).
 */
infix fun <A,B,C> Function1<A,B>.c(f: (B) -> C): (A) -> C {
    val g = this
    return { x: A -> f (g (x)) }
}

fun <T, L, R> Resource<L, R>.flatMap(fn: (R) -> Resource<L, T>): Resource<L, T> =
    when (this) {
        is Resource.Error -> Resource.Error(error)
        is Resource.Success -> fn(success)
    }

fun <L, R> Resource<L, R>.getOrElse(value: R): R =
    when (this) {
        is Resource.Error -> value
        is Resource.Success -> success
    }

fun <T, L, R> Resource<L, R>.map(fn: (R) -> (T)): Resource<L, T> =
    this.flatMap(fn c ({ success ->  Resource.Success(success) }))
