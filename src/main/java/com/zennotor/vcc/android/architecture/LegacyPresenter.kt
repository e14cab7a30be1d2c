/*
 * Contract for presenters bound to one view, with lifecycle hooks.
 */
package com.zennotor.vcc.android.architecture

interface LegacyPresenter<V : LegacyView> {

    fun attach(view: V)

    fun detach()

    fun onAttached()

    fun onBeforeDetach()
}
