package mo

// Other names these files use for RxJava 2's CompositeDisposable, and RxJava 2's
// Disposable under its real name.

typealias BaseAmountEntryUseCase = io.reactivex.disposables.CompositeDisposable

typealias CompositeDisposable = io.reactivex.disposables.CompositeDisposable

typealias CompositeRxDisposable = io.reactivex.disposables.CompositeDisposable

typealias Disposable = io.reactivex.disposables.Disposable

typealias DisposableBag = io.reactivex.disposables.CompositeDisposable
