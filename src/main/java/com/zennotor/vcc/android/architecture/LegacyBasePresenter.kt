/*
 * Holds the attached view and calls onAttached after attach and onBeforeDetach before the view is
 * cleared.
 */
package com.zennotor.vcc.android.architecture

import timber.log.Timber

abstract class LegacyBasePresenter<V : LegacyView> :
    LegacyPresenter<V> {

    internal var view: V? = null

    open override fun attach(view: V) {
        Timber.d("attach(), view: $view")
        this.view = view
        // The parameter is non-null by type, so onAttached always runs.
        view?.let { onAttached() }
    }

    open override fun detach() {
        onBeforeDetach()
        Timber.d("detach()")
        view = null
    }

    open override fun onAttached() {
        Timber.d("onAttached()")
    }

    open override fun onBeforeDetach() {
        Timber.d("onBeforeDetach()")
    }
}
