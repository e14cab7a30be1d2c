package mo

// Other names these files use for the renamed CompositeDisposable (a_2), and RxJava 2's
// Disposable under its real name.

typealias BaseAmountEntryUseCase = a_2

typealias CompositeDisposable = a_2

typealias CompositeRxDisposable = a_2

typealias Disposable = io.reactivex.disposables.Disposable

typealias DisposableBag = a_2
