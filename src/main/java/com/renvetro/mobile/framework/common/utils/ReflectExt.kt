/*
 * Captures the full generic type, such as List<String>, by way of an anonymous TypeToken subclass.
 */
package com.renvetro.mobile.framework.common.utils

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

inline fun <reified T> classType(): Type {
    return object : TypeToken<T>() {}.type
}

/**
 * Uses the compile-time type T of the receiver, not its runtime class.
 */
inline fun <reified T> T.getClassType(): Type {
    return object : TypeToken<T>() {}.type
}
