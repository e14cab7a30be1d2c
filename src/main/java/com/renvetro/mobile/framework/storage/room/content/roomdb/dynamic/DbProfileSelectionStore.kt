package com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic

import rx.Flowable

interface DbProfileSelectionStore {
    var selectedProfileId: String
    fun observeSelectedProfileId(): Flowable<String>
    /**
     * Changes the selection without saving it; makeCurrentSelectionPersistent saves it later.
     */
    fun setSelectedProfileIdForSession(id: String)
    fun makeCurrentSelectionPersistent()
}
