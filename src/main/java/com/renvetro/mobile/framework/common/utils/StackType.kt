package com.renvetro.mobile.framework.common.utils

/**
 * Enumeration class defining the Stack type
 */
enum class StackType {
    /**
     * A value is passed to AppConfig.getAdditionalHeaderParamsForStack to choose extra headers.
     */
    OPEN_SHIFT,
    NGA,
    GM,
    LEGACY,
    NONE
}
