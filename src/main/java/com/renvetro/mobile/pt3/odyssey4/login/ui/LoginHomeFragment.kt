package com.renvetro.mobile.pt3.odyssey4.login.ui

import Bo.a_2
import Bo.i_2
import androidx.lifecycle.Observer
import events.BusEvent
import kotlin.jvm.internal.FunctionAdapter

/**
 * Equality and hash follow the wrapped function, so two adapters around one lambda count as the
 * same observer.
 */
internal class ObserverAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) = function(value)

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) return getFunctionDelegate() == other.getFunctionDelegate()
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}

class ViewModelAction(
    private val fragment: LoginHomeFragment
) : a_2 {

    override fun run() {
        LoginHomeFragment.getViewModelOf(fragment).onActionComplete()
    }
}

internal object TargetEventPredicate :
    i_2<Any> {

    fun isTargetEvent(
        rxEvent: BusEvent
    ) = rxEvent.eventType() == 3003

    /**
     * Casts without a check, so input that is not a BusEvent throws ClassCastException.
     */
    override fun test(
        first: Any
    ) = isTargetEvent(first as BusEvent)
}
