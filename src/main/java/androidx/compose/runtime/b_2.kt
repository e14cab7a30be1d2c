package androidx.compose.runtime

/**
 * The renamed identity-hash helper of the runtime: [c] is the identity hash code of a value.
 */
object b_2 {
    @JvmStatic
    fun c(value: Any?): Int = System.identityHashCode(value)
}
