package app.tallevik

interface AppSetupTask {
    fun applyAppConfig()

    fun upgradeNativeContentDb()

    fun resetSetup()

    object AppSetupDefaults {
        // profileId is ignored. Every profile gets the same applyAppConfig call.
        fun applyProfileSetup(task: AppSetupTask, profileId: String) = task.applyAppConfig()

        fun skipSetup(task: AppSetupTask) = Unit
    }
}
