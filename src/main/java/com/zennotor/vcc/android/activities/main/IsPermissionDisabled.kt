/*
 * Predicate that is true only for a PermissionDisabled response and false for any other response.
 */
package com.zennotor.vcc.android.activities.main

import com.zennotor.vcc.android.components.permissions.PermissionsComponent.PermissionResponse

internal object IsPermissionDisabled : (PermissionResponse) -> Boolean {
    override operator fun invoke(it: PermissionResponse) = it is PermissionResponse.PermissionDisabled
}
