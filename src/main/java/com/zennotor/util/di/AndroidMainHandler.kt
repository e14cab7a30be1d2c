/*
 * Runtime-retained javax.inject qualifier distinguishing bindings tagged with this annotation.
 */
package com.zennotor.util.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AndroidMainHandler
