package app.migration

import model.SdkInstance as SdkInstance2
import android.content.Context

/**
 * One call hands over both SDK instances and both database adapters, unencrypted and encrypted, so
 * each side of the migration is available together.
 */
interface DatabaseMigrationHandler : com.moengage.core.internal.a_2 {
    /**
     * Called during SDK database migration.
     *
     * @param context android context.
     * @param unencryptedSdkInstance instance of the un-encrypted SDK.
     * @param encryptedSdkInstance instance of the encrypted SDK.
     * @param unencryptedDbAdapter database adapter of the un-encrypted database.
     * @param encryptedDbAdapter database adapter of the encrypted database.
     */
    fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance2,
        encryptedSdkInstance: SdkInstance2,
        unencryptedDbAdapter: com.moengage.core.internal.storage.database.a_2,
        encryptedDbAdapter: com.moengage.core.internal.storage.database.a_2
    )
}
