/*
 * Keeps at most one ApplicationNavigator in a single scoped object. The setter side attaches and
 * detaches it, and readers should call isAvailable before get, because get throws when nothing is
 * held.
 */
package com.zennotor.vcc.android.feature.interactionView.navigation.application

import com.zennotor.vcc.android.feature.interactionView.navigation.ApplicationNavigator

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton holder that allows sharing the same instance of [ApplicationNavigator]
 */
@Singleton
class ApplicationNavigatorProvider @Inject constructor() : ApplicationNavigatorGetter,
        ApplicationNavigatorSetter {

    private var wrapper: ApplicationNavigator? = null

    override fun attach(applicationNavigator: ApplicationNavigator) {
        if (wrapper != applicationNavigator)
            wrapper = applicationNavigator
    }

    override fun detach(applicationNavigator: ApplicationNavigator) {
        // Only the held instance can clear the slot, so a late detach from a navigator that was
        // already replaced keeps the newer one.
        if (wrapper == applicationNavigator)
            wrapper = null
    }

    override fun get(): ApplicationNavigator {
        return wrapper ?: throw UninitializedPropertyAccessException()
    }

    override fun isAvailable(): Boolean {
        return wrapper != null
    }
}
