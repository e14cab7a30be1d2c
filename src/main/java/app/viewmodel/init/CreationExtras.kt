package app.viewmodel.init

/**
 * CreationExtras provide additional information to [ViewModelProvider.Factory] when calling
 * [ViewModelProvider.Factory.create] to create the [ViewModel].
 */
abstract class CreationExtras {
    val map: MutableMap<Key<*>, Any?> = mutableMapOf()

    object Empty : CreationExtras() {
        // Ignores map and returns null for every key.
        override fun <T> get(key: Key<T>): T? = null
    }

    abstract operator fun <T> get(key: Key<T>): T?

    interface Key<T>
}
