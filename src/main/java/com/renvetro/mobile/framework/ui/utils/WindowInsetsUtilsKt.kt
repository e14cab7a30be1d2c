/*
 * Kotlin extension forms of the two WindowInsetsUtils listener helpers, each passing the receiver
 * view as the first argument with the same defaults; the JvmName annotation fixes the class name
 * Java callers see.
 */
@file:JvmName("WindowInsetsUtilsKt")

package com.renvetro.mobile.framework.ui.utils

import android.view.View

fun View.applyWindowInsets(
    insetsType: WindowInsetsTypes,
    shouldRequestInset: Boolean,
    consumed: Boolean = false,
    includeIme: Boolean = false,
) =
    WindowInsetsUtils.applyWindowInsets(
        this,
        insetsType,
        shouldRequestInset,
        consumed, includeIme
    )

fun View.onWindowInsetsAppliedListener(
    onInsetsApplied: (CitiWindowInsetInfo) -> Unit,
    shouldRequestInset: Boolean, consumed: Boolean = false,
) =
    WindowInsetsUtils.onWindowInsetsAppliedListener(
        this,
        onInsetsApplied,
        shouldRequestInset, consumed
    )
