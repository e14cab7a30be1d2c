/*
 * Contract for supplying a device identifier and a device name as strings.
 */
package com.renvetro.mobile.framework.security.device

interface DeviceIdProvider {

    fun getDeviceId(): String

    fun getDeviceName(): String

}
