package app.permission

/**
 * Receives the outcome of a permission request as a granted flag.
 */
interface PermissionCallback {
    /** Called with true if the permission was granted, false if denied. */
    fun onPermissionResult(isGranted: Boolean)
}
