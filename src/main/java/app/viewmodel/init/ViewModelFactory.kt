/*
 * Creates ViewModels by matching the requested class exactly against the initializers passed in
 * and calling the lambda of the match with the creation extras.
 */
package app.viewmodel.init

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(
    private vararg val initializers: Initializer<*>,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: ViewModel? = null

        // The loop does not stop at a match, so every matching initializer runs, and with
        // duplicates the last one's ViewModel is returned.
        initializers.forEach {
            if (it.clazz == modelClass) {
                viewModel = it.initializer(extras)
            }
        }

        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        }
        return viewModel as T
    }
}
