package jo

// Names some files use for the renamed types of this package (Completable, Observable,
// RxObservable, Single, u).

typealias Completable = a_2

typealias Observable<T> = q_2<T>

typealias RxObservable<T> = q_2<T>

typealias Single<T> = u_2<T>

typealias u<T> = u_2<T>
