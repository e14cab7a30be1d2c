package androidx.compose.runtime

/**
 * The renamed snapshot mutation policies: [p] is [structuralEqualityPolicy].
 */
object H0_2 {
    @JvmStatic
    fun <T> p(): SnapshotMutationPolicy<T> = structuralEqualityPolicy()
}
