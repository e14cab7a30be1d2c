/*
 * Holds one shared retry count as a Long compile-time constant.
 */
package com.zennotor.util.config

object RequestConfiguration {
    const val RETRY_COUNT: Long = 2
}
