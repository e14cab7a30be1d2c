/*
 * Runs the asset-to-database upgrade check for every profile the registry lists, in list order,
 * passing each profile's database name, version and preference key.
 */
package com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic

import android.content.Context
import com.renvetro.mobile.framework.storage.asset.sql.helper.manager.impl.SQLAssetManager

class DbProfileInstaller(private val context: Context) {
    fun installAll(registry: DbProfileRegistry) {
        registry.profiles().forEach { profile ->
            SQLAssetManager.create(
                context,
                profile.dbName,
                profile.version,
                profile.prefFileKey
            ).doAssetToDBUpgradeIfRequired(true)
        }
    }
}
