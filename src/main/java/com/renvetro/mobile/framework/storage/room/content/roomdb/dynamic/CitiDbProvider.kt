/*
 * Keeps one Room database open for the selected profile and swaps it each time the selection store
 * emits a profile id. A swap ends reactive reads, takes the write lock, closes the old database,
 * then opens and forces open the new file. Room's open callbacks then publish it through
 * dbSubject. Blocking reads and writes hold the read lock, so they never overlap a swap, and
 * awaitDbInitialization lets startup code wait briefly for the first database.
 */
package com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.renvetro.mobile.framework.storage.room.content.roomdb.db.CitiRoomDatabase
import com.renvetro.mobile.framework.storage.room.content.roomdb.db.CitiRoomDatabaseFactory
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Optional
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.locks.ReentrantReadWriteLock
import javax.inject.Inject
import javax.inject.Singleton
import app.logging2.Logger2
import common.SchedulerProvider

/**
 * When registry is empty, every profile id opens the same "nativecontent.db" file.
 */
@Singleton
class CitiDbProvider @Inject constructor(
    private val context: Context,
    private val registry: Optional<DbProfileRegistry>,
    selectionStore: DbProfileSelectionStore
) {

    companion object {
        private const val TAG: String = "CitiDbProvider"
    }

    /**
     * Replaced only in switchDb; it is null before the first profile id arrives and after a switch
     * that failed once the old database was closed.
     */
    private var currentDb: CitiRoomDatabase? = null
    /**
     * Replays the latest database to new subscribers, so awaitDbInitialization completes at once
     * if a database was already published.
     */
    private val dbSubject = BehaviorSubject.create<CitiRoomDatabase>()
    /**
     * Does not replay, so only flowables subscribed when a switch starts are ended by it.
     */
    private val invalidateSignal = PublishSubject.create<Unit>()

    private val disposables = CompositeDisposable()

    // Thread safety
    private val operationLock = ReentrantReadWriteLock(true)
    /**
     * Fair mode hands the lock out in roughly arrival order, so a pending switch is not starved by
     * a stream of readers.
     */
    private val readLock: ReentrantReadWriteLock.ReadLock = operationLock.readLock()
    private val writeLock: ReentrantReadWriteLock.WriteLock = operationLock.writeLock()

    // Close the DB
    private fun closeCurrentDb() {
        currentDb?.takeIf { it.isOpen }
            ?.close()
        currentDb = null
    }

    /**
     * An error from the selection stream ends this subscription, and later profile changes are
     * then not observed.
     */
    init {
        disposables.add(
            selectionStore.observeSelectedProfileId()
                .subscribe({ profileId ->
                    try {
                        // If the switch throws after closing the old database, currentDb stays
                        // null until a later id switches successfully, and until then reads return
                        // null or empty.
                        switchDb(profileId) // Switch the db on profile change
                    } catch (e: Exception) {
                        Logger2.error("CitiDbProvider: DB switch failed", e)
                    }
                }, { error ->
                    Logger2.error("CitiDbProvider: DB switch failed", error)
                })
        )
    }

    private fun createDatabaseCallback(): RoomDatabase.Callback {
        return object : RoomDatabase.Callback() {
            /**
             * For a new file Room calls onCreate and then onOpen, so the same instance can be
             * emitted twice; a subscriber using take(1) sees it once.
             */
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                Logger2.debug("CitiDbProvider: Database onCreate callback triggered")
                fireDbReadyEvent()
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                Logger2.debug("CitiDbProvider: Database onOpen callback triggered")
                fireDbReadyEvent()
            }
        }
    }

    private fun fireDbReadyEvent() {
        // Publishes currentDb rather than the callback's low-level handle, and emits nothing while
        // currentDb is null.
        currentDb?.let {
            Logger2.debug("CitiDbProvider Firing DB ready event")
            dbSubject.onNext(it)
        }
    }

    @Synchronized
    private fun switchDb(profileId: String) {
        // Signal all in-flight flowables to complete
        invalidateSignal.onNext(Unit)

        // The write lock waits for running blocking operations to release the read lock; an
        // interrupt here throws before anything is closed.
        writeLock.lockInterruptibly()
        try {
            closeCurrentDb()
            val newDb = if (!registry.isPresent) {
                CitiRoomDatabaseFactory.createWithCallback(
                    context,
                    "nativecontent.db",
                    createDatabaseCallback()
                )
            } else {
                val profile = registry.get().get(profileId)
                CitiRoomDatabaseFactory.createWithCallback(
                    context,
                    profile.dbName,
                    createDatabaseCallback()
                )
            }
            // Assigning before validateDatabaseReady matters, because opening fires the callbacks
            // and fireDbReadyEvent would otherwise find null.
            currentDb = newDb
            validateDatabaseReady(newDb)
        } finally {
            writeLock.unlock()
        }
    }

    private fun validateDatabaseReady(db: CitiRoomDatabase) {
        // Ensure database is properly opened
        db.openHelper.writableDatabase
    }

    /**
     * Blocks the calling thread for up to 5 seconds waiting for a published database, then always
     * runs block. Timeout, interruption and stream errors are only logged, so block may run while
     * currentDb is still null.
     */
    fun awaitDbInitialization(block: () -> Unit) {
        val dbReadyFuture = CompletableFuture<Void>()

        var disposable: Disposable? = null
        try {
            disposable = observeDb()
                .observeOn(SchedulerProvider.io())
                .take(1)
                .subscribe({ dbState ->
                    Logger2.debug("CitiDbProvider: DB ready, state: $dbState")
                    dbReadyFuture.complete(null)
                }, { error ->
                    Logger2.error("CitiDbProvider: DB initialization error: ${error.message}")
                    dbReadyFuture.completeExceptionally(error)
                })

            dbReadyFuture.get(5, TimeUnit.SECONDS)
            Logger2.debug("CitiDbProvider: DB is ready, initializing rules...")
        } catch (e: TimeoutException) {
            Logger2.warn("CitiDbProvider: DB initialization timed out, proceeding with fallback")
        } catch (e: InterruptedException) {
            Logger2.warn("CitiDbProvider: DB initialization timed out, proceeding with fallback")
        } catch (e: ExecutionException) {
            Logger2.warn("CitiDbProvider: DB initialization timed out, proceeding with fallback")
        }

        block.invoke()

        // Disposing after block also cancels the subscription when the wait timed out.
        disposable?.dispose()
    }

    fun <T : Any> executeReadFlowable(operation: (CitiRoomDatabase) -> Flowable<T>): Flowable<T> {
        // defer reads currentDb at subscription time, so a flowable subscribed after a switch uses
        // the new database; with none open it completes empty.
        return Flowable.defer {
            val db = currentDb
            if (db != null) {
                // takeUntil completes the stream when the next switch starts, before that switch
                // closes this database.
                operation(db)
                    .takeUntil(invalidateSignal.toFlowable(BackpressureStrategy.LATEST))
                    ?: Flowable.empty<T>()
            } else {
                return@defer Flowable.empty<T>()
            }
        }
    }

    /**
     * Generic read method
     */
    fun <T> executeReadOperation(operation: (CitiRoomDatabase) -> T): T? {
        // Returns null both when no database is open and when the operation throws, so callers
        // can't tell these cases from a null result.
        readLock.lock()
        try {
            return currentDb?.let { operation(it) }
        } catch (e: Exception) {
            return null
        } finally {
            readLock.unlock()
        }
    }

    /**
     * Generic write method
     */
    fun <T> executeWriteOperation(operation: (CitiRoomDatabase) -> T): T? {
        // Takes the shared read lock, so writes run alongside reads and other writes and are held
        // back only by switchDb; an interrupt while waiting throws rather than returning null.
        readLock.lockInterruptibly()
        try {
            return currentDb?.let { operation(it) }
        } catch (e: Exception) {
            return null
        } finally {
            readLock.unlock()
        }
    }

    fun get(): CitiRoomDatabase {
        return currentDb
            ?: throw IllegalStateException("CitiRoomDatabase not initialized")
    }

    fun observeDb(): Flowable<CitiRoomDatabase> {
        return dbSubject.toFlowable(BackpressureStrategy.LATEST)
    }
}
