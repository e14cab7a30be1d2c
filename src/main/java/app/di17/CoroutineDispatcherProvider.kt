package app.di17

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.X_2

class CoroutineDispatcherProvider {

    fun provideDispatcher(): CoroutineDispatcher {
        // Callers get the dispatcher from X_2.b() with no wrapping.
        return X_2.b()
    }
}
