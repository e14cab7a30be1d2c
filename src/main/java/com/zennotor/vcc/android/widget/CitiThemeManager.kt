package com.zennotor.vcc.android.widget

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.rest.CitiDeploymentSpecificClientSettings
import com.zennotor.vcc.android.rest.ClientApplicationTheme
import com.zennotor.vcc.business.configuration.color.IColorProvider
import com.zennotor.vcc.shared.configuration.CitiColorProvider
import com.zennotor.vcc.shared.configuration.DeploymentSpecificSettingsProvider
import com.zennotor.vcc.shared.configuration.IResourceProvider
import com.zennotor.vcc.shared.configuration.RegionID
import javax.inject.Inject

/**
 * Picks the LiveBank screens' theme: the region's base theme (AU has its own), blue or gold as
 * the client settings' application theme says, and the status bar colour of that theme.
 */
class CitiThemeManager @Inject constructor(
    private val regionID: RegionID,
    private val resourceProvider: IResourceProvider,
    private val colorProvider: IColorProvider
) {

    enum class Theme {
        BLUE,
        GOLD
    }

    @Inject
    lateinit var citiSpecificSettingsProvider: DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>

    private var theme = Theme.BLUE

    init {
        // the colour provider maps the server's colours with the region's local resources
        (colorProvider as CitiColorProvider).resourceProvider = resourceProvider
    }

    /** The theme of the client settings; blue until the settings have come. */
    fun getThemeFromClientParameters(): Theme {
        citiSpecificSettingsProvider.getOrWaitForSettings().subscribe({ settings ->
            theme = if (settings.clientApplicationTheme == ClientApplicationTheme.Gold) Theme.GOLD else Theme.BLUE
        }, { })
        return theme
    }

    fun setTheme(activity: Activity) {
        activity.setTheme(
            when {
                regionID == RegionID.AUSTRALIA -> resourceProvider.getTheme()
                getThemeFromClientParameters() == Theme.GOLD -> R.style.ThemeGold
                else -> R.style.ThemeBlue
            }
        )
    }

    fun setInteractionTheme(activity: Activity) {
        activity.setTheme(
            if (getThemeFromClientParameters() == Theme.GOLD) R.style.InteractionThemeGold else R.style.InteractionThemeBlue
        )
    }

    /** Colours the status bar with the primary dark colour of the theme the activity has. */
    fun setStatusBarColor(activity: Activity) {
        val value = TypedValue()
        if (activity.theme.resolveAttribute(android.R.attr.colorPrimaryDark, value, true)) {
            activity.window.statusBarColor = value.data
        }
    }

    companion object {
        /** The drawable that the theme attribute [attr] names in [context]'s theme. */
        @JvmStatic
        fun getDrawableFromAttr(context: Context, attr: Int): Drawable? {
            val attributes = context.obtainStyledAttributes(intArrayOf(attr))
            try {
                return attributes.getDrawable(0)
            } finally {
                attributes.recycle()
            }
        }

        /** The colour that the theme attribute [attr] names in [context]'s theme; 0 when unset. */
        @JvmStatic
        fun getColorFromAttr(context: Context, attr: Int): Int {
            val attributes = context.obtainStyledAttributes(intArrayOf(attr))
            try {
                return attributes.getColor(0, 0)
            } finally {
                attributes.recycle()
            }
        }
    }
}
