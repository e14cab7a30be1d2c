/*
 * Tracks the selected profile id as an observable stream, with separate session-only and
 * persistent updates.
 */
package com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic

import io.reactivex.rxjava3.core.Flowable

interface DbProfileSelectionStore {
    var selectedProfileId: String
    fun observeSelectedProfileId(): Flowable<String>
    fun setSelectedProfileIdForSession(id: String)
    fun makeCurrentSelectionPersistent()
}
