/*
 * Wraps a Kotlin lambda as a LiveData Observer whose equality and hash follow the wrapped
 * function, so two wrappers around the same lambda compare equal.
 */
package telmeno.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) :
    Observer<T>,
    FunctionAdapter {

    override fun equals(other: Any?) = other is Observer<*>
            && other is FunctionAdapter
            && getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate() = function
    override fun hashCode() = getFunctionDelegate().hashCode()
    override fun onChanged(value: T) = function.invoke(value)
}
