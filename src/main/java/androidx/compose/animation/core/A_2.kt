package androidx.compose.animation.core

/**
 * The renamed easing curves: [d] is [FastOutSlowInEasing].
 */
object A_2 {
    @JvmStatic
    fun d(): Easing = FastOutSlowInEasing
}
