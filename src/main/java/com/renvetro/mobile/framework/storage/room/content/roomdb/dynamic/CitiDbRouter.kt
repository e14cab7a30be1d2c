/*
 * Routes database work to whichever CitiRoomDatabase the provider currently exposes: reads restart
 * on each database emission, and writes run once per subscription in a Single.
 */
package com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic

import com.renvetro.mobile.framework.storage.room.content.roomdb.db.CitiRoomDatabase
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

class CitiDbRouter(private val provider: CitiDbProvider) {

    /**
     * switchMap cancels the previous read when observeDb emits again; defer runs the read on each
     * subscription, and a null provider result errors the stream.
     */
    fun <T : Any> performDBRead(block: (CitiRoomDatabase) -> Flowable<T>): Flowable<T> {
        return provider.observeDb()
            .switchMap { _ ->
                Flowable.defer {
                    Flowable.just(provider.executeReadOperation(block)
                        ?: throw IllegalStateException("Read operation failed"))
                }.flatMap { result ->
                    // A missing read result becomes an empty stream
                    result ?: Flowable.empty<T>()
                }
            }
    }

    fun <T : Any> performDBWrite(block: (CitiRoomDatabase) -> T): Single<T> {
        // A null write result fails the Single with IllegalStateException.
        return Single.fromCallable {
            provider.executeWriteOperation(block)
                ?: throw IllegalStateException("Write operation failed")
        }
    }

        fun <T : Any> route(block: (CitiRoomDatabase) -> Flowable<T>): Flowable<T> =
            provider.observeDb().switchMap { db -> block(db) }
    }
