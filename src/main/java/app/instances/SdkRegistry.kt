/*
 * Keeps push handlers and configs keyed by app ID, along with shared device info, an SDK instance
 * and a config provider, in one singleton. Lookups return null for unknown IDs. Device info and
 * the SDK instance are created on first request and reused after that, and setDeviceInfo can
 * replace or clear the cached device info.
 */
package app.instances

import app.config.SdkConfigProvider
import app.sdk.SdkInstance
import android.content.Context
import com.moengage.core.internal.utils.CoreUtils
import app.core.AppConfig2
import app.core.PushHandler
import app.device.DeviceInfo

object SdkRegistry {
  private val instancesByAppId = LinkedHashMap<String, PushHandler>()
  private val configsByAppId = LinkedHashMap<String, AppConfig2>()
  private var currentAppId: String? = null
  @Volatile private var sdkInstance: SdkInstance? = null
  private var deviceInfo: DeviceInfo? = null
  private var sdkConfigProvider: SdkConfigProvider = SdkConfigProvider.create()

  fun getCurrentAppId(): String? = currentAppId

  fun setCurrentAppId(appId: String?) { currentAppId = appId }

  /**
   * A null result here makes dispatchPushToApp drop the push.
   */
  fun getInstance(appId: String): PushHandler? = instancesByAppId[appId]

  fun getConfig(appId: String): AppConfig2? = configsByAppId[appId]

  /**
   * The cache is checked and filled without a lock, so concurrent first calls may each call
   * CoreUtils.E before one result sticks.
   */
  fun resolveDeviceInfo(context: Context): DeviceInfo {
    var deviceInfo = deviceInfo
    if (deviceInfo == null) {
      deviceInfo = CoreUtils.E(context)
      this.deviceInfo = deviceInfo
    }
    return deviceInfo
  }

  fun getSdkConfigProvider(): SdkConfigProvider = sdkConfigProvider
  fun getOrCreateSdkInstance(context: Context): SdkInstance {
    // Double-checked locking: the volatile field is read without the lock, then rechecked inside
    // the class lock, so only one instance is stored and every thread sees it.
    val instance = sdkInstance ?: synchronized(SdkRegistry::class.java) { sdkInstance ?: CoreUtils.n(context).also { sdkInstance = it } }
    return instance
  }

  internal fun setDeviceInfo(info: DeviceInfo?) {
    deviceInfo = info
  }

  internal fun getDeviceInfo(): DeviceInfo? = deviceInfo
}
