package com.zennotor.vcc.android.components.permissions

import android.app.Activity
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Permission requests are asynchronous. Results arrive later through onRequestPermissionsResult
 * and are matched by PERMISSION_REQUEST_CODE.
 */
interface PermissionsComponent {

    companion object {
        /**
         * Aliases of the platform permission names, usable wherever a permission string is
         * expected.
         */
        const val VCC_AUDIO = android.Manifest.permission.RECORD_AUDIO
        const val VCC_CAMERA = android.Manifest.permission.CAMERA
        /**
         * onRequestPermissionsResult ignores results with any other code.
         */
        const val PERMISSION_REQUEST_CODE = 666
    }

    /**
     * Shows a Dialog which enables user asks for [permission] single [permission]. If this [permission] is can be granted, the confirmation dialog is generated.
     * @param [permission] [String] - the permission name to check.
     * @param [showPermissionDisabledPopup] [bool] - when set true and can't request for [permission] (because it was permanently disabled by user), the permission was permanently denied popup will be displayed.
     * @see hasPermission
     * @see askForPermissions
     * */
    fun askForPermission(permission: String, showPermissionDisabledPopup: Boolean = false): Single<PermissionResponse>

    /**
     * Shows a Dialog which enables user to grant multiple [permissions]. If those [permissions] can be granted, the confirmation dialog is generated.
     * @param [permissions] [Array] of [String] - the permissions names array to check.
     * @param [showPermissionDisabledPopup] [bool] - when set true and can't request for given [permissions] (because one of them are permanently disabled by user), the permission was permanently denied popup will be displayed.
     * @see hasPermission
     * @see askForPermission
     * */
    fun askForPermissions(permissions: Array<String>, showPermissionDisabledPopup: Boolean = false) : Observable<out PermissionResponse>

    /**
     * For given [permissionsToCheck] [List] of [String] the permissions are requested from the user and the responses are returned.
     * @param [permissionsToCheck] [List] of [String] - the permissions names array to check.
     * @param [showPopup] [bool] - when set true and can't request for given [permissionsToCheck] (because one of them are permanently disabled by user),
     * the permission was permanently denied popup will be displayed.
     * @param [askedPermissionCallback] callback in which the permissions that are asked for will be passed.
     * @see askForPermissions
     * @see hasPermission
     * */
    fun checkPermissions(
        permissionsToCheck: List<String>,
        showPopup: Boolean = false,
        askedPermissionCallback:(ArrayList<String>) -> Unit = {}
    ) :  Observable<out PermissionResponse>

    /**
     * For given [permission] single [permission] the value determining is this [permission] is already granted by user will be returned
     * @param [permission] [String] - the permissions name to check.
     * @see checkPermissions
     * */
    fun hasPermission(permission: String): Boolean

    /**
     * For given [permission] a flag determining is this permission was permanently disabled by user will be returned
     * @param [permission] [String] - the permission name to check.
     * @see hasPermission
     * */
    fun isPermanentlyDisabledByUser(permission: String): Boolean

    /**
     * Lifecycle callback to check what permissions were granted or denied by the user
     * */
    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray)

    /**
     * Removes the [handler] provided via [setPermissionsRequestHandler]
     * @param [handler] [PermissionRequestHandler] - the handler to be removed.
     * */
    fun removePermissionsRequestHandler(handler: PermissionRequestHandler)

    /**
     * Sets handler that allows for manual handling of permissions requests and permissions checks,
     * it is helpful when the permissions check and requests have to be handled by the activity instead of the Application context.
     * @param [handler] [PermissionRequestHandler] - a handler that provides an implementation for requesting permissions and checking already granted ones.
     * */
    fun setPermissionsRequestHandler(handler: PermissionRequestHandler)

    /**
     * Requests are forwarded here. Without a registered handler, nothing is requested and no
     * permission is treated as granted.
     */
    interface PermissionRequestHandler {
        // Called only when the caller asked for the popup and the permission is stored as
        // permanently disabled.
        fun showDisabledPermissionDialog(permission: String)

        /**
         * Shows the dialog, which lets user grant [permissions]
         *
         * @param permissions Permissions to be checked. The [permissions] array must not be empty.
         * @param requestCode Int
         */
        fun requestForPermissions(permissions: Array<out String>, requestCode: Int)

        /**
         * Checks if a particular [permission] is granted
         * @param permission the permission to be checked
         *
         * @return [PackageManager.PERMISSION_GRANTED] if granted, otherwise [PackageManager.PERMISSION_DENIED]
         */
        fun checkForPermission(permission: String): Int
    }

    /**
     * Each response names the single permission it answers. A multi-permission request yields one
     * response per permission.
     */
    sealed class PermissionResponse(val permission: String) {
        class PermissionGranted(permission: String) : PermissionResponse(permission)
        /**
         * Reported when the user refused and the system will not show a rationale again, or when a
         * stored permanent refusal stops the request.
         */
        class PermissionDisabled(permission: String) : PermissionResponse(permission)
        /**
         * Refused, but the request may be repeated.
         */
        class PermissionDenied(permission: String) : PermissionResponse(permission)

        /**
         * Runs the callback only when this response is a grant for exactly the given permission.
         * Denied and disabled responses do nothing.
         */
        fun onGranted(permission: String, onGranted: () -> Unit) {
            if (this is PermissionGranted && this.permission == permission) {
                onGranted()
            }
        }
    }

}
