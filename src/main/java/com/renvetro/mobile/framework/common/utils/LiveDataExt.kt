/*
 * Merges two LiveData sources into one value computed by a caller-supplied combiner.
 */
package com.renvetro.mobile.framework.common.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <T1, T2, R> combineLiveData(
    source1: LiveData<T1>,
    source2: LiveData<T2>,
    combiner: (T1?, T2?) -> R
): LiveData<R> {
    val mediator = MediatorLiveData<R>()

    // Each emission is combined with the other source's current value, which is null until that
    // source is set. For example, if source1 emits 3 first, the result is combiner(3, null).
    mediator.addSource(source1) { value1 ->
        mediator.value = combiner.invoke(value1, source2.value)
    }
    mediator.addSource(source2) { value2 ->
        mediator.value = combiner.invoke(source1.value, value2)
    }
    return mediator
}

fun <T1, T2, R> LiveData<T1>.combineWith(
    source2: LiveData<T2>,
    combiner: (T1?, T2?) -> R
): LiveData<R> {
    return combineLiveData(this, source2, combiner)
}
