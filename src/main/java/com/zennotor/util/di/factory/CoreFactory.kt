/*
 * Subclass of BaseCoreFactory that turns on date separators and the multisession check in chat,
 * and swaps in CitiFastCustomizationConfig and CitiTextResourcesProvider. Every other flag and all
 * media providers fall through to the base defaults.
 */
package com.zennotor.util.di.factory

import android.content.Context
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig
import com.zennotor.vcc.shared.configuration.CitiFastCustomizationConfig
import com.zennotor.vcc.shared.configuration.CitiTextResourcesProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

class CoreFactory : BaseCoreFactory() {
    override fun isDateSeparatorEnabled(): Boolean = true

    override fun provideFastCustomizationConfig(): FastCustomizationConfig = CitiFastCustomizationConfig(true)

    override fun isMultisessionCheckedInChat(): Boolean = true

    override fun provideTextResourcesProvider(context: Context): ITextResourcesProvider {
        return CitiTextResourcesProvider(context = context)
    }
}
