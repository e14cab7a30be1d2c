/*
 * Process-wide singleton state for the SDK: a tag, stores and a context provider that are readable
 * but have private setters, plus coroutine dispatchers.
 */
package network

import android.content.Context
import app.bridge.StorageSession
import app.context2.LoggerSink
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher

object SdkGlobals {
    private var enabled: Boolean = true
    var tag: String = ""
        private set

    var primaryStore: StorageSession? = null
        private set

    var secondaryStore: LoggerSink? = null
        private set

    var contextProvider: (() -> Context)? = null
        private set

    private var dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * One-thread executor created when the object initializes; coroutines dispatched here run one
     * at a time in submission order.
     */
    val singleThreadDispatcher: ExecutorCoroutineDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
}
