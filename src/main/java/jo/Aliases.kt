package jo

// Names some files use for the renamed types of this package (Completable, Observable,
// RxObservable, Single, u), and RxJava 2's emitters, which they import from it under their
// real names (the SingleEmitter also as v).

typealias Completable = a_2

typealias CompletableEmitter = io.reactivex.CompletableEmitter

typealias Observable<T> = q_2<T>

typealias RxObservable<T> = q_2<T>

typealias Single<T> = u_2<T>

typealias SingleEmitter<T> = io.reactivex.SingleEmitter<T>

typealias u<T> = u_2<T>

typealias v<T> = io.reactivex.SingleEmitter<T>
