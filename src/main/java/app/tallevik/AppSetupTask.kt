/*
 * Declares the setup steps. dispatchEvent ignores the profile and only runs applyAppConfig, and
 * resetSetup does nothing unless an implementation overrides it.
 */
package app.tallevik

interface AppSetupTask {
    fun applyAppConfig()

    fun upgradeNativeContentDb()

    fun resetSetup() = AppSetupDefaults.skipSetup(this)

    fun dispatchEvent(profile: String) = AppSetupDefaults.applyProfileSetup(this, profile)

    object AppSetupDefaults {
        fun applyProfileSetup(task: AppSetupTask, profileId: String) = task.applyAppConfig()

        fun skipSetup(task: AppSetupTask) = Unit
    }
}
