/*
 * Holds the selected profile id in a BehaviorSubject seeded from SharedPreferences, so new
 * observers receive the current id immediately. The property setter stores and emits,
 * setSelectedProfileIdForSession only emits, and makeCurrentSelectionPersistent later writes the
 * emitted id to storage. Without a registry every write is ignored and the id reads as LEGACY.
 */
package com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic

import android.content.Context
import android.content.SharedPreferences
import app.device2.PreferenceUtils
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Flowable

class DbProfileSelectionStoreImpl(
    context: Context,
    private val registry: DbProfileRegistry?
) : DbProfileSelectionStore {

    private val prefs: SharedPreferences = context.getSharedPreferences("db_profile_store", Context.MODE_PRIVATE)

    /**
     * Lazy, so preferences are first read when the id is used.
     */
    private val subject: BehaviorSubject<String> by lazy {
        BehaviorSubject.createDefault(resolveInitialProfileId())
    }

    private fun resolveInitialProfileId(): String {
        val reg = registry ?: return "LEGACY"
        val saved = PreferenceUtils.getString(
            prefs,
            KEY,
            reg.defaultProfileId()
        ) ?: reg.defaultProfileId()
        return saved
    }

    override var selectedProfileId: String
        get() = subject.value ?: resolveInitialProfileId()
        set(value) {
            val reg = registry ?: return
            prefs.edit().putString(KEY, value).apply()
            // Equal values are not re-emitted.
            if (subject.value != value) subject.onNext(value)

        }

    override fun makeCurrentSelectionPersistent() {
        val current = subject.value ?: return
        val reg = registry ?: return
        val saved = PreferenceUtils.getString(
            prefs,
            KEY,
            reg.defaultProfileId()
        )
        // If nothing is stored and current equals the default, saved equals current, so nothing is
        // written.
        if (saved != current) {
            prefs.edit().putString(KEY, current).apply()
        }
    }

    /**
     * LATEST keeps only the newest id for slow subscribers.
     */
    override fun observeSelectedProfileId(): Flowable<String> =
        subject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    override fun setSelectedProfileIdForSession(id: String) {
        val reg = registry ?: return
        if (subject.value != id) subject.onNext(id)
    }

    companion object {
        private const val KEY = "selected_db_profile_id"
    }
}
