package com.zennotor.vcc.android.feature.interactionView.navigation.application

import com.zennotor.vcc.android.feature.interactionView.navigation.ApplicationNavigator

/**
 * Interface for managing the shared instance of [ApplicationNavigator]
 */
interface ApplicationNavigatorSetter {
    /**
     * Replaces any navigator already held; the most recent attach wins.
     */
    fun attach(applicationNavigator: ApplicationNavigator)
    fun detach(applicationNavigator: ApplicationNavigator)
}
