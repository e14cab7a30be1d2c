package kotlinx.coroutines.flow

// The flow types under their renamed names.

/** Flow */
typealias b_2<T> = Flow<T>

/** MutableSharedFlow */
typealias f_2<T> = MutableSharedFlow<T>

/** SharedFlow */
typealias k<T> = SharedFlow<T>

/** SharedFlow */
typealias k_2<T> = SharedFlow<T>

/** StateFlow */
typealias q_2<T> = StateFlow<T>
