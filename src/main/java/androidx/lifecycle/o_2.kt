package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The renamed `Lifecycle.coroutineScope` accessor: [a] gives the lifecycle's scope, whose [Scope.b]
 * launches a block once the lifecycle is at least created.
 */
object o_2 {

    @JvmStatic
    fun a(lifecycle: Lifecycle): Scope = Scope(lifecycle.coroutineScope)

    class Scope(private val scope: LifecycleCoroutineScope) : CoroutineScope by scope {
        fun b(block: suspend CoroutineScope.() -> Unit): Job = scope.launchWhenCreated(block)
    }
}
