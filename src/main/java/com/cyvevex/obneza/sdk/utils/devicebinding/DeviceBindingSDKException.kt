package com.cyvevex.obneza.sdk.utils.devicebinding

/** Used to signal the error occurred during the generation of the device fingerprint. */

class DeviceBindingSDKException
/**
 * Gives Java a constructor taking only the error code. The default cause is a new Throwable, so
 * the cause is never null.
 */
@JvmOverloads
constructor (
    private val errorCode: Int,
    cause: Throwable = Throwable()
) : Exception(cause){

    // Java code reaches the companion by this name.
    companion object DeviceBindingSDKExceptionCompanion
}
