/*
 * Models a fixed set of Android runtime permissions as a sealed class, each object pairing a
 * manifest permission string with its own request code. The companion builds the list of all four
 * lazily on the first read of `all` and returns that same cached list on later reads.
 */
package com.renvetro.mobile.paymentkit.common.extensions

import android.Manifest

sealed class AppPermission(val permissionName: String, val requestCode: Int) {

    object CameraPermission : AppPermission(Manifest.permission.CAMERA, 51)
    object ContactsPermission : AppPermission(Manifest.permission.READ_CONTACTS, 52)
    object ExternalStorageReadPermission : AppPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 53)
    object ExternalStorageWritePermission : AppPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 54)

    companion object {
        private val permissions : Lazy<List<AppPermission>> = lazy { buildPermissions() }
        val all : List<AppPermission> get() = permissions.value
        fun buildPermissions(): List<AppPermission> {
            // The list order is camera, storage read, storage write, contacts, which is not the
            // order of the request codes.
            return listOf(
                CameraPermission,
                ExternalStorageReadPermission,
                ExternalStorageWritePermission,
                ContactsPermission
            )
        }
    }
}
