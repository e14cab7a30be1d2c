/*
 * Sets up dependency injection for the SDK and then hands out the resulting component. initialize
 * builds a thread factory that reports failures to a local listener and creates the core injection
 * context from a CoreModule. It then builds the CitiViewInjector from a UI module plus the core
 * component and stores it in component. getComponent depends on initialize having run first, and
 * isInitialized lets callers check this beforehand.
 */
package app.di11

import android.content.Context
import app.di12.CitiViewInjector
import app.di12.VccComponentFactory
import app.di14.UiComponentsModule
import com.zennotor.util.di.InjectionCoreContext
import com.zennotor.util.di.component.CoreComponent
import com.zennotor.util.di.module.CoreModule
import com.zennotor.util.threading.SafeThreadFactory
import com.zennotor.util.threading.ThrowableListener
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.launcher.LivebankConfiguration
import kdkj.strings.StringIndexer
import kotlin.jvm.JvmStatic
import timber.log.Timber

/**
 * Holds the single SDK component built during initialization.
 */
object LivebankSdkBootstrap {

    /**
     * This stays null until initComponent runs, and a later initialize call replaces it with a new
     * component.
     */
    private var component: CitiViewInjector? = null

    /**
     * Initializes SDK with given [context] and [config].
     */
    fun initialize(
        context: Context,
        config: LivebankConfiguration
    ) {
        val throwableListener: ThrowableListener = ThrowableCatcher()
        val threadFactory = SafeThreadFactory(throwableListener)

        val interactionConfig = InteractionConfig(config)
        // Using applicationContext keeps these long-lived modules from holding on to an Activity
        // passed in as context.
        val coreModule: CoreModule = CoreModule(context.applicationContext,interactionConfig,threadFactory)

        InjectionCoreContext.create(coreModule)

        val uiModule = UiComponentsModule(context.applicationContext)
        initComponent(uiModule, InjectionCoreContext.getCoreComponent())
        Timber.d(StringIndexer._getString("5575"))

    }

    @JvmStatic
    fun onReady() {
    }

    @JvmStatic
    fun getComponent(): CitiViewInjector {

        Timber.d(StringIndexer._getString("5570") + this)

        // This throws NullPointerException if it is called before initialize.
        return component!!
    }

    fun isInitialized(): Boolean = component != null

    @JvmStatic
    private fun initComponent(uiModule: UiComponentsModule, coreComponent: CoreComponent) {


        component = VccComponentFactory.builder()
            .appModule(uiModule)
            .coreComponent(coreComponent)
            .build()
        Timber.d(StringIndexer._getString("5569") + this)
        onReady()
    }

    /**
     * Both handle overloads only record the throwable, so getInternalThrowableInfo returns the
     * most recent one, or null before any has arrived.
     */
    private class ThrowableCatcher : ThrowableListener {

        private var lastThrowable: Throwable? = null

        override fun getInternalThrowableInfo(): Throwable? {
            return lastThrowable
        }

        override fun handle(throwable: Throwable) {
            handle(throwable, false)
        }

        override fun handle(throwable: Throwable, withExit: Boolean) {
            lastThrowable = throwable
        }
    }
}
