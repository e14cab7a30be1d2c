/*
 * Declares the callbacks a MoEngage SDK handler implements: setup when the app comes to the
 * foreground, plus initialisation, app-open and clear-data hooks for each SdkInstance. It also
 * declares a migration hook that receives both an unencrypted and an encrypted instance, with a
 * database adapter for each.
 */
package app.moengage.sdk

import model.SdkInstance as SdkInstance2
import android.content.Context

interface MoEngageSdkHandler : com.moengage.core.internal.a_2 {
    fun setupOnAppForeground(context: Context)
    fun initialise(context: Context, sdkInstance: SdkInstance2)
    fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance2,
        encryptedSdkInstance: SdkInstance2,
        unencryptedDbAdapter: com.moengage.core.internal.storage.database.a_2,
        encryptedDbAdapter: com.moengage.core.internal.storage.database.a_2,
    )

    fun onAppOpen(context: Context, sdkInstance: SdkInstance2)
    fun clearData(context: Context, sdkInstance: SdkInstance2)
}
