/*
 * Queues every Timber call as an already formatted entry and hands queued entries to proceed only
 * once the tree is planted and init has run. Until then, entries pile up in an unbounded queue.
 * Subclasses override proceed to deliver each entry and must call super so the count that
 * maxLogCount limits goes up. They also assign logDisposable, which close disposes. The required
 * order is onPlant, then init; logging may happen before, between or after.
 */
package com.zennotor.vcc.android.logging

import android.util.Log
import com.zennotor.vcc.android.rest.LoggerLevel
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.io.Closeable
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.logging.Level
import java.util.logging.LogRecord

abstract class BaseLiveBankTree(private val formatter: TimberFormatter = LiveBankFormatter()) : Timber.DebugTree(), Closeable {

    /**
     * Only init sets this, so until then log only queues entries.
     */
    private var initialized = false

    private val bufferedLogs: BlockingQueue<TimberLog> = LinkedBlockingQueue<TimberLog>()

    /**
     * Entries whose Android priority is below this value are dropped; init replaces the starting
     * value.
     */
    private var level = Int.MAX_VALUE
    private var maxLogCount = 0
    private var logProcessedCount = 0

    private var isPlanted = false

    protected lateinit var logDisposable: Disposable

    abstract val treeName: String

    private fun addToBuffer(log: TimberLog) = bufferedLogs.add(log)

    private fun clearBuffer() = bufferedLogs.forEach(::processLog)

    /**
     * Formatting happens at call time, so the new LogRecord captures the caller's time and thread
     * id even if the entry is delivered later. Level.ALL is only a placeholder, because the real
     * priority goes in as text.
     */
    private fun formatLog(priority: Int, tag: String?, message: String, t: Throwable?) = TimberLog(priority, tag, formatter.format(priority.asString(), tag, LogRecord(Level.ALL, message), t), t)

    /**
     * Polls until the queue is empty, so each entry is removed whether it is passed on or dropped,
     * and is never handled twice.
     */
    private fun processIfPossible() {
        if (initialized) {
            do {
                val log = bufferedLogs.poll()
                log?.also(::processLog)
            } while (log != null)
        }
    }

    private fun processLog(log: TimberLog) {
        if (log.priority < level) return

        // Delivery stops for good once the count goes above maxLogCount; entries after that are
        // discarded, not kept.
        if (logProcessedCount > maxLogCount) return

        proceed(log)
    }

    /**
     * Maps Android Log priorities to LoggerLevel; any other value becomes None.
     */
    fun Int.asLoggerLevel(): LoggerLevel {
        return when (this) {
            Log.ASSERT -> LoggerLevel.Fatal
            Log.DEBUG -> LoggerLevel.Debug
            Log.ERROR -> LoggerLevel.Error
            Log.INFO -> LoggerLevel.Info
            Log.VERBOSE -> LoggerLevel.Verbose
            Log.WARN -> LoggerLevel.Warn
            else -> LoggerLevel.None
        }
    }

    /**
     * Gives the priority text that formatLog writes into each entry; any unknown value becomes
     * "WTF".
     */
    fun Int.asString(): String {
        return when (this) {
            Log.ASSERT -> "ASSERT"
            Log.DEBUG -> "DEBUG"
            Log.ERROR -> "ERROR"
            Log.INFO -> "INFO"
            Log.VERBOSE -> "VERBOSE"
            Log.WARN -> "WARN"
            else -> "WTF"
        }
    }

    /**
     * Throws if the subclass never assigned logDisposable, because it is lateinit.
     */
    override fun close() {
        logDisposable.dispose()
    }

    fun init(level: Int, maxLogCount: Int = Int.MAX_VALUE) {
        // On a tree that is not planted, nothing is stored, and entries stay queued until init is
        // called again after onPlant.
        if (!isPlanted) return

        this.level = level
        this.maxLogCount = maxLogCount
        this.initialized = true

        // Flushes everything logged before init, filtered by the new level and limit.
        processIfPossible()
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        addToBuffer(formatLog(priority, tag, message, t))

        processIfPossible()
    }

    open fun onPlant() {
        isPlanted = true
    }

    open fun onUproot() {
        isPlanted = false
    }

    /**
     * Overrides must call this before delivering, or the maxLogCount limit never takes effect.
     */
    open fun proceed(log: TimberLog) {
        logProcessedCount++
    }
}
