package com.zennotor.vcc.android.architecture.mvp.common

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.architecture.mvp.contracts.Model
import com.zennotor.vcc.android.architecture.mvp.contracts.MvpInteractor
import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView
import com.zennotor.vcc.android.architecture.mvp.contracts.ViewState
import io.reactivex.disposables.Disposable
import timber.log.Timber
import kotlin.reflect.KClass

/**
 * On attach the initial model is turned into a state and rendered, then modelStream is subscribed
 * to; detach disposes that subscription.
 */
abstract class BaseMvpPresenter<V : MvpView<VS>, VS : ViewState, I : MvpInteractor<M>, M : Model> {

    /**
     * Set only by stream emissions, never by initialize, so reading it before the first model
     * arrives throws.
     */
    @Volatile
    protected lateinit var model: M
        private set

    protected var view: V? = null

    @Volatile
    protected open lateinit var viewState: VS

    protected abstract val interactor: I


    private var viewStateStreamDisposable: Disposable? = null

    abstract fun getInitialModel(): M

    protected abstract fun processModel(model: M): VS

    /**
     * Sets viewState directly, bypassing validation, so every attach starts again from the initial
     * state.
     */
    private fun initialize() {
        val initialModel = getInitialModel()
        val initialViewState = processModel(initialModel)

        viewState = initialViewState
    }

    //Stores the latest incoming model
    private fun setIncomingModel(model: M) {
        this.model = model
    }

    //Validates incoming view state against the current one, if there is any
    private fun setIncomingViewState(incomingViewState: VS) {
        // With no current state there is nothing to compare, and reading it would throw.
        if (this::viewState.isInitialized) {
            val validViewState =
                validateIncomingViewState(viewState, incomingViewState)

            viewState = validViewState
        } else {
            viewState = incomingViewState
        }
    }

    //Builds view state stream for domain model data.
    private fun subscribeForModels(view: V, interactor: I) {
        // Kept so detach can dispose the subscription.
        viewStateStreamDisposable = interactor
            .modelStream
            .doOnNext { model -> setIncomingModel(model) }
            .doOnNext { model -> onIncomingModelUpdate(model) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map { incomingModel ->
                processModel(
                    incomingModel
                )
            }
            .filter { incomingViewState -> incomingViewState != viewState }
            .doOnNext { state -> setIncomingViewState(state) }
            .doOnNext { state -> onIncomingViewStateUpdate(state) }
            .distinctUntilChanged()
            .retry()
            .subscribeWithDefaults(onComplete = { Timber.w("subscribeForViewStateStream, completed") },
                                   onNext = { state -> view.render(state) })
    }

    fun attach(view: V) {
        val interactor = this.interactor
        Timber.d("attach, view: $view, interactor: $interactor")

        this.view = view
        // Must run before the render below, which reads viewState.
        initialize()
        this.view?.render(viewState)
        // Render the initial state first so the view shows something before any model arrives.
        subscribeForModels(this.view!!, this.interactor)
        onAttached(view)
    }

    fun detach(view: V) {
        Timber.d("detach, view: $view")
        // Called before disposing and clearing, so overrides still have a live view.
        onDetached(view)
        unsubscribeFromViewStateStream()
        viewStateStreamDisposable = null
        this.view = null
    }

    private fun unsubscribeFromViewStateStream() {
        viewStateStreamDisposable?.dispose()
    }

    /**
     * Called before render with every view state that passed validation.
     *
     *@param incomingViewState validated view state
     * */
    protected open fun onIncomingViewStateUpdate(incomingViewState: VS) {

    }

    /**
     * Called before new model and view state are processed. Every new incoming model passes here.
     *
     *
     * If your presenter by any nature is interested in absolutely every model,
     * which might have been or not been converted to view state. Hint: Quite rare scenario.
     *
     *@param incomingModel incoming M
     */
    protected open fun onIncomingModelUpdate(incomingModel: M) {}

    /**
     * Called when the incoming view state is of a different class than the current one.
     *
     *
     * If your presenter by nature is relying on a some UI state, you can validate them
     * here before they are rendered.
     *
     *@param currentViewState current view state
     *@param incomingViewState incoming view state
     *@return incomingIViewState if you are not sure and prefer to allow everything.
     */
    protected open fun onNewViewStateReceived(
        currentViewState: VS,
        incomingViewState: VS
    ): VS {
        Timber.d(
            "onNewViewStateReceived, \ncurrentViewState: $currentViewState, " +
                "\nincomingViewState: $incomingViewState"
        )
        return incomingViewState
    }

    /**
     * Called when the incoming view state is of the same class as the current one.
     * Returns the view state to keep and render on the view.
     *
     *
     * If your presenter by any nature is interested in validating view states you should use it.
     *
     *@param currentViewState current view state
     *@param incomingViewState incoming view state
     *@return selected IView state
     */
    @Suppress("UNUSED_PARAMETER")
    protected open fun onUpdatedViewStateReceived(
        currentViewState: VS,
        incomingViewState: VS,
        conflictingClass: KClass<out VS>
    ): VS {
        Timber.d(
            "onUpdatedViewStateReceived, \ncurrentViewState: $currentViewState, " +
                    "\nincomingViewState: $incomingViewState, \nconflict: $conflictingClass"
        )
        return incomingViewState
    }

    /**
     * Called at the end of [attach], once [view] is set and the model stream is subscribed.
     *
     *@param view view created for this presenter
     */
    protected open fun onAttached(view: V) {}

    /**
     * Called at the start of [detach], before [view] is cleared.
     *
     *@param view view created for this presenter
     */
    protected open fun onDetached(view: V) {}

    /**
     * Renders the given view state unless it equals the current one.
     *
     * @param incomingViewState view state to render
     */
    protected fun render(incomingViewState: VS) {
        // Goes by equals and skips validateIncomingViewState, so a state set here never reaches
        // the onXxxViewStateReceived hooks.
        if (viewState != incomingViewState) {
            viewState = incomingViewState
            Timber.d("render, viewState: $viewState")
            view?.render(viewState)
        } else {
            Timber.w("render, skipped due to duplication (incomingViewState: $incomingViewState)")
        }
    }

    private fun validateIncomingViewState(
        currentViewState: VS,
        incomingViewState: VS
    ): VS {
        // Runtime classes, not equality: two instances of one class with different fields take the
        // updated path.
        return if (currentViewState::class == incomingViewState::class) {
            onUpdatedViewStateReceived(currentViewState, incomingViewState, incomingViewState::class)
        } else {
            onNewViewStateReceived(currentViewState, incomingViewState)
        }
    }
}
