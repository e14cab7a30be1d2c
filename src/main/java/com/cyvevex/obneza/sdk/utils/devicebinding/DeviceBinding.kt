package com.cyvevex.obneza.sdk.utils.devicebinding

import android.content.Context
import binding.AndroidIdDeviceBinding
import binding.HardwareDeviceBinding
import binding.SerialDeviceBinding
import binding.SerialWithAndroidIdDeviceBinding

/** [DeviceBinding] allows to create device bound fingerprints
 *
 *  This interface exposes a simple API to generate fingerprints.
 */

interface DeviceBinding {

    /** [fingerprint] generates a device bound fingerprint.
     *
     * Throws [DeviceBindingSDKException] if the fingerprint generation fails.
     *
     * @param salt if used, it is applied to the entropy of the device.
     *
     * @return the device bound fingerprint.
     */
    @Throws(DeviceBindingSDKException::class)
    fun fingerprint(salt: String?): String

    companion object {

        /** [create] returns an implementation of [DeviceBinding] according to the provided type.
         *
         * @param context the context used to access the device entropy.
         * @param type selects which kind of fingerprint is created.
         *
         * @return an implementation of [DeviceBinding]
         */
        @JvmStatic
        fun create(context: Context, type: FingerprintType): DeviceBinding {
            // This is a when expression over the enum, so a new FingerprintType constant will not
            // compile until it gets a branch here.
            val deviceBinding = when (type) {
                FingerprintType.HARDWARE -> HardwareDeviceBinding(
                    context
                )
                FingerprintType.ANDROID_ID -> AndroidIdDeviceBinding(
                    context
                )
                FingerprintType.SERIAL_WITH_ANDROID_ID -> {
                    SerialWithAndroidIdDeviceBinding(context)
                }
                FingerprintType.SERIAL -> SerialDeviceBinding(
                    context
                )
             }
            return deviceBinding
        }
    }

    /**
     * [FingerprintType] allows to choose how the device fingerprint is derived.
     */

    enum class FingerprintType {
        /**
         * Declaration order fixes each constant's ordinal and the order of values(), so reordering
         * changes both.
         */
        SERIAL,
        ANDROID_ID,
        SERIAL_WITH_ANDROID_ID,
        HARDWARE;

        companion object {
            /**
             * Being const, these strings can be used as arguments of a Deprecated annotation.
             */
            const val replaceWithExpr = "FingerprintType.HARDWARE"
            const val deprecationMsg = "The HARDWARE option should be used instead."
        }
    }

}
