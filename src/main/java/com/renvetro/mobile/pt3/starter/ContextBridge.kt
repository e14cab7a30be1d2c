/*
 * Forwards config application and native content database upgrades to an AppSetupImpl built from
 * the given Context.
 */
package com.renvetro.mobile.pt3.starter

import android.content.Context
import app.tallevik.AppSetupImpl
import app.tallevik.AppSetupTask

/**
 * [AppSetupTask] that delegates to [AppSetupImpl].
 */
class ContextBridge(context: Context) : AppSetupTask {

    private val delegate: AppSetupImpl = AppSetupImpl(context)

    override fun applyAppConfig() {
        delegate.applyAppConfig()
    }

    override fun upgradeNativeContentDb() {
        delegate.upgradeNativeContentDb()
    }

    /**
     * Reset and event dispatch use the AppSetupTask default implementations, not the delegate.
     */
    override fun resetSetup() {
        super.resetSetup()
    }

    override fun dispatchEvent(profile: String) {
        super.dispatchEvent(profile)
    }
}
