/*
 * Stores crash reports and records of already-synced crashes in two tables, CRASH_DATA and
 * SYNCED_CRASHES, through the database adapter taken from the injected LocalStorage. A
 * CrashDataMapper built from the context and SDK instance converts between entities, cursors and
 * the values written to the tables. Every method catches any Throwable, logs it and returns a
 * neutral value (false, an empty list, or the count reached so far) instead of throwing. Cursors
 * are closed in finally blocks, so a failed read still releases them.
 */
package com.moengage.core.internal.repository.local

import model.SdkInstance
import entity.CrashDataEntity
import entity.SyncedCrashEntity
import android.content.Context
import android.database.Cursor
import com.moengage.core.internal.storage.database.DatabaseAdapter
import crash.report.CrashData
import data.LocalStorage
import data.QueryParams
import data.WhereClause
import keys.CrashDataColumns
import keys.SyncedCrashColumns

internal class CrashTrackerLocalRepositoryImpl(
    context: Context,
    private val dataAccessor: LocalStorage,
    private val sdkInstance: SdkInstance,
) : CrashTrackerLocalRepository {

    private val tag = "Core_CrashTrackerLocalRepositoryImpl"

    private val mapper = CrashDataMapper(context, sdkInstance)
    private val databaseAdapter: DatabaseAdapter = dataAccessor.dbAdapter

    /**
     * Returns at most batchSize crashes, oldest first, because rows are sorted by crash_time
     * ascending before the limit applies. The cursor is first read fully into entities, which are
     * then mapped to CrashData by copying the id, payload, crash time and stack trace.
     */
    override fun getCrashData(batchSize: Int): List<CrashData> {
        var cursor: Cursor? = null
        try {
            sdkInstance.logger.log { "$tag getCrashData(): " }
            cursor = databaseAdapter.query(
                table = "CRASH_DATA", params = QueryParams(
                    retainedKeys = CrashDataColumns.keys,
                    whereClause = null,
                    orderBy = "crash_time ASC",
                    limit = batchSize
                )
            )

            // The do-while body runs once before any moveToNext check, so moveToFirst must succeed
            // first; a false result means the table has no rows.
            return if (cursor != null && cursor.moveToFirst()) {
                buildList {
                    do {
                        add(mapper.crashDataEntityFromCursor(cursor = cursor))
                    } while (cursor.moveToNext())
                }.map {
                    CrashData(
                        it.id,
                        it.payload,
                        it.crashTime,
                        it.stackTrace
                    )
                }
            } else {
                sdkInstance.logger.log { "$tag getCrashData(): Empty Cursor" }
                emptyList()
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag getDataPoints(): " }
            return emptyList()
        } finally {
            cursor?.close()
        }
    }

    override fun deleteAllCrashData(): Boolean = try {
        sdkInstance.logger.log { "$tag deleteAllCrashData(): " }
        databaseAdapter.deleteAll("CRASH_DATA") != -1
    } catch (t: Throwable) {
        sdkInstance.logger.log(1, t) { "$tag deleteAllCrashData(): " }
        false
    }

    /**
     * Issues one delete per entity, matched on its _id, and sums the reported counts, skipping any
     * -1 result. For example, if the second of three deletes returns -1 and the others return 1,
     * the result is 2. If an exception stops the loop, the rows already deleted stay deleted and
     * only they are counted.
     */
    override fun deleteCrashData(crashDataEntities: List<CrashDataEntity>): Int {
        var rowsDeleted = 0
        try {
            sdkInstance.logger.log { "$tag deleteCrashData(): " }
            for (crashData in crashDataEntities) {
                val deletedRows = databaseAdapter.delete(
                    table = "CRASH_DATA",
                    where = WhereClause(
                        whereClause = "_id = ?",
                        whereArgs = arrayOf(crashData.id.toString())
                    )
                )
                if (deletedRows != -1) {
                    rowsDeleted += deletedRows
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag deleteCrashData(): " }
        }
        return rowsDeleted
    }

    override fun saveCrashData(crashDataEntity: CrashDataEntity): Boolean = try {
        sdkInstance.logger.log { "$tag saveCrashData(): " }
        val values = mapper.contentValuesFromCrashData(crashDataEntity = crashDataEntity)
        // A -1L row id from insert means the write failed, so it becomes false.
        databaseAdapter.insert("CRASH_DATA", values) != -1L
    } catch (t: Throwable) {
        sdkInstance.logger.log(1, t) { "$tag saveCrashData(): " }
        false
    }

    /**
     * Matches the exact stack-trace text against the trace column. Any matching row gives true,
     * and a null cursor gives false.
     */
    override fun isCrashDataSaved(crashStackTrace: String): Boolean {
        var cursor: Cursor? = null
        return try {
            sdkInstance.logger.log { "$tag isCrashDataSaved() : " }
            cursor = databaseAdapter.query(
                table = "CRASH_DATA",
                params = QueryParams(retainedKeys = CrashDataColumns.keys, whereClause = WhereClause(
                    whereClause = "trace = ?",
                    whereArgs = arrayOf(crashStackTrace)
                ))
            )
            val rowsPresent = cursor != null && cursor.count != 0
            rowsPresent
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag isCrashDataSaved(): " }
            false
        } finally {
            cursor?.close()
        }
    }

    override fun saveSyncedCrashData(syncedCrashEntity: SyncedCrashEntity): Boolean = try {
        sdkInstance.logger.log { "$tag storeSyncedCrashData(): " }
        val values = mapper.contentValuesFromSyncedCrash(syncedCrashEntity)
        databaseAdapter.insert("SYNCED_CRASHES", values) != -1L
    } catch (t: Throwable) {
        sdkInstance.logger.log(1, t) { "$tag storeSyncedCrashData(): " }
        false
    }

    override fun isCrashSynced(crashHash: String): Boolean {
        var cursor: Cursor? = null
        return try {
            sdkInstance.logger.log { "$tag isCrashSynced() : " }
            // Compares the given hash with the trace column of SYNCED_CRASHES, so the value passed
            // must use the same form that saveSyncedCrashData stored there.
            cursor = databaseAdapter.query(
                table = "SYNCED_CRASHES",
                params = QueryParams(retainedKeys = SyncedCrashColumns.keys, whereClause = WhereClause(
                    whereClause = "trace = ?",
                    whereArgs = arrayOf(crashHash.toString())
                ))
            )
            val rowsPresent = cursor != null && cursor.count != 0
            rowsPresent
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag isCrashSynced(): " }
            false
        } finally {
            cursor?.close()
        }
    }

    override fun deleteAllSyncedCrashes(): Boolean = try {
        sdkInstance.logger.log { "$tag deleteAllSyncedCrashes(): " }
        databaseAdapter.deleteAll("SYNCED_CRASHES") != -1
    } catch (t: Throwable) {
        sdkInstance.logger.log(1, t) { "$tag deleteAllSyncedCrashes(): " }
        false
    }

    // Removes synced crashes that are older than the configured expiry window.
    override fun deleteExpiredSyncedCrashes(currentTime: Long): Boolean = try {
        sdkInstance.logger.log { "$tag deleteExpiredSyncedCrashes(): " }
        // Rows are deleted when synced_time is at or before currentTime minus syncedCrashExpiry.
        // For example, with currentTime 10000 and an expiry of 3000, rows synced at 7000 or
        // earlier are removed. The cutoff is passed as a string argument.
        val deletedRows = dataAccessor.dbAdapter.delete(
            table = "SYNCED_CRASHES",
            where = WhereClause(
                whereClause = "synced_time <= ? ", whereArgs = arrayOf(
                    (currentTime - sdkInstance.config.crashTrackerConfig.syncedCrashExpiry).toString(),
                )
            )
        )
        // Deleting zero rows still returns true, because only -1 counts as a failure.
        deletedRows != -1
    } catch (t: Throwable) {
        sdkInstance.logger.log(1, t) { "$tag deleteExpiredSyncedCrashes(): " }
        false
    }

}
