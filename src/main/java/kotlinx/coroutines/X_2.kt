package kotlinx.coroutines

/**
 * The Dispatchers under their renamed names: b is Dispatchers.IO, c is Dispatchers.Main.
 */
object X_2 {
    @JvmStatic
    fun b(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun c(): MainCoroutineDispatcher = Dispatchers.Main
}
