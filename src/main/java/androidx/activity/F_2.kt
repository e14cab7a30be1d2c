/*
 * Attaches a D_2 owner to a View under the dispatcher-owner tag id.
 */
package androidx.activity

import android.view.View

@JvmName("set")
internal fun View.set(onBackPressedDispatcherOwner: D_2) {
    setTag(
        R.id.view_tree_on_back_pressed_dispatcher_owner,
        onBackPressedDispatcherOwner
    )
}
