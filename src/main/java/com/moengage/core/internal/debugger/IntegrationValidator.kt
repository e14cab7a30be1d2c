/*
 * Rethrows the throwable on the shared executor, off the caller's thread, when both SdkFlags
 * checks pass and validation returns false, its default.
 */
package com.moengage.core.internal.debugger

import com.moengage.core.internal.global.GlobalResources
import app.instances.SdkFlags

internal inline fun validate(throwable: Throwable, validation: () -> Boolean = { false }) {
    if (
        SdkFlags.isTracking() &&
        SdkFlags.isDefaultEnabled() &&
        !validation()
    ) {
        GlobalResources.getSharedExecutorService().execute {
            throw throwable
        }
    }
}
