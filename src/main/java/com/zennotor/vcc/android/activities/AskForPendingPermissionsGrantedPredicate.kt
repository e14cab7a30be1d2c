/*
 * Singleton predicate that accepts a permission response only when it is PermissionGranted; the
 * private constructor makes callers share the one instance.
 */
package com.zennotor.vcc.android.activities

import com.zennotor.vcc.android.components.permissions.PermissionsComponent

internal class AskForPendingPermissionsGrantedPredicate private constructor() :
    (PermissionsComponent.PermissionResponse) -> Boolean {

    override operator fun invoke(it: PermissionsComponent.PermissionResponse) =
        it is PermissionsComponent.PermissionResponse.PermissionGranted

    companion object {
        val instance = AskForPendingPermissionsGrantedPredicate()
    }
}
