/*
 * Declares a callback that receives a context, two SDK instances and two database adapters, with
 * the adapters named unencrypted and encrypted, plus a method that clears data for one SDK
 * instance.
 */
package app.moengage3

import android.content.Context
import model.SdkInstance as SdkInstance2

interface DatabaseMigrationHandler : com.moengage.core.internal.a_2 {
    fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance2,
        encryptedSdkInstance: SdkInstance2,
        unencryptedDbAdapter: com.moengage.core.internal.storage.database.a_2,
        encryptedDbAdapter: com.moengage.core.internal.storage.database.a_2,
    )

    fun clearData(context: Context, sdkInstance: SdkInstance2)
}
