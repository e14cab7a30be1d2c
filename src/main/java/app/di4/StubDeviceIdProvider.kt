/*
 * Answers device queries with fixed placeholder strings instead of reading them from the device.
 */
package app.di4

import com.renvetro.mobile.framework.security.device.DeviceIdProvider

internal class StubDeviceIdProvider : DeviceIdProvider {
    override fun getDeviceName(): String = "deviceName" // stub

    override fun getDeviceId(): String = "deviceId"     // stub
}
