/*
 * Creates ViewModels from a Dagger-injected map of providers keyed by class. When the requested
 * class has no entry of its own, it falls back to a provider registered for a subclass of it.
 */
package app.auth.content

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class MapViewModelFactory @Inject constructor(
    private val providerMap: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val aClass: Provider<ViewModel>? = providerMap[modelClass]
        var provider: Provider<out ViewModel>? = aClass
        if (provider == null) { //For case we have a implementation which extends the required modelClass
            for ((key, value) in providerMap) {
                // If several keys are subclasses of modelClass, the first one met in the map's
                // iteration order wins; asking for a base type that has one registered subclass
                // returns that subclass.
                if (modelClass.isAssignableFrom(key)) {
                    provider = value
                    break
                }
            }
        }
        if (provider == null) {
            throw IllegalStateException("unknown model class $modelClass")
        }
        // The cast holds because the chosen provider is registered either for modelClass itself or
        // for a subtype of it.
        @Suppress("UNCHECKED_CAST")
        return provider.get() as T
    }
}
