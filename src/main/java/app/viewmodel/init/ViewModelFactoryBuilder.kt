package app.viewmodel.init

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {
    private val initializers = arrayListOf<Initializer<*>>()

    /**
     * Adds a ViewModel initializer to [ViewModelFactoryBuilder] so that [ViewModelFactory]
     * can create ViewModel
     *
     * @param clazz the class of the ViewModel that's initialized using [initializer]
     * @param initializer a lambda that takes [CreationExtras] as parameter and returns an instance
     * of the Viewmodel that will be associated with the given [clazz]
     */
    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
        // A duplicate class is appended, not replaced, and ViewModelFactory then uses the one
        // added last.
        initializers.add(Initializer(clazz.java, initializer))
    }

    /**
     * Creates a [ViewModelFactory] with defined [initializers]
     */
    fun build(): ViewModelProvider.Factory {
        // The factory receives a new array, so initializers added after build do not reach it.
        return ViewModelFactory(*initializers.toTypedArray())
    }
}
