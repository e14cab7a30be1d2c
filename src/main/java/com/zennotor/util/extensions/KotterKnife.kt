package com.zennotor.util.extensions

import android.app.Activity
import android.app.Dialog
import android.app.DialogFragment
import android.app.Fragment
import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Synthetic [View] binder with the ability to find a view inside a given [View] using its identifier [id]
 */
fun <V : View> View.bindView(@IdRes id: Int): ReadOnlyProperty<View, V> = required(id, getViewFinder())

/**
 * findViewById also matches this view itself, not only its descendants.
 */
private fun View.getViewFinder(): View.(Int) -> View? = { findViewById(it) }

/**
 * Yields null instead of throwing when the ID is absent.
 */
private fun <T, V : View> optional(@IdRes id: Int, finder: T.(Int) -> View?) =
    BaseAmountEntryUseCase<T, V?> { r, _ -> r.finder(id) as V? }

/**
 * The cast to V is unchecked, so a view of the wrong type fails only where the caller uses it.
 */
private fun <T, V : View> required(@IdRes id: Int, finder: T.(Int) -> View?) = BaseAmountEntryUseCase<T, V> { t, p ->
    t.finder(id) as V? ?: viewNotFound(
        id,
        p
    )
}

private fun viewNotFound(@IdRes id: Int, desc: KProperty<*>): Nothing = throw IllegalStateException("View ID $id for '${desc.name}' not found.")

/**
 * Synthetic [Activity] binder with the ability to find a view in a given [Activity] using its identifier [id]
 */
// View binding helpers
fun <V : View> Activity.bindView(@IdRes id: Int): ReadOnlyProperty<Activity, V> = required(id, getViewFinder())

private fun Activity.getViewFinder(): Activity.(Int) -> View? = { it -> findViewById(it) }

/**
 * IDs with no view are dropped, so the list can be shorter than ids.
 */
private fun <T, V : View> optional(@IdRes ids: IntArray, finder: T.(Int) -> View?) =
    BaseAmountEntryUseCase<T, List<V>> { thisRef, _ ->
        ids.map {
            thisRef.finder(it)
        }.filterNotNull() as List<V>
    }

/**
 * Fails on the first ID with no view; results keep the order of ids.
 */
private fun <T, V : View> required(@IdRes ids: IntArray, finder: T.(Int) -> View?) =
    BaseAmountEntryUseCase<T, List<V>> { thisRef, desc ->
        ids.map {
            thisRef.finder(it) ?: viewNotFound(it, desc)
        } as List<V>
    }

/**
 * Synthetic [Dialog] binder with the ability to find a view in a given [Dialog] using its identifier [id]
 */
fun <V : View> Dialog.bindView(@IdRes id: Int): ReadOnlyProperty<Dialog, V> = required(id, getViewFinder())

private fun Dialog.getViewFinder(): Dialog.(Int) -> View? = { it -> findViewById(it) }

/**
 * Synthetic [DialogFragment] binder with the ability to find a view in the [DialogFragment.getDialog] using its identifier [id]
 */
fun <V : View> DialogFragment.bindView(@IdRes id: Int): ReadOnlyProperty<DialogFragment, V> = required(id, getViewFinder())

/**
 * Reading before the dialog exists throws NullPointerException rather than the not-found error.
 */
private fun DialogFragment.getViewFinder(): (DialogFragment).(Int) -> View? = { dialog.findViewById(it) }

/**
 * Synthetic [androidx.fragment.app.DialogFragment] binder with the ability to find a view in the [androidx.fragment.app.DialogFragment.getDialog] using its identifier [id]
 */
fun <V : View> androidx.fragment.app.DialogFragment.bindView(@IdRes id: Int): ReadOnlyProperty<androidx.fragment.app.DialogFragment, V> =
    required(id, getViewFinder())

/**
 * A null dialog is reported as view not found.
 */
private fun androidx.fragment.app.DialogFragment.getViewFinder(): (androidx.fragment.app.DialogFragment).(Int) -> View? = { dialog?.findViewById(it) }

/**
 * Synthetic [Fragment] binder with the ability to bind a view from the [Fragment.getView]  from a given [View] using its identifier [id]
 */
// Fragment view binding helpers
fun <V : View> Fragment.bindView(@IdRes id: Int): ReadOnlyProperty<Fragment, V> = required(id, getViewFinder())

/**
 * A fragment without a view is reported as view not found.
 */
private fun Fragment.getViewFinder(): (Fragment).(Int) -> View? = { view?.findViewById(it) }

/**
 * Synthetic [androidx.fragment.app.Fragment] binder with the ability to bind a view from the [androidx.fragment.app.Fragment.getView] using its identifier [id]
 */
fun <V : View> androidx.fragment.app.Fragment.bindView(@IdRes id: Int): ReadOnlyProperty<androidx.fragment.app.Fragment, V> =
    required(id, getViewFinder())

/**
 * view!! throws NullPointerException when there is no view, before the not-found check.
 */
private fun androidx.fragment.app.Fragment.getViewFinder(): (androidx.fragment.app.Fragment).(Int) -> View? = { view!!.findViewById(it) }

/**
 * Synthetic [RecyclerView.ViewHolder] binder with the ability to bind a view from the [RecyclerView.ViewHolder.itemView] using
 * its identifier [id]
 */
// ViewHolder binders
fun <V : View> RecyclerView.ViewHolder.bindView(@IdRes id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    required(id, getViewFinder())

private fun RecyclerView.ViewHolder.getViewFinder(): RecyclerView.ViewHolder.(Int) -> View? = { itemView.findViewById(it) }

/**
 * Runs the initializer on the first read and returns the stored value from then on.
 */
private class BaseAmountEntryUseCase<T, V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    private object EMPTY

    private var value: Any? = EMPTY

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value == EMPTY) {
            value = initializer(thisRef, property)
        }
        @Suppress("UNCHECKED_CAST")
        return value as V
    }
}
