/*
 * Declares an optional Hilt binding, so Optional<DbProfileRegistry> can be injected and is empty
 * when no module binds a DbProfileRegistry.
 */
package com.renvetro.mobile.framework.storage.room.content.di

import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.DbProfileRegistry
import dagger.BindsOptionalOf
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class DbProfileRegistryModule {
    @BindsOptionalOf
    abstract fun bindOptionalDbProfileRegistry(): DbProfileRegistry
}
