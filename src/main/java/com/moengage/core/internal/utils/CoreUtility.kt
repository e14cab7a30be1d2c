/*
 * Checks that every named class can be loaded without initialising it, and returns one pass or
 * fail for the whole array.
 */
package com.moengage.core.internal.utils

import com.moengage.core.internal.logger.Logger

internal class CoreUtility {
    private val tag = "Core_CoreUtility"

    @Suppress("TooGenericExceptionCaught")
    fun verifyClassPaths(classPaths: Array<String>): Boolean {
        return try {
            classPaths.forEach {
                Class.forName(it, false, CoreUtility::class.java.classLoader)
            }

            true
        } catch (e: Throwable) {
            Logger.e(1) { "$tag verifyClassOnPath() : One of the ${classPaths.contentToString()} not found." }
            false
        }
    }
}
