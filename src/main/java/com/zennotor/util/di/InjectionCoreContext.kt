package com.zennotor.util.di

import com.zennotor.util.di.component.CoreComponent
import com.zennotor.util.di.component.DaggerCoreComponent
import com.zennotor.util.di.module.CoreModule

/**
 * Holds the LiveBank core component. create builds it from the core module when the SDK starts;
 * everything that injects itself later reads it through getCoreComponent.
 */
object InjectionCoreContext {
    private var coreComponent: CoreComponent? = null

    @JvmStatic
    fun create(coreModule: CoreModule) {
        coreComponent = DaggerCoreComponent.builder().coreModule(coreModule).build()
    }

    /** Throws IllegalStateException before create has run. */
    @JvmStatic
    fun getCoreComponent(): CoreComponent =
        coreComponent ?: throw IllegalStateException("LiveBank core component is not created yet")
}
