package disposables

// RxJava 2's CompositeDisposable under the name LiveBank's WebRTC initializer and screen debug
// manager import from this package.
typealias BaseAmountEntryUseCase = io.reactivex.disposables.CompositeDisposable
