package Bo

// RxJava 3 function types that some files import from this package under their real names.

typealias Consumer<T> = io.reactivex.rxjava3.functions.Consumer<T>

typealias Function<T, R> = io.reactivex.rxjava3.functions.Function<T, R>
