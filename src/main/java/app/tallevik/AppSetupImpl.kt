/*
 * Applies a fixed Hong Kong configuration through AppConfigProvider and upgrades the bundled
 * native content SQL database from its asset. resetSetup is overridden, but it still does nothing.
 */
package app.tallevik

import android.content.Context

import com.renvetro.mobile.framework.common.utils.AppConfigProvider
import com.renvetro.mobile.framework.storage.asset.sql.helper.manager.impl.SQLAssetManager

class AppSetupImpl(private val context: Context) : AppSetupTask {
    override fun applyAppConfig() {
        // "V2" matches CountryRuleConfig's case-insensitive check, so this always installs a
        // RuleV2AppConfig.
        val appConfig = CountryRuleConfig(
            mCountryCode = "HK",
            mBizCode = "HKGCB",
            mRuleContentVersion = "V2"
        ).createAppConfig()
        AppConfigProvider.setConfig(appConfig, false)
    }

    override fun upgradeNativeContentDb() {
        SQLAssetManager.getSQLAssetMangerInstance(
            context,
            "nativecontent.db",
            36
        ).doAssetToDBUpgradeIfRequired(true)
    }

    override fun resetSetup() {
        AppSetupTask.AppSetupDefaults.skipSetup(this)
    }
}
