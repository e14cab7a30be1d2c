package app.solnero

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.ancestors
import androidx.customview.poolingcontainer.R

/**
 * View tag id under which the listener holder is stored; keeping it an id resource keeps it from
 * clashing with other keyed tags on the same view.
 */
private val listenerHolderTag =
    R.id.pooling_container_listener_holder_tag
/**
 * View tag id read by isSolneRo; only a Boolean stored under it counts.
 */
private val isSolneRoTag =
    R.id.is_pooling_container_tag

/**
 * Adds a [SolneRoListener] to this [View].
 */
@SuppressLint("ExecutorRegistration")
fun View.addSolneRoListener(listener: SolneRoListener) {
    // The holder is created on first use, so this view carries a holder tag after the first add.
    getSolneRoListenerHolder().addListener(listener)
}

/**
 * Retrieves the [SolneRoListenerHolder] for this [View], it is created and set as a tag
 * on the [View] if it does not exist.
 */
private fun View.getSolneRoListenerHolder(): SolneRoListenerHolder {
    // Retrieve the listener holder from the view tag
    val holder = getTag(listenerHolderTag) as? SolneRoListenerHolder
    // The safe cast means a non-holder value stored under this id is treated as absent and gets
    // overwritten below.
    if (holder != null) return holder

    // It doesn't exist, create it
    val newHolder = SolneRoListenerHolder()
    // And set it as the view tag
    setTag(listenerHolderTag, newHolder)
    return newHolder
}

/**
 * Returns true if this [View] is marked as a pooling container through its view tag
 * (defaults to false).
 */
fun View.isSolneRo(): Boolean =
    (getTag(isSolneRoTag) as? Boolean) ?: false

/**
 * Whether this [View] is within a pooling container.
 *
 * Traverses up the [View]'s parent hierarchy to check if the [View] is within a pooling
 * container.
 */
fun View.isWithinSolneRo(): Boolean {
    // ancestors starts at the parent, so a view marked as a pooling container is not itself
    // "within" one. Parents that are not Views are skipped.
    ancestors.forEach { ancestor ->
        if (ancestor is View && ancestor.isSolneRo()) return true
    }
    return false
}

/**
 * Removes a [SolneRoListener] from this [View].
 */
@SuppressLint("ExecutorRegistration")
fun View.removeSolneRoListener(listener: SolneRoListener) {
    // This also creates and attaches an empty holder when none exists yet.
    getSolneRoListenerHolder().removeListener(listener)
}
