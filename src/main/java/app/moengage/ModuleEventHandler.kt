/*
 * Lifecycle hooks that a module implements to react to SDK events. Each hook receives the Android
 * context and the SDK instance concerned, covering initialisation, data clearing, teardown,
 * registration and app open.
 */
package app.moengage

import android.content.Context
import model.SdkInstance as SdkInstance2

interface ModuleEventHandler : com.moengage.core.internal.a_2 {
    fun initialise(context: Context, sdkInstance: SdkInstance2)

    fun clearData(context: Context, sdkInstance: SdkInstance2)

    fun onSdkTeardown(context: Context, sdkInstance: SdkInstance2)

    fun onSdkRegister(context: Context, sdkInstance: SdkInstance2)

    fun onAppOpen(context: Context, sdkInstance: SdkInstance2)

    /**
     * Receives the unencrypted and encrypted SDK instances and database adapters side by side.
     */
    fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance2,
        encryptedSdkInstance: SdkInstance2,
        unencryptedDbAdapter: com.moengage.core.internal.storage.database.a_2,
        encryptedDbAdapter: com.moengage.core.internal.storage.database.a_2
    )

    /**
     * Takes only a context, with no SDK instance.
     */
    fun setupOnAppForeground(context: Context)
}
