/*
 * Shuts down the injected networking, media, callback and event subsystems in one pass when the
 * application is cleaned up. One cleanup call runs each shutdown step in a fixed order and logs
 * before each step. The class keeps no state of its own, so every effect lives in the injected
 * collaborators.
 */
package com.zennotor.vcc.android

import com.zennotor.util.nio.NioClientProvider
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.shared.communication.ICallbackEventsProvider
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class CleanupManager @Inject constructor(
    private val nioClientProvider: NioClientProvider,
    private val interactionEventAggregator: IInteractionEventAggregator,
    private val vccStatisticsAggregator: IVccStatisticsAggregator,
    private val mediaServicesController: VccMediaServicesController,
    private val interactionCallbackEventsProvider: ICallbackEventsProvider
) : ICleanupManager {

    /**
     * Steps run one after another with no error handling, so an exception from any step skips
     * every later step.
     */
    override fun cleanup() {
        Timber.i("Starting application cleanup")

        Timber.d("Shutting down nio client provider")
        nioClientProvider.shutDown()

        Timber.d("Shutting down media")
        mediaServicesController.dispose()

        Timber.d("Shutting down callback events provider")
        interactionCallbackEventsProvider.close()

        Timber.d("Clearing subscriptions")
        interactionEventAggregator.close()

        Timber.d("Stopping statistics aggregator")
        vccStatisticsAggregator.stop()

        Timber.i("Cleanup finished")
    }
}
