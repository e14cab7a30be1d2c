package app.di17

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CoroutineDispatcherProvider {

    fun provideDispatcher(): CoroutineDispatcher {
        // Callers get the dispatcher from Dispatchers.IO with no wrapping.
        return Dispatchers.IO
    }
}
