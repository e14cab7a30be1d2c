package app.payment.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Callers get the CoroutineDispatcher returned by Dispatchers.IO on each call.
 */
class DispatcherModule {
    fun provideDispatcher():
            CoroutineDispatcher {
        return Dispatchers.IO
    }
}
