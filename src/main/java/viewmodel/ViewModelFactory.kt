package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * Creates [ViewModel]s from the injected providers. When no provider is registered for the
 * requested class, the first registered class that is a subtype of it is used.
 */
public class ViewModelFactory @Inject constructor(private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Exact key first, then the first key that is a subtype of modelClass in map iteration
        // order, so with several subtypes the pick depends on that order.
        val creator: Provider<out ViewModel> = creators[modelClass] ?: creators.entries.firstOrNull {
            modelClass.isAssignableFrom(it.key)
        }?.value ?: throw IllegalArgumentException("UNKNOWN MODEL CLASS $modelClass")
        // Any exception from the provider is rethrown wrapped in RuntimeException.
        return try {
            creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
