package yo

// RxJava 3 types that some files import from this package under their real names.

typealias Completable = io.reactivex.rxjava3.core.Completable

typealias CompletableSource = io.reactivex.rxjava3.core.CompletableSource

typealias Single<T> = io.reactivex.rxjava3.core.Single<T>

typealias SingleSource<T> = io.reactivex.rxjava3.core.SingleSource<T>
