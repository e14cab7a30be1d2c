package reactive

// RxJava 2's Single and its emitter under the names some LiveBank files import from this package.

typealias ErrorReporter<T> = io.reactivex.Single<T>

typealias ValueEmitter<T> = io.reactivex.SingleEmitter<T>
