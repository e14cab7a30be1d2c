package com.renvetro.mobile.framework.cgw.util

/**
 * Enumeration class defining the values for the call adapter types of an API
 */
enum class InterdictionCallAdapter(private val value: String) {
    Rx("rx"),
    Flow("flow"),
    Hybrid("hybrid"),
    Unknown("unknown");

    /**
     * This is the lowercase string, not name, which keeps the capitalised form.
     */
    fun getValue(): String {
        return this.value
    }

    companion object {
    }
}
