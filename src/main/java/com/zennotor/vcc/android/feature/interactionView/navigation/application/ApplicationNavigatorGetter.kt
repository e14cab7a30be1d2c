package com.zennotor.vcc.android.feature.interactionView.navigation.application

import com.zennotor.vcc.android.feature.interactionView.navigation.ApplicationNavigator

/**
 * Interface for retrieving the shared instance of [ApplicationNavigator]
 */
interface ApplicationNavigatorGetter {
    /**
     * ApplicationNavigatorProvider throws when nothing is attached, so check isAvailable first.
     */
    fun get(): ApplicationNavigator
    fun isAvailable(): Boolean
}
