/*
 * The configuration provider is injected during construction; the view then waits for
 * onSettingsDownloaded. If the customer flag allows debug options it shows this package's
 * versionName, otherwise it is hidden with GONE.
 */
package com.zennotor.vcc.android.view.debugview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.di11.LivebankSdkBootstrap
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import javax.inject.Inject

/** Shows the application version when the settings allow debug options for this customer. */
class LivebankVersionDebugView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VersionDebugView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var clientAppConfig: IClientApplicationConfigurationProvider

    init {
        // Must run before onSettingsDownloaded, which reads the lateinit field.
        LivebankSdkBootstrap.getComponent().injectLivebankVersionDebugView(this)
    }

    override fun onSettingsDownloaded() {
        if (clientAppConfig.customerAllowDisplayDebugOptions) {
            text = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }
}
