package androidx.lifecycle

/**
 * The renamed `LifecycleOwner.lifecycleScope` accessor.
 */
object r_2 {

    @JvmStatic
    fun a(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}
