package androidx.lifecycle

// The renamed MutableLiveData calls (x_2's m and p) on a plain MutableLiveData: m posts a value, p sets it.
fun <T> MutableLiveData<T>.m(value: T) = postValue(value)

fun <T> MutableLiveData<T>.p(value: T) = setValue(value)
