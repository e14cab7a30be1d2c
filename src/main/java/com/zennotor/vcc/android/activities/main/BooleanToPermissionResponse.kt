/*
 * Turns a rationale flag into a permission response that carries one shared looked-up message.
 */
package com.zennotor.vcc.android.activities.main

import com.zennotor.vcc.android.components.permissions.PermissionsComponent.PermissionResponse
import kdkj.strings.StringIndexer

internal object BooleanToPermissionResponse : (Boolean) -> PermissionResponse {
    override operator fun invoke(shouldShowRequestPermissionRationale: Boolean): PermissionResponse {
        val commonMessage = StringIndexer._getString("6395")
        // True yields PermissionDisabled and false yields PermissionGranted, and both carry the
        // same message from StringIndexer.
        return if (shouldShowRequestPermissionRationale)
            PermissionResponse.PermissionDisabled(commonMessage)
        else PermissionResponse.PermissionGranted(commonMessage)
    }
}
