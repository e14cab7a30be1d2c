package app.payment.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.X_2

/**
 * Callers get the CoroutineDispatcher returned by X_2.b() on each call.
 */
class DispatcherModule {
    fun provideDispatcher():
            CoroutineDispatcher {
        return X_2.b()
    }
}
