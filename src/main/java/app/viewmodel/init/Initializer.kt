package app.viewmodel.init

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Initializer is mainly used as a part of a [ViewModelFactory]
 *
 * @param clazz the class of the ViewModel that an initializer is being specified for
 * @param initializer a lambda that takes [CreationExtras] as a parameter and returns an instance
 * of the the ViewModel ([T])
 */
class Initializer<T : ViewModel>(
    val clazz: Class<T>,
    val initializer: (CreationExtras) -> T,
)
