package com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic

import com.renvetro.mobile.framework.storage.room.content.roomdb.db.CitiRoomDatabase

class CitiDbRouter(private val provider: CitiDbProvider) {

    fun <T> performDBRead(block: (CitiRoomDatabase) -> rx.Flowable<T>): rx.Flowable<T> {
        // Each emission of observeDb drops the previous read stream and reruns the read, so
        // readers always follow the current database.
        return provider.observeDb()
            .switchMap { _ ->
                rx.Flowable.defer {
                    // A null result from the provider fails the stream with IllegalStateException.
                    provider.executeReadOperation(block) as rx.Flowable<T>?
                        ?: throw IllegalStateException("Read operation failed")
                }.flatMap { result ->
                    // A missing read result becomes an empty stream
                    result ?: rx.Flowable.empty<T>()
                }
            }
    }

    fun <T> performDBWrite(block: (CitiRoomDatabase) -> T): rx.Single<T> {
        // Runs on subscription; a null write result fails the Single instead of emitting null.
        return rx.Single.fromCallable {
            provider.executeWriteOperation(block)
                ?: throw IllegalStateException("Write operation failed")
        }
    }

        fun <T> route(block: (CitiRoomDatabase) -> rx.Flowable<T>): rx.Flowable<T> =
            provider.observeDb().switchMap { db -> block(db) }
    }
