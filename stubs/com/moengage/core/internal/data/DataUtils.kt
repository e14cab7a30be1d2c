// Stand-in for the MoEngage SDK's data helpers (no registry serves the SDK): m tells whether a value
// is an array.
package com.moengage.core.internal.data

fun m(value: Any): Boolean = value.javaClass.isArray
